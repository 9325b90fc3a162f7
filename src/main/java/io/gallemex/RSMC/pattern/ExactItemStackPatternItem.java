/*
 * Matches a pattern cell only when the Item derived from the world's block equals the stored
 * stack's item, and the world's int value at the position equals the stack's func_77960_j value.
 * The stored stack also serves as the icon for every pass.
 */
package io.gallemex.RSMC.pattern;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ExactItemStackPatternItem extends PatternItem {
    private ItemStack mItemStack;

    public ExactItemStackPatternItem(ItemStack itemStack) {
        mItemStack = itemStack;
    }

    @Override
    public boolean matchesBlockAt(World world, int x, int y, int z) {
        Block actualBlock = world.func_147439_a(x, y, z);
        Item actualItem = Item.func_150898_a(actualBlock);
        int actualMeta = world.func_72805_g(x, y, z);

        return mItemStack.func_77973_b() == actualItem && mItemStack.func_77960_j() == actualMeta;
    }

    @Override
    public ItemStack getIcon(int passNum) {
        return mItemStack;
    }
}
