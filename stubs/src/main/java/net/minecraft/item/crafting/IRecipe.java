// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public interface IRecipe
{
	int func_77570_a();

	ItemStack func_77571_b();
}
