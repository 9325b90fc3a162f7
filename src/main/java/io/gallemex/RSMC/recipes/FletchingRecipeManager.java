/*
 * Builds, on the first getInstance call, seven shapeless fletching recipes for each lumber
 * material and files each in the fletching skill guide. The knife recipes differ only in how many
 * copies of the log they take, and the stringing recipes pair the bowstring with the unstrung bow
 * made just before. One lookup returns the first match the player can make; the other, given a
 * level, and getRecipeLevel serve to report requirements.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.RecipeGuide;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Recipes made with a knife from logs placed in the world (ItemKnife), and bows strung with a
 * bowstring (ItemUnstrungBow). Every recipe here trains Fletching.
 */
public class FletchingRecipeManager {
	private static FletchingRecipeManager instance;

	private final List<ICraftingRecipe> recipes = new ArrayList<>();

	public static FletchingRecipeManager getInstance() {
		if (instance == null) {
			instance = new FletchingRecipeManager();
		}
		return instance;
	}

	private FletchingRecipeManager() {
		// One bowstring stack object is shared by every stringing recipe.
		ItemStack bowstring = new ItemStack(ItemLibrary.itemBowstring);

		// Level and experience come from the lumber and are scaled per product by LevelHelper,
		// except arrowshafts and compost bins, which keep the lumber level unchanged.
		for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			String name = lumber.getName();
			int level = lumber.getLevel();
			double exp = lumber.getExp();
			ItemStack log = BlockLibrary.blockLog.getBlock(name);
			ItemStack shortbow = ItemLibrary.itemShortbowUnstrung.getItem(name);
			ItemStack longbow = ItemLibrary.itemLongbowUnstrung.getItem(name);

			// The log count tells the knife recipes apart: 1 log gives 15 arrowshafts, 2 a
			// shortbow, 3 a longbow, 4 a staff and 8 a compost bin.
			add(ItemLibrary.itemArrowShaft.getItem("arrowshaft", 15), "Arrowshafts", level, LevelHelper.getArrowExp(exp), "Fletched from logs with a knife", log);
			add(shortbow, "Shortbows", LevelHelper.getShortbowLevel(level), LevelHelper.getShortbowExp(exp), "Fletched from logs with a knife", log, log);
			add(longbow, "Longbows", LevelHelper.getLongbowLevel(level), LevelHelper.getLongbowExp(exp), "Fletched from logs with a knife", log, log, log);
			add(new ItemStack(ItemLibrary.getStaff(name, "no_element")), "Staves", LevelHelper.getStaffLevel(level), LevelHelper.getStaffExp(exp),
					"Fletched from logs with a knife", log, log, log, log);
			add(BlockLibrary.blockCompostBin.getBlock(name), "Compost Bins", level, LevelHelper.getCompostExp(exp), "Fletched from logs with a knife",
					log, log, log, log, log, log, log, log);

			// Stringing takes the unstrung bow stack built above plus a bowstring, and shares the
			// category, level and experience of the knife recipe for the same bow.
			add(new ItemStack(ItemLibrary.getBow(name, "shortbow")), "Shortbows", LevelHelper.getShortbowLevel(level), LevelHelper.getShortbowExp(exp),
					"Use the unstrung bow with a bowstring", bowstring, shortbow);
			add(new ItemStack(ItemLibrary.getBow(name, "longbow")), "Longbows", LevelHelper.getLongbowLevel(level), LevelHelper.getLongbowExp(exp),
					"Use the unstrung bow with a bowstring", bowstring, longbow);
		}
	}

	/**
	 * Every recipe here trains SkillBase.fletching, and its guide entry repeats the recipe's level
	 * and experience.
	 */
	private void add(ItemStack output, String category, int level, double exp, String description, ItemStack... inputs) {
		CraftingShapelessRecipe recipe = new CraftingShapelessRecipe(output, Arrays.asList(inputs), SkillBase.fletching, exp, level);
		recipes.add(recipe);
		SkillBase.fletching.getSkillGuide().addGuideObject(category, new RecipeGuide(level, exp, output, CraftingRecipeManager.adapter(recipe), description));
	}

	public ICraftingRecipe findMatchingRecipe(InventoryCraftingItem inventory) {
		RSMCPlayer player = ExtensionMethodsKt.getRSMCPlayer(inventory.thePlayer);
		for (ICraftingRecipe recipe : recipes) {
			if (recipe.matches(inventory) && CraftingRecipeManager.canMake(recipe, player)) {
				return recipe;
			}
		}
		return null;
	}

	/**
	 * Finds a recipe (all of them train the given skill, Fletching) that matches at the given level,
	 * whatever the player's own level; used to tell the player the level a recipe needs.
	 */
	public ICraftingRecipe findMatchingRecipe(InventoryCraftingItem inventory, SkillBase skill, int level) {
		for (ICraftingRecipe recipe : recipes) {
			// For example, at level 10 a recipe needing 20 is passed over even when its inputs
			// match, and the next recipe is tried.
			if (recipe.getRequiredLevel() <= level && recipe.matches(inventory)) {
				return recipe;
			}
		}
		return null;
	}

	public int getRecipeLevel(ICraftingRecipe recipe) {
		return recipe.getRequiredLevel();
	}
}
