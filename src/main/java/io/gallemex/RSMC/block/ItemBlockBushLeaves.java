/*
 * Item form of bush leaves, with subtypes: the metadata is kept when placed, the name suffix comes
 * from the wrapped block's idNameMap, and the icon from BlockLibrary.blockBushLeaves.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockBushLeaves extends ItemBlock {

    private BlockAutoInject mBlock;

    public ItemBlockBushLeaves(Block block) {
        super(block);
        // The cast requires a BlockAutoInject; its idNameMap supplies the names.
        mBlock = (BlockAutoInject) block;
        func_77627_a(true);
    }

    @Override
    public int func_77647_b(int meta) {
        return meta;
    }

    @Override
    public String func_77667_c(ItemStack itemstack) {
        return super.func_77658_a() + "." + mBlock.idNameMap.get(itemstack.func_77960_j());
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return BlockLibrary.blockBushLeaves.func_149691_a(0, meta);
    }
}
