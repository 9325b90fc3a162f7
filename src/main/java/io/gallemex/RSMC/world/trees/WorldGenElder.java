/*
 * Grows an elder tree: a trunk of blockLogGenerated with the "elder" meta, topped by a half-sphere
 * crown of blockLeaves that uses the same meta value. func_76484_a only proceeds when the block
 * under (x, y, z) is Blocks.field_150349_c or Blocks.field_150346_d, while generateTree does no
 * ground check and always returns true.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class WorldGenElder extends WorldGenTreeBase {

    private static final int MIN_HEIGHT = 9;
    private static final int MAX_HEIGHT = 15;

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
        // nextInt(7) + 9 gives heights 9 to 15.
        int treeHeight = random.nextInt(MAX_HEIGHT - MIN_HEIGHT + 1) + MIN_HEIGHT;

        // Blocks being used for the tree and meta data
        Block blockLog = BlockLibrary.blockLogGenerated;
        Block blockLeaves = BlockLibrary.blockLeaves;

        int metaLog = BlockLibrary.blockLogGenerated.getBlock("elder").func_77960_j();

        // Creation of the trunk
        for (int i = 0; i <= treeHeight; i++) {
            // The bound is inclusive, so there are treeHeight + 1 logs from y to y + treeHeight;
            // height 12 puts the last log at y + 12.
            world.func_147465_d(x, y + i, z, blockLog, metaLog, 2);
        }

        // Creates a half-sphere of leaves on top of the trunk
        int topRadius = 3;

        for (int xx = -topRadius; xx <= topRadius; xx++) {
            for (int zz = -topRadius; zz <= topRadius; zz++) {
                for (int yy = 0; yy <= topRadius; yy++) {

                    // yy starts at 0, so the crown's base shares the trunk's top layer; with
                    // treeHeight 12 the crown spans y + 12 to y + 15 within radius 3.
                    if (xx * xx + yy * yy + zz * zz <= topRadius * topRadius) {

                        // Only air cells get leaves, so the trunk's top log and any existing
                        // blocks stay.
                        if (world.func_147437_c(x + xx, y + yy + treeHeight, z + zz)) {
                            world.func_147465_d(x + xx, y + yy + treeHeight, z + zz, blockLeaves, metaLog, 2);
                        }
                    }
                }
            }
        }

        return true;
    }
}
