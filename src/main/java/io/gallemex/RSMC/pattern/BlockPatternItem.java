/*
 * Matches a pattern cell when the world holds exactly the configured Block at the position,
 * comparing by reference. It shows one icon stack, built once from that block, for every pass.
 */
package io.gallemex.RSMC.pattern;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class BlockPatternItem extends PatternItem {
    private Block mBlock;
    private ItemStack mIcon;

    public BlockPatternItem(Block block) {
        mBlock = block;
        mIcon = new ItemStack(mBlock);
    }

    public Block getBlock() {
        return mBlock;
    }

    @Override
    public boolean matchesBlockAt(World world, int x, int y, int z) {
        Block actualBlock = world.func_147439_a(x, y, z);

        return actualBlock == mBlock;
    }

    @Override
    public ItemStack getIcon(int passNum) {
        return mIcon;
    }
}
