/*
 * Item form of a variant leaves block. The name suffix comes from the wrapped block's idNameMap,
 * but icons come from the static BlockLibrary.blockLeaves rather than from the wrapped block.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockLeaves extends ItemBlock {

	private BlockAutoInject block;

	public ItemBlockLeaves(Block block) {
		super(block);
		// The cast throws if the block passed in is not a BlockAutoInject.
		this.block = (BlockAutoInject) block;
		func_77627_a(true);
	}

	public int func_77647_b(int par1) {
		return par1;
	}

	@Override
	public String func_77667_c(ItemStack itemstack) {
		return super.func_77658_a() + "." + block.idNameMap.get(itemstack.func_77960_j());
	}

	@Override
	public IIcon func_77617_a(int par1) {
		return BlockLibrary.blockLeaves.func_149691_a(0, par1);
	}
}
