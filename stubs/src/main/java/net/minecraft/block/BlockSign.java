// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.world.World;

public class BlockSign extends BlockContainer {
	protected BlockSign() {
		super(Material.field_151575_d);
	}

	public TileEntity func_149915_a(World world, int meta) {
		return new TileEntitySign();
	}
}
