/*
 * Item form of a compost block, with subtypes: the icon and name suffix both come from the wrapped
 * block for the stack's metadata, which is kept on placement. Icon registration just defers to the
 * parent class.
 */
package io.gallemex.RSMC.block;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockCompost extends ItemBlock {

    private BlockAutoInject mBlock;

    public ItemBlockCompost(Block block) {
        super(block);
        // Casting to BlockAutoInject gives access to its idNameMap; any other block type fails
        // here.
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
        // The stack's damage value picks the name, so it must map to an entry in idNameMap.
        return super.func_77658_a() + "." + mBlock.idNameMap.get(stack.func_77960_j());
    }
}
