// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

public class StatCollector
{
	public static String func_74838_a(String key)
	{
		return key;
	}
}
