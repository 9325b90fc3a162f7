/*
 * Herb plant with 4 phases of 20 minutes each. On harvest it turns into the matching herb block,
 * and the new block's tile entity copies the plant's state. Rendering and tint are taken from the
 * herb block.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFarmingHerb extends BlockFarming {

	public BlockFarmingHerb() {
		// Uses the default seed limits of 0.06 per level plus 4.
		super("blockFarmingHerb", EnumMaterial.HERB);
	}

	@Override
	public boolean onPlantGrowthPhaseChange(TileEntityPlant plant) {
		return false;
	}

	@Override
	public int getPlantGrowthPhases(TileEntityPlant plant) {
		return 4;
	}

	@Override
	public int getPlantPhaseGrowthTime(TileEntityPlant plant) {
		return 20 * 60 * 20; // 20 minutes
	}

	@Override
	public double complete(TileEntityPlant plant) {
		String herb = plant.getPlantType();
		World world = plant.func_145831_w();
		int x = plant.field_145851_c;
		int y = plant.field_145848_d;
		int z = plant.field_145849_e;
		// The metadata comes from this block's own stack for the herb, so it is expected to line
		// up with the herb block's metadata.
		world.func_147465_d(x, y, z, BlockLibrary.blockHerb, getBlock(herb).func_77960_j(), 2);
		
		// The tile read here belongs to the herb block just placed; the cast needs that block to
		// create a TileEntityHerb.
		TileEntityHerb teh = (TileEntityHerb) world.func_147438_o(x, y, z);
		teh.copyFromPlant(plant);
		
		Material material = MaterialRegistry.getEntry(EnumMaterial.HERB, plant.getPlantType());
		return LevelHelper.getHerbExp(material.getExp());
	}

	@Override
	public float getMinSize(TileEntityPlant plant) {
		return 0.4f;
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
		return 0.4;
	}

	@Override
	public int getPlantColor(TileEntityPlant plant) {		
		// Tint comes from the plant tile's metadata through the herb block's item color.
		return this.func_149741_i(plant.func_145832_p());
	}
	
	@Override
	public int func_149741_i(int meta) {
		// Item color, opacity, shape and icons all follow the herb block, so the growing plant
		// looks like the grown herb.
		return BlockLibrary.blockHerb.func_149741_i(meta);
	}
	
	@Override
	public boolean func_149662_c() {
		return BlockLibrary.blockHerb.func_149662_c();
	}

	@Override
	public boolean func_149686_d() {
		return BlockLibrary.blockHerb.func_149686_d();
	}

	@Override
	public int func_149645_b() {
		return BlockLibrary.blockHerb.func_149645_b();
	}
	
	@Override
	public IIcon func_149691_a(int side, int meta) {
		return BlockLibrary.blockHerb.func_149691_a(side, meta);
	}

}
