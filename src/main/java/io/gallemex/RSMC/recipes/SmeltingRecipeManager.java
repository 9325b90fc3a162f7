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
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Recipes of the smelter: bars from ores, bars from scrap, cast jewelry and tanned leather.
 */
public class SmeltingRecipeManager {
	private static SmeltingRecipeManager instance;

	private final List<ISmeltingRecipe> recipes = new ArrayList<>();

	public static SmeltingRecipeManager getInstance() {
		if (instance == null) {
			instance = new SmeltingRecipeManager();
		}
		return instance;
	}

	private SmeltingRecipeManager() {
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

		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String name = metal.getName();
			recipes.add(new SmeltingRecipeScrap(ItemLibrary.itemBar.getItem(name), ItemLibrary.itemScrapMetal.getItem(name), LevelHelper.getSmithingLevel(metal.getLevel()),
					LevelHelper.getSmeltingTicks(metal.getLevel()), LevelHelper.getSmeltingExp(metal.getExp())));
		}

		// jewelry is cast from a gold bar and a cut gem; the mould stays in the smelter
		ItemStack gold = ItemLibrary.itemBar.getItem("gold");
		for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
			String name = gem.getName();
			ItemStack cut = ItemLibrary.itemGem.getItem(name);
			addJewelry(ItemLibrary.itemRing.getItem(name), "ring", gold, cut, gem);
			addJewelry(ItemLibrary.itemNecklace.getItem(name), "necklace", gold, cut, gem);
			addJewelry(ItemLibrary.itemBracelet.getItem(name), "bracelet", gold, cut, gem);
			addJewelry(ItemLibrary.itemAmuletUnstrung.getItem(name), "amulet", gold, cut, gem);
		}

		for (Material leather : MaterialRegistry.getEntries(EnumMaterial.LEATHER)) {
			String name = leather.getName();
			add(ItemLibrary.itemKebbitLeather.getItem(name), 1.0, Arrays.asList(ItemLibrary.itemKebbitHide.getItem(name)), SkillBase.crafting, "Leather",
					leather.getLevel(), LevelHelper.getSmeltingExp(leather.getExp()));
		}
	}

	private void addBar(String metalName, double chance, String... ores) {
		Material metal = MaterialRegistry.getEntry(EnumMaterial.METAL, metalName);
		List<ItemStack> inputs = new ArrayList<>();
		for (String ore : ores) {
			inputs.add(ItemLibrary.itemOre.getItem(ore));
		}
		add(ItemLibrary.itemBar.getItem(metalName), chance, inputs, SkillBase.smithing, "Bars", LevelHelper.getSmithingLevel(metal.getLevel()),
				LevelHelper.getSmeltingExp(metal.getExp()));
	}

	private void addJewelry(ItemStack output, String mould, ItemStack bar, ItemStack gem, Material gemMaterial) {
		int level = gemMaterial.getLevel() + ItemLibrary.itemMould.nameShiftMap.get(mould);
		double exp = gemMaterial.getExp() * ItemLibrary.itemMould.nameScaleMap.get(mould);
		add(output, 1.0, Arrays.asList(bar, gem, ItemLibrary.itemMould.getMould(mould)), SkillBase.crafting, "Jewelry", level, exp);
	}

	private void add(ItemStack output, double chance, List<ItemStack> inputs, SkillBase skill, String category, int level, double exp) {
		SmeltingShapelessRecipe recipe = new SmeltingShapelessRecipe(output, chance, inputs, skill, exp, level);
		recipes.add(recipe);
		skill.getSkillGuide().addGuideObject(category, new RecipeGuide(level, exp, output, new RecipeAdapterSmelting(recipe), "Made in a smelter"));
	}

	public ISmeltingRecipe findMatchingRecipe(RSMCPlayer player, InventoryIndividual inventory) {
		for (ISmeltingRecipe recipe : recipes) {
			if (recipe.matches(inventory) && CraftingRecipeManager.canMake(recipe, player)) {
				return recipe;
			}
		}
		return null;
	}

	public ItemStack[] findMatchingItemStacks(RSMCPlayer player, InventoryIndividual inventory) {
		ISmeltingRecipe recipe = findMatchingRecipe(player, inventory);
		return recipe == null ? null : recipe.getCraftingResult(inventory);
	}
}
