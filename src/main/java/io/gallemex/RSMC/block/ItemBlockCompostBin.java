/*
 * Item form of a compost bin, with subtypes: each metadata takes its icon and its name suffix from
 * the wrapped block and keeps that metadata when placed. The icon-register override only calls the
 * parent class.
 */
package io.gallemex.RSMC.block;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockCompostBin extends ItemBlock {

    private BlockAutoInject mBlock;

    public ItemBlockCompostBin(Block block) {
        super(block);
        // The wrapped block must be a BlockAutoInject, since its idNameMap names each subtype.
        mBlock = (BlockAutoInject) block;
        func_77627_a(true);
    }

    @Override
    public IIcon func_77617_a(int meta) {
        return mBlock.func_149691_a(0, meta);
    }

    @Override
    public int func_77647_b(int meta) {
        return meta;
    }

    @Override
    public void func_94581_a(IIconRegister par1IconRegister) {
        super.func_94581_a(par1IconRegister);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return super.func_77658_a() + "." + mBlock.idNameMap.get(stack.func_77960_j());
    }
}
