/*
 * Builds one of several tree shapes at a base position, chosen from the biome of that column. A
 * COLD-category biome gets one of two conifers, three listed biomes get a vine-hung tropical tree,
 * and any other biome gets a short trunk under a small stacked cap. func_76484_a goes on only when
 * the block below the base is one of two listed blocks, then calls generateTree, which dispatches.
 * The tropical and conifer builders scan their space and test the soil, and return false before
 * placing anything if either check fails. The fallback shape does neither check.
 */
package io.gallemex.RSMC.world.trees;

import io.gallemex.RSMC.init.BlockLibrary;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.util.Direction;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.ForgeDirection;

public class WorldGenRegular extends WorldGenTreeBase {

    private static final int MIN_HEIGHT_PINE = 9;
    private static final int MAX_HEIGHT_PINE = 15;
    private static final int MIN_HEIGHT_TROPIC = 7;
    private static final int MAX_HEIGHT_TROPIC = 12;

    /**
     * Refuses the spot unless the block directly below the base is one of the two listed Blocks
     * fields. generateTree does no such check, so calling it directly skips this filter.
     */
    @Override
    public boolean func_76484_a(World world, Random rand, int baseX, int baseY, int baseZ) {
        Block soil = world.func_147439_a(baseX, baseY - 1, baseZ);
        if (soil != Blocks.field_150349_c && soil != Blocks.field_150346_d) {
            return false;
        }
        return generateTree(world, rand, baseX, baseY, baseZ);
    }

    /**
     * The temperature category is tested before the biome identity, so a COLD biome always gets a
     * conifer. The fallback shape writes without any bounds, space or soil check and always
     * returns true.
     */
    @Override
    public boolean generateTree(World world, Random rand, int baseX, int baseY, int baseZ) {
        BiomeGenBase biome = world.func_72807_a(baseX, baseZ);

        if (biome.func_150561_m() == BiomeGenBase.TempCategory.COLD) {
            return generateColdTree(world, rand, baseX, baseY, baseZ);
        }
        if (biome == BiomeGenBase.field_76782_w || biome == BiomeGenBase.field_150574_L || biome == BiomeGenBase.field_76792_x) {
            return generateTropical(world, rand, baseX, baseY, baseZ);
        }

        // The metadata of the "log" entry is also passed for the leaf blocks below.
        int meta = BlockLibrary.blockLogGenerated.getBlock("log").func_77960_j();

        // Trunk
        int height = rand.nextInt(3) + 5;
        for (int y = 0; y < height; ++y) {
            world.func_147465_d(baseX, baseY + y, baseZ, BlockLibrary.blockLogGenerated, meta, 2);
        }

        // Leaves
        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                if (world.func_147437_c(baseX + x, baseY + height, baseZ + z) && x * z == 0) {
                    world.func_147465_d(baseX + x, baseY + height, baseZ + z, BlockLibrary.blockLeaves, meta, 2);
                }
                if (world.func_147437_c(baseX + x, baseY + height - 1, baseZ + z)) {
                    world.func_147465_d(baseX + x, baseY + height - 1, baseZ + z, BlockLibrary.blockLeaves, meta, 2);
                }
                if (world.func_147437_c(baseX + x, baseY + height - 2, baseZ + z)) {
                    world.func_147465_d(baseX + x, baseY + height - 2, baseZ + z, BlockLibrary.blockLeaves, meta, 2);
                    if (x * z == 0) {
                        // The axis tip is written when the inner cell beside it passed the
                        // test and the tip's own cell passes it too.
                        if (world.func_147437_c(baseX + 2 * x, baseY + height - 2, baseZ + 2 * z)) {
                            world.func_147465_d(baseX + 2 * x, baseY + height - 2, baseZ + 2 * z, BlockLibrary.blockLeaves, meta, 2);
                        }
                    }
                }
            }
        }
        world.func_147465_d(baseX, baseY + height + 1, baseZ, BlockLibrary.blockLeaves, meta, 2);

        return true;
    }

    private boolean generateTropical(World world, Random rand, int baseX, int baseY, int baseZ) {
        return generateTropicalSmall(world, rand, baseX, baseY, baseZ);
    }

    /**
     * Proceeds in order: a space scan, a soil test, a four-layer crown, the trunk with side vines,
     * a second sweep that hangs vines from crown leaves, and an occasional ring of
     * Blocks.field_150375_by blocks. The trunk comes after the crown so it replaces the crown's
     * centre leaves.
     */
    private boolean generateTropicalSmall(World world, Random rand, int baseX, int baseY, int baseZ) {
        // Gives a height of 7..12.
        int treeHeight = rand.nextInt(6) + MIN_HEIGHT_TROPIC;
        boolean valid = true;

        if (baseY >= 1 && baseY + treeHeight + 1 <= 256) {
            byte radius;
            // Scan radius is 0 at baseY, 1 along the trunk and 2 for the top three layers. With
            // treeHeight 7 and baseY 64, y 64 uses 0, y 65..69 use 1, and y 70..72 use 2.
            for (int y = baseY; y <= baseY + 1 + treeHeight; ++y) {
                radius = 1;

                if (y == baseY) {
                    radius = 0;
                }

                if (y >= baseY + 1 + treeHeight - 2) {
                    radius = 2;
                }

                for (int x = baseX - radius; x <= baseX + radius && valid; ++x) {
                    for (int z = baseZ - radius; z <= baseZ + radius && valid; ++z) {
                        if (y >= 0 && y < 256) {
                            if (!isReplaceable(world, x, y, z))
                                valid = false;
                        } else
                            valid = false;
                    }
                }
            }

            if (!valid)
                return false;

            Block soilBlock = world.func_147439_a(baseX, baseY - 1, baseZ);
            boolean isSoil = soilBlock.canSustainPlant(world, baseX, baseY - 1, baseZ, ForgeDirection.UP, (BlockSapling) Blocks.field_150345_g);

            // This bound is one block stricter than the first, so a column reaching y 255 passes
            // the scan but is refused here. onPlantGrow runs before any block is placed.
            if (isSoil && baseY < 256 - treeHeight - 1) {
                soilBlock.onPlantGrow(world, baseX, baseY - 1, baseZ, baseX, baseY, baseZ);
                int ly, m;
                byte topOffset = 3;
                byte baseRadius = 0;
                int dy;

                // dy runs -3..0, and radius = 1 - dy / 2 with truncating division gives 2, 2, 1, 1
                // from bottom to top.
                for (ly = baseY - topOffset + treeHeight; ly <= baseY + treeHeight; ++ly) {
                    dy = ly - (baseY + treeHeight);
                    radius = (byte) (baseRadius + 1 - dy / 2);

                    for (m = baseX - radius; m <= baseX + radius; ++m) {
                        int n = m - baseX;

                        for (int o = baseZ - radius; o <= baseZ + radius; ++o) {
                            int dz = o - baseZ;

                            // This reads as a || b || (c && d). Non-corner cells are always
                            // filled. Corner cells are filled on a 1-in-2 roll, but never on the
                            // top layer. The roll is drawn for every corner, the top layer
                            // included.
                            if (Math.abs(n) != radius || Math.abs(dz) != radius || rand.nextInt(2) != 0 && dy != 0) {
                                Block block = world.func_147439_a(m, ly, o);

                                if (block.isAir(world, m, ly, o) || block.isLeaves(world, m, ly, o)) {
                                    // Leaf metadata comes from blockLeaves.getBlock("log") here,
                                    // while the fallback shape uses blockLogGenerated.
                                    func_150516_a(world, m, ly, o, BlockLibrary.blockLeaves, BlockLibrary.blockLeaves.getBlock("log").func_77960_j());
                                }
                            }
                        }
                    }
                }

                // The lower three crown layers lie within the trunk's range, so their centre
                // leaves become logs.
                for (ly = 0; ly < treeHeight; ++ly) {
                    Block block = world.func_147439_a(baseX, baseY + ly, baseZ);

                    if (block.isAir(world, baseX, baseY + ly, baseZ) || block.isLeaves(world, baseX, baseY + ly, baseZ)) {
                        func_150516_a(world, baseX, baseY + ly, baseZ, BlockLibrary.blockLogGenerated, BlockLibrary.blockLogGenerated.getBlock("log").func_77960_j());

                        // The bottom log gets no side vines. Each side of the other logs gets a
                        // vine on a 2-in-3 roll when its cell passes func_147437_c.
                        if (ly > 0) {
                            if (rand.nextInt(3) > 0 && world.func_147437_c(baseX - 1, baseY + ly, baseZ)) {
                                func_150516_a(world, baseX - 1, baseY + ly, baseZ, Blocks.field_150395_bd, 8);
                            }

                            if (rand.nextInt(3) > 0 && world.func_147437_c(baseX + 1, baseY + ly, baseZ)) {
                                func_150516_a(world, baseX + 1, baseY + ly, baseZ, Blocks.field_150395_bd, 2);
                            }

                            if (rand.nextInt(3) > 0 && world.func_147437_c(baseX, baseY + ly, baseZ - 1)) {
                                func_150516_a(world, baseX, baseY + ly, baseZ - 1, Blocks.field_150395_bd, 1);
                            }

                            if (rand.nextInt(3) > 0 && world.func_147437_c(baseX, baseY + ly, baseZ + 1)) {
                                func_150516_a(world, baseX, baseY + ly, baseZ + 1, Blocks.field_150395_bd, 4);
                            }
                        }
                    }
                }

                // Radius 2 - dy / 2 gives 3, 3, 2, 2, one wider than the crown, so every crown
                // leaf is visited. Each leaf has a 1-in-4 chance per side to start a vine in an
                // isAir neighbour.
                for (ly = baseY - 3 + treeHeight; ly <= baseY + treeHeight; ++ly) {
                    dy = ly - (baseY + treeHeight);
                    radius = (byte) (2 - dy / 2);

                    for (m = baseX - radius; m <= baseX + radius; ++m) {
                        for (int n = baseZ - radius; n <= baseZ + radius; ++n) {
                            if (world.func_147439_a(m, ly, n).isLeaves(world, m, ly, n)) {
                                if (rand.nextInt(4) == 0 && world.func_147439_a(m - 1, ly, n).isAir(world, m - 1, ly, n)) {
                                    growVines(world, m - 1, ly, n, 8);
                                }

                                if (rand.nextInt(4) == 0 && world.func_147439_a(m + 1, ly, n).isAir(world, m + 1, ly, n)) {
                                    growVines(world, m + 1, ly, n, 2);
                                }

                                if (rand.nextInt(4) == 0 && world.func_147439_a(m, ly, n - 1).isAir(world, m, ly, n - 1)) {
                                    growVines(world, m, ly, n - 1, 1);
                                }

                                if (rand.nextInt(4) == 0 && world.func_147439_a(m, ly, n + 1).isAir(world, m, ly, n + 1)) {
                                    growVines(world, m, ly, n + 1, 4);
                                }
                            }
                        }
                    }
                }

                // treeHeight is at least 7, so only the 1-in-5 roll decides. Layer ly = 0 or 1
                // sits treeHeight - 5 + ly above baseY, and each direction m is filled with chance
                // 1 / (4 - ly).
                if (rand.nextInt(5) == 0 && treeHeight > 5) {
                    for (ly = 0; ly < 2; ++ly) {
                        for (m = 0; m < 4; ++m) {
                            if (rand.nextInt(4 - ly) == 0) {
                                // rotation 0..2 sits above the low bits holding m, so rotation 2
                                // with m 3 gives 2 << 2 | 3 = 11.
                                int rotation = rand.nextInt(3);
                                func_150516_a(world, baseX + Direction.field_71583_a[Direction.field_71580_e[m]], baseY + treeHeight - 5 + ly, baseZ + Direction.field_71581_b[Direction.field_71580_e[m]], Blocks.field_150375_by, rotation << 2 | m);
                            }
                        }
                    }
                }

                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * Chooses between two conifers on a coin flip. Both are 9..15 tall, both scan space and soil
     * first, and both build leaves top-down before the trunk.
     */
    private boolean generateColdTree(World world, Random rand, int baseX, int baseY, int baseZ) {
        if (rand.nextInt(2) == 0) {
            int height = rand.nextInt(MAX_HEIGHT_PINE - MIN_HEIGHT_PINE + 1) + MIN_HEIGHT_PINE;
            // trunkHeight is height - 3 or height - 4, so crownHeight is 3 or 4. Example: height
            // 12 with a roll of 1 gives trunkHeight 8, crownHeight 4 and maxRadius 1..5.
            int trunkHeight = height - rand.nextInt(2) - 3;
            int crownHeight = height - trunkHeight;
            int maxRadius = 1 + rand.nextInt(crownHeight + 1);
            boolean valid = true;
            if (baseY >= 1 && baseY + height + 1 <= 256) {
                int radius;
                for (int y = baseY; y <= baseY + 1 + height && valid; ++y) {
                    boolean flag1 = true;

                    if (y - baseY < trunkHeight) {
                        radius = 0;
                    } else {
                        radius = maxRadius;
                    }
                    for (int x = baseX - radius; x <= baseX + radius && valid; ++x) {
                        for (int z = baseZ - radius; z <= baseZ + radius && valid; ++z) {
                            if (y >= 0 && y < 256) {
                                if (!isReplaceable(world, x, y, z)) {
                                    valid = false;
                                }
                            } else {
                                valid = false;
                            }
                        }
                    }
                }
                if (!valid) {
                    return false;
                }
                else {
                    Block soilBlock = world.func_147439_a(baseX, baseY - 1, baseZ);
                    boolean isSoil = soilBlock.canSustainPlant(world, baseX,baseY - 1, baseZ, ForgeDirection.UP, (BlockSapling) Blocks.field_150345_g);
                    if (isSoil && baseY < 256 - height - 1) {
                        soilBlock.onPlantGrow(world, baseX, baseY - 1, baseZ, baseX, baseY, baseZ);
                        radius = 0;
                        int ly;
                        // radius starts at 0 and grows by one per layer up to maxRadius, then
                        // shrinks by one on the layer just above trunkHeight. Example with height
                        // 12, trunkHeight 8 and maxRadius 2: offsets 12, 11, 10, 9 and 8 get
                        // radius 0, 1, 2, 2 and 1.
                        for (ly = baseY + height; ly >= baseY + trunkHeight; --ly) {
                            for (int x = baseX - radius; x <= baseX + radius; ++x) {
                                int dx = x - baseX;
                                for (int z = baseZ - radius; z <= baseZ + radius; ++z) {
                                    int dz = z - baseZ;
                                    // Corners are skipped unless radius is 0, so the single top
                                    // block is still placed.
                                    if (Math.abs(dx) != radius || Math.abs(dz) != radius || radius <= 0) {
                                        Block block = world.func_147439_a(x, ly, z);
                                        if (block.canBeReplacedByLeaves(world, x, ly, z)) {
                                            func_150516_a(world, x, ly, z, BlockLibrary.blockLeaves, BlockLibrary.blockLeaves.getBlock("log").func_77960_j());
                                        }
                                    }
                                }
                            }
                            if (radius >= 1 && ly == baseY + trunkHeight + 1) {
                                --radius;
                            } else if (radius < maxRadius) {
                                ++radius;
                            }
                        }
                        // Logs stop at offset height - 2, leaving the top two crown layers
                        // leaf-only.
                        for (ly = 0; ly < height - 1; ++ly) {
                            Block block = world.func_147439_a(baseX, baseY + ly, baseZ);
                            if (block.isAir(world, baseX, baseY + ly, baseZ) || block.isLeaves(world, baseX, baseY + ly, baseZ)) {
                                func_150516_a(world, baseX, baseY + ly, baseZ, BlockLibrary.blockLogGenerated, BlockLibrary.blockLogGenerated.getBlock("log").func_77960_j());
                            }
                        }
                        return true;
                    }
                    return false;
                }
            } else {
                return false;
            }
        } else {
            int height = rand.nextInt(MAX_HEIGHT_PINE - MIN_HEIGHT_PINE + 1) + MIN_HEIGHT_PINE;
            // The bare trunk is only 1..2 blocks, so the crown covers nearly the whole height.
            // maxRadius is 2..3.
            int trunkHeight = 1 + rand.nextInt(2);
            int crownHeight = height - trunkHeight;
            int maxRadius = 2 + rand.nextInt(2);
            boolean valid = true;
            if (baseY >= 1 && baseY + height + 1 <= 256) {
                int radius;
                for (int y = baseY; y <= baseY + 1 + height && valid; ++y) {
                    boolean flag1 = true;

                    if (y - baseY < trunkHeight) {
                        radius = 0;
                    } else {
                        radius = maxRadius;
                    }
                    for (int x = baseX - radius; x <= baseX + radius && valid; ++x) {
                        for (int z = baseZ - radius; z <= baseZ + radius && valid; ++z) {
                            if (y >= 0 && y < 256) {
                                Block block = world.func_147439_a(x, y, z);
                                // This scan accepts only air or leaves, which is stricter than
                                // isReplaceable.
                                if (!block.isAir(world, x, y, z) && !block.isLeaves(world, x, y, z)) {
                                    valid = false;
                                }
                            } else {
                                valid = false;
                            }
                        }
                    }
                }
                if (!valid) {
                    return false;
                }
                else {
                    Block soilBlock = world.func_147439_a(baseX, baseY - 1, baseZ);
                    boolean isSoil = soilBlock.canSustainPlant(world, baseX,baseY - 1, baseZ, ForgeDirection.UP, (BlockSapling) Blocks.field_150345_g);
                    if (isSoil && baseY < 256 - height - 1) {
                        soilBlock.onPlantGrow(world, baseX, baseY - 1, baseZ, baseX, baseY, baseZ);
                        // radius grows by one per layer until it reaches growth. It then drops to
                        // resetRadius, which is 0 the first time and 1 afterwards, while growth
                        // rises, capped at maxRadius. Starting from 0 with maxRadius 2, the layers
                        // get radius 0, 1, 0, 1, 2, 1, 2, 1...
                        radius = rand.nextInt(2);
                        int growth = 1;
                        byte resetRadius = 0;
                        int layer;
                        for (layer = 0; layer <= crownHeight; ++layer) {
                            int ly = baseY + height - layer;
                            for (int x = baseX - radius; x <= baseX + radius; ++x) {
                                int dx = x - baseX;
                                for (int z = baseZ - radius; z <= baseZ + radius; ++z) {
                                    int dz = z - baseZ;
                                    if (Math.abs(dx) != radius || Math.abs(dz) != radius || radius <= 0) {
                                        Block block = world.func_147439_a(x, ly, z);
                                        if (block.canBeReplacedByLeaves(world, x, ly, z)) {
                                            func_150516_a(world, x, ly, z, BlockLibrary.blockLeaves, BlockLibrary.blockLeaves.getBlock("log").func_77960_j());
                                        }
                                    }
                                }
                            }
                            if (radius >= growth) {
                                radius = resetRadius;
                                resetRadius = 1;
                                ++growth;
                                if (growth > maxRadius) {
                                    growth = maxRadius;
                                }
                            } else {
                                ++radius;
                            }
                        }

                        // layer is reused as a 0..2 roll, and logs fill height - layer blocks, so
                        // the top 1..3 crown layers have no log.
                        layer = rand.nextInt(3);
                        for (int dy = 0; dy < height - layer; ++dy) {
                            Block block = world.func_147439_a(baseX, baseY + dy, baseZ);
                            if (block.isAir(world, baseX, baseY + dy, baseZ) || block.isLeaves(world, baseX, baseY + dy, baseZ)) {
                                func_150516_a(world, baseX, baseY + dy, baseZ, BlockLibrary.blockLogGenerated, BlockLibrary.blockLogGenerated.getBlock("log").func_77960_j());
                            }
                        }
                        return true;
                    }
                    return false;
                }
            } else {
                return false;
            }
        }
    }
    
    /**
     * Places a vine at the start cell, then repeats it downward while the cell below is isAir, at
     * most four more times. A vine is therefore 1..5 blocks long, all with the same metadata.
     */
    private void growVines(World world, int x, int y, int zPosition, int meta) {
        func_150516_a(world, x, y, zPosition, Blocks.field_150395_bd, meta);
        int localY = y;
        int remaining = 4;
        
        while (true) {
            --localY;
            if (!world.func_147439_a(x, localY, zPosition).isAir(world, x, localY, zPosition) || remaining <= 0) {
                return;
            }
            func_150516_a(world, x, localY, zPosition, Blocks.field_150395_bd, meta);
            --remaining;
        }
    }

    /**
     * Space test for the tropical and first conifer scans. It is true for air, leaves or wood, or
     * for any block that func_150523_a accepts.
     */
    public static boolean isReplaceable(World world, int x, int y, int z) {
        Block block = world.func_147439_a(x, y, z);
        return block.isAir(world, x, y, z) || block.isLeaves(world, x, y, z) || block.isWood(world, x, y, z) || func_150523_a(block);
    }

    private static boolean func_150523_a(Block block) {
        return block.func_149688_o() == Material.field_151579_a || block.func_149688_o() == Material.field_151584_j || block == Blocks.field_150349_c || block == Blocks.field_150346_d || block == Blocks.field_150364_r || block == Blocks.field_150363_s || block == Blocks.field_150345_g || block == Blocks.field_150395_bd;
    }
}
