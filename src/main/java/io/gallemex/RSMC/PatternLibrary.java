/*
 * Builds square grids of pattern items and registers one Pattern2D per material kind. Border cells
 * use the mod's plank block, and inner cells use vanilla dirt or, for lumber, an optional item
 * combining dirt and the material-based item. Every grid leaves its centre cell null. Lumber,
 * fruit and bush are 7x7 with a planks border, herb is 5x5, and crop is 3x3 dirt with no border.
 */
package io.gallemex.RSMC;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.pattern.BlockPatternItem;
import io.gallemex.RSMC.pattern.OptionalPatternItem;
import io.gallemex.RSMC.pattern.Pattern2D;
import io.gallemex.RSMC.pattern.PatternItem;
import io.gallemex.RSMC.pattern.VanillaMaterialPatternItem;
import io.gallemex.RSMC.registry.PatternRegistry;
import io.gallemex.RSMC.registry.material.EnumMaterial;

import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

public class PatternLibrary {
	public static void loadLibrary() {
		PatternItem planks		= new BlockPatternItem(BlockLibrary.blockPlanks);
		PatternItem dirt		= new BlockPatternItem(Blocks.field_150346_d);
		// Built from a vanilla material plus an item stack of a block, then combined with dirt
		// into the interior cell of the lumber grid.
		PatternItem water		= new VanillaMaterialPatternItem(Material.field_151586_h, new ItemStack(Blocks.field_150355_j));
		PatternItem dirtOrWater	= new OptionalPatternItem(dirt, water, 1);
		
		// 7x7: 24 planks around 24 combined cells, with the centre null.
		PatternItem[][] treePattern = {
			{planks, planks, planks, planks, planks, planks, planks},
			{planks, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater, planks},
			{planks, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater, planks},
			{planks, dirtOrWater, dirtOrWater, null,        dirtOrWater, dirtOrWater, planks},
			{planks, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater, planks},
			{planks, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater, dirtOrWater, planks},
			{planks, planks, planks, planks, planks, planks, planks}
		};
		// 5x5: 16 planks around 8 dirt cells.
		PatternItem[][] herbPattern = {
			{planks, planks, planks, planks, planks},
			{planks, dirt, dirt, dirt, planks},
			{planks, dirt, null, dirt, planks},
			{planks, dirt, dirt, dirt, planks},
			{planks, planks, planks, planks, planks}
		};
		// Same content as the bush grid below, so fruit and bush register identical layouts.
		PatternItem[][] fruitPattern = {
			{planks, planks, planks, planks, planks, planks, planks},
			{planks, dirt, dirt, dirt, dirt, dirt, planks},
			{planks, dirt, dirt, dirt, dirt, dirt, planks},
			{planks, dirt, dirt, null,        dirt, dirt, planks},
			{planks, dirt, dirt, dirt, dirt, dirt, planks},
			{planks, dirt, dirt, dirt, dirt, dirt, planks},
			{planks, planks, planks, planks, planks, planks, planks}
		};
		PatternItem[][] bushPattern = {
			{planks, planks, planks, planks, planks, planks, planks},
			{planks, dirt, dirt, dirt, dirt, dirt, planks},
			{planks, dirt, dirt, dirt, dirt, dirt, planks},
			{planks, dirt, dirt, null,        dirt, dirt, planks},
			{planks, dirt, dirt, dirt, dirt, dirt, planks},
			{planks, dirt, dirt, dirt, dirt, dirt, planks},
			{planks, planks, planks, planks, planks, planks, planks}
		};
		// 3x3: eight dirt cells around the centre, with no planks.
		PatternItem[][] cropPattern = {
			{dirt, dirt, dirt},
			{dirt, null, dirt},
			{dirt, dirt, dirt}
		};
		
		// Each grid is wrapped in its own Pattern2D, so fruit and bush get separate objects built
		// from equal grids.
		PatternRegistry.registerPattern(EnumMaterial.CROP,		new Pattern2D(cropPattern));
		PatternRegistry.registerPattern(EnumMaterial.BUSH,		new Pattern2D(bushPattern));
		PatternRegistry.registerPattern(EnumMaterial.FRUIT,		new Pattern2D(fruitPattern));
		PatternRegistry.registerPattern(EnumMaterial.LUMBER,	new Pattern2D(treePattern));
		PatternRegistry.registerPattern(EnumMaterial.HERB,		new Pattern2D(herbPattern));
	}
}
