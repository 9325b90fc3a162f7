/*
 * Grows an oak tree: a trunk of blockLogGenerated with the "oak" meta and a full sphere of
 * blockLeaves with the same meta, centred partway up the trunk. Both the crown radius and the
 * crown height come from the random tree height. func_76484_a requires Blocks.field_150346_d or
 * Blocks.field_150349_c under the start before calling generateTree, which fills only air cells
 * and always returns true.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class WorldGenOak extends WorldGenTreeBase {

    private static final int MIN_HEIGHT = 7;
    private static final int MAX_HEIGHT = 12;

    @Override
    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        final Block blockSaplingOn = world.func_147439_a(x, y - 1, z);

        if (blockSaplingOn == Blocks.field_150346_d || blockSaplingOn == Blocks.field_150349_c) {
            return generateTree(world, random, x, y, z);
        } else {
            return false;
        }
    }

    public boolean generateTree(World world, Random random, int x, int y, int z) {
        // nextInt(6) + 7 gives heights 7 to 12.
        final int treeHeight = random.nextInt(MAX_HEIGHT - MIN_HEIGHT + 1) + MIN_HEIGHT;

        // Taller trees get a larger crown, up to a radius of 3

        int sphereRadius = Math.min((4 * treeHeight) / 12, 3);
        // With integer division, heights 7 and 8 give radius 2, heights 9 to 11 give 3, and 12
        // gives 4, which is capped to 3. The crown centre is 80% of the height rounded down: 7
        // gives 5, 10 gives 8 and 12 gives 9.
        int topStart = (8 * treeHeight) / 10;

        // creates a stem for the tree to grow on
        for (int i = 0; i < treeHeight; i++) {
            // The bound is exclusive: treeHeight logs from y to y + treeHeight - 1.
            world.func_147465_d(x, y + i, z, BlockLibrary.blockLogGenerated, BlockLibrary.blockLogGenerated.getBlock("oak").func_77960_j(), 2);
        }

        // creates a "cloud" that covers the trunk
        for (int xx = -sphereRadius; xx <= sphereRadius; xx++) {
            for (int yy = -sphereRadius; yy <= sphereRadius; yy++) {
                for (int zz = -sphereRadius; zz <= sphereRadius; zz++) {

                    if ((((xx * xx) + (yy * yy)) + (zz * zz)) <= (sphereRadius * sphereRadius)) {
                        // With treeHeight 10 the radius-3 sphere spans y + 5 to y + 11, above the
                        // last log at y + 9; only air cells are filled, so logs inside the sphere
                        // stay.
                        if (world.func_147437_c(x + xx, y + yy + topStart, z + zz)) {
                            world.func_147465_d(x + xx, y + yy + topStart, z + zz, BlockLibrary.blockLeaves, BlockLibrary.blockLogGenerated.getBlock("oak").func_77960_j(), 2);
                        }
                    }
                }
            }
        }
        return true;
    }
}
