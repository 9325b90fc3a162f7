// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class WorldGenMinable extends WorldGenerator {
	private final Block field_150519_a;
	private final int mineableBlockMeta;
	private final int field_76541_b;
	private final Block field_150518_c;

	public WorldGenMinable(Block block, int meta, int number, Block target) {
		field_150519_a = block;
		mineableBlockMeta = meta;
		field_76541_b = number;
		field_150518_c = target;
	}

	/**
	 * Walks randomly from x, y, z for the given count instead of the host's ellipsoid vein.
	 */
	public boolean func_76484_a(World world, Random random, int x, int y, int z) {
		for (int i = 0; i < field_76541_b; i++) {
			if (world.func_147439_a(x, y, z) == field_150518_c) world.func_147465_d(x, y, z, field_150519_a, mineableBlockMeta, 2);
			x += random.nextInt(3) - 1;
			y += random.nextInt(3) - 1;
			z += random.nextInt(3) - 1;
		}
		return true;
	}
}
