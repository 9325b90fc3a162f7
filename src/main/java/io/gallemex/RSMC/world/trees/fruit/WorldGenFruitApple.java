/*
 * Builds a small apple tree of fixed shape: five logs from posY up to posY + 4, then apple leaves
 * layered around and above the top. The Random is ignored, nothing is checked first, and true is
 * always returned.
 */
package io.gallemex.RSMC.world.trees.fruit;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.util.Random;

import net.minecraft.world.World;

public class WorldGenFruitApple extends WorldGenTreeBase {

    @Override
    public boolean generateTree(final World world, final Random rand, final int posX, final int posY, final int posZ) {
        final int height = 4;
        // Leaf metadata comes from the "apple" variant of the fruit leaf block; the logs use
        // metadata 0.
        final int meta = BlockLibrary.blockFruitTreeLeaves.getBlock("apple").func_77960_j();

        for (int y = 0; y <= height; y++) {
            world.func_147465_d(posX, posY + y, posZ, BlockLibrary.blockLog, 0, 2);

        }

        // One leaf directly above the trunk and four touching the top log; these are set without
        // checking what is there.
        world.func_147465_d(posX, posY + height + 1, posZ, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX + 1, posY + height, posZ, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX - 1, posY + height, posZ, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX, posY + height, posZ + 1, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX, posY + height, posZ - 1, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // Ring one below the top: only air spots are filled, so the trunk centre keeps its
                // log and 8 leaves go round it.
                if (world.func_147437_c(posX + x, posY + height - 1, posZ + z)) {
                    world.func_147465_d(posX + x, posY + height - 1, posZ + z, BlockLibrary.blockFruitTreeLeaves, meta, 2);
                }
                // Corners only (x and z both ±1), two below the top, set unconditionally.
                if (Math.abs(x * z) == 1) {
                    world.func_147465_d(posX + x, posY + height - 2, posZ + z, BlockLibrary.blockFruitTreeLeaves, meta, 2);
                }
            }
        }

        return true;
    }

    @Override
    public boolean func_76484_a(final World world, final Random rand, final int posX, final int posY, final int posZ) {
        return generateTree(world, rand, posX, posY, posZ);
    }

}
