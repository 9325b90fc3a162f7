/*
 * Pools potion stacks with equal tag data into as many four-dose potions as possible, plus one
 * partial potion for leftover doses and empty vials for the containers freed. Each stack counts as
 * func_77960_j + 1 doses, and full potions are written back with 3 through func_77964_b, following
 * the same +1 rule. No skill, experience or level is attached.
 */
package io.gallemex.RSMC.recipes;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.Skill;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.jetbrains.annotations.NotNull;

public class CraftingRecipePotion implements ICraftingRecipe{
    @Override
    public boolean matches(@NotNull IInventory inventory) {
        int numPotions = 0;
        NBTTagCompound nbt = null;
        for (int i = 0; i < 9; i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (stack != null) {
                if (stack.func_77973_b() == ItemLibrary.itemPotion) {
                    // The first potion's tag becomes the reference that every later potion must
                    // equal.
                    if (nbt == null) {
                        nbt = stack.func_77978_p();
                    }
                    if (stack.func_77978_p().equals(nbt)) {
                        numPotions++;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        // A single potion does not match; at least two are needed.
        return numPotions > 1;
    }

    @NotNull
    @Override
    public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
        int numDoses = 0;
        int numPotions = 0;
        ItemStack toCopy = null;
        for (int i = 0; i < 9; i++) {
            ItemStack stack = inventory.func_70301_a(i);
            // Other items and potions with different tags are skipped here; matches has already
            // rejected those layouts.
            if (stack != null && stack.func_77973_b() == ItemLibrary.itemPotion) {
                if (toCopy == null) {
                    toCopy = stack;
                }
                if (stack.func_77978_p().equals(toCopy.func_77978_p())) {
                    numPotions++;
                    numDoses += stack.func_77960_j() + 1;
                }
            }
        }
        // Example: values 3, 2 and 1 give 4+3+2 = 9 doses, so two full potions plus one partial
        // with value 0, three potions in all and no vials.
        int numberOf4DosePotions = numDoses / 4;
        int leftoverDoses = numDoses % 4;
        List<ItemStack> recipeOutput = new ArrayList<>();
        ItemStack potion4Dose = toCopy.func_77946_l();
        potion4Dose.func_77964_b(3);
        potion4Dose.field_77994_a = numberOf4DosePotions;
        if (numberOf4DosePotions > 0) recipeOutput.add(potion4Dose);
        int totalPotions = numberOf4DosePotions;
        if (leftoverDoses > 0) {
            ItemStack overflowDose = toCopy.func_77946_l();
            overflowDose.func_77964_b(leftoverDoses - 1);
            overflowDose.field_77994_a = 1;
            recipeOutput.add(overflowDose);
            totalPotions++;
        }
        // Containers left over once the new potions are filled; two one-dose potions give one
        // two-dose potion and one vial.
        int vials = numPotions - totalPotions;

        if (vials > 0) {
            ItemStack vialStack = new ItemStack(ItemLibrary.itemVial, vials);
            recipeOutput.add(vialStack);
        }
        return recipeOutput.toArray(new ItemStack[0]);
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public ItemStack[] getInput() {
        return new ItemStack[0];
    }


    @Override
    public ItemStack[] getOutput() {
        return new ItemStack[0];
    }

    @Override
    public Skill getSkillToUpdate(RSMCEntity rsmcEntity) {
        // No skill is tied to combining potions.
        return null;
    }



    @Override
    public double getExperienceValue(@NotNull IInventory inventory) {
        return 0;
    }

    @Override
    public int getRequiredLevel() {
        return 0;
    }
}
