/*
 * Builds a small pineapple plant of fixed shape: three logs from posY to posY + 2 wrapped in
 * plus-shaped leaf layers, with four extra leaves two blocks out at the middle height. Layer
 * leaves fill only air and the outer four are set unconditionally. The Random is unused and the
 * result is always true.
 */
package io.gallemex.RSMC.world.trees.fruit;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.util.Random;

import net.minecraft.world.World;

public class WorldGenFruitPineapple extends WorldGenTreeBase {

    @Override
    public boolean generateTree(final World world, final Random rand, final int posX, final int posY, final int posZ) {
        final int height = 3;
        final int meta = BlockLibrary.blockFruitTreeLeaves.getBlock("pineapple").func_77960_j();

        // Strict < with height 3 gives logs at offsets 0 to 2.
        for (int y = 0; y < height; y++) {
            world.func_147465_d(posX, posY + y, posZ, BlockLibrary.blockLog, 0, 2);
        }

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // Plus shape at offsets 1 to 3: at 1 and 2 the centre is log, so 4 leaves each,
                // and at 3 it is above the trunk, so 5.
                for (int y = 1; y <= 3; y++) {
                    if (x * z == 0 && world.func_147437_c(posX + x, y + posY, posZ + z)) {
                        world.func_147465_d(posX + x, posY + y, posZ + z, BlockLibrary.blockFruitTreeLeaves, meta, 2);
                    }
                }
            }
        }

        // Tips two blocks out on each axis at posY + 2 widen the middle layer.
        world.func_147465_d(posX + 2, posY + 2, posZ, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX - 2, posY + 2, posZ, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX, posY + 2, posZ + 2, BlockLibrary.blockFruitTreeLeaves, meta, 2);
        world.func_147465_d(posX, posY + 2, posZ - 2, BlockLibrary.blockFruitTreeLeaves, meta, 2);

        return true;
    }

    @Override
    public boolean func_76484_a(final World world, final Random rand, final int posX, final int posY, final int posZ) {
        return generateTree(world, rand, posX, posY, posZ);
    }

}
