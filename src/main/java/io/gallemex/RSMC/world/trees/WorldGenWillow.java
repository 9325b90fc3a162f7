/*
 * Builds a willow with a 6..8 log trunk, a leaf dome around its top and vines hanging from the
 * dome's leaves. func_76484_a requires one of two soil blocks below the base. Nothing checks
 * bounds or space; leaves go only into cells passing func_147437_c.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class WorldGenWillow extends WorldGenTreeBase {

    private static final int MIN_HEIGHT = 6;
    private static final int MAX_HEIGHT = 8;

    @Override
    public boolean func_76484_a(World world, Random rand, int baseX, int baseY, int baseZ) {

        Block soil = world.func_147439_a(baseX, baseY - 1, baseZ);
        if (soil != Blocks.field_150346_d && soil != Blocks.field_150349_c) {
            return false;
        }

        return generateTree(world, rand, baseX, baseY, baseZ);
    }

    @Override
    public boolean generateTree(World world, Random rand, int baseX, int baseY, int baseZ) {

        // Trunk
        int height = rand.nextInt(3) + 6;
        for (int h = 0; h < height; h ++) {
            world.func_147465_d(baseX, baseY + h, baseZ, BlockLibrary.blockLogGenerated, BlockLibrary.blockLogGenerated.getBlock("willow").func_77960_j(), 2);
        }


        // Leaf spot
        int rad = 3;
        for (int x = -rad; x <= rad; x++) {
            for (int y = 0; y <= rad; y++) {
                for (int z = -rad; z <= rad; z++) {
                    // The strict < 9 leaves no cells at y = 3, so the dome fills layers height -
                    // 2..height with a horizontal reach of 2.
                    if (x * x + y * y + z * z < rad * rad) {
                        if (world.func_147437_c(baseX + x, baseY + y + height - 2, baseZ + z)) {
                            world.func_147465_d(baseX + x, baseY + y + height - 2, baseZ + z, BlockLibrary.blockLeaves, BlockLibrary.blockLeaves.getBlock("willow").func_77960_j(), 2);
                        }
                    }
                }
            }
        }


        // Vines
        for (int ly = baseY - 3 + height; ly <= baseY + height; ly ++) {

            int dy = ly - (baseY + height);
            int radius = 2 - dy / 2;

            for (int x = baseX - radius; x <= baseX + radius; ++x) {
                for (int z = baseZ - radius; z <= baseZ + radius; ++z) {
                    if (world.func_147439_a(x, ly, z).isLeaves(world, x, ly, z)) {

                        if (rand.nextInt(4) == 0 && world.func_147439_a(x - 1, ly, z).isAir(world, x - 1, ly, z)) {
                            growVines(world, x - 1, ly, z, 8);
                        }

                        if (rand.nextInt(4) == 0 && world.func_147439_a(x + 1, ly, z).isAir(world, x + 1, ly, z)) {
                            growVines(world, x + 1, ly, z, 2);
                        }

                        if (rand.nextInt(4) == 0 && world.func_147439_a(x, ly, z - 1).isAir(world, x, ly, z - 1)) {
                            growVines(world, x, ly, z - 1, 1);
                        }

                        if (rand.nextInt(4) == 0 && world.func_147439_a(x, ly, z + 1).isAir(world, x, ly, z + 1)) {
                            growVines(world, x, ly, z + 1, 4);
                        }
                    }
                }
            }
        }


        return true;
    }

    /**
     * Places a vine, then extends it downward through isAir cells at most four more times, for
     * 1..5 blocks.
     */
    private void growVines(World world, int x, int y, int zPosition, int meta) {
        this.func_150516_a(world, x, y, zPosition, Blocks.field_150395_bd, meta);
        int localY = y;
        int remaining = 4;

        while (true) {
            --localY;
            if (!world.func_147439_a(x, localY, zPosition).isAir(world, x, localY, zPosition) || remaining <= 0) {
                return;
            }
            this.func_150516_a(world, x, localY, zPosition, Blocks.field_150395_bd, meta);
            --remaining;
        }
    }
}
