/*
 * Bush plant that grows into a small leafy shrub. Its 6 phases take longer at higher material
 * levels. On harvest a log replaces the plant, with leaves of the matching variant placed on the
 * empty blocks around it and on top.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFarmingBush extends BlockFarming {
	
	public BlockFarmingBush() {
		super("blockFarmingBush", EnumMaterial.BUSH);
	}

	@Override
	public boolean onPlantGrowthPhaseChange(TileEntityPlant plant) {
		return false;
	}

	@Override
	public int getPlantGrowthPhases(TileEntityPlant plant) {
		return 6;
	}

	/**
	 * Level 10 gives ceil(sqrt(10)) = 4, so 16 minutes, or 20 * 60 * 16 = 19200 ticks at 20 ticks
	 * a second.
	 */
	@Override
	public int getPlantPhaseGrowthTime(TileEntityPlant plant) {
		Material bush = MaterialRegistry.getEntry(EnumMaterial.BUSH, plant.getPlantType());
		int minutes = 4 * (int) Math.ceil(Math.sqrt((double)bush.getLevel()));
		return 20 * 60 * minutes;
	}

	@Override
	public double complete(TileEntityPlant plant) {
		World world = plant.func_145831_w();
		int x = plant.field_145851_c;
		int y = plant.field_145848_d;
		int z = plant.field_145849_e;
		
		// The plant becomes a log with metadata 0; flag 2 sends the change to clients.
		world.func_147465_d(x, y, z, BlockLibrary.blockLog, 0, 2);
		
		// The leaf metadata comes from the leaves block's stack for this plant type, so the leaves
		// match the variant.
		int meta = BlockLibrary.blockBushLeaves.getBlock(plant.getPlantType()).func_77960_j();
		
		// A 3x3 layer at the log's height, the log's own spot included; only air blocks get
		// leaves.
		for (int i = -1; i <= 1; i++)
			for (int j = -1; j <= 1; j++)
				if (world.func_147437_c(x + i, y, z + j))
					world.func_147465_d(x + i, y, z + j, BlockLibrary.blockBushLeaves, meta, 2);
		
		// A plus shape of leaves one block higher, placed only into air.
		if (world.func_147437_c(x + 1, y + 1, z))
			world.func_147465_d(x + 1, y + 1, z, BlockLibrary.blockBushLeaves, meta, 2);
		if (world.func_147437_c(x - 1, y + 1, z))
			world.func_147465_d(x - 1, y + 1, z, BlockLibrary.blockBushLeaves, meta, 2);
		if (world.func_147437_c(x, y + 1, z + 1))
			world.func_147465_d(x, y + 1, z + 1, BlockLibrary.blockBushLeaves, meta, 2);
		if (world.func_147437_c(x, y + 1, z - 1))
			world.func_147465_d(x, y + 1, z - 1, BlockLibrary.blockBushLeaves, meta, 2);
		
		if (world.func_147437_c(x, y + 1, z))
			world.func_147465_d(x, y + 1, z, BlockLibrary.blockBushLeaves, meta, 2);
		
		Material material = MaterialRegistry.getEntry(EnumMaterial.BUSH, plant.getPlantType());
		return LevelHelper.getBushExp(material.getExp());
	}

	@Override
	public float getMinSize(TileEntityPlant plant) {
		return 0.5f;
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
		// Base chance across the whole growth; getDiseaseChance turns it into a chance per phase.
		return 0.2;
	}
	
	@Override
	public int getPlantColor(TileEntityPlant plant) {
		return Colors.COLOR_WHITE;
	}
	
	@Override
	public boolean func_149662_c() {
		return false;
	}

	@Override
	public boolean func_149686_d() {
		return false;
	}
	
	@Override
	public int func_149645_b() {
		// Custom render type -1, along with the two false flags above.
		return -1;
	}
	
	@Override
	public int func_149741_i(int meta) {
		// The item tint is the registry color of the variant named by this metadata.
		String name = idNameMap.get(meta);
		return MaterialRegistry.getEntry(EnumMaterial.BUSH, name).getMaterialColor();
	}
	
	@Override
	public IIcon func_149691_a(int side, int meta) {
		// Both world and item icons come from the leaves block for this metadata.
		return BlockLibrary.blockBushLeaves.func_149691_a(side, meta);
	}

}
