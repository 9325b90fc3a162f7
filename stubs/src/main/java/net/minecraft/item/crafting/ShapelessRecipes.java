// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item.crafting;

import java.util.List;

import net.minecraft.item.ItemStack;

public class ShapelessRecipes implements IRecipe
{
	private final ItemStack recipeOutput;
	public final List field_77579_b;

	public ShapelessRecipes(ItemStack output, List items)
	{
		this.recipeOutput = output;
		this.field_77579_b = items;
	}

	@Override
	public int func_77570_a()
	{
		return field_77579_b.size();
	}

	@Override
	public ItemStack func_77571_b()
	{
		return recipeOutput;
	}
}
