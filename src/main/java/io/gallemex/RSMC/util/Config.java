/*
 * Holds the mod's settings as public static fields that other code reads directly. init must run
 * first: it opens RSMC.cfg in RSMC.dataDir, loads it into RSMC.config and calls load. load reads
 * every setting by key and category, sets the matching field and saves the file. onConfigChanged
 * repeats load when the change event names this mod, so values edited in game take effect without
 * a restart. Until init runs, each field holds the initial value written beside it.
 */
package io.gallemex.RSMC.util;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.RSMC;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class Config {

	/**
	 * Section names in RSMC.cfg. Each setting in load is stored under one of these, and moving a
	 * setting to another section leaves the value an existing file holds for it unread.
	 */
	public static class Categories {
		public static final String GENERAL = "general";
		public static final String BLOCKS = "blocks";
		public static final String WORLD_GEN = "worldgen";
		public static final String ORE_GEN = "oregen";
		public static final String ORE_TIMERS = "oretimers";
	}

	// general
	public static boolean enableSkills = true;
	/**
	 * The initial values here are what the game sees before init. Keep each equal to the default
	 * passed for it in load, or behaviour changes once the file is read.
	 */
	public static double experienceScale = 1.0D;
	public static boolean perWorldStats = false;
	public static boolean replaceHungerWithStamina = false;
	public static boolean killableVillagers = false;
	public static boolean starterItems = true;
	public static boolean injectItems = true;
	/**
	 * Set in load to a value from 0 to 2; the comment string there describes each mode.
	 */
	public static int itemHotSwapMode = 1;
	/**
	 * bankPageLevel is counted in total levels and read in 1..10000; bankPageStart is read in
	 * 1..100.
	 */
	public static int bankPageLevel = 100;
	public static int bankPageStart = 1;
	public static boolean disableCrafting = false;

	// blocks
	public static boolean breakableOres = false;
	public static boolean breakableAnvils = true;
	public static boolean breakableCharmers = true;
	public static boolean breakableCompostBins = true;
	public static boolean breakableCrucibles = true;
	public static boolean breakableSmelters = true;
	public static boolean pickupOres = false;
	public static boolean magicTreeSparkle = true;
	/**
	 * Read with no range check, so any double in the file, including zero or a negative, reaches
	 * the code that uses it.
	 */
	public static double logBurnModifier = 1.0D;
	/**
	 * Read in 1..3; the modes are described in the comment string in load.
	 */
	public static int saplingReplantMode = 1;
	/**
	 * A chance held as a double, 0.05 by default. It has no range check, so values above 1 are
	 * kept as they are.
	 */
	public static double saplingDropChance = 0.05D;

	// world generation
	public static boolean doOreGeneration = true;
	public static boolean doAltarGeneration = true;
	public static boolean doEssenceGeneration = true;
	public static boolean doFruitGeneration = true;
	public static boolean doBushGeneration = true;
	public static boolean doHerbGeneration = true;
	public static boolean doCropGeneration = true;
	public static boolean doTreeGeneration = true;
	public static boolean doWildFlaxGeneration = true;
	public static boolean disableVanilaOreGen = false;
	public static boolean disableVanillaTreeGen = false;
	/**
	 * flaxPerChunk is read in 0..64 and flaxPerGroup in 1..64.
	 */
	public static int flaxPerChunk = 1;
	public static int flaxPerGroup = 8;

	// ore generation, read by name in WorldGenHandler.getConfigInt: oreMin/oreMax are the height range,
	// oreSpawn the veins per chunk and oreSize the blocks per vein
	public static int oreMinCopper = 0, oreMaxCopper = 96, oreSpawnCopper = 20, oreSizeCopper = 8;
	public static int oreMinTin = 0, oreMaxTin = 96, oreSpawnTin = 20, oreSizeTin = 8;
	/**
	 * Heights are read in 0..254 for the minimum and 1..255 for the maximum, veins in 0..256 and
	 * vein size in 1..64. A spawn count of 0 is allowed, but a size of 0 is not.
	 */
	public static int oreMinIron = 0, oreMaxIron = 64, oreSpawnIron = 16, oreSizeIron = 8;
	public static int oreMinSilver = 0, oreMaxSilver = 48, oreSpawnSilver = 8, oreSizeSilver = 8;
	public static int oreMinCoal = 0, oreMaxCoal = 128, oreSpawnCoal = 20, oreSizeCoal = 16;
	public static int oreMinGold = 0, oreMaxGold = 32, oreSpawnGold = 3, oreSizeGold = 8;
	public static int oreMinGem = 0, oreMaxGem = 24, oreSpawnGem = 3, oreSizeGem = 4;
	public static int oreMinMithril = 0, oreMaxMithril = 40, oreSpawnMithril = 6, oreSizeMithril = 6;
	public static int oreMinAdamant = 0, oreMaxAdamant = 32, oreSpawnAdamant = 4, oreSizeAdamant = 5;
	public static int oreMinRune = 0, oreMaxRune = 20, oreSpawnRune = 2, oreSizeRune = 4;
	/**
	 * Barrows has the narrowest defaults: heights 0 to 12 and one vein of three blocks per chunk.
	 */
	public static int oreMinBarrows = 0, oreMaxBarrows = 12, oreSpawnBarrows = 1, oreSizeBarrows = 3;

	// essence mounds (WorldGenEssence): radius and extra height ranges, tries per chunk, biome name regex
	public static int oreMinEssence = 1;
	/**
	 * oreMinEssence and oreMaxEssence are radii in 1..16, and the two h fields are extra heights
	 * in 0..16.
	 */
	public static int oreMaxEssence = 3;
	public static int oreMinhEssence = 1;
	public static int oreMaxhEssence = 3;
	/**
	 * Tries per chunk, read in 0..64.
	 */
	public static int oreSpawnEssence = 1;
	/**
	 * A Java regular expression: (?i) makes the match ignore case, and | separates the
	 * alternatives desert, mesa and hills. load reads it as a plain string, with no check that it
	 * compiles.
	 */
	public static String oreBiomeMatchEssence = "(?i)desert|mesa|hills";

	// seconds until a depleted ore grows back
	public static int oreTimerEssence = 30;
	/**
	 * Each timer is read in 0..86400, which is up to one day (24 × 3600 seconds); iron's default
	 * of 120 is two minutes.
	 */
	public static int oreTimerCopper = 60;
	public static int oreTimerTin = 60;
	public static int oreTimerIron = 120;
	public static int oreTimerSilver = 180;
	public static int oreTimerCoal = 150;
	public static int oreTimerGold = 240;
	public static int oreTimerGem = 300;
	public static int oreTimerMithril = 360;
	/**
	 * The keys for these two are oreTimerAdamantite and oreTimerRunite, not the Adamant and Rune
	 * spellings used by the ore generation keys.
	 */
	public static int oreTimerAdamantite = 480;
	public static int oreTimerRunite = 720;
	public static int oreTimerBarrows = 1200;

	public static void init() {
		// RSMC.config is shared: load and onConfigChanged both read from it, so nothing else here
		// works before this line runs.
		RSMC.config = new Configuration(new File(RSMC.dataDir, "RSMC.cfg"));
		// Reads the existing file, if there is one, so the get calls in load return saved values
		// instead of defaults.
		RSMC.config.load();
		load();
	}

	private static void load() {
		// Each call below finds or adds the entry under its key and category with the stated
		// default and comment, then returns its value. getInt also clamps the value into the given
		// range.
		Configuration c = RSMC.config;
		String cat;

		// Key strings must stay equal to the field names wherever other code looks fields up by
		// name. Renaming a key leaves the value saved under the old key unread, and the default is
		// used instead.
		cat = Categories.GENERAL;
		enableSkills = c.getBoolean("enableSkills", cat, true, "When false every skill is at the maximum level and no experience is gained");
		// c.get(...).getDouble reads the value with no bounds, unlike the getInt calls.
		experienceScale = c.get(cat, "experienceScale", 1.0D, "Multiplier for all experience gained").getDouble(1.0D);
		perWorldStats = c.getBoolean("perWorldStats", cat, false, "Save player skills in each world instead of in the RSMC config folder");
		replaceHungerWithStamina = c.getBoolean("replaceHungerWithStamina", cat, false, "Show stamina in place of the hunger bar");
		killableVillagers = c.getBoolean("killableVillagers", cat, false, "Allow players to hurt villagers");
		starterItems = c.getBoolean("starterItems", cat, true, "Give new players the starter items");
		injectItems = c.getBoolean("injectItems", cat, true, "Put harvested items straight into the player's inventory");
		// An out-of-range value, such as 5 here, comes back as the nearest bound, 2.
		itemHotSwapMode = c.getInt("itemHotSwapMode", cat, 1, 0, 2, "0 = off, 1 = swap a tool before it breaks and replace it after, 2 = only replace a tool after it breaks");
		bankPageLevel = c.getInt("bankPageLevel", cat, 100, 1, 10000, "Total levels needed for each extra bank page");
		bankPageStart = c.getInt("bankPageStart", cat, 1, 1, 100, "Bank pages every player starts with");
		disableCrafting = c.getBoolean("disableCrafting", cat, false, "Remove vanilla crafting and smelting of items RSMC makes another way, and cook food on campfires");

		cat = Categories.BLOCKS;
		breakableOres = c.getBoolean("breakableOres", cat, false, "Allow ores and depleted ores to be broken");
		breakableAnvils = c.getBoolean("breakableAnvils", cat, true, "Allow smithing anvils to be broken");
		breakableCharmers = c.getBoolean("breakableCharmers", cat, true, "Allow charming tables to be broken");
		breakableCompostBins = c.getBoolean("breakableCompostBins", cat, true, "Allow compost bins to be broken");
		breakableCrucibles = c.getBoolean("breakableCrucibles", cat, true, "Allow potion crucibles to be broken");
		breakableSmelters = c.getBoolean("breakableSmelters", cat, true, "Allow smelters to be broken");
		pickupOres = c.getBoolean("pickupOres", cat, false, "Sneaking while mining may give the ore block itself");
		magicTreeSparkle = c.getBoolean("magicTreeSparkle", cat, true, "Magic trees and their fires give off particles");
		// Like experienceScale and saplingDropChance, this is read through get with no range.
		logBurnModifier = c.get(cat, "logBurnModifier", 1.0D, "Multiplier for how long logs burn").getDouble(1.0D);
		saplingReplantMode = c.getInt("saplingReplantMode", cat, 1, 1, 3, "1 = dropped saplings plant themselves, 2 = chopped trees replant a sapling, 3 = tree stumps grow back");
		saplingDropChance = c.get(cat, "saplingDropChance", 0.05D, "Chance for leaves to drop a sapling").getDouble(0.05D);

		cat = Categories.WORLD_GEN;
		doOreGeneration = c.getBoolean("doOreGeneration", cat, true, "Generate RSMC ores");
		doAltarGeneration = c.getBoolean("doAltarGeneration", cat, true, "Generate rune altars");
		doEssenceGeneration = c.getBoolean("doEssenceGeneration", cat, true, "Generate essence mounds");
		doFruitGeneration = c.getBoolean("doFruitGeneration", cat, true, "Generate fruit trees");
		doBushGeneration = c.getBoolean("doBushGeneration", cat, true, "Generate bushes");
		doHerbGeneration = c.getBoolean("doHerbGeneration", cat, true, "Generate herbs");
		doCropGeneration = c.getBoolean("doCropGeneration", cat, true, "Generate crops");
		doTreeGeneration = c.getBoolean("doTreeGeneration", cat, true, "Generate RSMC trees");
		doWildFlaxGeneration = c.getBoolean("doWildFlaxGeneration", cat, true, "Generate wild flax");
		disableVanilaOreGen = c.getBoolean("disableVanilaOreGen", cat, false, "Stop vanilla ores from generating");
		disableVanillaTreeGen = c.getBoolean("disableVanillaTreeGen", cat, false, "Stop vanilla trees from generating");
		flaxPerChunk = c.getInt("flaxPerChunk", cat, 1, 0, 64, "Wild flax patches per chunk");
		flaxPerGroup = c.getInt("flaxPerGroup", cat, 8, 1, 64, "Flax plants per patch");

		// The essence mound settings are read in this ORE_GEN section, although their fields sit
		// in a separate group above.
		cat = Categories.ORE_GEN;
		oreMinCopper = c.getInt("oreMinCopper", cat, 0, 0, 254, "Lowest height of copper ore");
		oreMaxCopper = c.getInt("oreMaxCopper", cat, 96, 1, 255, "Highest height of copper ore");
		oreSpawnCopper = c.getInt("oreSpawnCopper", cat, 20, 0, 256, "Copper veins per chunk");
		oreSizeCopper = c.getInt("oreSizeCopper", cat, 8, 1, 64, "Copper ore blocks per vein");
		oreMinTin = c.getInt("oreMinTin", cat, 0, 0, 254, "Lowest height of tin ore");
		oreMaxTin = c.getInt("oreMaxTin", cat, 96, 1, 255, "Highest height of tin ore");
		oreSpawnTin = c.getInt("oreSpawnTin", cat, 20, 0, 256, "Tin veins per chunk");
		oreSizeTin = c.getInt("oreSizeTin", cat, 8, 1, 64, "Tin ore blocks per vein");
		oreMinIron = c.getInt("oreMinIron", cat, 0, 0, 254, "Lowest height of iron ore");
		oreMaxIron = c.getInt("oreMaxIron", cat, 64, 1, 255, "Highest height of iron ore");
		oreSpawnIron = c.getInt("oreSpawnIron", cat, 16, 0, 256, "Iron veins per chunk");
		oreSizeIron = c.getInt("oreSizeIron", cat, 8, 1, 64, "Iron ore blocks per vein");
		oreMinSilver = c.getInt("oreMinSilver", cat, 0, 0, 254, "Lowest height of silver ore");
		oreMaxSilver = c.getInt("oreMaxSilver", cat, 48, 1, 255, "Highest height of silver ore");
		oreSpawnSilver = c.getInt("oreSpawnSilver", cat, 8, 0, 256, "Silver veins per chunk");
		oreSizeSilver = c.getInt("oreSizeSilver", cat, 8, 1, 64, "Silver ore blocks per vein");
		oreMinCoal = c.getInt("oreMinCoal", cat, 0, 0, 254, "Lowest height of coal ore");
		oreMaxCoal = c.getInt("oreMaxCoal", cat, 128, 1, 255, "Highest height of coal ore");
		oreSpawnCoal = c.getInt("oreSpawnCoal", cat, 20, 0, 256, "Coal veins per chunk");
		oreSizeCoal = c.getInt("oreSizeCoal", cat, 16, 1, 64, "Coal ore blocks per vein");
		oreMinGold = c.getInt("oreMinGold", cat, 0, 0, 254, "Lowest height of gold ore");
		oreMaxGold = c.getInt("oreMaxGold", cat, 32, 1, 255, "Highest height of gold ore");
		oreSpawnGold = c.getInt("oreSpawnGold", cat, 3, 0, 256, "Gold veins per chunk");
		oreSizeGold = c.getInt("oreSizeGold", cat, 8, 1, 64, "Gold ore blocks per vein");
		oreMinGem = c.getInt("oreMinGem", cat, 0, 0, 254, "Lowest height of gem rocks");
		oreMaxGem = c.getInt("oreMaxGem", cat, 24, 1, 255, "Highest height of gem rocks");
		oreSpawnGem = c.getInt("oreSpawnGem", cat, 3, 0, 256, "Gem rock veins per chunk");
		oreSizeGem = c.getInt("oreSizeGem", cat, 4, 1, 64, "Gem rock blocks per vein");
		oreMinMithril = c.getInt("oreMinMithril", cat, 0, 0, 254, "Lowest height of mithril ore");
		oreMaxMithril = c.getInt("oreMaxMithril", cat, 40, 1, 255, "Highest height of mithril ore");
		oreSpawnMithril = c.getInt("oreSpawnMithril", cat, 6, 0, 256, "Mithril veins per chunk");
		oreSizeMithril = c.getInt("oreSizeMithril", cat, 6, 1, 64, "Mithril ore blocks per vein");
		oreMinAdamant = c.getInt("oreMinAdamant", cat, 0, 0, 254, "Lowest height of adamant ore");
		oreMaxAdamant = c.getInt("oreMaxAdamant", cat, 32, 1, 255, "Highest height of adamant ore");
		oreSpawnAdamant = c.getInt("oreSpawnAdamant", cat, 4, 0, 256, "Adamant veins per chunk");
		oreSizeAdamant = c.getInt("oreSizeAdamant", cat, 5, 1, 64, "Adamant ore blocks per vein");
		oreMinRune = c.getInt("oreMinRune", cat, 0, 0, 254, "Lowest height of rune ore");
		oreMaxRune = c.getInt("oreMaxRune", cat, 20, 1, 255, "Highest height of rune ore");
		oreSpawnRune = c.getInt("oreSpawnRune", cat, 2, 0, 256, "Rune veins per chunk");
		oreSizeRune = c.getInt("oreSizeRune", cat, 4, 1, 64, "Rune ore blocks per vein");
		oreMinBarrows = c.getInt("oreMinBarrows", cat, 0, 0, 254, "Lowest height of barrows ore");
		oreMaxBarrows = c.getInt("oreMaxBarrows", cat, 12, 1, 255, "Highest height of barrows ore");
		oreSpawnBarrows = c.getInt("oreSpawnBarrows", cat, 1, 0, 256, "Barrows veins per chunk");
		oreSizeBarrows = c.getInt("oreSizeBarrows", cat, 3, 1, 64, "Barrows ore blocks per vein");
		oreMinEssence = c.getInt("oreMinEssence", cat, 1, 1, 16, "Smallest radius of an essence mound");
		oreMaxEssence = c.getInt("oreMaxEssence", cat, 3, 1, 16, "Largest radius of an essence mound");
		oreMinhEssence = c.getInt("oreMinhEssence", cat, 1, 0, 16, "Smallest extra height of an essence mound");
		oreMaxhEssence = c.getInt("oreMaxhEssence", cat, 3, 0, 16, "Largest extra height of an essence mound");
		oreSpawnEssence = c.getInt("oreSpawnEssence", cat, 1, 0, 64, "Tries per chunk to place an essence mound");
		oreBiomeMatchEssence = c.getString("oreBiomeMatchEssence", cat, "(?i)desert|mesa|hills", "Regular expression matched against the biome name where essence mounds may appear");

		// The timers go into their own oretimers section, in seconds.
		cat = Categories.ORE_TIMERS;
		oreTimerEssence = c.getInt("oreTimerEssence", cat, 30, 0, 86400, "Seconds until depleted essence grows back");
		oreTimerCopper = c.getInt("oreTimerCopper", cat, 60, 0, 86400, "Seconds until depleted copper ore grows back");
		oreTimerTin = c.getInt("oreTimerTin", cat, 60, 0, 86400, "Seconds until depleted tin ore grows back");
		oreTimerIron = c.getInt("oreTimerIron", cat, 120, 0, 86400, "Seconds until depleted iron ore grows back");
		oreTimerSilver = c.getInt("oreTimerSilver", cat, 180, 0, 86400, "Seconds until depleted silver ore grows back");
		oreTimerCoal = c.getInt("oreTimerCoal", cat, 150, 0, 86400, "Seconds until depleted coal ore grows back");
		oreTimerGold = c.getInt("oreTimerGold", cat, 240, 0, 86400, "Seconds until depleted gold ore grows back");
		oreTimerGem = c.getInt("oreTimerGem", cat, 300, 0, 86400, "Seconds until a depleted gem rock grows back");
		oreTimerMithril = c.getInt("oreTimerMithril", cat, 360, 0, 86400, "Seconds until depleted mithril ore grows back");
		oreTimerAdamantite = c.getInt("oreTimerAdamantite", cat, 480, 0, 86400, "Seconds until depleted adamant ore grows back");
		oreTimerRunite = c.getInt("oreTimerRunite", cat, 720, 0, 86400, "Seconds until depleted rune ore grows back");
		oreTimerBarrows = c.getInt("oreTimerBarrows", cat, 1200, 0, 86400, "Seconds until depleted barrows ore grows back");

		// Writes the file back, adding any missing key with its default and comment, so a new
		// setting appears in existing files after the next start.
		RSMC.config.save();
	}

	/**
	 * An instance method, so it runs only if an instance of Config is registered with the event
	 * bus that posts ConfigChangedEvent; init alone does not register one.
	 */
	@SubscribeEvent
	public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event) {
		// Config changes from other mods reach this handler too, but only those for RSMC.MOD_ID
		// trigger a reload.
		if (RSMC.MOD_ID.equals(event.modID)) {
			// Rereads every field from RSMC.config, so all settings change at once. Code that
			// copied a value earlier keeps the old one.
			load();
		}
	}
}
