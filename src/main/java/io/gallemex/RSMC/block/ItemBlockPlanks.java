/*
 * Item form of the planks block that also reports a value through IValueTaggable. Icons reuse
 * BlockLibrary.blockLogGenerated, names use blockPlanks' idNameMap, and the value is derived from
 * the matching log's value.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockPlanks extends ItemBlock implements IValueTaggable {

	public ItemBlockPlanks(Block block) {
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
				+ BlockLibrary.blockPlanks.idNameMap.get(par1ItemStack.func_77960_j());
	}

	@Override
	public int getCV(ItemStack stack) {
		// Variant n is treated as yielding n + 2 planks from one log. For example, variant 1 with
		// a log CV of 90 gives 90 / 3 = 30, and integer division drops any remainder.
		int yield = stack.func_77960_j() + 2;
		int logCV = CVCalculator.getCV(Item.func_150898_a(BlockLibrary.blockLog),
				stack.func_77960_j());
		return logCV / yield;
	}

	/**
	 * The value is always derived from the log, so stored values are ignored.
	 */
	@Override
	public void setCV(ItemStack stack, int cv) {}
}
