// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.stats;

public interface IStatStringFormat
{
	String func_74535_a(String format);
}
