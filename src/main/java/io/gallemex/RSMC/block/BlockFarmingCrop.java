/*
 * Crop plant: 8 growth phases, with phase length set by the crop's material level. On harvest the
 * plant becomes the matching block of the crop block. It allows far more seeds per player than the
 * default.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFarmingCrop extends BlockFarming {
	
	public BlockFarmingCrop() {
		// 1.2 seeds per level plus 16: level 10 allows floor(12) + 16 = 28 seeds.
		super("blockFarmingCrop", EnumMaterial.CROP, 1.2D, 16);
	}

	@Override
	public boolean onPlantGrowthPhaseChange(TileEntityPlant plant) {
		return false;
	}

	@Override
	public int getPlantGrowthPhases(TileEntityPlant plant) {
		return 8;
	}

	@Override
	public int getPlantPhaseGrowthTime(TileEntityPlant plant) {
		Material crop = MaterialRegistry.getEntry(EnumMaterial.CROP, plant.getPlantType());
		// Level 9 gives floor(2 * 3) + 1 = 7 minutes, or 8400 ticks.
		int minutes = (int)Math.floor(2.0D * Math.sqrt(crop.getLevel())) + 1;
		return 20 * 60 * minutes;
	}

	@Override
	public double complete(TileEntityPlant plant) {
		World world = plant.func_145831_w();
		int x = plant.field_145851_c;
		int y = plant.field_145848_d;
		int z = plant.field_145849_e;
		// The plant is replaced by the crop block, with the metadata of that crop's stack for this
		// plant type.
		world.func_147465_d(x, y, z, BlockLibrary.blockCrop, BlockLibrary.blockCrop.getBlock(plant.getPlantType()).func_77960_j(), 2);
		
		Material crop = MaterialRegistry.getEntry(EnumMaterial.CROP, plant.getPlantType());
		return LevelHelper.getCropExp(crop.getExp());
	}

	@Override
	public float getMinSize(TileEntityPlant plant) {
		return 0.1f;
	}

	@Override
	public float getMaxSize(TileEntityPlant plant) {
		return 1.0f;
	}

	@Override
	public float getMinHeight(TileEntityPlant plant) {
		return 0.2f;
	}

	@Override
	public float getMaxHeight(TileEntityPlant plant) {
		return 1.0f;
	}

	@Override
	public double getPlantDiseaseChance(TileEntityPlant plant) {
		// Lowest base disease chance of the four families shown.
		return 0.1;
	}

	@Override
	public int getPlantColor(TileEntityPlant plant) {
		return 0xFFFFFF;
	}

	@Override
	public AxisAlignedBB func_149668_a(World world, int x, int y, int z)
	{
		// No collision box, the same as the parent.
		return null;
	}
	
	@Override
	public boolean func_149662_c() {
		// Opacity and icons are taken from the crop block, so the growing plant looks like the
		// grown crop.
		return BlockLibrary.blockCrop.func_149662_c();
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
		return BlockLibrary.blockCrop.func_149691_a(side, meta);
	}
	
}
