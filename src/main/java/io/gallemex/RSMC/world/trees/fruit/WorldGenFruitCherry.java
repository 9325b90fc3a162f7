/*
 * Builds a fixed cherry tree: five logs from posY to posY + 4, a wide leaf layer one below the
 * top, a smaller plus above it and a single leaf at the tip. The ring and the plus fill only air
 * spots, while the four outer tips and the top leaf overwrite whatever is there. The Random is
 * unused and the result is always true.
 */
package io.gallemex.RSMC.world.trees.fruit;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.util.Random;

import net.minecraft.world.World;

public class WorldGenFruitCherry extends WorldGenTreeBase {

    @Override
    public boolean generateTree(final World world, final Random rand, final int posX, final int posY, final int posZ) {
        final int height = 4;
        final int meta = BlockLibrary.blockFruitTreeLeaves.getBlock("cherry").func_77960_j();

        for (int y = 0; y <= height; y++) {
            world.func_147465_d(posX, posY + y, posZ, BlockLibrary.blockLog, 0, 2);
        }

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // 3x3 layer at posY + 3; the trunk fills the centre, leaving 8 leaves.
                if (world.func_147437_c(posX + x, posY + 3, posZ + z)) {
                    world.func_147465_d(posX + x, posY + 3, posZ + z, BlockLibrary.blockFruitTreeLeaves, meta, 2);
                }
                // Plus shape around the top log at posY + 4: the centre is log, so only the 4 side
                // spots take leaves.
                if (x * z == 0 && world.func_147437_c(posX + x, posY + 4, posZ + z)) {
                    world.func_147465_d(posX + x, posY + 4, posZ + z, BlockLibrary.blockFruitTreeLeaves, meta, 2);
                }
            }
        }

        // Tips two blocks out on each axis widen the posY + 3 layer into a 5-wide cross.
        world.func_147465_d(posX + 2, posY + 3, posZ, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX - 2, posY + 3, posZ, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX, posY + 3, posZ + 2, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX, posY + 3, posZ - 2, BlockLibrary.blockFruitTreeLeaves, meta, 2);

        // Single leaf above the top log.
        world.func_147465_d(posX, posY + 5, posZ, BlockLibrary.blockFruitTreeLeaves, meta, 2);

        return true;
    }

    @Override
    public boolean func_76484_a(final World world, final Random rand, final int posX, final int posY, final int posZ) {
        return generateTree(world, rand, posX, posY, posZ);
    }

}
