/*
 * Fallback tree for types without a generator of their own: a straight log column of the given
 * treeType with one leaf block above it.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.world.World;

public class WorldGenTrees extends WorldGenTreeBase {

    private String treeType;

    public WorldGenTrees(String treeType) {
        this.treeType = treeType;
    }

    @Override
    public boolean func_76484_a(World world, Random rand, int baseX, int baseY, int baseZ) {
        return generateTree(world, rand, baseX, world.func_72825_h(baseX, baseZ), baseZ);
    }

    @Override
    public boolean generateTree(World world, Random rand, int baseX, int baseY, int baseZ) {
        if (!world.func_147437_c(baseX, baseY, baseZ)) {
            return false;
        }

        // The trunk is 7..9 logs tall, and the leaf sits at baseY + height, directly
        // above the top log.
        int height = rand.nextInt(3) + 7;
        for (int h = 0; h < height; h++) {
            world.func_147465_d(baseX, baseY + h, baseZ, BlockLibrary.blockLogGenerated, BlockLibrary.blockLogGenerated.getBlock(treeType).func_77960_j(), 2);
        }
        world.func_147465_d(baseX, baseY + height, baseZ, BlockLibrary.blockLeaves, BlockLibrary.blockLeaves.getBlock(treeType).func_77960_j(), 2);
        return true;
    }
}
