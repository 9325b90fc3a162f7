/*
 * Item form of storage blocks whose value is nine times the value of the item they are made from.
 * The source item is chosen by comparing the wrapped block with three BlockLibrary storage blocks,
 * and it is looked up with the stack's own variant value. Icons and name suffix come from the
 * wrapped block.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockStorage extends ItemBlock implements IValueTaggable {

	private BlockAutoInject block;

	public ItemBlockStorage(Block block) {
		super(block);
		this.block = (BlockAutoInject) block;
		func_77627_a(true);
	}

	@Override
	public IIcon func_77617_a(int par1) {
		return block.func_149691_a(0, par1);
	}

	public int func_77647_b(int par1) {
		return par1;
	}

	@Override
	public String func_77667_c(ItemStack par1ItemStack) {
		return super.func_77658_a() + "."
				+ block.idNameMap.get(par1ItemStack.func_77960_j());
	}

	@Override
	public int getCV(ItemStack stack) {
		Item item;
		// Metal storage maps to bars and uncut storage to uncut gems; any other block falls
		// through to cut gems.
		if (block == BlockLibrary.blockStorageMetal) {
			item = ItemLibrary.itemBar;
		} else if (block == BlockLibrary.blockStorageUncut) {
			item = ItemLibrary.itemGemUncut;
		} else {
			item = ItemLibrary.itemGem;
		}

		int meta = stack.func_77960_j();

		// For example, a source item worth 50 gives a block worth 450.
		int cv = CVCalculator.getCV(item, meta);

		// A storage block is made of nine items
		return cv * 9;
	}

	@Override
	public void setCV(ItemStack stack, int cv) {}
}
