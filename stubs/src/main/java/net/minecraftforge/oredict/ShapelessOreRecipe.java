// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.oredict;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapelessOreRecipe implements IRecipe
{
	private final ItemStack output;
	private final ArrayList<Object> input = new ArrayList<Object>();

	public ShapelessOreRecipe(ItemStack result, Object... recipe)
	{
		this.output = result.func_77946_l();
		for (Object o : recipe)
		{
			input.add(ShapedOreRecipe.toIngredient(o));
		}
	}

	@Override
	public int func_77570_a()
	{
		return input.size();
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}

	public ArrayList<Object> getInput()
	{
		return input;
	}
}
