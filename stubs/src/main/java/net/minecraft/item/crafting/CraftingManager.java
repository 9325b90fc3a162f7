// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class CraftingManager
{
	private static final CraftingManager instance = new CraftingManager();

	private final List recipes = new ArrayList();

	public static CraftingManager func_77594_a()
	{
		return instance;
	}

	public ShapedRecipes func_92103_a(ItemStack output, Object... params)
	{
		String shape = "";
		int i = 0;
		int width = 0;
		int height = 0;
		if (params[i] instanceof String[])
		{
			for (String row : (String[])params[i++])
			{
				++height;
				width = row.length();
				shape += row;
			}
		}
		else
		{
			while (params[i] instanceof String)
			{
				String row = (String)params[i++];
				++height;
				width = row.length();
				shape += row;
			}
		}
		Map<Character, ItemStack> keys = new HashMap<Character, ItemStack>();
		for (; i < params.length; i += 2)
		{
			keys.put((Character)params[i], toStack(params[i + 1]));
		}
		ItemStack[] items = new ItemStack[width * height];
		for (int j = 0; j < items.length; j++)
		{
			ItemStack stack = keys.get(shape.charAt(j));
			items[j] = stack == null ? null : stack.func_77946_l();
		}
		ShapedRecipes recipe = new ShapedRecipes(width, height, items, output);
		recipes.add(recipe);
		return recipe;
	}

	public void func_77596_b(ItemStack output, Object... params)
	{
		List items = new ArrayList();
		for (Object param : params)
		{
			items.add(toStack(param));
		}
		recipes.add(new ShapelessRecipes(output, items));
	}

	private static ItemStack toStack(Object o)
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
			return new ItemStack((Block)o, 1, 32767);
		}
		// Anything that is not an item stack, item or block becomes null here, whereas the game's
		// shapeless recipe method throws a RuntimeException for such input.
		return null;
	}

	public List func_77592_b()
	{
		return recipes;
	}
}
