/*
 * Item form of fruit-tree leaves, with subtypes: names come from the wrapped block's idNameMap and
 * icons from BlockLibrary.blockFruitTreeLeaves, both chosen by metadata, which is kept on
 * placement.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockFruitTreeLeaves extends ItemBlock {

    private BlockAutoInject mBlock;

    public ItemBlockFruitTreeLeaves(Block block) {
        super(block);
        // The wrapped block must be a BlockAutoInject so its idNameMap can name the subtypes.
        mBlock = (BlockAutoInject) block;
        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int meta) {
        return meta;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return super.func_77658_a() + "." + mBlock.idNameMap.get(stack.func_77960_j());
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return BlockLibrary.blockFruitTreeLeaves.func_149691_a(0, meta);
    }
}
