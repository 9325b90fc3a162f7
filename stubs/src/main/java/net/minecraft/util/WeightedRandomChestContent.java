// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

import net.minecraft.item.ItemStack;

public class WeightedRandomChestContent
{
	public ItemStack field_76297_b;
	private final int minStack;
	private final int maxStack;
	private final int weight;

	public WeightedRandomChestContent(ItemStack stack, int min, int max, int weight)
	{
		this.field_76297_b = stack;
		this.minStack = min;
		this.maxStack = max;
		this.weight = weight;
	}
}
