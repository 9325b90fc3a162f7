/*
 * Item form of the brazier, with subtypes: each metadata names itself through
 * BlockLibrary.blockBrazier's idNameMap and takes its icon from BlockLibrary.blockStorageMetal for
 * the same metadata, keeping it when placed.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockBrazier extends ItemBlock {

    public ItemBlockBrazier(Block block) {
        super(block);
        func_77627_a(true);
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return BlockLibrary.blockStorageMetal.func_149691_a(0, meta);
    }

    @Override
    public int func_77647_b(int meta) {
        return meta;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        // The name comes from the static BlockLibrary.blockBrazier, not from the block passed to
        // the constructor.
        return super.func_77658_a() + "." + BlockLibrary.blockBrazier.idNameMap.get(stack.func_77960_j());
    }
}
