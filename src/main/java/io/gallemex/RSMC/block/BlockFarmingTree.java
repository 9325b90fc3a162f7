/*
 * Defines a farmable tree plant of lumber material whose callbacks a TileEntityPlant consults as
 * it grows. The number of growth phases comes from the lumber level of the plant's type, and each
 * phase lasts a fixed time. Every phase change must consume one matching block in the 5x5 area
 * under the plant. On completion the type's generator spawns the full tree and experience is
 * returned. Size, height, disease chance and colour are constants, while opacity and the icon
 * defer to BlockLibrary.blockSapling.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFarmingTree extends BlockFarming {

    public BlockFarmingTree() {
        super("blockFarmingTree", EnumMaterial.LUMBER);
    }

    @Override
    public boolean onPlantGrowthPhaseChange(TileEntityPlant plant) {

        World world = plant.func_145831_w();

        final int plantX = plant.field_145851_c;
        final int plantY = plant.field_145848_d;
        final int plantZ = plant.field_145849_e;

        // Scans the 5x5 square one layer below the plant (offsets -2..2 on x and z, x-major
        // order). The first block whose material is Material.field_151586_h is replaced with
        // Blocks.field_150350_a, and the phase change is allowed, so only one block is used per
        // phase.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                if (world.func_147439_a(plantX + x, plantY - 1, plantZ + z).func_149688_o() == Material.field_151586_h) {
                    world.func_147449_b(plantX + x, plantY - 1, plantZ + z, Blocks.field_150350_a);
                    return true;
                }
            }
        }

        // If nothing in the square matches, the phase change is refused.
        return false;
    }

    @Override
    public int getPlantGrowthPhases(TileEntityPlant plant) {
        // The phase count is twice the value LevelHelper.getLumberId gives for the type's lumber
        // level, truncated; for example, an id of 2.5 yields 5 phases.
        io.gallemex.RSMC.registry.material.Material lumber = MaterialRegistry.getEntry(EnumMaterial.LUMBER, plant.getPlantType());
        double id = LevelHelper.getLumberId(lumber.getLevel());
        return (int) (id * 2d);
    }

    @Override
    public int getPlantPhaseGrowthTime(TileEntityPlant plant) {
        // Every tree type uses the same phase length of 48000.
        return 48000;
    }

    @Override
    public double complete(TileEntityPlant plant) {
        World world = plant.func_145831_w();

        final int plantX = plant.field_145851_c;
        final int plantY = plant.field_145848_d;
        final int plantZ = plant.field_145849_e;

        WorldGenTreeBase gen = MaterialLibrary.getTreeGenerator(plant.getPlantType());
        // The tree is built with the plant's own position as its base, using the world's random
        // source.
        gen.generateTree(world, world.field_73012_v, plantX, plantY, plantZ);

        // Experience comes from the same lumber registry entry that sets the phase count.
        io.gallemex.RSMC.registry.material.Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, plant.getPlantType());
        return LevelHelper.getTreeExp(material.getExp());
    }

    @Override
    public float getMinSize(TileEntityPlant plant) {
        return 0.2f;
    }

    @Override
    public float getMaxSize(TileEntityPlant plant) {
        return 1.0f;
    }

    @Override
    public float getMinHeight(TileEntityPlant plant) {
        return 0.4f;
    }

    @Override
    public float getMaxHeight(TileEntityPlant plant) {
        return 1.0f;
    }

    @Override
    public double getPlantDiseaseChance(TileEntityPlant plant) {
        return 0.2;
    }

    @Override
    public int getPlantColor(TileEntityPlant plant) {
        return Colors.COLOR_WHITE;
    }

    @Override
    public boolean func_149662_c() {
        return BlockLibrary.blockSapling.func_149662_c();
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public int func_149645_b() {
        return -1;
    }



    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Same side and metadata are passed through, so the plant shows the sapling's texture for
        // that metadata.
        return BlockLibrary.blockSapling.func_149691_a(side, meta);
    }
}
