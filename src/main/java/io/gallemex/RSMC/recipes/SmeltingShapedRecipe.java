/*
 * Describes a shaped smelting recipe: a width×height grid of ingredient stacks that must appear in
 * a 3×3 inventory, possibly shifted or mirrored left to right, with every other slot empty.
 * matches tries each placement through checkMatch, and getCraftingResult returns the new array
 * from getOutput. getCookTime either returns a fixed time or sums per-item amounts from the static
 * cookCounters registry, which SmeltingShapelessRecipe also reads. That sum is then passed through
 * the skill's getCooldown.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.StackMap;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class SmeltingShapedRecipe implements ISmeltingRecipe {
	/**
	 * Shared by all recipes and keyed by func_77973_b plus func_77960_j. Entries must be
	 * registered before cook times are computed, because unregistered items count as 0.
	 */
	private static StackMap<Item, Integer, Integer> cookCounters = new StackMap<>();

	/**
	 * How many horizontal slots this recipe is wide.
	 */
	public final int recipeWidth;

	/**
	 * How many vertical slots this recipe uses.
	 */
	public final int recipeHeight;

	/**
	 * Is a array of ItemStack that composes the recipe.
	 */
	public final ItemStack[] recipeItems;

	/**
	 * The ItemStacks that you get when crafting the recipe.
	 */
	private ItemStack[] recipeOutput;

	/**
	 * The item of the recipe output.
	 */
	public final Item recipeOutputItem;

	/**
	 * Fixed cook time; -1 when it is computed from the inputs
	 */
	private int cookTime = -1;

	private SkillBase skill;

	private double exp;

	private int levelReq;

	/**
	 * Set by func_92100_c.
	 */
	private boolean field_92101_f;

	public static void registerItemCookNumber(ItemStack item, int time) {
		// A time of zero or below is stored as 1.
		time = time > 0 ? time : 1;
		cookCounters.put(item.func_77973_b(), Integer.valueOf(item.func_77960_j()), Integer.valueOf(time));
	}

	public static int getItemCookAmount(ItemStack item) {
		// The lookup uses the exact func_77960_j, so 32767 has no wildcard effect here.
		if (cookCounters.get(item.func_77973_b(), Integer.valueOf(item.func_77960_j())) != null)
			return cookCounters.get(item.func_77973_b(), Integer.valueOf(item.func_77960_j())).intValue();
		return 0;
	}

	public SmeltingShapedRecipe(int width, int height, ItemStack[] items, ItemStack output, SkillBase skill, double exp, int level) {
		recipeOutputItem = output.func_77973_b();
		recipeWidth = width;
		recipeHeight = height;
		// Stored row-major with recipeWidth entries per row. The array must hold at least
		// recipeWidth × recipeHeight entries, or checkMatch indexes past its end. A null entry
		// marks a cell that must stay empty.
		recipeItems = items;
		recipeOutput = new ItemStack[]{output};
		this.skill = skill;
		this.exp = exp;
		levelReq = level;
	}


	public SmeltingShapedRecipe(int width, int height, ItemStack[] stacks, ItemStack out, int time, SkillBase skill, double exp, int level) {
		this(width, height, stacks, out, skill, exp, level);
		// Any value above -1, including 0, makes getCookTime return that value unchanged, skipping
		// both the per-item sum and the minimum of 1.
		cookTime = time;
	}

	@Override
	public ItemStack[] getOutput() {
		ItemStack[] ret = new ItemStack[recipeOutput.length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = recipeOutput[i].func_77946_l();
		}
		return ret;
	}

	/**
	 * Used to check if a recipe matches current crafting inventory
	 */
	@Override
	public boolean matches(@NotNull IInventory inventory) {
		// The offsets cover every position where the rectangle fits, and each placement is tried
		// mirrored and then plain; a 2×1 recipe, for example, has 2×3 = 6 placements. A recipe
		// wider or taller than 3 never matches.
		for (int i = 0; i <= 3 - recipeWidth; ++i) {
			for (int j = 0; j <= 3 - recipeHeight; ++j) {
				if (checkMatch(inventory, i, j, true))
					return true;

				if (checkMatch(inventory, i, j, false))
					return true;
			}
		}
		return false;
	}

	private ItemStack getStackInRowAndColumn(IInventory inventory, int row, int column) {
		if (row >= 0 && row < 3) {
			// The slot index is row + column*3. checkMatch passes x as row, which matches the
			// recipeX + recipeY*recipeWidth layout of recipeItems.
			int k = row + column * 3;
			return inventory.func_70301_a(k);
		} else {
			return null;
		}
	}

	/**
	 * Checks if the region of a crafting inventory is match for the recipe.
	 */
	private boolean checkMatch(IInventory inventory, int offsetX, int offsetY, boolean mirrored) {
		// All nine slots are visited, so every slot outside the shifted rectangle must be empty
		// for the placement to match.
		for (int x = 0; x < 3; ++x) {
			for (int y = 0; y < 3; ++y) {
				int recipeX = x - offsetX;
				int recipeY = y - offsetY;
				ItemStack itemstack = null;

				if (recipeX >= 0 && recipeY >= 0 && recipeX < recipeWidth && recipeY < recipeHeight) {
					if (mirrored) {
						// Mirroring reads each row from the right: with width 3, recipeX 0 takes
						// column 2, which is index 2 + recipeY*3.
						itemstack = recipeItems[recipeWidth - recipeX - 1 + recipeY * recipeWidth];
					}
					else {
						itemstack = recipeItems[recipeX + recipeY * recipeWidth];
					}
				}

				ItemStack itemstack1 = getStackInRowAndColumn(inventory, x, y);

				if (itemstack1 != null || itemstack != null) {
					// If one side is empty and the other is not, the placement is rejected. When
					// both are empty, the cell passes without further checks.
					if ((itemstack1 == null && itemstack != null) || (itemstack1 != null && itemstack == null)) {
						return false;
					}

					// Only func_77973_b and func_77960_j are compared; unlike
					// CraftingShapelessRecipe, func_77978_p is never checked here.
					if (itemstack.func_77973_b() != itemstack1.func_77973_b()) {
						return false;
					}

					if (itemstack.func_77960_j() != 32767 && itemstack.func_77960_j() != itemstack1.func_77960_j()) { // Damage 32767 matches all metas
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Returns the item stacks that are the result of this recipe
	 */
	@NotNull
	@Override
	public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
		ItemStack[] itemstacks = getOutput();

		return itemstacks;
	}

	/**
	 * Returns the size of the recipe area
	 */
	public int getRecipeSize() {
		// For example, a 2×3 recipe reports 6.
		return recipeWidth * recipeHeight;
	}

	public SmeltingShapedRecipe func_92100_c() {
		field_92101_f = true;
		return this;
	}

	@Override
	public int getCookTime(InventoryIndividual inv, RSMCEntity rsmcEntity) {
		if (cookTime > -1) {
			return cookTime;
		}

		List<ItemStack> inputs = Arrays.asList(recipeItems);
		int cookTime = 0;
		for (ItemStack in : inputs) {
			if (in != null)
				cookTime += getItemCookAmount(in);
		}

		// The summed amount for all non-null ingredients goes through the entity's skill for the
		// SkillBase given at construction. The result is truncated and then raised to at least 1.
		int ret = (int) rsmcEntity.getSkill(skill).getCooldown(cookTime);

		return ret > 0 ? ret : 1;
	}

	@Override
	public int getHeight() {
		return recipeHeight;
	}

	@Override
	public int getWidth() {
		return recipeWidth;
	}

	@Override
	public ItemStack[] getInput() {
		return recipeItems;
	}

	@Override
	public double getExperienceValue(@NotNull IInventory inventory) {
		return exp;
	}

	@Override
	public double getSuccessRate(InventoryIndividual inv, RSMCEntity player) {
		return 1.0;
	}

	@Override
	public Skill getSkillToUpdate(RSMCEntity rsmcEntity) {
		return rsmcEntity.getSkillList().getSkill(skill);
	}

	@Override
	public int getRequiredLevel() {
		return levelReq;
	}
}
