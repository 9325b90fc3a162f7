// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

public class StatFileWriter
{
	private final Map<StatBase, Integer> stats = new HashMap<StatBase, Integer>();

	public boolean func_77443_a(Achievement achievement)
	{
		return func_77444_a(achievement) > 0;
	}

	public int func_77444_a(StatBase stat)
	{
		Integer value = stats.get(stat);
		return value == null ? 0 : value;
	}

	/**
	 * Adds even when an achievement's parent is not yet unlocked, whereas Minecraft checks the
	 * parent first.
	 */
	public void func_150871_b(EntityPlayer player, StatBase stat, int amount)
	{
		stats.put(stat, func_77444_a(stat) + amount);
	}
}
