// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item.crafting;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class FurnaceRecipes
{
	private static final FurnaceRecipes instance = new FurnaceRecipes();

	private final Map smeltingList = new HashMap();

	public static FurnaceRecipes func_77602_a()
	{
		return instance;
	}

	public Map func_77599_b()
	{
		return smeltingList;
	}
}
