/*
 * Draws a prayer's icon as a fixed item stack, fixed at construction. RenderUtils.drawItemStack
 * places it at the coordinates passed to render.
 */
package io.gallemex.RSMC.skill.prayer;

import io.gallemex.RSMC.render.RenderUtils;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

public class PrayerRendererItem implements PrayerRenderer
{
    private final ItemStack toRender;

    public PrayerRendererItem(ItemStack stack)
    {
        toRender = stack;
    }

    @Override
    public void render(GuiScreen gui, int xLeft, int yTop) {
        RenderUtils.drawItemStack(toRender, xLeft, yTop, true);
    }
}
