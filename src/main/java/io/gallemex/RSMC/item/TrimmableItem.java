package io.gallemex.RSMC.item;

import net.minecraft.item.ItemStack;

public interface TrimmableItem {
	/**
	 * Retrieves the item's base color to be used in the part's rendering.
	 * 
	 * Can return some arbitrary value in the case that the item is fully
	 * textured. Note that other renderers can use whatever color is returned
	 * from here.
	 * 
	 * @param stack The {@link ItemStack} of this item.
	 * @return An integer representing the base's RGB color.
	 */
	public int getItemBaseColor(ItemStack stack);
}
