// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.boss;

public final class BossStatus {
	public static String field_82827_c;
	public static int field_82826_b;
}
