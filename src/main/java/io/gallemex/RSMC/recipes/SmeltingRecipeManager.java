/*
 * Builds, once per game, the list of smelter recipes and finds the one a player can make from an
 * inventory. The private constructor first adds a shapeless bar recipe for each named metal,
 * entering each under "Bars" in the Smithing skill guide. It then adds a scrap-to-bar recipe for
 * every metal material. Both lookups scan that list in the order it was built.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.RecipeAdapterSmelting;
import io.gallemex.RSMC.skill.guide.RecipeGuide;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Recipes of the smelter: bars from ores and bars from scrap, training Smithing.
 */
public class SmeltingRecipeManager {
	private static SmeltingRecipeManager instance;

	/**
	 * Insertion order is the search order of findMatchingRecipe, so the bar recipes added first
	 * are tried before the scrap recipes.
	 */
	private final List<ISmeltingRecipe> recipes = new ArrayList<>();

	public static SmeltingRecipeManager getInstance() {
		if (instance == null) {
			instance = new SmeltingRecipeManager();
		}
		return instance;
	}

	private SmeltingRecipeManager() {
		// Each ore name becomes one input stack, so repeats count: steel takes one iron ore and
		// two coal. The second argument goes to the recipe as its chance, and only iron passes
		// 0.5.
		addBar("bronze", 1.0, "copper", "tin");
		addBar("iron", 0.5, "iron");
		addBar("silver", 1.0, "silver");
		addBar("steel", 1.0, "iron", "coal", "coal");
		addBar("black", 1.0, "iron", "coal", "coal", "coal");
		addBar("gold", 1.0, "gold");
		addBar("mithril", 1.0, "mithril", "coal", "coal", "coal", "coal");
		addBar("adamant", 1.0, "adamant", "coal", "coal", "coal", "coal", "coal", "coal");
		addBar("rune", 1.0, "rune", "coal", "coal", "coal", "coal", "coal", "coal", "coal", "coal");
		addBar("barrows", 1.0, "barrows");

		// Runs after the addBar calls, so the scrap recipes sit at the end of the list, and none
		// of them gets a guide entry.
		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String name = metal.getName();
			recipes.add(new SmeltingRecipeScrap(ItemLibrary.itemBar.getItem(name), ItemLibrary.itemScrapMetal.getItem(name), LevelHelper.getSmithingLevel(metal.getLevel()),
					LevelHelper.getSmeltingTicks(metal.getLevel()), LevelHelper.getSmeltingExp(metal.getExp())));
		}
	}

	private void addBar(String metalName, double chance, String... ores) {
		Material metal = MaterialRegistry.getEntry(EnumMaterial.METAL, metalName);
		List<ItemStack> inputs = new ArrayList<>();
		for (String ore : ores) {
			inputs.add(ItemLibrary.itemOre.getItem(ore));
		}
		ItemStack bar = ItemLibrary.itemBar.getItem(metalName);
		int level = LevelHelper.getSmithingLevel(metal.getLevel());
		double exp = LevelHelper.getSmeltingExp(metal.getExp());
		SmeltingShapelessRecipe recipe = new SmeltingShapelessRecipe(bar, chance, inputs, SkillBase.smithing, exp, level);
		recipes.add(recipe);
		SkillBase.smithing.getSkillGuide().addGuideObject("Bars", new RecipeGuide(level, exp, bar, new RecipeAdapterSmelting(recipe), "Made in a smelter"));
	}

	public ISmeltingRecipe findMatchingRecipe(RSMCPlayer player, InventoryIndividual inventory) {
		for (ISmeltingRecipe recipe : recipes) {
			// The first recipe that both matches the inventory and passes
			// CraftingRecipeManager.canMake for the player wins. A match the player cannot make is
			// skipped, not returned.
			if (recipe.matches(inventory) && CraftingRecipeManager.canMake(recipe, player)) {
				return recipe;
			}
		}
		return null;
	}

	public ItemStack[] findMatchingItemStacks(RSMCPlayer player, InventoryIndividual inventory) {
		ISmeltingRecipe recipe = findMatchingRecipe(player, inventory);
		// Null when no recipe qualifies, so callers must check before using the stacks.
		return recipe == null ? null : recipe.getCraftingResult(inventory);
	}
}
