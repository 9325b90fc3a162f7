/*
 * Item form of the log block. Icons come from BlockLibrary.blockLogGenerated and the name suffix
 * comes from BlockLibrary.blockLog's idNameMap, both looked up by the same func_77960_j value.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockLog extends ItemBlock {

	public ItemBlockLog(Block block) {
		super(block);
		func_77627_a(true);
	}

	@Override
	public IIcon func_77617_a(int par1) {
		return BlockLibrary.blockLogGenerated.func_149691_a(0, par1);
	}

	public int func_77647_b(int par1) {
		return par1;
	}

	@Override
	public String func_77667_c(ItemStack par1ItemStack) {
		return super.func_77658_a() + "."
				+ BlockLibrary.blockLog.idNameMap.get(par1ItemStack.func_77960_j());
	}
}
