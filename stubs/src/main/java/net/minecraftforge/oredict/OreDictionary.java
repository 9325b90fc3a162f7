// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class OreDictionary
{
	public static final int WILDCARD_VALUE = 32767;

	private static final List<String> idToName = new ArrayList<String>();
	private static final Map<String, Integer> nameToId = new HashMap<String, Integer>();
	private static final List<ArrayList<ItemStack>> idToStack = new ArrayList<ArrayList<ItemStack>>();

	/**
	 * This registers only stickWood, whereas Forge's vanilla setup registers many host entries,
	 * such as logWood and plankWood.
	 */
	static
	{
		// the host's own entry that the mods' recipes name
		registerOre("stickWood", net.minecraft.init.Items.field_151055_y);
	}

	public static int getOreID(String name)
	{
		Integer id = nameToId.get(name);
		if (id == null)
		{
			id = idToName.size();
			idToName.add(name);
			nameToId.put(name, id);
			idToStack.add(new ArrayList<ItemStack>());
		}
		return id;
	}

	public static String getOreName(int id)
	{
		return id >= 0 && id < idToName.size() ? idToName.get(id) : "Unknown";
	}

	public static int getOreID(ItemStack stack)
	{
		if (stack == null)
		{
			return -1;
		}
		for (int id = 0; id < idToStack.size(); id++)
		{
			for (ItemStack ore : idToStack.get(id))
			{
				if (itemMatches(ore, stack))
				{
					return id;
				}
			}
		}
		return -1;
	}

	public static ArrayList<ItemStack> getOres(String name)
	{
		return idToStack.get(getOreID(name));
	}

	private static boolean itemMatches(ItemStack target, ItemStack input)
	{
		if (target == null || input == null)
		{
			return target == input;
		}
		return target.func_77973_b() == input.func_77973_b()
				&& (target.func_77960_j() == WILDCARD_VALUE || target.func_77960_j() == input.func_77960_j());
	}

	public static void registerOre(String name, Item ore)
	{
		registerOre(name, new ItemStack(ore));
	}

	public static void registerOre(String name, Block ore)
	{
		registerOre(name, new ItemStack(ore));
	}

	public static void registerOre(String name, ItemStack ore)
	{
		if (name == null || name.isEmpty() || ore == null || ore.func_77973_b() == null)
		{
			return;
		}
		// Unlike Forge, this posts no registration event on the event bus.
		getOres(name).add(ore.func_77946_l());
	}
}
