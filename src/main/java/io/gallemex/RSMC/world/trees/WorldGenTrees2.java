/*
 * Places a straight log column of the given treeType with one leaf block above it. baseY is
 * ignored, and the column starts at the y from world.func_72825_h.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

public class WorldGenTrees2 extends WorldGenerator {

    private String treeType;

    public WorldGenTrees2(String treeType) {
        this.treeType = treeType;
    }

    @Override
    public boolean func_76484_a(World world, Random rand, int baseX, int baseY, int baseZ) {

        int y = world.func_72825_h(baseX, baseZ);
        if (world.func_147437_c(baseX, y, baseZ)) {
            // The trunk is 7..9 logs tall, and the leaf sits at y + height, directly on top of the
            // column.
            int height = rand.nextInt(3) + 7;
            for (int h = 0; h < height; h++) {
                world.func_147465_d(baseX, y + h, baseZ, BlockLibrary.blockLogGenerated, BlockLibrary.blockLogGenerated.getBlock(treeType).func_77960_j(), 2);
            }
            world.func_147465_d(baseX, y + height, baseZ, BlockLibrary.blockLeaves, BlockLibrary.blockLeaves.getBlock(treeType).func_77960_j(), 2);
        } else {
            return false;
        }

        return true;
    }
}
