// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world.biome;

public class BiomeDecorator {
	public int field_76832_z;
}
