/*
 * Matches a pattern cell when the block at the position reports the same Material instance as the
 * configured one, so any block of that material fits. The icon is supplied by the caller and
 * reused for each pass.
 */
package io.gallemex.RSMC.pattern;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class VanillaMaterialPatternItem extends PatternItem {
    private Material mMaterial;
    private ItemStack mIcon;

    public VanillaMaterialPatternItem(Material material, ItemStack icon) {
        mMaterial = material;
        mIcon = icon;
    }

    @Override
    public boolean matchesBlockAt(World world, int x, int y, int z) {
        Block actualBlock = world.func_147439_a(x, y, z);

        return actualBlock.func_149688_o() == mMaterial;
    }

    @Override
    public ItemStack getIcon(int passNum) {
        return mIcon;
    }
}
