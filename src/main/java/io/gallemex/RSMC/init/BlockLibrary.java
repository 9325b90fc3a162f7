/*
 * Creates the mod's blocks and keeps them in static fields, plus per-lumber stair, slab and fence
 * lookups. Every field stays null until loadLibrary runs its loaders, so code reading them, such
 * as PVPHelper's arena check or the Achievements initializers, must run afterwards. The loaders
 * run in a fixed order, with construction blocks last because they read blockPlanks.
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.block.BlockArena;
import io.gallemex.RSMC.block.BlockAutoInject;
import io.gallemex.RSMC.block.BlockBrazier;
import io.gallemex.RSMC.block.BlockBushLeaves;
import io.gallemex.RSMC.block.BlockCharmingTable;
import io.gallemex.RSMC.block.BlockCompost;
import io.gallemex.RSMC.block.BlockCompostBin;
import io.gallemex.RSMC.block.BlockCrop;
import io.gallemex.RSMC.block.BlockDeadfall;
import io.gallemex.RSMC.block.BlockEmptyOre;
import io.gallemex.RSMC.block.BlockFarming;
import io.gallemex.RSMC.block.BlockFarmingBush;
import io.gallemex.RSMC.block.BlockFarmingCrop;
import io.gallemex.RSMC.block.BlockFarmingFruit;
import io.gallemex.RSMC.block.BlockFarmingHerb;
import io.gallemex.RSMC.block.BlockFarmingTree;
import io.gallemex.RSMC.block.BlockFenceAccess;
import io.gallemex.RSMC.block.BlockFiremaking;
import io.gallemex.RSMC.block.BlockFlax;
import io.gallemex.RSMC.block.BlockFruitTreeLeaves;
import io.gallemex.RSMC.block.BlockGemStorage;
import io.gallemex.RSMC.block.BlockHerb;
import io.gallemex.RSMC.block.BlockLeaves;
import io.gallemex.RSMC.block.BlockLog;
import io.gallemex.RSMC.block.BlockOre;
import io.gallemex.RSMC.block.BlockPlanks;
import io.gallemex.RSMC.block.BlockPotionCrucible;
import io.gallemex.RSMC.block.BlockPrayerAltar;
import io.gallemex.RSMC.block.BlockPrayerAltarCap;
import io.gallemex.RSMC.block.BlockRuneAltar;
import io.gallemex.RSMC.block.BlockSapling;
import io.gallemex.RSMC.block.BlockSlabAccess;
import io.gallemex.RSMC.block.BlockSmelter;
import io.gallemex.RSMC.block.BlockSmithingAnvil;
import io.gallemex.RSMC.block.BlockStairsAccess;
import io.gallemex.RSMC.block.BlockStorage;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

import org.apache.commons.lang3.text.WordUtils;

public class BlockLibrary {
	
	//ORE
	public static BlockAutoInject blockOre;
	public static BlockAutoInject blockEmptyOre;
	public static BlockAutoInject blockStorageMetal;
	public static BlockAutoInject blockAnvil;
	public static BlockAutoInject blockSmelter;
	public static int emptyOreRenderId;
	public static int herbRenderId;
	
	//WOOD
	public static BlockAutoInject blockLogGenerated;
	public static BlockAutoInject blockLog;
	public static BlockAutoInject blockPlanks;
	public static BlockAutoInject blockLeaves;
	public static BlockFiremaking blockCampfire;
	public static BlockAutoInject blockSapling;
	
	//MAGIC
	public static BlockAutoInject blockRuneAltar;
	public static BlockAutoInject blockStorageCut;
	public static BlockAutoInject blockStorageUncut;
	/**
	 * Read by PVPHelper, which treats this block anywhere under a player as a PvP zone; set in
	 * loadCraftingBlocks.
	 */
	public static BlockAutoInject blockArena;
	
	//FARMING
	public static BlockAutoInject blockFlax;
	public static BlockFarming blockFarmingTree;
	public static BlockFarming blockFarmingFruit;
	public static BlockFarming blockFarmingBush;
	public static BlockFarming blockFarmingCrop;
	public static BlockFarming blockFarmingHerb;
	public static BlockBushLeaves blockBushLeaves;
	public static BlockFruitTreeLeaves blockFruitTreeLeaves;
	public static BlockCompost blockCompost;
	public static BlockHerb blockHerb;
	public static BlockCrop blockCrop;
	public static BlockCompostBin blockCompostBin;
	public static BlockPotionCrucible blockPotionCrucible;
	
	public static BlockCharmingTable blockCharmingTable;
	
	public static BlockDeadfall blockDeadfall;
	
	//PRAYER
	public static BlockAutoInject blockPrayerAltar;
	public static BlockAutoInject blockPrayerAltarCap;
	
	//CONSTRUCTION
	public static BlockAutoInject blockBrazier;
	
	//Block Build hashmaps
	private static HashMap<String, Block> stairBlocks = new HashMap<String, Block>();
	/**
	 * Like stairBlocks, the slab and fence maps are keyed by lumber material name and filled only
	 * in loadConstructionBlocks.
	 */
	private static HashMap<String, Block> slabBlocks = new HashMap<String, Block>();
	private static HashMap<String, Block> fenceBlocks = new HashMap<String, Block>();
	
	/**
	 * Returns the stairs for a lumber name such as "oak", or null for an unknown name or before
	 * loadLibrary has run; getSlab and getFence behave the same.
	 */
	public static Block getStairs(String type) {
		if(stairBlocks.containsKey(type)){
			return stairBlocks.get(type);
		}
		return null;
	}
	public static Block getSlab(String type) {
		if(slabBlocks.containsKey(type)){
			return slabBlocks.get(type);
		}
		return null;
	}
	public static Block getFence(String type) {
		if(fenceBlocks.containsKey(type)){
			return fenceBlocks.get(type);
		}
		return null;
	}
	
	/**
	 * First registration wins: a second block under the same type is dropped silently, and the
	 * same holds for addSlab and addFence.
	 */
	private static void addStairs(String type, Block stairs) {
		if (!stairBlocks.containsKey(type))
			stairBlocks.put(type, stairs);
	}
	private static void addSlab(String type, Block slab) {
		if (!slabBlocks.containsKey(type))
			slabBlocks.put(type, slab);
	}
	private static void addFence(String type, Block fence) {
		if (!fenceBlocks.containsKey(type))
			fenceBlocks.put(type, fence);
	}
	
	/**
	 * loadWoodBlocks must precede loadConstructionBlocks, which looks up plank variants in
	 * blockPlanks and would throw a NullPointerException on the null field otherwise.
	 */
	public static void loadLibrary() {
		loadSmithingBlocks();
		loadWoodBlocks();
		loadMagicBlocks();
		loadCraftingBlocks();
		loadFarmingBlocks();
		loadConstructionBlocks();
	}
	
	private static void loadSmithingBlocks() 
	{
		blockOre = new BlockOre();
		blockEmptyOre = new BlockEmptyOre();
		blockStorageMetal = new BlockStorage(EnumMaterial.METAL, "blockStorageMetal", 0);
		blockAnvil = new BlockSmithingAnvil();
		blockSmelter = new BlockSmelter();
		
	}
	private static void loadWoodBlocks() 
	{
		// Two log blocks are made, one with true and one with false; Achievements draws its icons
		// from blockLog, the false one.
		blockLogGenerated = new BlockLog(true);
		blockLog = new BlockLog(false);
		blockPlanks = new BlockPlanks();
		blockLeaves = new BlockLeaves();
		blockSapling = new BlockSapling();
		blockCampfire = new BlockFiremaking();
		blockDeadfall = new BlockDeadfall();
		
		// Tags the sapling's item form as organic, which needs blockSapling already built above.
		ItemTypeDictionary.registerItemTypes(ItemType.organic, Item.func_150898_a(blockSapling));
	}
	private static void loadMagicBlocks() 
	{
		// The prayer altar, altar cap and brazier are created here too, though their fields sit
		// under the PRAYER and CONSTRUCTION headings.
		blockRuneAltar = new BlockRuneAltar();
		blockCharmingTable = new BlockCharmingTable();
		
		blockPrayerAltar = new BlockPrayerAltar();
		blockPrayerAltarCap = new BlockPrayerAltarCap();
		blockBrazier = new BlockBrazier();
	}
	private static void loadFarmingBlocks() {
		blockCompostBin = new BlockCompostBin();
		blockPotionCrucible = new BlockPotionCrucible();
		blockCompost = new BlockCompost();
		blockFlax = new BlockFlax();
		blockHerb = new BlockHerb();
		blockBushLeaves = new BlockBushLeaves();
		blockFruitTreeLeaves = new BlockFruitTreeLeaves();
		blockCrop = new BlockCrop();
		
		blockFarmingTree = new BlockFarmingTree();
		blockFarmingFruit = new BlockFarmingFruit();
		blockFarmingBush = new BlockFarmingBush();
		blockFarmingCrop = new BlockFarmingCrop();
		blockFarmingHerb = new BlockFarmingHerb();
	}
	private static void loadConstructionBlocks() {
		// Walks every lumber material returned by sortedLevelEntries with false; each one yields
		// one stairs, one slab and one fence that reuse the plank variant of the same name.
		for (Material lumber : MaterialRegistry.sortedLevelEntries(EnumMaterial.LUMBER, false)) {
			// Takes the metadata of the plank stack for this lumber, so each derived block points
			// at the matching plank variant.
			int meta = blockPlanks.getBlock(lumber.getName()).func_77960_j();
			// For example, lumber "oak" gives "blockStairsOak", "blockSlabOak" and
			// "blockFenceOak"; WordUtils.capitalize uppercases only the first letter of each word.
			String stairsName = "blockStairs" + WordUtils.capitalize(lumber.getName());
			// Only stairs get this extra call with true before being stored; slabs and fences are
			// stored as constructed.
			Block stairs = new BlockStairsAccess(blockPlanks, meta, lumber, stairsName).func_149675_a(true);		
			addStairs(lumber.getName(), stairs);
			
			String slabName = "blockSlab" + WordUtils.capitalize(lumber.getName());
			Block halfSlab = new BlockSlabAccess(blockPlanks, meta, lumber, slabName);
			addSlab(lumber.getName(), halfSlab);
			
			String fenceName = "blockFence" + WordUtils.capitalize(lumber.getName());
			Block fence = new BlockFenceAccess(blockPlanks, meta, lumber, fenceName);
			addFence(lumber.getName(), fence);
		}
	}
	private static void loadCraftingBlocks() {
		// Both gem storage blocks share the GEM material and the value 1, and differ only in name
		// and the last string.
		blockStorageCut = new BlockGemStorage(EnumMaterial.GEM, "blockStorageCut", 1, "rsmc:block_storage_cut");
		blockStorageUncut = new BlockGemStorage(EnumMaterial.GEM, "blockStorageUncut", 1, "rsmc:block_storage_uncut");
		
		blockArena = new BlockArena();
	}
	
}
