/*
 * Wraps an ItemStack behind NBTAdapter, passing tag queries straight to the stack.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStackAdapter implements NBTAdapter<ItemStack> {

	private ItemStack stack;
	
	public ItemStackAdapter(ItemStack stack) {
		// Keeps the given reference, not a copy, so later changes to the stack show through.
		this.stack = stack;
	}
	
	@Override
	public NBTTagCompound getTagCompound() {
		return stack.func_77978_p();
	}

	@Override
	public boolean hasTagCompound() {
		return stack.func_77942_o();
	}
	
	@Override
	public ItemStack getObject() {
		return stack;
	}

	
	
}
