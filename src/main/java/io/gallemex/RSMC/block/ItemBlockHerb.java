/*
 * Item form of a multi-variant herb block. Icon, colour and name suffix all come from the wrapped
 * BlockAutoInject, looked up by the stack's func_77960_j value; the name is the base name plus "."
 * plus that value's idNameMap entry.
 */
package io.gallemex.RSMC.block;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockHerb extends ItemBlock {

	private BlockAutoInject block;

	public ItemBlockHerb(Block block) {
		super(block);
		// The cast throws if the block passed in is not a BlockAutoInject.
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
    public int func_82790_a(ItemStack stack, int pass)
    {
        return this.block.func_149741_i(stack.func_77960_j());
    }
}
