package io.gallemex.RSMC.item;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Fishing methods, each optionally tied to the bait stack it consumes.
 */
public enum EnumFishing {
	NET,
	BIG_NET,
	CAGE,
	BAIT(new ItemStack(Items.field_151014_N)),
	FLY(new ItemStack(Items.field_151008_G)),
	HARPOON;
	
	private ItemStack bait;
	
	EnumFishing(ItemStack stack) {
		bait = stack;
	}
	
	EnumFishing() {
		// Methods without bait store null, so callers of getBait must handle null.
		this(null);
	}
	
	public ItemStack getBait() {
		return bait;
	}
}
