/*
 * Item form of generated logs, with subtypes: both the icon and the name suffix come from the
 * static BlockLibrary.blockLogGenerated for the stack's metadata, and placement keeps that
 * metadata.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockGenLog extends ItemBlock {

    public ItemBlockGenLog(Block block) {
        super(block);
        func_77627_a(true);
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return BlockLibrary.blockLogGenerated.func_149691_a(0, meta);
    }

    @Override
    public int func_77647_b(int meta) {
        return meta;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        // The block passed to the constructor is not consulted here; names always come from
        // BlockLibrary.blockLogGenerated.
        return super.func_77658_a() + "." + BlockLibrary.blockLogGenerated.idNameMap.get(stack.func_77960_j());
    }
}
