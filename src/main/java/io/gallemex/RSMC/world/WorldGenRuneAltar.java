/*
 * Builds a rune altar in two passes. The first pass checks all 81 columns of the 9x9 footprint
 * centred on (x, z) and returns false at the first failing column before anything is placed; the
 * second pass places the blocks. Each block sits at its own column's height from func_72825_h, so
 * the structure follows the terrain and the y argument is ignored. WorldGenHandler creates one per
 * attempt and passes the altar type, which becomes the centre block's meta; every other block is
 * the "blank" variant of blockRuneAltar.
 */
package io.gallemex.RSMC.world;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.gen.feature.WorldGenerator;

public class WorldGenRuneAltar extends WorldGenerator {

    // Rune type
    private int altarType;

    /**
     * type is stored unchecked; WorldGenHandler passes a value from 1 up to the number of RUNE
     * entries.
     */
    public WorldGenRuneAltar(int type) {
        altarType = type;
    }

    @Override
    public boolean func_76484_a(World world, Random rand, int x, int y, int z) {
        // Checks if a 9x9 area with 6 blocks of air above solid ground is available to continue
        for (int xx = -4; xx <= 4; xx++) {
            for (int zz = -4; zz <= 4; zz++) {
                // Because we only want a surface structure we don't want it in the air or on water
                y = world.func_72825_h(x + xx, z + zz);

                // All six cells from the column height up to height + 5 must pass func_147437_c,
                // and the block just below must have a material whose func_76220_a is true; one
                // failure anywhere rejects the whole site.
                for (int yy = 0; yy <= 5; yy++) {
                    if (!world.func_147439_a(x + xx, y - 1, z + zz).func_149688_o().func_76220_a() || !world.func_147437_c(x + xx, y + yy, z + zz)) {
                        return false;
                    }
                }
            }
        }

        // Reached only if every column passed. It places two-high posts at (±4, ±1) and (±1, ±4),
        // a three-wide row at height + 2 on each side spanning -1 to 1, two-high corner posts at
        // (±3, ±3) and the altar in the centre, 37 blocks in total.
        for (int xx = -4; xx <= 4; xx++) {
            for (int zz = -4; zz <= 4; zz++) {
                y = world.func_72825_h(x + xx, z + zz);
                // Two-high pillars on each side
                if ((xx == -4 || xx == 4) && (zz == -1 || zz == 1)) {
                    world.func_147465_d(x + xx, y, z + zz, BlockLibrary.blockRuneAltar,
                            BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j(), 2);
                    world.func_147465_d(x + xx, y + 1, z + zz, BlockLibrary.blockRuneAltar,
                            BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j(), 2);
                }
                if ((xx == -1 || xx == 1) && (zz == -4 || zz == 4)) {
                    world.func_147465_d(x + xx, y, z + zz, BlockLibrary.blockRuneAltar,
                            BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j(), 2);
                    world.func_147465_d(x + xx, y + 1, z + zz, BlockLibrary.blockRuneAltar,
                            BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j(), 2);
                }

                // Top row across each side
                if ((xx == -4 || xx == 4) && (zz >= -1 && zz <= 1)) {
                    world.func_147465_d(x + xx, y + 2, z + zz, BlockLibrary.blockRuneAltar,
                            BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j(), 2);
                }
                if ((xx >= -1 && xx <= 1) && (zz == -4 || zz == 4)) {
                    world.func_147465_d(x + xx, y + 2, z + zz, BlockLibrary.blockRuneAltar,
                            BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j(), 2);
                }

                // Two-high corner pillars
                if ((xx == -3 || xx == 3) && (zz == -3 || zz == 3)) {
                    world.func_147465_d(x + xx, y, z + zz, BlockLibrary.blockRuneAltar,
                            BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j(), 2);
                    world.func_147465_d(x + xx, y + 1, z + zz, BlockLibrary.blockRuneAltar,
                            BlockLibrary.blockRuneAltar.getBlock("blank").func_77960_j(), 2);
                }

                // The altar itself in the centre
                if (xx == 0 && zz == 0) {
                    // Unlike the other pieces, the centre uses altarType directly as its meta,
                    // with no lookup by name.
                    world.func_147465_d(x, y, z, BlockLibrary.blockRuneAltar, altarType, 2);
                }
            }
        }
        // true is returned only after every block has been placed.
        return true;
    }
}
