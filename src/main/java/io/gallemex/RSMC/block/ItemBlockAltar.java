/*
 * Item form of the rune altar, with subtypes: the metadata picks the icon from
 * BlockLibrary.blockRuneAltar and the name suffix from the wrapped block's idNameMap. The metadata
 * is passed on unchanged when placed.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockAltar extends ItemBlock {

    private BlockAutoInject block;

    public ItemBlockAltar(Block block) {
        super(block);
        func_77627_a(true);
        // The cast requires the wrapped block to be a BlockAutoInject.
        this.block = (BlockAutoInject) block;
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return BlockLibrary.blockRuneAltar.func_149691_a(0, meta);
    }

    @Override
    public int func_77647_b(int meta) {
        return meta;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return super.func_77658_a() + "." + block.idNameMap.get(stack.func_77960_j());
    }
}
