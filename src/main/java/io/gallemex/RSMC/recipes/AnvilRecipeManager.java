/*
 * Builds the anvil recipe list once, on the first getInstance call, from the metal and gem
 * registries, and files every shaped recipe and each metal's repair entry in the smithing skill
 * guide along the way. For each metal, the shape tables become shaped recipes, followed by
 * chainbody, links, nails, arrowheads and a repair recipe per repairable item. Lookups take the
 * first recipe in that order that matches and whose level the player meets.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.GuideRepair;
import io.gallemex.RSMC.skill.guide.RecipeGuide;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Recipes of the smithing anvil. Shapes use 'X' for the material and 's' for a stick; the number
 * of 'X' is the number of bars whose mass (times 0.9) the item is given in ItemLibrary.
 */
public class AnvilRecipeManager {
	private static AnvilRecipeManager instance;

	/**
	 * Each row holds the name given to getMetalItemStack and then the shape rows; for example
	 * pickaxe has 3 'X', so it grants three times the metal's experience.
	 */
	private static final String[][] TOOLS = {
			{ "hammer", "XXX", " s " },
			{ "spade", "X", "s", "s" },
			{ "hatchet", "XX", "Xs", " s" },
			{ "pickaxe", "XXX", " s ", " s " },
			{ "sword", "X", "X", "s" },
			{ "scimitar", " X", "X ", "s " },
			{ "hoe", "XX", " s", " s" } };

	private static final String[][] ARMOR = {
			{ "helmet", "XXX", "X X" },
			{ "chest", "X X", "XXX", "XXX" },
			{ "legs", "XXX", "X X", "X X" },
			{ "boots", "X X", "X X" },
			{ "cape", "XX", "XX", "XX" },
			{ "gloves", "X X" },
			{ "shield", " X ", "XXX", " X " } };

	private static final String[][] PLATE = {
			{ "helmetFull", "XXX", "XXX" },
			{ "skirt", " X ", "XXX", "XXX" } };

	private final List<IAnvilRecipe> recipes = new ArrayList<>();

	public static AnvilRecipeManager getInstance() {
		if (instance == null) {
			instance = new AnvilRecipeManager();
		}
		return instance;
	}

	private AnvilRecipeManager() {
		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String name = metal.getName();
			String category = WordUtils.capitalize(name);
			ItemStack bar = ItemLibrary.itemBar.getItem(name);
			int level = LevelHelper.getSmithingLevel(metal.getLevel());
			double exp = metal.getExp();

			for (String[] tool : TOOLS) {
				add(ItemLibrary.getMetalItemStack(name, tool[0]), tool, bar, category, level, exp, true);
			}
			for (String[] armor : ARMOR) {
				add(ItemLibrary.getMetalItemStack(name, armor[0]), armor, bar, category, level, exp, true);
			}
			for (String[] armor : PLATE) {
				add(ItemLibrary.getMetalItemStack(name, armor[0]), armor, bar, category, level, exp, true);
			}
			// a chainbody takes links in the shape of a chest
			add(ItemLibrary.getMetalItemStack(name, "chain"), ARMOR[1], ItemLibrary.itemMetalLinks.getItem(name), category, level, exp, false);
			// Three bars give 3 links, one bar per link; the chainbody above reuses ARMOR[1],
			// whose 8 'X' cells take links instead of bars, for 8 times the experience with scrap
			// false.
			add(ItemLibrary.itemMetalLinks.getItem(name, 3), new String[] { "links", "XXX" }, bar, category, level, exp, true);
			// Two bars in a column give 16 nails, for twice the per-bar experience.
			add(ItemLibrary.itemNails.getItem(name, 16), new String[] { "nails", "X", "X" }, bar, category, level, exp, true);
			// One bar gives 5 arrowheads, for the per-bar experience once.
			add(ItemLibrary.itemArrowhead.getItem(name, 5), new String[] { "arrowheads", "X" }, bar, category, level, exp, true);

			for (Item item : ItemLibrary.allForMetal(name)) {
				if (item.func_77645_m()) {
					recipes.add(new AnvilRecipeRepair(item, bar, exp, level));
				}
			}
			SkillBase.smithing.getSkillGuide().addGuideObject("Repair", new GuideRepair("Repair " + category, level, exp, bar, "Repair damaged " + name + " items with bars"));
		}

		for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
			// Gem trimming and then untrimming come after every metal recipe, so a matching metal
			// recipe is found before them.
			recipes.add(new AnvilRecipeTrimming(ItemLibrary.itemGem.getItem(gem.getName()), gem.getNameUnloc(), gem.getMaterialColor(), gem.getLevel()));
		}
		recipes.add(new AnvilRecipeUntrimming());
	}

	/**
	 * shape[0] is the item's name in the tables, the rest are the rows; exp is given per material.
	 */
	private void add(ItemStack output, String[] shape, ItemStack material, String category, int level, double exp, boolean scrap) {
		// Rows may differ in length, so the width is that of the longest row and unlisted cells
		// stay null; for example scimitar rows ' X', 'X ', 's ' give width 2, height 3 and 2 'X',
		// for twice the per-bar experience.
		int height = shape.length - 1;
		int width = 0;
		for (int i = 1; i < shape.length; i++) {
			width = Math.max(width, shape[i].length());
		}
		ItemStack[] items = new ItemStack[width * height];
		int count = 0;
		for (int y = 0; y < height; y++) {
			String row = shape[y + 1];
			for (int x = 0; x < row.length(); x++) {
				char c = row.charAt(x);
				if (c == 'X') {
					// Every 'X' cell holds the same material stack object, while each 's' cell
					// gets a new ItemStack of Items.field_151055_y.
					items[x + y * width] = material;
					count++;
				} else if (c == 's') {
					items[x + y * width] = new ItemStack(Items.field_151055_y);
				}
			}
		}
		AnvilShapedRecipe recipe = new AnvilShapedRecipe(width, height, items, output, SkillBase.smithing, exp * count, level, scrap);
		recipes.add(recipe);
		SkillBase.smithing.getSkillGuide().addGuideObject(category, new RecipeGuide(level, exp * count, output, CraftingRecipeManager.adapter(recipe), "Made on an anvil"));
	}

	public IAnvilRecipe findMatchingRecipe(RSMCPlayer player, InventoryIndividual inventory) {
		for (IAnvilRecipe recipe : recipes) {
			// A recipe that matches but whose level the player lacks is skipped, and the search
			// goes on to later recipes.
			if (recipe.matches(inventory) && CraftingRecipeManager.canMake(recipe, player)) {
				return recipe;
			}
		}
		return null;
	}

	public ItemStack[] findMatchingItemStacks(RSMCPlayer player, InventoryIndividual inventory) {
		IAnvilRecipe recipe = findMatchingRecipe(player, inventory);
		return recipe == null ? null : recipe.getCraftingResult(inventory);
	}
}
