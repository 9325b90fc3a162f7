/*
 * Builds the mod's achievement tree and its page during class initialization, and can write a
 * localization file for it. Each achievement field calls addAchievement, which prepares the
 * achievement and appends it to a list and a name map. rsmcPage is then built from that list, so
 * it holds only achievements declared above it. Field order matters: the list and map must be
 * initialized first, and each prerequisite must be declared before the achievement that uses it.
 * dump fills two line buffers through addLocalization and writes them to a text file.
 */
package io.gallemex.RSMC.init;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraftforge.common.AchievementPage;

public class Achievements {
	
	/**
	 * Declared above every achievement field so that it exists when their initializers call
	 * addAchievement; moved below them, the first add would meet a null list, and the same holds
	 * for the map.
	 */
	private static final List<Achievement> achievementList = new ArrayList<Achievement>();
	private static final HashMap<String, Achievement> achievementMap = new HashMap<String, Achievement>();
	
	/**
	 * Looks up by the bare name passed to addAchievement (e.g. "smeltIron", not the full stat id);
	 * unknown names give null.
	 */
	public static Achievement getAchievement(String name) {
		return achievementMap.containsKey(name) ? achievementMap.get(name) : null;
	}
	
	/**
	 * Every achievement gets the id prefix "achievement.RSMC." and goes through the final call and
	 * both collections; roots (null prereq) and flagged ones get one extra call each. A repeated
	 * name replaces the earlier map entry but leaves both in the list.
	 */
	private static Achievement addAchievement(String unlocName, int x, int y, ItemStack stack, Achievement prereq, boolean flag) {
		String statId = "achievement.RSMC." + unlocName;
		Achievement achievement = new Achievement(statId, unlocName, x, y, stack, prereq);
		
		if (prereq == null) {
			achievement.func_75966_h();
		}
		
		if (flag) {
			achievement.func_75987_b();
		}
		
		achievement.func_75971_g();
		achievementList.add(achievement);
		achievementMap.put(unlocName, achievement);
		return achievement;
	}
	private static Achievement addAchievement(String unloc, int x, int y, ItemStack stack, Achievement prereq) {
		return addAchievement(unloc, x, y, stack, prereq, false);
	}
	
	
	
	/**
	 * openSkills and makeSmelter are roots with null prerequisites, and mineCopper below is a
	 * third; x and y place each entry on the page grid.
	 */
	public static final Achievement openSkills = addAchievement("openSkills", -2, 2, new ItemStack(ItemLibrary.itemSpellbook), null);
	
	public static final Achievement makeSmelter = addAchievement("makeSmelter", 0, 0, new ItemStack(BlockLibrary.blockSmelter), null);
	
	/**
	 * The smelting chain runs along row 0 from x = 2 in steps of 2, each bar requiring the one
	 * before. Prerequisites are named through the class so the reference compiles, but a
	 * prerequisite declared further down would still be null here and turn the entry into a root.
	 */
	public static final Achievement smeltBronze = addAchievement("smeltBronze",  2, 0, ItemLibrary.itemBar.getItem("bronze"), Achievements.makeSmelter);
	public static final Achievement smeltIron = addAchievement("smeltIron",  4, 0, ItemLibrary.itemBar.getItem("iron"), Achievements.smeltBronze);
	public static final Achievement smeltSilver = addAchievement("smeltSilver",  6, 0, ItemLibrary.itemBar.getItem("silver"), Achievements.smeltIron);
	public static final Achievement smeltSteel = addAchievement("smeltSteel",  8, 0, ItemLibrary.itemBar.getItem("steel"), Achievements.smeltSilver);
	public static final Achievement smeltBlack = addAchievement("smeltBlack",  10, 0, ItemLibrary.itemBar.getItem("black"), Achievements.smeltSteel);
	public static final Achievement smeltGold = addAchievement("smeltGold",  12, 0, ItemLibrary.itemBar.getItem("gold"), Achievements.smeltBlack);
	public static final Achievement smeltMithril = addAchievement("smeltMithril",  14, 0, ItemLibrary.itemBar.getItem("mithril"), Achievements.smeltGold);
	public static final Achievement smeltAdamant = addAchievement("smeltAdamant",  16, 0, ItemLibrary.itemBar.getItem("adamant"), Achievements.smeltMithril);
	public static final Achievement smeltRune = addAchievement("smeltRune",  18, 0, ItemLibrary.itemBar.getItem("rune"), Achievements.smeltAdamant);
	/**
	 * Only the chain ends (dragon, barrows, shadowbark) pass true as the flag.
	 */
	public static final Achievement smeltDragon = addAchievement("smeltDragon",  20, 0, ItemLibrary.itemBar.getItem("dragon"), Achievements.smeltRune, true);

	/**
	 * makeAnvil branches off smeltBronze onto row -2, and the smithing chain continues rightward
	 * from it in steps of 2.
	 */
	public static final Achievement makeAnvil = addAchievement("makeAnvil", 2, -2, new ItemStack(BlockLibrary.blockAnvil), Achievements.smeltBronze);
	public static final Achievement smithBronze = addAchievement("smithBronze", 4, -2, ItemLibrary.getMetalItemStack("bronze", "hammer"), Achievements.makeAnvil);
	public static final Achievement smithIron = addAchievement("smithIron", 6, -2, ItemLibrary.getMetalItemStack("iron", "hammer"), Achievements.smithBronze);
	public static final Achievement smithSteel = addAchievement("smithSteel", 8, -2, ItemLibrary.getMetalItemStack("steel", "hammer"), Achievements.smithIron);
	public static final Achievement smithBlack = addAchievement("smithBlack", 10, -2, ItemLibrary.getMetalItemStack("black", "hammer"), Achievements.smithSteel);
	public static final Achievement smithMithril = addAchievement("smithMithril", 12, -2, ItemLibrary.getMetalItemStack("mithril", "hammer"), Achievements.smithBlack);
	public static final Achievement smithAdamant = addAchievement("smithAdamant", 14, -2, ItemLibrary.getMetalItemStack("adamant", "hammer"), Achievements.smithMithril);
	public static final Achievement smithRune = addAchievement("smithRune", 16, -2, ItemLibrary.getMetalItemStack("rune", "hammer"), Achievements.smithAdamant);
	public static final Achievement smithDragon = addAchievement("smithDragon", 18, -2, ItemLibrary.getMetalItemStack("dragon", "hammer"), Achievements.smithRune, true);
	public static final Achievement smithBarrows = addAchievement("smithBarrows", 20, -2, ItemLibrary.getMetalItemStack("barrows", "hammer"), Achievements.smithDragon, true);
	
	/**
	 * The woodcutting chain hangs off openSkills on row 2.
	 */
	public static final Achievement chopLog = addAchievement("chopLog", 0, 2, BlockLibrary.blockLog.getBlock("log"), Achievements.openSkills);
	public static final Achievement chopOak = addAchievement("chopOak", 2, 2, BlockLibrary.blockLog.getBlock("oak"), Achievements.chopLog);
	public static final Achievement chopWillow = addAchievement("chopWillow", 4, 2, BlockLibrary.blockLog.getBlock("willow"), Achievements.chopOak);
	public static final Achievement chopMaple = addAchievement("chopMaple", 6, 2, BlockLibrary.blockLog.getBlock("maple"), Achievements.chopWillow);
	public static final Achievement chopYew = addAchievement("chopYew", 8, 2, BlockLibrary.blockLog.getBlock("yew"), Achievements.chopMaple);
	public static final Achievement chopMagic = addAchievement("chopMagic", 10, 2, BlockLibrary.blockLog.getBlock("magic"), Achievements.chopYew);
	public static final Achievement chopElder = addAchievement("chopElder", 12, 2, BlockLibrary.blockLog.getBlock("elder"), Achievements.chopMagic);
	public static final Achievement chopShadowbark = addAchievement("chopShadowbark", 14, 2, BlockLibrary.blockLog.getBlock("shadowbark"), Achievements.chopElder, true);
	
	/**
	 * The mining chain shares row -2 with smithing but runs leftward from x = 0 to -18, so the two
	 * never share a cell.
	 */
	public static final Achievement mineCopper = addAchievement("mineCopper", 0, -2, ItemLibrary.itemOre.getItem("copper"), null);
	public static final Achievement mineTin = addAchievement("mineTin", -2, -2, ItemLibrary.itemOre.getItem("tin"), Achievements.mineCopper);
	public static final Achievement mineIron = addAchievement("mineIron", -4, -2, ItemLibrary.itemOre.getItem("iron"), Achievements.mineTin);
	public static final Achievement mineSilver = addAchievement("mineSilver", -6, -2, ItemLibrary.itemOre.getItem("silver"), Achievements.mineIron);
	public static final Achievement mineCoal = addAchievement("mineCoal", -8, -2, ItemLibrary.itemOre.getItem("coal"), Achievements.mineSilver);
	public static final Achievement mineGold = addAchievement("mineGold", -10, -2, ItemLibrary.itemOre.getItem("gold"), Achievements.mineCoal);
	public static final Achievement mineMithril = addAchievement("mineMithril", -12, -2, ItemLibrary.itemOre.getItem("mithril"), Achievements.mineGold);
	public static final Achievement mineAdamant = addAchievement("mineAdamant", -14, -2, ItemLibrary.itemOre.getItem("adamant"), Achievements.mineMithril);
	public static final Achievement mineRune = addAchievement("mineRune", -16, -2, ItemLibrary.itemOre.getItem("rune"), Achievements.mineAdamant);
	public static final Achievement mineDragon = addAchievement("mineDragon", -18, -2, ItemLibrary.itemOre.getItem("dragon"), Achievements.mineRune, true);
	
	/**
	 * Snapshot of the list at this point in initialization; an achievement field added below this
	 * line would reach the list and map but be missing from the page.
	 */
	public static final AchievementPage rsmcPage = new AchievementPage("RSMC", achievementList.toArray(new Achievement[0]));
	
	
	/**
	 * Buffers that addLocalization appends to and dump writes out; they are never cleared, so a
	 * second dump call writes each line twice.
	 */
	private static List<String> nameDump = new ArrayList<String>();
	private static List<String> descDump = new ArrayList<String>();
	/**
	 * Derives the language keys from field_75975_e by dropping as many leading characters as
	 * "achievement.RSMC." has. For an id built by addAchievement, "achievement.RSMC.smeltIron"
	 * gives "achievement.smeltIron" and "achievement.smeltIron.desc". Names and descriptions go to
	 * separate buffers so the file lists all names before all descriptions.
	 */
	public static void addLocalization(Achievement ach, String name, String desc) {
		String leftName = "achievement." + ach.field_75975_e.substring("achievement.RSMC.".length());
		String leftDesc = leftName + ".desc";
		nameDump.add(String.format("%s=%s", leftName, name));
		descDump.add(String.format("%s=%s", leftDesc, desc));
	}
	/**
	 * Only the achievements listed here get lines, so openSkills, chopLog, chopElder, the black
	 * tiers and the flagged chain ends are absent from the file.
	 */
	public static void dump() {
		addLocalization(makeSmelter, "The Meltdown", "Use a crafting table to create a smelter");
		addLocalization(makeAnvil, "Start of Something New", "Use a crafting table to create an anvil");
		
		addLocalization(smeltBronze, "Bronze Age", "Smelt a bronze bar in a smelter");
		addLocalization(smeltIron, "All's Ferrous in Love And War", "Smelt an iron bar in a smelter");
		addLocalization(smeltSilver, "Almost Useless", "Smelt a silver bar in a smelter");
		addLocalization(smeltSteel, "Most Overused Material", "Smelt a steel bar in a smelter");
		addLocalization(smeltGold, "Almost Useful", "Smelt a gold bar in a smelter");
		addLocalization(smeltMithril, "Why is it purple?!", "Smelt a mithril bar in a smelter");
		addLocalization(smeltAdamant, "Totally Unnatural", "Smelt an adamant bar in a smelter");
		addLocalization(smeltRune, "Who Needs Diamonds?", "Smelt a rune bar in a smelter");

		addLocalization(smithBronze, "why is suck", "Smith a bronze item on an anvil");
		addLocalization(smithIron, "Not Much of an Upgrade", "Smith an iron item on an anvil");
		addLocalization(smithSteel, "More of an Upgrade", "Smith a steel item on an anvil");
		addLocalization(smithMithril, "what is this", "Smith a mithril item on an anvil");
		addLocalization(smithAdamant, "i don't even", "Smith an adamant item on an anvil");
		addLocalization(smithRune, "Unknown Power", "Smith a rune item on an anvil");
		
		addLocalization(chopOak, "Getting Harder Wood", "Chop an oak log");
		addLocalization(chopWillow, "Sadface.jpg", "Chop a willow log");
		addLocalization(chopMaple, "Where are the Pancakes?", "Chop a maple log");
		addLocalization(chopYew, "Oh, Yew!", "Chop a yew log");
		addLocalization(chopMagic, "Magic Touch", "Chop an magic log");
		
		addLocalization(mineCopper, "It Tastes Like Blood", "Mine some copper ore");
		addLocalization(mineTin, "Missing A Heart", "Mine some tin ore");
		addLocalization(mineIron, "Deja Vu", "Mine some impure iron");
		addLocalization(mineSilver, "Not Quite Adequate", "Mine some silver ore");
		addLocalization(mineCoal, "Deja Two", "Mine some coal");
		addLocalization(mineGold, "Okay, Seriously?", "Mine some impure gold ore");
		addLocalization(mineMithril, "This Looks Useful", "Mine some mithril ore");
		addLocalization(mineAdamant, "This Looks More Useful", "Mine some adamantite ore");
		addLocalization(mineRune, "Rarer Than Diamond!", "Mine some runite ore");
		
		// The path is relative to the working directory; createNewFile fails if the RSMC folder is
		// missing, and the exception lands in the catch below, so nothing is written.
		File f = new File("./RSMC/locDump.txt");
		try {
			if (!f.exists()) {
				f.createNewFile();
			}
			// PrintWriter truncates an existing file, so each dump replaces the previous contents
			// rather than appending.
			PrintWriter writer = new PrintWriter(f);
			for (String s : nameDump) {
				writer.println(s);
			}
			writer.println();
			for (String s : descDump) {
				writer.println(s);
			}
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
