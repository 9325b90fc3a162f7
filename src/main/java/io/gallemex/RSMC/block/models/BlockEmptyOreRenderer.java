/*
 * Renders the empty-ore item by passing the stack's func_77960_j value as the metadata to
 * TileEntityEmptyOreRenderer.render, which picks the texture.
 */
package io.gallemex.RSMC.block.models;

import net.minecraft.item.ItemStack;

public class BlockEmptyOreRenderer extends BlockItemRenderer {

	private ModelEmptyOre model = new ModelEmptyOre();

	@Override
	protected void renderModel(final ItemStack item) {
		TileEntityEmptyOreRenderer.render(model, item.func_77960_j());
	}
}
