// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.block;

public class BlockStairs extends Block {
	protected BlockStairs(Block block, int meta) {
		super(block.field_149764_J);
	}
}
