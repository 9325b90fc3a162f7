// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

public class Direction
{
	public static final int[] field_71583_a = {0, -1, 0, 1};
	public static final int[] field_71581_b = {1, 0, -1, 0};
	public static final int[] field_71580_e = {2, 3, 0, 1};
}
