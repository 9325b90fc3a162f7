/*
 * Adds custom trees and wild flax during biome decoration and swaps village logs, planks and crops
 * for custom blocks. Tree placement mixes ordinary trees, chosen by weight from native types valid
 * for the biome, with an occasional grove of high-level trees gathered once at construction. Two
 * static generators seeded from fixed strings supply all randomness, so each sequence is shared by
 * every world and chunk and depends on the order in which chunks are decorated.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.world.WorldGenFlax;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.feature.WorldGenerator;
import net.minecraftforge.event.terraingen.BiomeEvent;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;

public class TerrainGenEventHandler extends RSMCEventHandler {

    private static final Random TREE_GEN_RANDOM = new Random("RSMC Trees".hashCode());

    private static final Random FLOWER_GEN_RANDOM = new Random("RSMC Flowers".hashCode());

    private static final WorldGenerator FLAX_GENERATOR = new WorldGenFlax(Config.flaxPerGroup);

    /**
     * Weighted names of lumber materials with level 60 or more, filled once by the constructor and
     * read by getRandomTree.
     */
    private List<WeightedRandomObject<String>> randomTrees = new ArrayList<>();

    public TerrainGenEventHandler() {
        // Only high-level trees are eligible for rare random groves
        for(Material tree : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            float weight = tree.getWeight();
            if(tree.getLevel() >= 60)
                randomTrees.add(new WeightedRandomObject<String>(weight, tree.getName()));
        }
    }

    private String getRandomTree() {
        return WeightedRandomFloat.getRandomItem(TREE_GEN_RANDOM, randomTrees).theObject;
    }

    private int getRandomAmount(String tree) {
        int min = 1;
        int max = 4;

        // nextInt(4) gives 0 to 3, so the count is 1 to 4 inclusive whatever tree is passed.
        return TREE_GEN_RANDOM.nextInt(max - min + 1) + min;
    }

    @SubscribeEvent
    public void onBiomeDecorate(DecorateBiomeEvent.Decorate event) {
        World world = event.world;
        int X = event.chunkX;
        int Z = event.chunkZ;
        BiomeGenBase biome = world.func_72807_a(X, Z);

        if (event.type == DecorateBiomeEvent.Decorate.EventType.TREE) {
            if (Config.doTreeGeneration) {
                // Starts from the biome decorator's own tree count; one time in ten it is moved up
                // or down by one.
                int totalTrees = biome.field_76760_I.field_76832_z;

                if (TREE_GEN_RANDOM.nextInt(10) == 0) {
                    totalTrees += (TREE_GEN_RANDOM.nextInt(2) == 0 ? 1 : -1);
                }

                List<WeightedRandomObject<String>> baseTrees = new ArrayList<>();

                // Only native trees valid for this biome take part, each weighted by its lumber
                // material weight; if none qualify, no custom trees are placed at all, not even a
                // rare grove.
                for(String type : MaterialLibrary.getNativeTrees()) {
                    if(MaterialLibrary.isTreeValidForBiome(type, biome)) {
                        WeightedRandomObject<String> weighted = new WeightedRandomObject(
                                MaterialRegistry.getEntry(EnumMaterial.LUMBER, type).getWeight(),
                                type);
                        baseTrees.add(weighted);
                    }
                }

                if(!baseTrees.isEmpty()) {
                    int i, j, k;
                    // One decoration in 75 gets a grove of one to four rare trees, and those trees
                    // are taken off the ordinary count; if that drives the count to zero or below,
                    // the loop below places nothing.
                    if (TREE_GEN_RANDOM.nextInt(75) == 0) {
                        String tree = getRandomTree();
                        int amt = getRandomAmount(tree);
                        for (int l = 0; l < amt; l++) {
                            // Offsets of 8 to 23 from the event coordinates; the height comes from
                            // func_72976_f at that column.
                            i = X + TREE_GEN_RANDOM.nextInt(16) + 8;
                            k = Z + TREE_GEN_RANDOM.nextInt(16) + 8;
                            j = world.func_72976_f(i, k);
                            WorldGenerator gen = MaterialLibrary.getTreeGenerator(tree);
                            gen.func_76484_a(world, TREE_GEN_RANDOM, i, j, k);
                        }
                        totalTrees = totalTrees - amt;
                    }

                    for (int l = 0; l < totalTrees; l++) {
                        i = X + TREE_GEN_RANDOM.nextInt(16) + 8;
                        k = Z + TREE_GEN_RANDOM.nextInt(16) + 8;
                        j = world.func_72976_f(i, k);

                        String type = WeightedRandomFloat.getRandomItem(TREE_GEN_RANDOM, baseTrees).theObject;
                        WorldGenerator gen = MaterialLibrary.getTreeGenerator(type);
                        gen.func_76484_a(world, TREE_GEN_RANDOM, i, j, k);
                    }
                }
            }

            // DENY is set for every TREE decoration while this option is on, even if custom
            // generation is off or nothing was placed.
            if (Config.disableVanillaTreeGen) {
                event.setResult(Event.Result.DENY);
            }
        } else if (event.type == DecorateBiomeEvent.Decorate.EventType.FLOWERS) {
            if (Config.doWildFlaxGeneration) {
                // Flax draws from FLOWER_GEN_RANDOM rather than the tree random; each of the
                // flaxPerChunk attempts hands one position to FLAX_GENERATOR.
                for (int l = 0; l < Config.flaxPerChunk; l++) {
                    int i = X + FLOWER_GEN_RANDOM.nextInt(16) + 8;
                    int k = Z + FLOWER_GEN_RANDOM.nextInt(16) + 8;
                    int j = world.func_72976_f(i, k);

                    FLAX_GENERATOR.func_76484_a(world, FLOWER_GEN_RANDOM, i, j, k);
                }
            }
        }
    }

    @SubscribeEvent
    public void onChooseVillageBlock(BiomeEvent.GetVillageBlockID event) {
        // Setting the result to DENY is what makes Forge use the replacement block; two log
        // blocks, planks and three crop blocks are mapped.
        if (event.original == Blocks.field_150364_r || event.original == Blocks.field_150363_s) {
            event.replacement = BlockLibrary.blockLog;
            event.setResult(Event.Result.DENY);
        }

        if (event.original == Blocks.field_150344_f) {
            event.replacement = BlockLibrary.blockPlanks;
            event.setResult(Event.Result.DENY);
        }

        if (event.original == Blocks.field_150464_aj || event.original == Blocks.field_150469_bN || event.original == Blocks.field_150459_bM) {
            event.replacement = BlockLibrary.blockCrop;
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public void onChooseVillageBlockMeta(BiomeEvent.GetVillageBlockMeta event) {

        // Same three crop blocks as the ID handler, so the meta goes with blockCrop; the crop is
        // picked by weight from all CROP materials using the flower random.
        if (event.original == Blocks.field_150464_aj || event.original == Blocks.field_150469_bN || event.original == Blocks.field_150459_bM) {
            List<WeightedRandomObject<Material>> crops = MaterialRegistry.newWeightedList(EnumMaterial.CROP);
            String crop = WeightedRandomFloat.getRandomItem(FLOWER_GEN_RANDOM, crops).theObject.getName();
            event.replacement = BlockLibrary.blockCrop.getBlock(crop).func_77960_j();
            event.setResult(Event.Result.DENY);
        }
    }
}
