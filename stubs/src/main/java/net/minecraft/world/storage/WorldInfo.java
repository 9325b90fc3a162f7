// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world.storage;

public class WorldInfo {
	private int spawnX;
	private int spawnY = 64;
	private int spawnZ;

	public int func_76076_i() {
		return 0;
	}

	public int func_76079_c() {
		return spawnX;
	}

	public int func_76075_d() {
		return spawnY;
	}

	public int func_76074_e() {
		return spawnZ;
	}
}
