/*
 * Merges two or more scrap-metal stacks that share one func_77960_j value into a single scrap
 * stack whose "mass" tag holds their combined mass. matches checks the layout, and
 * getCraftingResult repeats the scan itself, returning null if the layout is mixed. The crafting
 * skill is named, but the experience value is always zero.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.ItemMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class CraftingRecipeScrap implements ICraftingRecipe{
    @Override
    public boolean matches(@NotNull IInventory inventory) {
        int scraps = 0;
        // -1 means no scrap seen yet; the first scrap's value fixes the one all others must share.
        int dmg = -1;
        for (int i = 0; i < 9; i++) {
            ItemStack inSlot = inventory.func_70301_a(i);
            if (inSlot != null) {
                if (inSlot.func_77973_b() == ItemLibrary.itemScrapMetal) {
                    if (dmg == -1) {
                        dmg = inSlot.func_77960_j();
                    }
                    if (inSlot.func_77960_j() == dmg) {
                        scraps++;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        // Needs at least two scrap stacks; any other item or a different value has already
        // returned false.
        return (dmg > -1 && scraps > 1);
    }
    @NotNull
    @Override
    public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
        int dmg = -1;
        double weight = 0;
        for (int i = 0; i < 9; i++) {
            ItemStack inSlot = inventory.func_70301_a(i);
            if (inSlot != null) {
                if (inSlot.func_77973_b() == ItemLibrary.itemScrapMetal) {
                    if (dmg==-1) {
                        dmg = inSlot.func_77960_j();
                    }
                    if (dmg == inSlot.func_77960_j()) {
                        // Each slot's mass is read from a copy whose field_77994_a is set to 1, so
                        // the slot's own count does not reach getMass.
                        ItemStack copy = inSlot.func_77946_l();
                        copy.field_77994_a=1;
                        weight += ItemMethodsKt.getMass(copy);
                    }else {
                        return null;
                    }

                }else {
                    return null;
                }
            }
        }
        ItemStack out = new ItemStack(ItemLibrary.itemScrapMetal, 1, dmg);
        // For example, scraps of mass 1.5 and 2.0 give one scrap of mass 3.5 with the shared
        // value.
        TaggingUtility.setDouble(out, "itemInfo", "mass", weight);
        return new ItemStack[] {out};
    }

    @Override
    public ItemStack[] getInput() {
        return null;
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
    public ItemStack[] getOutput() {
        return null;
    }

    @Override
    public Skill getSkillToUpdate(RSMCEntity rsmcEntity) { return rsmcEntity.getSkillList().getSkill(SkillBase.crafting); }


    @Override
    public double getExperienceValue(@NotNull IInventory inventory) {
        return 0;
    }

    @Override
    public int getRequiredLevel() {
        return 0;
    }
}
