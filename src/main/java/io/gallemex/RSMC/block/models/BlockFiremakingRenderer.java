/*
 * Renders the firemaking model as an item, shrunk to 0.3 in every axis and given the stack's
 * func_77960_j value.
 */
package io.gallemex.RSMC.block.models;

import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class BlockFiremakingRenderer extends BlockItemRenderer {

	private ModelFiremaking model = new ModelFiremaking();

	@Override
	protected void renderModel(final ItemStack item) {
		GL11.glScalef(0.3F, 0.3F, 0.3F);
		model.render(item.func_77960_j());
	}
}
