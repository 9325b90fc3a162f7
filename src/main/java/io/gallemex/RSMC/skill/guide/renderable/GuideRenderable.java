/*
 * Draws a guide entry's picture on a parent screen at x, y.
 */
package io.gallemex.RSMC.skill.guide.renderable;

import net.minecraft.client.gui.GuiScreen;

public interface GuideRenderable {
    public void render(GuiScreen parent, int x, int y);
}
