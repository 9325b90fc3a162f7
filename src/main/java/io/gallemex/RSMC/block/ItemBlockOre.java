/*
 * Item form of the ore block. Icon and name suffix both come from the static BlockLibrary.blockOre
 * for the stack's variant value, so the constructor's block argument is only handed to super.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockOre extends ItemBlock {

	public ItemBlockOre(Block block) {
		super(block);
		func_77627_a(true);
	}

	@Override
	public IIcon func_77617_a(int par1) {
		return BlockLibrary.blockOre.func_149691_a(0, par1);
	}

	public int func_77647_b(int par1) {
		return par1;
	}

	@Override
	public String func_77667_c(ItemStack par1ItemStack) {
		return super.func_77658_a() + "."
				+ BlockLibrary.blockOre.idNameMap.get(par1ItemStack.func_77960_j());
	}
}
