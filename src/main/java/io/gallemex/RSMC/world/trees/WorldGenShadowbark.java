/*
 * Builds a tall trunk of the "shadowbark" log, with some layers shifted sideways inside leaf
 * clusters and a leaf dome near the top. func_76484_a requires one of two soil blocks below the
 * base and then calls generateTree. There is no bounds or space check: logs are written
 * unconditionally, and leaves go only where func_147437_c holds.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class WorldGenShadowbark extends WorldGenTreeBase {

    private static final int MIN_HEIGHT = 10;
    private static final int MAX_HEIGHT = 20;

    @Override
    public boolean func_76484_a(World world, Random rand, int baseX, int baseY, int baseZ) {
        Block soil = world.func_147439_a(baseX, baseY - 1, baseZ);
        if (soil != Blocks.field_150349_c && soil != Blocks.field_150346_d) {
            return false;
        }
        return generateTree(world, rand, baseX, baseY, baseZ);
    }

    @Override
    public boolean generateTree(World world, Random rand, int baseX, int baseY, int baseZ) {
        // Height is 20..30, and the loop runs to y == height, so the trunk spans height + 1
        // layers.
        int height = rand.nextInt(11) + 20;
        Block log = BlockLibrary.blockLogGenerated;
        Block leaves = BlockLibrary.blockLeaves;
        int meta = BlockLibrary.blockLogGenerated.getBlock("shadowbark").func_77960_j();

        // Trunk
        for (int y = 0; y <= height; y ++) {
            // A shifted layer happens only for y in 5..height - 5, on a 1-in-4 roll, and the
            // centre column gets no log at that layer.
            boolean move = rand.nextInt(4) == 0 && y > 4 && y <= height - 5;
            if (!move) {
                world.func_147465_d(baseX, baseY + y, baseZ, log, meta, 2);
            } else {
                int rad = 3 * y / height;
                int amt = rad + rand.nextInt(3) + 1;
                // With Java's signed remainder, side -2, -1, 0 and 1 give offsets (0,-amt),
                // (-amt,0), (0,amt) and (amt,0), one per axis direction.
                int side = rand.nextInt(4) - 2;
                int xOff = amt * (side % 2);
                int zOff = amt * ((side + 1) % 2);
                world.func_147465_d(baseX + xOff, baseY + y, baseZ + zOff, log, meta, 2);
                for (int x = -rad; x <= rad; x ++) {
                    for (int z = -rad; z <= rad; z ++) {
                        for (int h = -rad; h <= rad; h ++) {
                            // The strict < leaves rad 0 or 1 with no leaves beyond the log cell,
                            // while rad 2 gives a 3x3x3 cube.
                            if (x * x + h * h + z * z < rad * rad) {
                                if (world.func_147437_c(baseX + xOff + x, baseY + y + h, baseZ + zOff + z)) {
                                    world.func_147465_d(baseX + xOff + x, baseY + y + h, baseZ + zOff + z, leaves, meta, 2);
                                }
                            }
                        }
                    }
                }
            }
        }


        // Leaf spot
        int r = 3 * height / 20;
        for (int x = -r; x <= r; x++) {
            for (int y = 0; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + y * y + z * z <= r * r) {
                        if (world.func_147437_c(baseX + x, baseY + y + height - 2, baseZ + z)) {
                            world.func_147465_d(baseX + x, baseY + y + height - 2, baseZ + z, leaves, meta, 2);
                        }
                    }
                }
            }
        }


        return true;
    }
}
