/*
 * Callback that draws a prayer's icon on a GUI at a given top-left position.
 */
package io.gallemex.RSMC.skill.prayer;

import net.minecraft.client.gui.GuiScreen;

public interface PrayerRenderer
{
    void render(GuiScreen gui, int xLeft, int yTop);
}
