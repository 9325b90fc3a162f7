/*
 * Item form of a farming block, with subtypes: the icon and the name suffix come from the wrapped
 * block for each metadata, and the metadata carries over when the block is placed.
 */
package io.gallemex.RSMC.block;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockFarming extends ItemBlock {

    private BlockAutoInject block;

    public ItemBlockFarming(Block block) {
        super(block);
        // The cast requires a BlockAutoInject, whose idNameMap gives each subtype's name.
        this.block = (BlockAutoInject) block;
        func_77627_a(true);
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return block.func_149691_a(0, meta);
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
