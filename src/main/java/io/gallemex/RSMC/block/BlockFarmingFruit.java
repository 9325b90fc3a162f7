/*
 * Fruit tree sapling that needs a warm, wet biome on top of the compost pattern. Each of its 6
 * phases lasts 24000 ticks, one full day. On harvest the tree generator for that fruit grows a
 * tree at the plant's position.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.gen.feature.WorldGenerator;

public class BlockFarmingFruit extends BlockFarming {

	public BlockFarmingFruit() {
		super("blockFarmingFruit", EnumMaterial.FRUIT);
	}

	@Override
	public boolean checkPlantConditions(World world, int x, int y, int z) {
		// The shared pattern is checked first; the biome check runs only when the pattern matches.
		if (!super.checkPlantConditions(world, x, y, z)) return false;
		BiomeGenBase biome = world.func_72807_a(x, z);
		
		// Temperature at this position under 0.5 or rainfall under 0.4 blocks growth, and the
		// values are logged.
		if (biome.func_150564_a(x, y, z) < 0.5f || biome.field_76751_G < 0.4f) {
			RSMC.logger.info("Biome too cold or too dry: " + biome.func_150564_a(x, y, z) + ", " + biome.field_76751_G);
			return false;
		}
		return true;
	}

	@Override
	public boolean onPlantGrowthPhaseChange(TileEntityPlant plant) {
		return false;
	}

	@Override
	public int getPlantGrowthPhases(TileEntityPlant plant) {
		return 6;
	}

	@Override
	public int getPlantPhaseGrowthTime(TileEntityPlant plant) {
		// Fixed length no matter the level: 24000 ticks, one in-game day.
		return 24000;
	}

	@Override
	public double complete(TileEntityPlant plant) {
		// The generator runs at the plant's own coordinates using the world's random source, so
		// each tree can come out different.
		WorldGenerator gen = MaterialLibrary.getTreeGenerator(plant.getPlantType());
		gen.func_76484_a(plant.func_145831_w(), plant.func_145831_w().field_73012_v, plant.field_145851_c, plant.field_145848_d, plant.field_145849_e);
		
		Material fruit = MaterialRegistry.getEntry(EnumMaterial.FRUIT, plant.getPlantType());
		return LevelHelper.getFruitExp(fruit.getExp());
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
		return 0.25;
	}

	@Override
	public int getPlantColor(TileEntityPlant plant) {
		// The plant's tint is its fruit material's registry color.
		return MaterialRegistry.getEntry(EnumMaterial.FRUIT, plant.getPlantType()).getMaterialColor();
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
		// Metadata 0 is always passed, so every fruit variant shows the same sapling icon.
		return BlockLibrary.blockSapling.func_149691_a(side, 0);
	}
	
}
