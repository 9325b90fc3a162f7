// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

public class StatFileWriter
{
	private final Map<StatBase, Integer> stats = new HashMap<StatBase, Integer>();

	public void func_150873_a(EntityPlayer player, StatBase stat, int value)
	{
		stats.put(stat, value);
	}

	public boolean func_77443_a(Achievement achievement)
	{
		Integer value = stats.get(achievement);
		return value != null && value > 0;
	}
}
