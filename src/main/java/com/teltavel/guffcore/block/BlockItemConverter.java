/*
 * Container block on a vanilla material whose tile entity factory returns a new
 * TileEntityItemConverter on each call, ignoring the world and metadata it is given.
 */
package com.teltavel.guffcore.block;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BlockItemConverter extends BlockContainer{

	public BlockItemConverter(int id) {
		
		super(Material.field_151576_e);
	}
	
	@Override
    public TileEntity func_149915_a(World world, int meta) {
		
            return new TileEntityItemConverter();
    }

}
