/*
 * Places ore veins, rune altars, essence, fruit trees, bushes, herbs and crops into a chunk when
 * FML calls this IWorldGenerator. generate(Random, ...) multiplies the chunk coordinates by 16 and
 * passes the result to generateSurface, which runs one pass per feature in a fixed order, each
 * gated by its own Config flag. Ore veins go through the private generate helper, whose counts,
 * ranges and sizes come from Config fields looked up by name in getConfigInt. Every pass draws
 * from the same Random, so adding, removing or reordering draws shifts all later placements for
 * the same seed.
 */
package io.gallemex.RSMC.world;

import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import cpw.mods.fml.common.IWorldGenerator;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.feature.WorldGenMinable;

import org.apache.commons.lang3.text.WordUtils;

public class WorldGenHandler implements IWorldGenerator {
    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world, IChunkProvider chunkGenerator, IChunkProvider chunkProvider) {
        // Only the values 0 and -1 of world.field_73011_w.field_76574_g run the surface passes;
        // any other value falls through the switch and nothing is generated. Chunk coordinates
        // times 16 give the chunk's minimum block corner, e.g. chunk (3, -2) starts at block (48,
        // -32).
        switch (world.field_73011_w.field_76574_g) {
            case 0:
            case -1:
                generateSurface(world, random, chunkX * 16, chunkZ * 16);
                break;
        }
    }

    /**
     * Tries count ore veins of BlockLibrary.blockOre with the given meta and size, each replacing
     * Blocks.field_150348_b, at a random column of the 16x16 chunk starting at (x, z). Whenever
     * count is positive, maxY must exceed minY, because Random.nextInt throws
     * IllegalArgumentException for a bound of zero or less.
     */
    private void generate(World world, Random random, int x, int z, int minY, int maxY, int count, int meta, int size) {
        for (int k = 0; k < count; k++) {
            int posX = x + random.nextInt(16);
            // Y falls in [minY, maxY), so minY 10 and maxY 40 give 10 to 39.
            int posY = minY + random.nextInt(maxY - minY);
            int posZ = z + random.nextInt(16);
            new WorldGenMinable(BlockLibrary.blockOre, meta, size, Blocks.field_150348_b).func_76484_a(world, random, posX, posY, posZ);
        }
    }

    /**
     * Reads a static int field of Config by name through reflection; getInt(null) only works for
     * static fields, and getDeclaredField only finds fields declared on Config itself. Any
     * failure, such as no such field or a non-int type, prints the stack trace and returns 0, so a
     * missing setting becomes 0 instead of stopping generation.
     */
    private static int getConfigInt(String s) {
        try {
            final Field f = Config.class.getDeclaredField(s);
            return f.getInt(null);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Runs the passes for the chunk whose minimum block corner is (x, z); passes don't depend on
     * each other's results but share the one Random.
     */
    public void generateSurface(World world, Random random, int x, int z) {
        if (Config.doOreGeneration) {
            // One pass per ore variant: the stack's meta maps back to a name through idNameMap,
            // and that name selects both the Config settings and the meta given to generate.
            for (final ItemStack stack : BlockLibrary.blockOre.nameStackMap.values()) {
                final String name = BlockLibrary.blockOre.idNameMap.get(stack.func_77960_j());
                // WordUtils.capitalize upper-cases only the first letter of each word, so a name
                // "iron" would read oreMinIron, oreMaxIron, oreSpawnIron and oreSizeIron.
                final String cap = WordUtils.capitalize(name);
                // Essence is left out here because it has its own pass below, driven by
                // Config.oreSpawnEssence.
                if (!"essence".equalsIgnoreCase(name)) {
                    final int minVein = getConfigInt("oreMin" + cap);
                    final int maxVein = getConfigInt("oreMax" + cap);
                    final int spawnAttempts = getConfigInt("oreSpawn" + cap);
                    final int size = getConfigInt("oreSize" + cap);

                    generate(world, random, x, z, minVein, maxVein, spawnAttempts, BlockLibrary.blockOre.getBlock(name).func_77960_j(), size);
                }
            }
        }

        // An altar is attempted in one chunk out of 50 on average.
        if (Config.doAltarGeneration && random.nextInt(50) == 0) {
            final int posX = x + random.nextInt(16);
            // This Y is passed on, but WorldGenRuneAltar overwrites it with each column's height
            // from func_72825_h before reading it, so it has no effect on placement.
            final int posY = random.nextInt(128);
            final int posZ = z + random.nextInt(16);

            // type of altar, can be from 1 to MaterialRegistry.getEntries(EnumMaterial.RUNE).size()
            int altarType = random.nextInt(MaterialRegistry.getEntries(EnumMaterial.RUNE).size()) + 1;
            // altarType becomes the centre block's meta; the registry needs at least one RUNE
            // entry, since nextInt(0) throws.
            new WorldGenRuneAltar(altarType).func_76484_a(world, random, posX, posY, posZ);
        }

        if (Config.doEssenceGeneration) {
            // Unlike the ore veins, the attempt count is read directly from Config; each attempt
            // gets an independent random column and a Y from 0 to 127.
            final int count = Config.oreSpawnEssence;
            for (int c = 0; c < count; c++) {
                final int posX = x + random.nextInt(16);
                final int posY = random.nextInt(128);
                final int posZ = z + random.nextInt(16);
                new WorldGenEssence().func_76484_a(world, random, posX, posY, posZ);
            }
        }

        if (Config.doFruitGeneration) {
            // One column per chunk is sampled, and its biome alone decides whether a fruit tree
            // can appear.
            final int chunkX = x + random.nextInt(16);
            final int chunkZ = z + random.nextInt(16);
            final BiomeGenBase chunkBiome = world.func_72807_a(chunkX, chunkZ);

            // Fruit trees only grow in these biomes
            if (chunkBiome == BiomeGenBase.field_76787_r ||
                    chunkBiome == BiomeGenBase.field_76782_w ||
                    chunkBiome == BiomeGenBase.field_150574_L ||
                    chunkBiome == BiomeGenBase.field_76792_x ||
                    chunkBiome == BiomeGenBase.field_76769_d ||
                    chunkBiome == BiomeGenBase.field_76786_s) {

                // desert biomes get six times fewer trees than the others
                int chance = chunkBiome != BiomeGenBase.field_76786_s &&
                        chunkBiome != BiomeGenBase.field_76769_d ? 5 : 30;

                // The roll is 1 in 5 for the four other listed biomes and 1 in 30 for
                // field_76786_s and field_76769_d.
                if (random.nextInt(chance) == 0) {
                	
                	// The tree is rooted at the column height from func_72825_h, and only where
                	// func_147437_c holds at that cell.
                	final int posY = world.func_72825_h(chunkX, chunkZ);

                    if (world.func_147437_c(chunkX, posY, chunkZ)) {
                    	final List<WeightedRandomObject<Material>> list = MaterialRegistry.newWeightedList(EnumMaterial.FRUIT);
                    	// Weighted pick among the FRUIT materials; the list is rebuilt on every
                    	// call.
                    	final String tree = ((Material) WeightedRandomFloat.getRandomItem(random, list).theObject).getName();
                        final WorldGenTreeBase localTree = MaterialLibrary.getTreeGenerator(tree);

                        if (localTree != null) { // Prevents crashes
                        	// generateTree is called directly, bypassing the ground-block check in
                        	// func_76484_a, so the tree grows on whatever block lies under the
                        	// column height.
                        	localTree.generateTree(world, random, chunkX, posY, chunkZ);
                        }
                    }
                }
            }
        }

        if (Config.doBushGeneration) {
            // The BUSH list is built on each call, even when the 1-in-8 roll below fails.
            final List<WeightedRandomObject<Material>> validBlockList = MaterialRegistry.newWeightedList(EnumMaterial.BUSH);

            if (random.nextInt(8) == 0) {
                final int bushX = x + random.nextInt(16);
                final int bushZ = z + random.nextInt(16);
                final BiomeGenBase biome = world.func_72807_a(bushX, bushZ);

                // A bush needs biome field_76767_f or field_76772_c and Blocks.field_150349_c
                // directly under the column height.
                if (biome == BiomeGenBase.field_76767_f || biome == BiomeGenBase.field_76772_c) {
                    final int height = world.func_72825_h(bushX, bushZ);

                    if (world.func_147439_a(bushX, height - 1, bushZ) == Blocks.field_150349_c) {
                        final String type = ((Material) WeightedRandomFloat.getRandomItem(random, validBlockList).theObject).getName();
                        final int id = BlockLibrary.blockBushLeaves.getBlock(type).func_77960_j();
                        // The bush is one log at the column height, a ring of eight leaves around
                        // it and a plus shape of five leaves one layer up, 14 blocks in all.
                        world.func_147465_d(bushX, height, bushZ, BlockLibrary.blockLog, 0, 2);
                        for (int xx = -1; xx <= 1; ++xx) {
                            for (int zz = -1; zz <= 1; ++zz) {
                                // Skipping the centre keeps the log from being replaced.
                                if (xx != 0 || zz != 0) {
                                    world.func_147465_d(bushX + xx, height, bushZ + zz, BlockLibrary.blockBushLeaves, id, 2);
                                }
                                // xx * zz is 0 only for the centre and its four side neighbours;
                                // corners such as (1, 1) give 1 and are left out, which makes the
                                // plus shape.
                                if ((xx * zz) == 0) {
                                    world.func_147465_d(bushX + xx, height + 1, bushZ + zz, BlockLibrary.blockBushLeaves, id, 2);
                                }
                            }
                        }
                    }
                }
            }
        }

        if (Config.doHerbGeneration) {
            final List<WeightedRandomObject<Material>> shroomList = MaterialRegistry.newWeightedList(EnumMaterial.HERB);

            // A herb is tried in one chunk out of three on average, only in biome field_76767_f
            // and only where func_147437_c holds at the column height.
            if (random.nextInt(3) == 0) {
                final int shroomX = x + random.nextInt(16);
                final int shroomZ = z + random.nextInt(16);
                if (world.func_72807_a(shroomX, shroomZ) == BiomeGenBase.field_76767_f) {
                    final int shroomY = world.func_72825_h(shroomX, shroomZ);
                    if (world.func_147437_c(shroomX, shroomY, shroomZ)) {
                        final String herb = ((Material) WeightedRandomFloat.getRandomItem(random, shroomList).theObject).getName();
                        // The meta comes from the picked HERB material's name through
                        // blockHerb.getBlock.
                        world.func_147465_d(shroomX, shroomY, shroomZ, BlockLibrary.blockHerb, BlockLibrary.blockHerb.getBlock(herb).func_77960_j(), 2);
                    }
                }
            }
        }

        if (Config.doCropGeneration) {
            // The biome is checked only at the chunk corner (x, z); each crop spot is checked
            // again below, because jittered spots can fall in another biome.
            if (world.func_72807_a(x, z) == BiomeGenBase.field_76772_c && random.nextInt(5) == 0) {
                // Compactness means how many spots "away" from the center can be used
                final int compactness = 4;
                // Candidate centres cover offsets 4 to 11 on both axes, 8 x 8 = 64 spots, each
                // packed as xx * 16 + zz; offset (5, 11) is stored as 91, and 91 / 16 = 5 and 91 %
                // 16 = 11 recover it.
                final List<Integer> spotsToGo = new ArrayList<Integer>();

                for (int xx = compactness; xx < 16 - compactness; ++xx) {
                    for (int zz = compactness; zz < 16 - compactness; ++zz) {
                        spotsToGo.add(xx * 16 + zz);
                    }
                }

                // Shuffling with the world Random gives a random visiting order with no repeats,
                // so each packed spot is read at most once.
                Collections.shuffle(spotsToGo, random);

                final List<WeightedRandomObject<Material>> cropList = MaterialRegistry.newWeightedList(EnumMaterial.CROP);
                // One crop type is chosen for the whole patch.
                final String crop = ((Material) WeightedRandomFloat.getRandomItem(random, cropList).theObject).getName();
                final int id = BlockLibrary.blockCrop.getBlock(crop).func_77960_j();
                int skipped = 0;
                // random.nextInt(8)+3 allows 3-10 crops (random) to generate
                final int cropCount = random.nextInt(8) + 3;
                // Stops after cropCount placements (3 to 10) or once all 64 spots are used. A
                // rejected spot increments skipped and decrements cropsPlaced, which cancels the
                // loop's ++, so the read index cropsPlaced + skipped still advances by exactly one
                // each round.
                for (int cropsPlaced = 0; (cropsPlaced < cropCount && cropsPlaced + skipped < spotsToGo.size()); ++cropsPlaced) {
                    final int tmp = spotsToGo.get(cropsPlaced + skipped);
                    // A jitter of nextInt(9) - 4, which is -4 to 4, applied to a spot offset of 4
                    // to 11 keeps the final offset between 0 and 15, inside this chunk; offset 5
                    // with jitter -4 lands at x + 1.
                    final int tmpX = (x + (tmp / 16) + random.nextInt(2 * compactness + 1) - compactness);
                    final int tmpZ = (z + (tmp % 16) + random.nextInt(2 * compactness + 1) - compactness);
                    final int height = world.func_72825_h(tmpX, tmpZ);
                    // if the chosen coords aren't valid, the algorithm will skip them and choose another coord set
                    if (world.func_72807_a(tmpX, tmpZ) == BiomeGenBase.field_76772_c && world.func_147437_c(tmpX, height, tmpZ) && world.func_147439_a(tmpX, height - 1, tmpZ) == Blocks.field_150349_c) {
                        // A crop goes only into an air cell of biome field_76772_c with
                        // Blocks.field_150349_c directly beneath.
                        world.func_147465_d(tmpX, height, tmpZ, BlockLibrary.blockCrop, id, 2);
                    } else {
                        skipped++;
                        cropsPlaced--;
                    }
                }
            }
        }
    }
}
