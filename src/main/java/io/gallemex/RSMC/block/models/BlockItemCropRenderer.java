/*
 * Renders the crop block model as an item by handing the whole stack to the model.
 */
package io.gallemex.RSMC.block.models;

import net.minecraft.item.ItemStack;

public class BlockItemCropRenderer extends BlockItemRenderer {

	private ModelBlockCrop model = new ModelBlockCrop();

	@Override
	protected void renderModel(final ItemStack item) {
		model.render(item);
	}
}
