// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.stats;

public class StatFileWriter
{
	public boolean func_77443_a(Achievement achievement)
	{
		return false;
	}
}
