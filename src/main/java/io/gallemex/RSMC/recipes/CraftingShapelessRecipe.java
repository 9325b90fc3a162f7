/*
 * Describes a shapeless crafting recipe: a fixed list of ingredient stacks that must all be
 * present, in any order, in a 3×3 inventory, together with an output, a skill, an experience value
 * and a level requirement. matches pairs each occupied slot with one unclaimed ingredient.
 * getOutput and getCraftingResult hand back a new array built from the stored output.
 * getSkillToUpdate resolves the stored SkillBase against whichever entity is given.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class CraftingShapelessRecipe implements ICraftingRecipe {
	private final ItemStack[] recipeOutput;
	private final ItemStack[] recipeInput;

	/**
	 * Holds the caller's list itself, which matches reads on every call, while recipeInput is an
	 * array taken from this list once in the constructor.
	 */
	public final List<ItemStack> recipeItems;
	private SkillBase toLevel;
	private double exp;
	private int levelRequirement;

	public CraftingShapelessRecipe(ItemStack output, List<ItemStack> items, SkillBase skill, double exp, int level) {
		recipeOutput = new ItemStack[]{output};
		recipeItems = items;
		toLevel = skill;
		this.exp = exp;
		levelRequirement = level;
		recipeInput = this.recipeItems.toArray(new ItemStack[0]);
	}

	@Override
	public ItemStack[] getOutput() {
		ItemStack[] ret = new ItemStack[recipeOutput.length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = recipeOutput[i].func_77946_l();
		}
		return ret;
	}

	private ItemStack getStackInRowAndColumn(IInventory inventory, int row, int column) {
		if (row >= 0 && row < 3) {
			// Only row is bounds-checked, so callers must keep column in 0..2 for k to stay within
			// slots 0..8; for example, row 2 and column 1 give slot 5.
			int k = row + column * 3;
			return inventory.func_70301_a(k);
		} else {
			return null;
		}
	}

	/**
	 * Used to check if a recipe matches current crafting inventory
	 */
	@Override
	public boolean matches(@NotNull IInventory inventory) {
		// Works on a copy so that claiming ingredients by removing them never alters recipeItems.
		// Each ingredient can be claimed by one occupied slot only, so a repeated ingredient must
		// appear in the grid as many times as it does in the list.
		ArrayList<ItemStack> arraylist = new ArrayList<>(recipeItems);

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				ItemStack itemstack = getStackInRowAndColumn(inventory, j, i);

				if (itemstack != null) {
					boolean flag = false;

					for (ItemStack itemstack1 : arraylist) {

						// An ingredient whose func_77960_j is 32767 accepts any func_77960_j in
						// the slot; otherwise the two values must be equal, and func_77973_b must
						// be the same object.
						if (itemstack.func_77973_b() == itemstack1.func_77973_b() && (itemstack1.func_77960_j() == 32767 || itemstack.func_77960_j() == itemstack1.func_77960_j())) {
							// Ingredients for which func_77942_o is false are claimed at once. The
							// rest fall through to the equality test below, and if that test fails
							// the search moves on to the next candidate.
							if (!itemstack1.func_77942_o()) {
								flag = true;
								arraylist.remove(itemstack1);
								break;
							}

							// Ingredients with a tag only match stacks carrying an equal tag
							if (itemstack.func_77978_p() != null) {
								if (itemstack1.func_77978_p().equals(itemstack.func_77978_p())) {
									flag = true;
									arraylist.remove(itemstack1);
									break;
								}
							}

						}
					}

					if (!flag) {
						return false;
					}
				}
			}
		}

		// Fails when ingredients remain unclaimed: for example, the list [A, A, B] checked against
		// a grid holding one A and one B leaves an A behind and returns false.
		return arraylist.isEmpty();
	}

	/**
	 * Returns the item stacks that are the result of this recipe
	 */
	@NotNull
	@Override
	public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
		return getOutput();
	}

	@Override
	public ItemStack[] getInput() {
		return recipeInput;
	}

	@Override
	public int getWidth() {
		// Sizes assume the list is laid out three per row: 5 ingredients give width 3 and height
		// 2, 2 give width 2 and height 1, and an empty list gives 0 by 0.
		return Math.min(3, recipeItems.size());
	}

	@Override
	public int getHeight() {
		return (int) Math.ceil(recipeItems.size() / 3.0);
	}

	@Override
	public Skill getSkillToUpdate(RSMCEntity rsmcEntity) {
		return rsmcEntity.getSkillList().getSkill(toLevel);
	}

	@Override
	public double getExperienceValue(@NotNull IInventory inventory) {
		// The value is fixed per recipe; the inventory argument is never consulted.
		return exp;
	}

	@Override
	public int getRequiredLevel() {
		return levelRequirement;
	}
}
