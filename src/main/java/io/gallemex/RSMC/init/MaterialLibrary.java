/*
 * Builds the mod's material and tree tables at startup: loadLibrary calls ten private methods,
 * each passing a category and a series of named Material instances to MaterialRegistry, and two of
 * them (lumber and fruit) also fill a name-to-generator map. Tree names are the keys into two
 * static maps: treeGenerators holds a WorldGenTreeBase per name, and treeDataMap holds biome rules
 * for only four names. getTreeGenerator and isTreeValidForBiome read these maps; the first creates
 * and caches a generic WorldGenTrees for any name it lacks, and the second treats a name without
 * rules as valid in every biome. All state is static, so loadLibrary has to run before lookups
 * return the specific generators and rules. A separate public map holds OreDropHandler callbacks
 * by string key.
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialLogMagic;
import io.gallemex.RSMC.registry.material.MaterialOreEssence;
import io.gallemex.RSMC.registry.material.MaterialOreGem;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.world.trees.WorldGenElder;
import io.gallemex.RSMC.world.trees.WorldGenMagic;
import io.gallemex.RSMC.world.trees.WorldGenMaple;
import io.gallemex.RSMC.world.trees.WorldGenOak;
import io.gallemex.RSMC.world.trees.WorldGenRegular;
import io.gallemex.RSMC.world.trees.WorldGenShadowbark;
import io.gallemex.RSMC.world.trees.WorldGenTreeBase;
import io.gallemex.RSMC.world.trees.WorldGenTrees;
import io.gallemex.RSMC.world.trees.WorldGenWillow;
import io.gallemex.RSMC.world.trees.WorldGenYew;
import io.gallemex.RSMC.world.trees.fruit.WorldGenFruitApple;
import io.gallemex.RSMC.world.trees.fruit.WorldGenFruitBanana;
import io.gallemex.RSMC.world.trees.fruit.WorldGenFruitCherry;
import io.gallemex.RSMC.world.trees.fruit.WorldGenFruitCurry;
import io.gallemex.RSMC.world.trees.fruit.WorldGenFruitOrange;
import io.gallemex.RSMC.world.trees.fruit.WorldGenFruitPalm;
import io.gallemex.RSMC.world.trees.fruit.WorldGenFruitPapaya;
import io.gallemex.RSMC.world.trees.fruit.WorldGenFruitPineapple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Static-only holder; every field and method is static, so one set of tables is shared by the
 * whole program.
 */
public class MaterialLibrary {
	
	/**
	 * Biome rules by tree name; after loadLibrary it holds just log, oak, willow and maple, and
	 * any other name counts as allowed everywhere.
	 */
	private static HashMap<String, TreeData> treeDataMap = new HashMap<String, TreeData>();
	/**
	 * Generator per tree name, filled by lumber and fruit and extended on demand by
	 * getTreeGenerator.
	 */
	private static HashMap<String, WorldGenTreeBase> treeGenerators = new HashMap<String, WorldGenTreeBase>();
	
	/**
	 * Public, so any class can read or add entries; the raw HashMap constructor compiles because
	 * the declared type fixes the generic parameters.
	 */
	public static HashMap<String, OreDropHandler> oreDropHandlers = new HashMap();
	
	/**
	 * Returns the live key set of treeDataMap, not a copy, so it lists only names that have biome
	 * rules (four after loadLibrary, none before) and removing from it removes the rule itself.
	 */
	public static Set<String> getNativeTrees() {
		return treeDataMap.keySet();
	}

	/**
	 * A name with no TreeData passes for any biome. For example, "elder" or an unknown name gives
	 * true, "willow" gives true only for field_76780_h, and "log" gives false for field_150583_P.
	 */
	public static boolean isTreeValidForBiome(String tree, BiomeGenBase biome) {
		
		// The null check comes first so the short-circuit keeps isBiomeValid from being called on
		// a missing entry.
		return treeDataMap.get(tree) == null || treeDataMap.get(tree).isBiomeValid(biome);
		
	}

	/**
	 * Never returns null for a name the map lacks: for example "yew" returns the WorldGenYew
	 * stored by lumber, while "birch" on its first call builds WorldGenTrees("birch"), stores it,
	 * and returns that same instance on later calls.
	 */
	public static WorldGenTreeBase getTreeGenerator(String type) {
		
		// If this runs before loadLibrary for a name such as "oak", a generic WorldGenTrees is
		// cached, and lumber's later put replaces it with the specific generator.
		if (treeGenerators.get(type) == null) {
			WorldGenTrees gen = new WorldGenTrees(type);
			treeGenerators.put(type, gen);
			return gen;
		}
		
		return treeGenerators.get(type);
	}

	/**
	 * Registers all materials and their tree generators.
	 */
	public static void loadLibrary() {
		// Each step only registers and fills maps, so the order mainly sets the order of registry
		// calls; running loadLibrary again repeats every registerMaterial call, while the map puts
		// just overwrite.
		lumber();
		ores();
		metal();
		leather();
		magic();
		crafting();
		herbs();
		fruit();
		bushes();
		crops();
	}
	
	/**
	 * Registers eight LUMBER materials and puts a generator under each of the same eight names, so
	 * each lumber name resolves to its own generator rather than a generic one.
	 */
	private static void lumber() {
		// Lumber Materials
		MaterialRegistry.registerMaterial(EnumMaterial.LUMBER, new Material(
				"log",
				Colors.COLOR_WOOD_LOG, 
				0, 25.0, 10.0f, 1, 4.0, 15.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LUMBER, new Material(
				"oak", 
				Colors.COLOR_WOOD_OAK, 
				15, 37.5, 15.0f, 1, 5.0, 12.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LUMBER, new Material(
				"willow", 
				Colors.COLOR_WOOD_WILLOW, 
				30, 67.5, 27.0f, 2, 3.0, 11.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LUMBER, new Material(
				"maple", 
				Colors.COLOR_WOOD_MAPLE, 
				45, 100.0, 40.0f, 3, 6.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LUMBER, new Material(
				"yew", 
				Colors.COLOR_WOOD_YEW, 
				60, 175.0, 70.0f, 4, 8.0, 8.0f));
		// The "magic" entry is the only lumber material built as a MaterialLogMagic rather than a
		// plain Material.
		MaterialRegistry.registerMaterial(EnumMaterial.LUMBER, new MaterialLogMagic(
				"magic", 
				Colors.COLOR_WOOD_MAGIC, 
				75, 250.0, 100.0f, 5, 2.0, 3.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LUMBER, new Material(
				"elder", 
				Colors.COLOR_WOOD_ELDER, 
				90, 325.0, 130.0f, 5, 5.0, 1.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LUMBER, new Material(
				"shadowbark", 
				Colors.COLOR_WOOD_SHADOWBARK, 
				120, 600.0, 240.0f, 6, 10.0, 0.1f));
		
		// Tree Types
		TreeData log = new TreeData(){
			// Each TreeData is an anonymous class with a single biome test; only four are built,
			// and yew, magic, elder and shadowbark get none.
			@Override
			public boolean isBiomeValid(BiomeGenBase biome) {
				// Excludes exactly the three biomes given to willow and maple, so a plain log is
				// never allowed where those two are; oak's two biomes are not excluded, so log and
				// oak can share them.
				return biome != BiomeGenBase.field_76780_h 
						&& biome != BiomeGenBase.field_150583_P
						&& biome != BiomeGenBase.field_150582_Q;
			}
		};
		treeGenerators.put("log", new WorldGenRegular());
		TreeData oak = new TreeData(){
			@Override
			public boolean isBiomeValid(BiomeGenBase biome) {
				// Oak is allowed in exactly two biomes, compared by reference against the
				// BiomeGenBase constants.
				return biome == BiomeGenBase.field_76767_f 
						|| biome == BiomeGenBase.field_76785_t;
			}
		};
		treeGenerators.put("oak", new WorldGenOak());
		TreeData willow = new TreeData(){
			@Override
			public boolean isBiomeValid(BiomeGenBase biome) {
				// Willow has a single allowed biome, the same one that log excludes.
				return biome == BiomeGenBase.field_76780_h;
			}
		};
		treeGenerators.put("willow", new WorldGenWillow());
		TreeData maple = new TreeData(){
			@Override
			public boolean isBiomeValid(BiomeGenBase biome) {
				// Maple's two biomes are the remaining pair that log excludes.
				return biome == BiomeGenBase.field_150583_P
						|| biome == BiomeGenBase.field_150582_Q;
			}
		};
		treeGenerators.put("maple", new WorldGenMaple());
		// These four generators have no matching TreeData entry, so isTreeValidForBiome accepts
		// them in any biome.
		treeGenerators.put("yew", new WorldGenYew());
		treeGenerators.put("magic", new WorldGenMagic());
		treeGenerators.put("elder", new WorldGenElder());
		treeGenerators.put("shadowbark", new WorldGenShadowbark());
		
		// The rules go into the map only after all four objects exist; names left out here fall
		// into the null branch of isTreeValidForBiome.
		treeDataMap.put("log", log);
		treeDataMap.put("oak", oak);
		treeDataMap.put("willow", willow);
		treeDataMap.put("maple", maple);
	}

	/**
	 * Registers twelve ORE materials; all but two use plain Material, and those two use the
	 * subclasses MaterialOreEssence and MaterialOreGem.
	 */
	private static void ores() {
		// Ore Materials
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new MaterialOreEssence(
				"essence", 
				Colors.COLOR_WHITE, 0, 5.0, 2.0f, 0, 0.0, 0.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"copper", 
				Colors.COLOR_COPPER, 0, 17.5, 7.0f, 1, 1.9, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"tin", 
				Colors.COLOR_TIN, 0, 17.5, 7.0f, 1, 1.9, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"iron", 
				Colors.COLOR_IRON_ORE, 15, 35.0, 14.0f, 1, 3.8, 6.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"silver", 
				Colors.COLOR_SILVER, 20, 40.0, 16.0f, 2, 3.3, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"coal", 
				Colors.COLOR_COAL, 30, 50.0, 20.0f, 2, 0.3, 5.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"gold", 
				Colors.COLOR_GOLD, 40, 65.0, 26.0f, 2, 3.5, 4.0f));
		// "gem" is registered as an ore through MaterialOreGem, separate from the GEM category
		// filled by crafting.
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new MaterialOreGem(
				"gem", 
				Colors.COLOR_WHITE, 40, 65.0, 100.0f, 3, 0.0, 2.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"mithril", 
				Colors.COLOR_MITHRIL, 60, 80.0, 32.0f, 3, 1.4, 3.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"adamant", 
				Colors.COLOR_ADAMANT, 75, 95.0, 38.0f, 4, 3.7, 2.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"rune", 
				Colors.COLOR_RUNE, 90, 125.0, 50.0f, 5, 1.5, 1.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.ORE, new Material(
				"barrows", 
				Colors.COLOR_BARROWS, 120, 500.0, 200.0f, 6, 2.5, 0.1f));
	}
	
	/**
	 * Several names here (iron, silver, gold, mithril, adamant, rune, barrows) are also registered
	 * under ORE with different values; the category argument is the only thing in these calls that
	 * separates each pair.
	 */
	private static void metal() {
		// Metal Materials
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"bronze", 
				Colors.COLOR_BRONZE, 0, 12.5, 5.0f, 1, 2.2, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"iron", 
				Colors.COLOR_IRON, 10, 25.0, 6.0f, 2, 3.0, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"silver", 
				Colors.COLOR_SILVER, 14, 27.5, 7.0f, 3, 2.5, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"steel", 
				Colors.COLOR_STEEL, 20, 37.5, 8.0f, 4, 3.4, 5.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"gold", 
				Colors.COLOR_GOLD, 27, 45.0, 9.0f, 5, 2.7, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"mithril", 
				Colors.COLOR_MITHRIL, 40, 50.0, 10.0f, 6, 1.4, 3.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"adamant", 
				Colors.COLOR_ADAMANT, 50, 62.5, 11.0f, 7, 4.1, 2.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"rune", 
				Colors.COLOR_RUNE, 60, 75.0, 12.0f, 8, 2.3, 1.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"dragon", 
				Colors.COLOR_DRAGON, 70, 250.0, 13.0f, 9, 2.7, 0.1f));
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"barrows", 
				Colors.COLOR_BARROWS, 80, 500.0, 14.0f, 10, 3.6, 0.01f));
		// "black" is registered last in this method, after "barrows", even though its first int
		// lies between the steel and gold entries.
		MaterialRegistry.registerMaterial(EnumMaterial.METAL, new Material(
				"black", 
				Colors.COLOR_BLACK, 30, 43.75, 8.5f, 4, 2.5, 4.5f));
	}
	
	/**
	 * Ten LEATHER materials; across them the first int rises by 12 per entry (0 to 108), the third
	 * and fourth arguments and the sixth argument stay at 1.0f, 1 and 1.0, and the last value
	 * drops by 1 each time.
	 */
	private static void leather() {
		// Leather Materials
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"common", 
				Colors.COLOR_COMMON, 0, 25.0, 1.0f, 1, 1.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"polar", 
				Colors.COLOR_POLAR, 12, 35.0, 1.0f, 1, 1.0, 9.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"woodland", 
				Colors.COLOR_WOODLAND, 24, 50.0, 1.0f, 1, 1.0, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"wild", 
				Colors.COLOR_WILD, 36, 70.0, 1.0f, 1, 1.0, 7.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"sand", 
				Colors.COLOR_SAND, 48, 95.0, 1.0f, 1, 1.0, 6.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"tropical", 
				Colors.COLOR_TROPICAL, 60, 125.0, 1.0f, 1, 1.0, 5.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"spiky", 
				Colors.COLOR_SPIKY, 72, 160.0, 1.0f, 1, 1.0, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"rocky", 
				Colors.COLOR_ROCKY, 84, 200.0, 1.0f, 1, 1.0, 3.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"highland", 
				Colors.COLOR_HIGHLAND, 96, 245.0, 1.0f, 1, 1.0, 2.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.LEATHER, new Material(
				"murky", 
				Colors.COLOR_MURKY, 108, 300.0, 1.0f, 1, 1.0, 1.0f));
	}
	
	/**
	 * Registers the RUNE category; each entry uses 0.0f, 0 and 0.0 for its third to fifth values
	 * and 10.0f for the last.
	 */
	private static void magic() {
		// Rune Materials
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"air", 
				Colors.COLOR_AIR, 0, 5.0, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"water", 
				Colors.COLOR_WATER, 5, 6.0, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"earth", 
				Colors.COLOR_EARTH, 9, 6.5, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"fire", 
				Colors.COLOR_FIRE, 14, 7.0, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"mind", 
				Colors.COLOR_MIND, 2, 5.5, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"chaos", 
				Colors.COLOR_CHAOS, 35, 8.5, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"death", 
				Colors.COLOR_DEATH, 65, 10.0, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"blood", 
				Colors.COLOR_BLOOD, 77, 10.5, 0.0f, 0, 0.0, 10.0f));
		
		// Registration order is not sorted by the first int: body (20) comes after blood (77), and
		// mind (2) came after fire (14).
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"body", 
				Colors.COLOR_BODY, 20, 7.5, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"cosmic", 
				Colors.COLOR_COSMIC, 27, 8.0, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"astral", 
				Colors.COLOR_ASTRAL, 40, 8.7, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"nature", 
				Colors.COLOR_NATURE, 44, 9.0, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"law", 
				Colors.COLOR_LAW, 54, 9.5, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"soul", 
				Colors.COLOR_SOUL, 90, 11.0, 0.0f, 0, 0.0, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.RUNE, new Material(
				"infinity", 
				Colors.COLOR_INFINITY, 119, 15.0, 0.0f, 0, 0.0, 10.0f));
	}
	
	/**
	 * Registers the GEM category; nine entries whose last value falls from 32.0f to 0.1f while the
	 * first int rises.
	 */
	private static void crafting() {
		// Gem Materials
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"opal", 
				Colors.COLOR_OPAL, 0, 11.0, 0.0f, 0, 0.1, 32.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"jade", 
				Colors.COLOR_JADE, 4, 24.0, 0.0f, 0, 0.1, 28.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"topaz", 
				Colors.COLOR_TOPAZ, 10, 39.0, 0.0f, 0, 0.1, 24.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"sapphire", 
				Colors.COLOR_SAPPHIRE, 18, 56.0, 0.0f, 0, 0.1, 16.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"emerald", 
				Colors.COLOR_EMERALD, 28, 75.0, 0.0f, 0, 0.1, 12.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"ruby", 
				Colors.COLOR_RUBY, 40, 96.0, 0.0f, 0, 0.1, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"diamond", 
				Colors.COLOR_DIAMOND, 54, 119.0, 0.0f, 0, 0.1, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"dragonstone", 
				Colors.COLOR_DRAGONSTONE, 70, 144.0, 0.0f, 0, 0.1, 2.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.GEM, new Material(
				"onyx", 
				Colors.COLOR_ONYX, 88, 200.0, 0.0f, 0, 0.1, 0.1f));
	}
	
	/**
	 * Sixteen HERB materials; the first int and the second value both step by 8 per entry (0 and
	 * 8.0 for guam up to 120 and 128.0 for fellstalk), so the second stays 8 above the first.
	 */
	private static void herbs() {
		// Herb Materials
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"guam", 
				Colors.COLOR_GUAM, 0, 8.0, 0.0f, 0, 0.1, 16.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"tarromin", 
				Colors.COLOR_TARROMIN, 8, 16.0, 0.0f, 0, 0.1, 16.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"marrentill", 
				Colors.COLOR_MARRENTILL, 16, 24.0, 0.0f, 0, 0.1, 16.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"harralander", 
				Colors.COLOR_HARRALANDER, 24, 32.0, 0.0f, 0, 0.1, 16.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"ranarr", 
				Colors.COLOR_RANARR, 32, 40.0, 0.0f, 0, 0.1, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"toadflax", 
				Colors.COLOR_TOADFLAX, 40, 48.0, 0.0f, 0, 0.1, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"irit", 
				Colors.COLOR_IRIT, 48, 56.0, 0.0f, 0, 0.1, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"wergali", 
				Colors.COLOR_WERGALI, 56, 64.0, 0.0f, 0, 0.1, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"avantoe", 
				Colors.COLOR_AVANTOE, 64, 72.0, 0.0f, 0, 0.1, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"kwuarm", 
				Colors.COLOR_KWUARM, 72, 80.0, 0.0f, 0, 0.1, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"snapdragon", 
				Colors.COLOR_SNAPDRAGON, 80, 88.0, 0.0f, 0, 0.1, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"cadantine", 
				Colors.COLOR_CADANTINE, 88, 96.0, 0.0f, 0, 0.1, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"lantadyme", 
				Colors.COLOR_LANTADYME, 96, 104.0, 0.0f, 0, 0.1, 1.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"dwarfweed", 
				Colors.COLOR_DWARFWEED, 104, 112.0, 0.0f, 0, 0.1, 1.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"torstol", 
				Colors.COLOR_TORSTOL, 112, 120.0, 0.0f, 0, 0.1, 1.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.HERB, new Material(
				"fellstalk", 
				Colors.COLOR_FELLSTALK, 120, 128.0, 0.0f, 0, 0.1, 1.0f));
	}
	
	/**
	 * Each fruit material is followed at once by a put into treeGenerators under the same name, so
	 * getTreeGenerator finds the fruit-specific generator for every name registered here.
	 */
	private static void fruit() {
		// Fruit Materials
		MaterialRegistry.registerMaterial(EnumMaterial.FRUIT, new Material(
				"apple", 
				Colors.COLOR_APPLE, 10, 12.0, 0.0f, 0, 0.1, 12.0f));
		// The fruit names get no TreeData, so isTreeValidForBiome allows them in any biome.
		treeGenerators.put("apple", new WorldGenFruitApple());
		
		MaterialRegistry.registerMaterial(EnumMaterial.FRUIT, new Material(
				"banana", 
				Colors.COLOR_BANANA, 25, 36.0, 0.0f, 0, 0.1, 10.0f));
		treeGenerators.put("banana", new WorldGenFruitBanana());
		
		MaterialRegistry.registerMaterial(EnumMaterial.FRUIT, new Material(
				"orange", 
				Colors.COLOR_ORANGE, 40, 60.0, 0.0f, 0, 0.1, 8.0f));
		treeGenerators.put("orange", new WorldGenFruitOrange());
		
		MaterialRegistry.registerMaterial(EnumMaterial.FRUIT, new Material(
				"cherry", 
				Colors.COLOR_CHERRY, 55, 84.0, 0.0f, 0, 0.1, 6.0f));
		treeGenerators.put("cherry", new WorldGenFruitCherry());
		
		MaterialRegistry.registerMaterial(EnumMaterial.FRUIT, new Material(
				"curry", 
				Colors.COLOR_CURRY, 70, 112.0, 0.0f, 0, 0.1, 4.0f));
		treeGenerators.put("curry", new WorldGenFruitCurry());
		
		MaterialRegistry.registerMaterial(EnumMaterial.FRUIT, new Material(
				"pineapple", 
				Colors.COLOR_PINEAPPLE, 85, 136.0, 0.0f, 0, 0.1, 2.0f));
		treeGenerators.put("pineapple", new WorldGenFruitPineapple());
		
		MaterialRegistry.registerMaterial(EnumMaterial.FRUIT, new Material(
				"papaya", 
				Colors.COLOR_PAPAYA, 100, 160.0, 0.0f, 0, 0.1, 1.0f));
		treeGenerators.put("papaya", new WorldGenFruitPapaya());
		
		MaterialRegistry.registerMaterial(EnumMaterial.FRUIT, new Material(
				"coconut", 
				Colors.COLOR_COCONUT, 115, 184.0, 0.0f, 0, 0.1, 0.1f));
		// The key is "coconut", matching the material name, while the generator class is
		// WorldGenFruitPalm; lookups have to use "coconut".
		treeGenerators.put("coconut", new WorldGenFruitPalm());
		
	}
	
	/**
	 * Nine BUSH materials; the first int rises by 10 and the second value by 20.0 per entry up to
	 * "whiteberry", with "poisonivy" keeping those steps.
	 */
	private static void bushes() {
		// Bush Materials
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"redberry", 
				Colors.COLOR_REDBERRY, 10, 10.0, 0.0f, 0, 0.1, 10.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"cadavaberry", 
				Colors.COLOR_CADAVABERRY, 20, 30.0, 0.0f, 0, 0.1, 9.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"raspberry", 
				Colors.COLOR_RASPBERRY, 30, 50.0, 0.0f, 0, 0.1, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"dwellberry", 
				Colors.COLOR_DWELLBERRY, 40, 70.0, 0.0f, 0, 0.1, 7.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"blueberry", 
				Colors.COLOR_BLUEBERRY, 50, 90.0, 0.0f, 0, 0.1, 6.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"jangerberry", 
				Colors.COLOR_JANGERBERRY, 60, 110.0, 0.0f, 0, 0.1, 5.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"blackberry", 
				Colors.COLOR_BLACKBERRY, 70, 130.0, 0.0f, 0, 0.1, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"whiteberry", 
				Colors.COLOR_WHITEBERRY, 80, 150.0, 0.0f, 0, 0.1, 3.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.BUSH, new Material(
				"poisonivy", 
				Colors.COLOR_POISONIVY, 90, 170.0, 0.0f, 0, 0.1, 1.0f));
	}
	
	/**
	 * Eight CROP materials; none of them gets a generator or biome rule in this class.
	 */
	private static void crops() {
		// Crop Materials
		MaterialRegistry.registerMaterial(EnumMaterial.CROP, new Material(
				"onion",
				Colors.COLOR_ONION, 0, 4.0, 0.0f, 0, 0.1, 8.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.CROP, new Material(
				"flax", 
				Colors.COLOR_FLAX, 5, 9.0, 0.0f, 0, 0.1, 7.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.CROP, new Material(
				"cabbage", 
				Colors.COLOR_CABBAGE, 7, 10.0, 0.0f, 0, 0.1, 6.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.CROP, new Material(
				"tomato", 
				Colors.COLOR_TOMATO, 12, 13.0, 0.0f, 0, 0.1, 5.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.CROP, new Material(
				"sweetcorn", 
				Colors.COLOR_SWEETCORN, 20, 17.0, 0.0f, 0, 0.1, 4.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.CROP, new Material(
				"limpwurt", 
				Colors.COLOR_LIMPWURT, 26, 21.0, 0.0f, 0, 0.1, 3.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.CROP, new Material(
				"strawberry", 
				Colors.COLOR_STRAWBERRY, 31, 26.0, 0.0f, 0, 0.1, 2.0f));
		MaterialRegistry.registerMaterial(EnumMaterial.CROP, new Material(
				"snapegrass", 
				Colors.COLOR_SNAPEGRASS, 80, 54.0, 0.0f, 0, 0.1, 1.0f));
	}

	/**
	 * Private single-method rule used only through the anonymous classes in lumber and read only
	 * by isTreeValidForBiome.
	 */
	private static interface TreeData {
		boolean isBiomeValid(BiomeGenBase biome);
	}
	
	/**
	 * Public callback type stored in oreDropHandlers; an implementation returns the list of item
	 * stacks for a block at x, y, z given the player, world, block meta value and fortune level.
	 */
	public static interface OreDropHandler {
		ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int meta, int fortune);
	}
	
}
