/*
 * Item form of a firemaking block, with subtypes: icons come from BlockLibrary.blockCampfire,
 * while names come from BlockLibrary.blockLog's idNameMap, both for the stack's metadata, which is
 * kept when placed.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockFiremaking extends ItemBlock {

    public ItemBlockFiremaking(Block block) {
        super(block);
        func_77627_a(true);
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return BlockLibrary.blockCampfire.func_149691_a(0, meta);
    }

    @Override
    public int func_77647_b(int meta) {
        return meta;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        // The name suffix is read from blockLog's map rather than the campfire's, so the two must
        // share metadata numbering for names and icons to match.
        return super.func_77658_a() + "." + BlockLibrary.blockLog.idNameMap.get(stack.func_77960_j());
    }
}
