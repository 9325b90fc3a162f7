/*
 * Grows a maple tree: a trunk of blockLogGenerated with the "maple" meta and three leaf disks,
 * each two blocks thick, with radii 1, 2 and 3 stacked from the top down, so the crown widens
 * toward its base. Leaves take the same meta value and go only into air. func_76484_a requires
 * Blocks.field_150349_c or Blocks.field_150346_d under the start before calling generateTree,
 * which always returns true.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class WorldGenMaple extends WorldGenTreeBase {

    private static final int MIN_HEIGHT = 6;
    private static final int MAX_HEIGHT = 12;

    public boolean func_76484_a(World world, Random random, int x, int y, int z) {
        Block blockSaplingOn = world.func_147439_a(x, y - 1, z);

        if (blockSaplingOn == Blocks.field_150349_c || blockSaplingOn == Blocks.field_150346_d) {
            return generateTree(world, random, x, y, z);
        } else {
            return false;
        }
    }

    public boolean generateTree(World world, Random random, int x, int y, int z) {
        Block log = BlockLibrary.blockLogGenerated;
        Block leafId = BlockLibrary.blockLeaves;
        int leafMeta = BlockLibrary.blockLogGenerated.getBlock("maple").func_77960_j();
        // nextInt(7) + 6 gives heights 6 to 12.
        int treeHeight = random.nextInt(MAX_HEIGHT - MIN_HEIGHT + 1) + MIN_HEIGHT;

        // creates a stem for the tree to grow on
        for (int i = 0; i < treeHeight; i++) {
            // The bound is exclusive: treeHeight logs from y to y + treeHeight - 1.
            world.func_147465_d(x, y + i, z, log, leafMeta, 2);
        }

        // creates a "cloud" that covers the trunk
        for (int offY = 1; (offY <= 3); offY++) {
            // offY values 1, 2 and 3 put the disk tops at treeHeight + 2, treeHeight and
            // treeHeight - 2, and topFix adds the layer below each. With treeHeight 10 this gives
            // radius 1 at y + 12 and y + 11, radius 2 at y + 10 and y + 9, and radius 3 at y + 8
            // and y + 7, while the trunk ends at y + 9.
            int treeTop = treeHeight + 2 - 2 * (offY - 1);

            for (int offX = -offY; offX <= offY; offX++) {
                for (int offZ = -offY; offZ <= offY; offZ++) {
                    for (int topFix = 0; topFix < 2; topFix++) {
                        // Only offsets within a circle of radius offY are kept; for radius 2, (±2,
                        // 0) stays but (±2, ±1) and (±2, ±2) are dropped.
                        if ((offX * offX) + (offZ * offZ) > (offY * offY)) {
                            continue;
                        }
                        if (world.func_147437_c(x + offX, y + treeTop - topFix, z + offZ)) {
                            world.func_147465_d(x + offX, y + treeTop - topFix, z + offZ, leafId, leafMeta, 2);
                        }
                    }
                }
            }
        }

        return true;
    }
}
