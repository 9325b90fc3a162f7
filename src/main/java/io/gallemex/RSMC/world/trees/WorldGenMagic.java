/*
 * Grows a magic tree: a trunk of blockLogGenerated with the "magic" meta, a 5x5 leaf slab three
 * layers thick around the trunk top with its four corner columns cut, and a 3x3 cap two blocks
 * above the trunk top. Leaves use the same meta value as the log and are only placed into air.
 * func_76484_a requires Blocks.field_150349_c or Blocks.field_150346_d under the start before
 * calling generateTree, which checks no ground and always returns true.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class WorldGenMagic extends WorldGenTreeBase {

    private static final int MIN_HEIGHT = 6;
    private static final int MAX_HEIGHT = 10;

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        Block blockSaplingOn = world.func_147439_a(x, y - 1, z);

        if (blockSaplingOn == Blocks.field_150349_c || blockSaplingOn == Blocks.field_150346_d) {
            return generateTree(world, random, x, y, z);
        } else {
            return false;
        }
    }

    public boolean generateTree(World world, Random random, int x, int y, int z) {
        // nextInt(5) + 6 gives heights 6 to 10.
        int treeHeight = random.nextInt(MAX_HEIGHT - MIN_HEIGHT + 1) + MIN_HEIGHT;

        // Blocks being used for the tree and meta data
        Block blockLog = BlockLibrary.blockLogGenerated;
        Block blockLeaves = BlockLibrary.blockLeaves;

        int metaLog = BlockLibrary.blockLogGenerated.getBlock("magic").func_77960_j();

        // Creation of the trunk
        for (int i = 0; i <= treeHeight; i++) {
            // The bound is inclusive, so treeHeight + 1 logs reach y + treeHeight.
            world.func_147465_d(x, y + i, z, blockLog, metaLog, 2);
        }

        // Creates a "cloud" of leaves with the corners cut off
        final int sizeDefault = 2;
        // The layers run from y + treeHeight - 1 to y + treeHeight + 1; with treeHeight 8 that is
        // y + 7 to y + 9, and the cap below lands at y + 10. Each layer has 25 - 4 = 21 cells.
        for (int xx = -sizeDefault; xx <= sizeDefault; xx++) {
            for (int yy = -1; yy <= 1; yy++) {
                for (int zz = -sizeDefault; zz <= sizeDefault; zz++) {

                    // Both offsets at ±2 mark one of the four corner columns, which stay empty.
                    if (Math.abs(xx) == sizeDefault && Math.abs(zz) == sizeDefault) {
                        continue;
                    }
                    if (world.func_147437_c(x + xx, y + yy + treeHeight, z + zz)) {
                        world.func_147465_d(x + xx, y + yy + treeHeight, z + zz, blockLeaves, metaLog, 2);
                    }
                }
            }
        }

        // The cap covers offsets -1 to 1, nine cells, resting directly on the slab's top layer.
        for (int xx = -sizeDefault + 1; xx <= sizeDefault - 1; xx++) {
            for (int zz = -sizeDefault + 1; zz <= sizeDefault - 1; zz++) {

                if (world.func_147437_c(x + xx, y + treeHeight + 2, z + zz)) {
                    world.func_147465_d(x + xx, y + treeHeight + 2, z + zz, blockLeaves, metaLog, 2);
                }
            }
        }
        return true;
    }
}
