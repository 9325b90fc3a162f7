// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.util.WeightedRandomChestContent;

public class ChestGenHooks
{
	private static final HashMap<String, ChestGenHooks> chestInfo = new HashMap<String, ChestGenHooks>();

	private final String category;
	private final List<WeightedRandomChestContent> contents = new ArrayList<WeightedRandomChestContent>();

	public ChestGenHooks(String category)
	{
		this.category = category;
	}

	public static ChestGenHooks getInfo(String category)
	{
		ChestGenHooks info = chestInfo.get(category);
		if (info == null)
		{
			info = new ChestGenHooks(category);
			chestInfo.put(category, info);
		}
		return info;
	}

	public static void addItem(String category, WeightedRandomChestContent item)
	{
		getInfo(category).contents.add(item);
	}

	/**
	 * Ignores the random source and returns entries unchanged; Forge lets each item substitute its
	 * own entry.
	 */
	public WeightedRandomChestContent[] getItems(Random rnd)
	{
		return contents.toArray(new WeightedRandomChestContent[contents.size()]);
	}
}
