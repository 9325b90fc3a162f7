/*
 * Interface exposing a GUI's z level, its font renderer and a gradient rectangle draw that takes
 * six ints.
 */
package io.gallemex.RSMC.gui;

import net.minecraft.client.gui.FontRenderer;

public interface GuiAccess {
    public float getZLevel();

    public void setZLevel(float f);

    public FontRenderer getFont();

    public void drawGradRect(int par1, int par2, int par3, int par4, int par5, int par6);
}
