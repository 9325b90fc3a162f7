/*
 * Renders the prayer altar block model as an item by handing the whole stack to the model.
 */
package io.gallemex.RSMC.block.models;

import net.minecraft.item.ItemStack;

public class BlockItemPrayerAltarRenderer extends BlockItemRenderer {

	private ModelBlockPrayerAltar model = new ModelBlockPrayerAltar();

	@Override
	protected void renderModel(final ItemStack item) {
		model.render(item);
	}
}
