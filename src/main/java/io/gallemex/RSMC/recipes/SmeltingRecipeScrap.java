/*
 * Turns scrap metal of one kind back into bars, by mass. matches and getCraftingResult both scan
 * slots 0..8 and require every occupied slot to hold itemScrapMetal with the same func_77960_j as
 * the yield stack. They then compare the summed mass with the mass of one itemBar of that kind.
 * getCraftingResult goes on to split the total into bar stacks plus a leftover scrap stack.
 * Experience and cook time scale with the number of whole bars that getNumBars counts.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.ItemMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class SmeltingRecipeScrap implements ISmeltingRecipe {
	private int levelReq;
	private double exp;
	private int cookTime;
	private ItemStack yield;
	private ItemStack[] input;

	public SmeltingRecipeScrap(ItemStack out, ItemStack in, int level, int cook, double exp) {
		yield = out;
		levelReq = level;
		cookTime = cook;
		this.exp = exp;
		input = new ItemStack[]{in};
	}

	@Override
	public boolean matches(@NotNull IInventory inventory) {
		double weight = 0;
		double barWeight = -1;

		for (int i = 0; i < 9; i++) {
			ItemStack inSlot = inventory.func_70301_a(i);

			if (inSlot != null) {
				if (inSlot.func_77973_b() != ItemLibrary.itemScrapMetal) {
					return false;
				}

				int dmg = inSlot.func_77960_j();
				if (dmg != yield.func_77960_j()) {
					return false;
				}

				// barWeight is taken from the first occupied slot, and later slots must share its
				// func_77960_j, so one lookup serves them all. An empty inventory leaves barWeight
				// at -1, and the final check fails.
				if (barWeight == -1) {
					barWeight = ItemMethodsKt.getMass(new ItemStack(ItemLibrary.itemBar, 1, dmg));
				}

				weight += ItemMethodsKt.getMass(inSlot);
			}
		}

		return barWeight > 0 && weight >= barWeight;

	}

	/**
	 * Returns the item stacks that are the result of this recipe
	 */
	@Override
	@NotNull
	public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
		double weight = 0;
		double barWeight = -1;

		for (int i = 0; i < 9; i++) {
			ItemStack inSlot = inventory.func_70301_a(i);

			if (inSlot != null) {
				if (inSlot.func_77973_b() != ItemLibrary.itemScrapMetal) {
					return null;
				}

				int dmg = inSlot.func_77960_j();
				if (dmg != yield.func_77960_j()) {
					return null;
				}

				if (barWeight == -1) {
					barWeight = ItemMethodsKt.getMass(new ItemStack(ItemLibrary.itemBar, 1, dmg));
				}

				weight += ItemMethodsKt.getMass(inSlot);
			}
		}

		if (barWeight <= 0 || weight < barWeight)
			return null;

		List<ItemStack> ret = new ArrayList<>();

		// Example: a total mass of 10.5 with a bar mass of 2 gives size 5 and weightRemain 0.5,
		// which yields one stack of 5 bars plus a scrap stack of mass 0.5.
		int size = (int)Math.floor(weight / barWeight);
		double weightRemain = weight - (size * barWeight);

		// Entries of 64 are added until at most 64 remain or seven entries exist. size is at least
		// 1 here, because weight >= barWeight was checked above.
		while (size > 64 && ret.size() < 7) {
			ItemStack bar = yield.func_77946_l();
			bar.field_77994_a = 64;
			ret.add(bar);
			size -= 64;
		}

		// Reached only after seven full entries. An eighth entry of 64 is added, and the mass of
		// any bars still left over is added to weightRemain, so it comes back as scrap. For example,
		// size 600 leaves 152 after the loop, and the mass of the remaining 88 bars becomes scrap.
		if (size > 64) {
			ItemStack bar = yield.func_77946_l();
			bar.field_77994_a = 64;
			ret.add(bar);

			size -= 64;
			weightRemain += size * barWeight;
		}
		else {
			ItemStack bar = yield.func_77946_l();
			bar.field_77994_a = size;
			ret.add(bar);
		}

		// A leftover below 0.1 is discarded; otherwise a single scrap stack carries the leftover
		// as its mass tag.
		if (weightRemain >= 0.1) {
			ItemStack scrap = new ItemStack(ItemLibrary.itemScrapMetal, 1, yield.func_77960_j());
			TaggingUtility.setDouble(scrap, "itemInfo", "mass", weightRemain);

			ret.add(scrap);
		}

		ItemStack[] out = new ItemStack[ret.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = ret.get(i);
		}

		return out;
	}

	@Override
	public ItemStack[] getInput() {
		return input;
	}

	@Override
	public int getWidth() {
		return 1;
	}

	@Override
	public int getHeight() {
		return 1;
	}

	@Override
	@NotNull
	public ItemStack[] getOutput() {
		// Returns the stored yield and input stacks themselves rather than new stacks.
		return new ItemStack[]{yield, input[0]};
	}

	@Override
	@NotNull
	public Skill getSkillToUpdate(@NotNull RSMCEntity rsmcEntity) {
		return rsmcEntity.getSkillList().getSkill(SkillBase.smithing);
	}

	@Override
	public double getExperienceValue(@NotNull IInventory inventory) {
		return this.exp * getNumBars(inventory);
	}

	/**
	 * Counts only itemScrapMetal slots, whatever their func_77960_j, and divides by the mass of
	 * the yield stack, rounding down. For example, a mass of 7 with a yield mass of 2 gives 3
	 * bars, so getCookTime returns 3 × cookTime.
	 */
	private int getNumBars(IInventory inv) {
		double weight = 0;

		for (int i = 0; i < 9; i++) {
			if (inv.func_70301_a(i) != null && inv.func_70301_a(i).func_77973_b() == ItemLibrary.itemScrapMetal) {
				weight += ItemMethodsKt.getMass(inv.func_70301_a(i));
			}
		}

		double barWeight = ItemMethodsKt.getMass(yield);
		return (int)Math.floor(weight / barWeight);
	}

	@Override
	public int getCookTime(InventoryIndividual inv, RSMCEntity rsmcEntity) {
		return this.cookTime * getNumBars(inv);
	}

	@Override
	public double getSuccessRate(InventoryIndividual inv, RSMCEntity rsmcEntity) {
		return 1.0;
	}

	@Override
	public int getRequiredLevel() {
		return levelReq;
	}
}
