// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockJukebox extends BlockContainer {
	protected BlockJukebox() {
		super(Material.field_151575_d);
	}

	public TileEntity func_149915_a(World world, int meta) {
		return new TileEntityJukebox();
	}

	public static class TileEntityJukebox extends TileEntity {
		private ItemStack field_145858_a;

		public ItemStack func_145856_a() {
			return field_145858_a;
		}

		/**
		 * Unlike the game, this setter doesn't mark the tile entity dirty.
		 */
		public void func_145857_a(ItemStack record) {
			field_145858_a = record;
		}
	}
}
