/*
 * Item form of the sapling block that can plant itself while lying as a dropped item. Each update
 * of the item entity checks the replant mode and the spot it rests on. canPlantTree then requires
 * suitable ground below and open space across a 3x3 layer before a sapling of the same variant is
 * set there.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.util.Config;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemBlockSapling extends ItemBlock {

	private BlockAutoInject block;

	public ItemBlockSapling(Block block) {
		super(block);
		this.block = (BlockAutoInject) block;
		func_77627_a(true);
	}

	public int func_77647_b(int par1) {
		return par1;
	}

	@Override
	public IIcon func_77617_a(int par1) {
		return BlockLibrary.blockSapling.func_149691_a(0, par1);
	}

	@Override
	public String func_77667_c(ItemStack itemstack) {
		return super.func_77658_a() + "." + block.idNameMap.get(itemstack.func_77960_j());
	}

	public boolean onEntityItemUpdate(EntityItem entityItem) {
		// Only replant mode 1 enables self-planting; any other mode leaves the item alone and
		// returns false.
		if (Config.saplingReplantMode == 1) {
			if (entityItem.field_70122_E && !entityItem.field_70170_p.field_72995_K) {
				// The entity's coordinates are floored to the block cell it occupies. The sapling
				// is placed in that cell, and the ground is checked one below it.
				int x = (int) Math.floor(entityItem.field_70165_t);
				int y = (int) Math.floor(entityItem.field_70163_u);
				int z = (int) Math.floor(entityItem.field_70161_v);
				if (canPlantTree(entityItem.field_70170_p, x, y, z)) {
					// The placed sapling keeps the dropped stack's variant value.
					int meta = entityItem.func_92059_d().func_77960_j();
					entityItem.field_70170_p.func_147465_d(x, y, z, BlockLibrary.blockSapling, meta, 2);
					if (--entityItem.func_92059_d().field_77994_a == 0) {
						entityItem.func_70106_y();
					}
					return true;
				}
			}
		}
		return false;
	}

	private boolean canPlantTree(World world, int posX, int posY, int posZ) {

		Block block = world.func_147439_a(posX, posY, posZ);
		Block blockBelow = world.func_147439_a(posX, posY - 1, posZ);
		// The block below must be one of three listed ground blocks, and the target cell must be
		// one of three replaceable kinds.
		boolean isSus = (blockBelow == Blocks.field_150349_c || blockBelow == Blocks.field_150346_d
				|| blockBelow == Blocks.field_150458_ak);
		boolean isAir = (block == Blocks.field_150350_a || block == Blocks.field_150329_H
				|| block == Blocks.field_150433_aE);

		// All nine cells on the target layer, the centre included, must be replaceable; a single
		// other block anywhere in the 3x3 ring cancels planting.
		boolean isSpace = true;
		for (int dx = -1; dx <= 1; ++dx) {
			for (int dz = -1; dz <= 1; ++dz) {
				Block neighborBlock = world.func_147439_a(posX + dx, posY, posZ + dz);
				if (neighborBlock == Blocks.field_150350_a || neighborBlock == Blocks.field_150329_H
						|| neighborBlock == Blocks.field_150433_aE) {
					continue;
				}
				isSpace = false;
			}
		}
		return (isSus && isAir && isSpace);
	}
}
