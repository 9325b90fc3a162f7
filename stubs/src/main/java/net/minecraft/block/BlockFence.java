// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

public class BlockFence extends Block {
	public BlockFence(String texture, Material material) {
		super(material);
	}

	/**
	 * Any fence block connects here, but fence gates don't, unlike in the game.
	 */
	public boolean func_149826_e(IBlockAccess world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		return block == this || block instanceof BlockFence || (block.func_149662_c() && block.func_149686_d());
	}
}
