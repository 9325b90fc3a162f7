package io.gallemex.RSMC.gui;

import cpw.mods.fml.client.GuiScrollingList;

import net.minecraft.client.Minecraft;

/**
 * A scrolling list that also tells its subclass which entry the mouse is over, after the list has
 * been drawn, so tooltips end up on top of it.
 */
public abstract class RSMCGuiScrollingList extends GuiScrollingList {

    public RSMCGuiScrollingList(Minecraft client, int width, int height, int top, int bottom, int left, int entryHeight) {
        super(client, width, height, top, bottom, left, entryHeight);
    }

    protected abstract void elementMouseOver(int index);

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (mouseY >= top && mouseY <= bottom) {
            int index = func_27256_c(mouseX, mouseY);
            if (index >= 0) {
                elementMouseOver(index);
            }
        }
    }
}
