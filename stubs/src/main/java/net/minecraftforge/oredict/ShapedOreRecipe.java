// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.oredict;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapedOreRecipe implements IRecipe
{
	private final ItemStack output;
	private final Object[] input;
	private int width;
	private int height;

	public ShapedOreRecipe(ItemStack result, Object... recipe)
	{
		this.output = result.func_77946_l();
		String shape = "";
		int i = 0;
		// Forge also accepts a leading Boolean mirrored flag before the shape, but this does not
		// handle one.
		if (recipe[i] instanceof String[])
		{
			for (String row : (String[])recipe[i++])
			{
				width = row.length();
				shape += row;
			}
		}
		else
		{
			while (recipe[i] instanceof String)
			{
				String row = (String)recipe[i++];
				width = row.length();
				shape += row;
			}
		}
		height = width == 0 ? 0 : shape.length() / width;
		Map<Character, Object> keys = new HashMap<Character, Object>();
		for (; i < recipe.length; i += 2)
		{
			keys.put((Character)recipe[i], toIngredient(recipe[i + 1]));
		}
		input = new Object[width * height];
		for (int j = 0; j < input.length; j++)
		{
			input[j] = keys.get(shape.charAt(j));
		}
	}

	static Object toIngredient(Object o)
	{
		if (o instanceof ItemStack)
		{
			return ((ItemStack)o).func_77946_l();
		}
		if (o instanceof Item)
		{
			return new ItemStack((Item)o);
		}
		if (o instanceof Block)
		{
			return new ItemStack((Block)o, 1, OreDictionary.WILDCARD_VALUE);
		}
		if (o instanceof String)
		{
			return OreDictionary.getOres((String)o);
		}
		throw new IllegalArgumentException("Invalid shaped ore recipe ingredient: " + o);
	}

	@Override
	public int func_77570_a()
	{
		return input.length;
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}

	public Object[] getInput()
	{
		return input;
	}
}
