/*
 * A block whose light value, colour and icon are copied from the block directly beneath it at y -
 * 1. When no block is found below, it falls back to 0 light, a fixed colour value and the icon of
 * Blocks.field_150348_b.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class BlockArena extends BlockConstruction
{

	public BlockArena()
	{
		super(Material.field_151575_d, ItemBlock.class, "blockArena");
		func_149711_c(10.0F);
		func_149752_b(10000);
		func_149658_d("stone");
		func_149672_a(field_149766_f);
		func_149647_a(CreativeTab.tabLumber);
	}

	@Override
	public int getLightValue(IBlockAccess world, int x, int y, int z)
	{
		// The block one step below supplies the light value, so a column of these blocks reports
		// whatever sits under the column.
		Block block = world.func_147439_a(x, y - 1, z);
		if (block != null) return block.getLightValue(world, x, y - 1, z);
		return 0;
	}

	@Override
	public int func_149720_d(IBlockAccess world, int x, int y, int z)
	{
		Block block = world.func_147439_a(x, y - 1, z);
		if (block != null) return block.func_149720_d(world, x, y - 1, z);
		// Fallback colour used only when nothing is found below.
		return 16777215;
	}

	@Override
	public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side)
	{
		Block block = world.func_147439_a(x, y - 1, z);
		if (block != null) return block.func_149673_e(world, x, y - 1, z, side);
		// The fallback icon is queried at this block's own position rather than at y - 1.
		return Blocks.field_150348_b.func_149673_e(world, x, y, z, side);
	}
}
