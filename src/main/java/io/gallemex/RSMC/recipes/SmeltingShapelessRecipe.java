/*
 * Describes a shapeless smelting recipe: a list of ingredient stacks that must be present in any
 * order in a 3×3 inventory, with one or more outputs, a skill, experience, a level requirement and
 * a base success chance. matches pairs occupied slots with unclaimed ingredients. getCookTime sums
 * per-item amounts from SmeltingShapedRecipe's shared registry and scales them through the skill's
 * getCooldown. getSuccessRate adjusts the base chance by the entity's effective level.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class SmeltingShapelessRecipe implements ISmeltingRecipe {
	private final ItemStack[] recipeOutput;
	private final ItemStack[] recipeInput;

	public final List<ItemStack> recipeItems;
	private SkillBase toLevel;
	private double exp;
	private int levelReq;
	/**
	 * The base chance of success; a value of 1.0 or more makes getSuccessRate return 1.0 whatever
	 * the level.
	 */
	private double percentChance = 1.0;

	public SmeltingShapelessRecipe(ItemStack output, List<ItemStack> items, SkillBase skill, double exp, int level) {
		// Delegates with a chance of 1.0, and the target constructor wraps the single output in a
		// one-element array.
		this(output, 1.0, items, skill, exp, level);
	}

	public SmeltingShapelessRecipe(ItemStack out, double percent, List<ItemStack> in, SkillBase skill, double exp, int level) {
		recipeOutput = new ItemStack[]{out};
		recipeItems = in;
		percentChance = percent;
		toLevel = skill;
		this.exp = exp;
		levelReq = level;
		recipeInput = this.recipeItems.toArray(new ItemStack[0]);
	}

	public SmeltingShapelessRecipe(ItemStack[] out, List<ItemStack> items, SkillBase skill, double exp, int level) {
		this(out, 1.0, items, skill, exp, level);
	}

	public SmeltingShapelessRecipe(ItemStack[] out, double percent, List<ItemStack> in, SkillBase skill, double exp, int level) {
		// The caller's array is stored as given; getOutput builds a new array on each call from
		// func_77946_l of each entry.
		recipeOutput = out;
		recipeItems = in;
		toLevel = skill;
		this.exp = exp;
		levelReq = level;
		percentChance = percent;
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
			int k = row + column * 3;
			return inventory.func_70301_a(k);
		} else {
			return null;
		}
	}

	@Override
	public boolean matches(@NotNull IInventory inventory) {
		// Removing an ingredient from this copy claims it exactly once. Matching compares only
		// func_77973_b and func_77960_j, with 32767 on the ingredient accepting any value, and
		// ignores func_77978_p. The result is true only if every occupied slot claims something
		// and nothing is left over; for example, the list [A, B] checked against a grid holding A,
		// B and C fails at C.
		ArrayList<ItemStack> arraylist = new ArrayList<>(recipeItems);

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				ItemStack itemstack = getStackInRowAndColumn(inventory, j, i);

				if (itemstack != null) {
					boolean flag = false;

					for (ItemStack itemstack1 : arraylist) {
						if (itemstack.func_77973_b() == itemstack1.func_77973_b() && (itemstack1.func_77960_j() == 32767 || itemstack.func_77960_j() == itemstack1.func_77960_j())) {
							flag = true;
							arraylist.remove(itemstack1);
							break;
						}
					}

					if (!flag) {
						return false;
					}
				}
			}
		}

		return arraylist.isEmpty();
	}

	@NotNull
	@Override
	public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
		return getOutput();
	}

	@Override
	public int getWidth() {
		// For example, 4 ingredients give width 3 and height 2.
		return Math.min(3, recipeItems.size());
	}

	@Override
	public int getHeight() {
		return (int) Math.ceil(recipeItems.size() / 3.0);
	}

	@Override
	public ItemStack[] getInput() {
		return recipeInput;
	}

	@Override
	public int getCookTime(InventoryIndividual inv, RSMCEntity rsmcEntity) {
		// There is no fixed cook time here. Ingredients never registered through
		// SmeltingShapedRecipe.registerItemCookNumber add 0, and a result of 0 or below becomes 1.
		List<ItemStack> inputs = recipeItems;
		int cookTime = 0;
		for (ItemStack in : inputs) {
			if (in != null)
				cookTime += SmeltingShapedRecipe.getItemCookAmount(in);
		}

		int ret = (int) rsmcEntity.getSkillList().getSkill(toLevel).getCooldown(cookTime);

		return ret > 0 ? ret : 1;
	}

	@Override
	public double getSuccessRate(InventoryIndividual inv, RSMCEntity rsmcEntity) {
		if (percentChance >= 1.0)
			return 1.0;

		int level = rsmcEntity.getSkillList().getSkill(toLevel).getEffectiveLevel();
		int req = levelReq;
		// One percent per level above the requirement, capped at 30 levels
		int diff = (level - req) > 30 ? 30 : level - req;
		return percentChance + (diff * 0.01);
	}

	@Override
	public double getExperienceValue(@NotNull IInventory inventory) {
		return exp;
	}

	@Override
	public Skill getSkillToUpdate(RSMCEntity rsmcEntity) {
		return rsmcEntity.getSkillList().getSkill(toLevel);
	}

	@Override
	public int getRequiredLevel() {
		return levelReq;
	}
}
