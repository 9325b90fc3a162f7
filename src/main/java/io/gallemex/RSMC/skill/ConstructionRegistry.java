/*
 * Static registry of blocks that count for construction, keyed by block and metadata. Each
 * registration builds one ConstructionData and stores it twice: in the two-key map for lookup and
 * in a flat list for listing. The shorter overloads all pass through to the seven-argument one,
 * filling in metadata 0, the "Old Stuff" category or a one-item stack of the block. Lookups by
 * block and metadata fall back to the metadata-0 entry, and the getters return 0 for unregistered
 * blocks.
 */
package io.gallemex.RSMC.skill;

import com.teltavel.guffcore.utility.StackMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public class ConstructionRegistry {
	private static StackMap<Block,Integer,ConstructionData> mappedData = new StackMap<>();
	/**
	 * Every registration in call order, including repeated registrations of the same block and
	 * metadata.
	 */
	private static List<ConstructionData> allData = new ArrayList<>();

	public static void registerConstructionBlock(Block block, int meta, double exp, int level, int hits, String category, net.minecraft.item.ItemStack stack){
		ConstructionData data = new ConstructionData(stack, level, exp, hits, category);
		ConstructionRegistry.mappedData.put(block, meta, data);
		allData.add(data);
	}

	public static void registerConstructionBlock(Block block, double exp, int level, int hits, String category) {
		registerConstructionBlock(block, 0, exp, level, hits, category);
	}

	public static void registerConstructionBlock(Block block, double exp, int level, int hits, net.minecraft.item.ItemStack stack) {
		registerConstructionBlock(block, 0, exp, level, hits, "Old Stuff", stack);
	}
	
	public static void registerConstructionBlock(Block block, int meta, double exp, int level, int hits, String category) {
		registerConstructionBlock(block,meta, exp, level, hits, category, new net.minecraft.item.ItemStack(block, 1, meta));
	}

	public static void registerConstructionBlock(Block block, double exp, int level, int hits) {
		registerConstructionBlock(block,0,exp, level, hits, "Old Stuff");
	}
	
	public static int getHits(Block block, int meta) {
		if(isConstruction(block, meta))
			return getData(block, meta).getHits();
		return 0;
	}
	
	public static int getLevel(Block block, int meta) {
		if(isConstruction(block, meta))
			return getData(block, meta).getLevel();
		return 0;
	}

	public static double getExp(Block block, int meta){
		if(isConstruction(block, meta))
			return getData(block,meta).getExp();
		return 0;
	}
	
	public static boolean isConstruction(Block block, int meta) {
		return getData(block, meta) != null;
	}

	public static boolean isConstruction(Block block) {
		return isConstruction(block, 0);
	}

	public static List<ConstructionData> getAllData() {
		// Returns the live list, not a copy, so changes made by callers alter the registry itself.
		return allData;
	}

	public static ConstructionData getData(Block block, int meta) {
		// An exact metadata match wins; otherwise the metadata-0 entry is used, so registering
		// only meta 0 covers every variant, and getHits(block, 5) then returns the meta-0 hits.
		// Null only when neither entry exists.
		return (mappedData.get(block,meta) == null) ? mappedData.get(block, 0) : mappedData.get(block, meta);
	}
	
	public static class ConstructionData {
		
		private final net.minecraft.item.ItemStack stack;
		private final double exp;
		private final int level;
		private final int hits;
		private final String category;
		
		public ConstructionData(net.minecraft.item.ItemStack stack, int level, double exp, int hits, String category) {
			this.stack = stack;
			this.exp = exp;
			this.level = level;
			this.hits = hits;
			this.category = category;
		}

		public net.minecraft.item.ItemStack getStack() {
			return stack;
		}

		public double getExp() {
			return exp;
		}

		public int getLevel() {
			return level;
		}

		public int getHits() {
			return hits;
		}

		public String getCategory() {
			return category;
		}
	}
}
