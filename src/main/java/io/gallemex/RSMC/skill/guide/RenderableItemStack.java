/*
 * Draws an item stack as a guide entry's icon. It uses the same position offset as
 * RenderableSkillIcon, so both kinds line up.
 */
package io.gallemex.RSMC.skill.guide;

import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

public class RenderableItemStack implements GuideRenderable {
	private ItemStack mItemStack;
	public RenderableItemStack(ItemStack stack) {
		mItemStack = stack;
	}
	
	@Override
	public void render(GuiScreen screen, int xLeft, int yOffset) {
		RenderUtils.drawItemStack(mItemStack, xLeft + 2, yOffset + 1, true);
	}
}
