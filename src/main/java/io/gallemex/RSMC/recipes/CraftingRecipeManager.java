/*
 * Builds the chisel-grid recipe list once, on the first getInstance call: scrap and potion
 * handlers first, then shapeless recipes added through add, which also files each one in its
 * skill's guide, and the banknote handler last. findMatchingRecipe finds the player from the
 * inventory and returns the first recipe in list order that matches and passes canMake.
 * AnvilRecipeManager and FletchingRecipeManager also use canMake and adapter.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.RecipeAdapter;
import io.gallemex.RSMC.skill.guide.RecipeGuide;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Recipes of the chisel crafting grid. Recipes whose skill level the player lacks are not found.
 */
public class CraftingRecipeManager {
	private static CraftingRecipeManager instance;

	private final List<ICraftingRecipe> recipes = new ArrayList<>();

	public static CraftingRecipeManager getInstance() {
		if (instance == null) {
			instance = new CraftingRecipeManager();
		}
		return instance;
	}

	private CraftingRecipeManager() {
		ItemStack chisel = new ItemStack(ItemLibrary.itemChisel, 1, 32767);

		// These two are checked before every recipe added below, so they win whenever they match.
		recipes.add(new CraftingRecipeScrap());
		recipes.add(new CraftingRecipePotion());

		// utility blocks
		add(new ItemStack(BlockLibrary.blockSmelter), SkillBase.crafting, "Utility", 0, 0, new ItemStack(Blocks.field_150347_e), 8);
		// The count overload repeats one stack, here 5 bronze bars, into a shapeless recipe of
		// five identical inputs.
		add(new ItemStack(BlockLibrary.blockAnvil), SkillBase.crafting, "Utility", 0, 0, ItemLibrary.itemBar.getItem("bronze"), 5);
		add(new ItemStack(BlockLibrary.blockPotionCrucible), SkillBase.crafting, "Utility", 0, 0, new ItemStack(Blocks.field_150359_w), 5);

		add(new ItemStack(ItemLibrary.itemBowstring), SkillBase.crafting, "Materials", 0, 0, new ItemStack(BlockLibrary.blockFlax, 1, 32767));

		for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
			add(ItemLibrary.itemGem.getItem(gem.getName()), SkillBase.crafting, "Gems", gem.getLevel(), gem.getExp(), ItemLibrary.itemGemUncut.getItem(gem.getName()), chisel);
		}

		for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			String name = metal.getName();
			// Arrows take the metal's smithing level as their requirement although the recipe
			// trains fletching; experience comes from getArrowExp.
			add(ItemLibrary.itemArrow.getItem(name), SkillBase.fletching, "Arrows", LevelHelper.getSmithingLevel(metal.getLevel()),
					LevelHelper.getArrowExp(metal.getExp()), ItemLibrary.itemArrowShaft.getItem("arrowshaft"), new ItemStack(Items.field_151008_G),
					ItemLibrary.itemArrowhead.getItem(name));
		}
		// last, so that the recipes above win over noting (five bronze bars make an anvil)
		recipes.add(new RecipeBanknote());
	}

	private void add(ItemStack output, SkillBase skill, String category, int level, double exp, ItemStack input, int count) {
		ItemStack[] inputs = new ItemStack[count];
		Arrays.fill(inputs, input);
		add(output, skill, category, level, exp, inputs);
	}

	private void add(ItemStack output, SkillBase skill, String category, int level, double exp, ItemStack... inputs) {
		CraftingShapelessRecipe recipe = new CraftingShapelessRecipe(output, Arrays.asList(inputs), skill, exp, level);
		recipes.add(recipe);
		// Files every shapeless recipe in its skill's guide under category, with the same level
		// and experience as the recipe.
		skill.getSkillGuide().addGuideObject(category, new RecipeGuide(level, exp, output, adapter(recipe), "Crafted with a chisel"));
	}

	public ICraftingRecipe findMatchingRecipe(InventoryCraftingItem inventory) {
		// The level check uses the player who owns the crafting inventory.
		RSMCPlayer player = ExtensionMethodsKt.getRSMCPlayer(inventory.thePlayer);
		for (ICraftingRecipe recipe : recipes) {
			if (recipe.matches(inventory) && canMake(recipe, player)) {
				return recipe;
			}
		}
		return null;
	}

	/**
	 * Recipes without a level requirement can have no skill (CraftingRecipePotion).
	 */
	static boolean canMake(RSMCRecipe recipe, RSMCEntity entity) {
		// For example, a required level of 40 against an effective level of 38 fails, while a
		// required level of 0 passes without calling getSkillToUpdate.
		return recipe.getRequiredLevel() <= 0 || recipe.getSkillToUpdate(entity).getEffectiveLevel() >= recipe.getRequiredLevel();
	}

	static RecipeAdapter adapter(final RSMCRecipe recipe) {
		// Each call reads the recipe again, so the guide always sees the recipe's current width,
		// height and inputs.
		return new RecipeAdapter() {
			@Override
			public int getWidth() {
				return recipe.getWidth();
			}

			@Override
			public int getHeight() {
				return recipe.getHeight();
			}

			@Override
			public ItemStack[] getInput() {
				return recipe.getInput();
			}
		};
	}
}
