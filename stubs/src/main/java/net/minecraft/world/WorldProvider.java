// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world;

public class WorldProvider {
	public World field_76579_a;
	public int field_76574_g;
	public boolean field_76576_e;

	public WorldProvider(World world, int dimension) {
		field_76579_a = world;
		field_76574_g = dimension;
		field_76576_e = dimension == -1;
	}
}
