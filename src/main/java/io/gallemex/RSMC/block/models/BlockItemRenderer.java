/*
 * Subclasses supply only renderModel, and renderItem wraps each call in one matrix push and pop
 * with a per-view offset. The colour is reset afterwards so that a tint set by a subclass does not
 * leak into later drawing.
 */
package io.gallemex.RSMC.block.models;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

/** Draws a block's model as its item: placed for the equipped views or centred for the others. */
public abstract class BlockItemRenderer implements IItemRenderer {

	@Override
	public boolean handleRenderType(final ItemStack item, final ItemRenderType type) {
		// Claims every render type, so every view comes through renderItem.
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(final ItemRenderType type, final ItemStack item, final ItemRendererHelper helper) {
		return true;
	}

	@Override
	public void renderItem(final ItemRenderType type, final ItemStack item, final Object... data) {
		GL11.glPushMatrix();
		if (type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON) {
			GL11.glTranslatef(0.5F, 0.0F, 0.5F);
		} else {
			GL11.glTranslatef(0.0F, -0.5F, 0.0F);
		}
		renderModel(item);
		// Resets to white because subclasses such as BlockItemModelRenderer leave their tint set.
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		GL11.glPopMatrix();
	}

	protected abstract void renderModel(ItemStack item);
}
