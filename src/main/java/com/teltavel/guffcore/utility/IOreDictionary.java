package com.teltavel.guffcore.utility;

import net.minecraft.item.ItemStack;

/**
 * Simple interface for getting the OreDictionary name of an item. 
 *
 */
public interface IOreDictionary {
	public String getOreName(ItemStack item);
}
