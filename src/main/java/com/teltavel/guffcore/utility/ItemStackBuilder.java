/*
 * Wraps a stack so tag setting can be chained before get returns it.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStackBuilder {
	private ItemStack theStack;

	public ItemStackBuilder(ItemStack stack) {
		theStack = stack;
	}

	public ItemStack get() {
		return theStack;
	}

	public ItemStackBuilder setTagCompound(NBTTagCompound nbt) {
		theStack.func_77982_d(nbt);
		// Returning this lets calls chain.
		return this;
	}

}
