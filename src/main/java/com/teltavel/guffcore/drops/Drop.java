package com.teltavel.guffcore.drops;

import net.minecraft.item.ItemStack;

/**
 * One entry of a mob drop table: the stack and how many of it can drop
 */
public class Drop {

	public ItemStack drop;
	public int minCount;
	public int maxCount;

	public Drop(ItemStack drop, int minCount, int maxCount) {
		this.drop = drop;
		this.minCount = minCount;
		this.maxCount = maxCount;
	}
}
