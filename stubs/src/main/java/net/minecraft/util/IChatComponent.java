// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

public interface IChatComponent
{
	ChatStyle func_150256_b();

	IChatComponent func_150257_a(IChatComponent sibling);

	String func_150260_c();
}
