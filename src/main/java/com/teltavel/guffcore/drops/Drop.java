package com.teltavel.guffcore.drops;

import net.minecraft.item.ItemStack;

/**
 * One entry of a mob drop table: the stack and how many of it can drop
 */
public class Drop {

	public ItemStack drop;
	public int minChance;
	public int maxChance;

	public Drop(ItemStack drop, int minChance, int maxChance) {
		this.drop = drop;
		this.minChance = minChance;
		this.maxChance = maxChance;
	}
}
