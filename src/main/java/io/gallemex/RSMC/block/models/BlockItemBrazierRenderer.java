/*
 * Renders the brazier block model as an item by handing the whole stack to the model.
 */
package io.gallemex.RSMC.block.models;

import net.minecraft.item.ItemStack;

public class BlockItemBrazierRenderer extends BlockItemRenderer {

	private ModelBlockBrazier model = new ModelBlockBrazier();

	@Override
	protected void renderModel(final ItemStack item) {
		model.render(item);
	}
}
