/*
 * Keys values by a stack's item and damage value, so stacks differing only in size or tags share
 * one entry.
 */
package com.teltavel.guffcore.utility;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class MetadataMap<T> extends StackMap<Item, Integer, T> {

	public void put(ItemStack stack, T value){
		put(stack.func_77973_b(),stack.func_77960_j(),value);
	}
	
	public T get(ItemStack stack) {
		return get(stack.func_77973_b(),stack.func_77960_j());
	}
	
}
