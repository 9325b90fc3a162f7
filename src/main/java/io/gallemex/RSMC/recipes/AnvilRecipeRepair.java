/*
 * Anvil recipe that repairs one damaged item with pieces of a material, worked out from item mass.
 * matches, getCraftingResult and getExperienceValue each rescan the slots and redo the same sum:
 * the item's remaining fraction times its mass, plus one material mass per piece. matches rejects
 * more pieces than are needed to restore the item. The result restores the item up to full and
 * returns any excess mass as scrap, and experience is paid only for the mass actually used.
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
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AnvilRecipeRepair implements IAnvilRecipe {

    private Item toRepair;
    private ItemStack repairMaterial;
    private double exp;
    private int levelReq;
    private ItemStack[] output;

    public AnvilRecipeRepair(Item toRepair, ItemStack repairMaterial, double exp, int levelReq){
        this.toRepair = toRepair;
        this.repairMaterial = repairMaterial;
        this.exp = exp;
        this.levelReq = levelReq;
        // A nine-slot display layout: the item and the material fill the two cells of the 2 by 1
        // grid, and the rest are empty.
        output = new ItemStack[]{new ItemStack(toRepair), repairMaterial, null, null, null, null, null, null, null};
    }

    @Override
    public int getWidth() {
        return 2;
    }
    @Override
    public int getHeight() {
        return 1;
    }

    @Override
    public ItemStack[] getInput(){
        return output;
    }

    @Override
    public boolean matches(@NotNull IInventory inventory) {
        // A material with no mass could never restore anything, and amountRequired below divides
        // by this mass, so the recipe stays off.
        if (ItemMethodsKt.getMass(this.repairMaterial) <= 0)
            return false;
        int count = 0;
        ItemStack broken = null;
        // Scans every slot except the last nine; each non-empty slot must hold the item or a
        // matching material piece, or the recipe fails.
        for (int i=0;i<inventory.func_70302_i_()-9;i++){
            ItemStack stack = inventory.func_70301_a(i);
            if (stack != null){
                if (stack.func_77948_v())
                    return false;
                // Only the first qualifying stack becomes the item to repair; a second one falls
                // through and fails unless it also matches the material.
                if (stack.func_77973_b() == toRepair && stack.func_77951_h() && broken == null){
                    if (ItemMethodsKt.getMass(stack) > 0){
                        broken = stack;
                    } else {
                        return false;
                    }
                } else if (stack.func_77973_b() == repairMaterial.func_77973_b() && repairMaterial.func_77960_j() == 32767){//Matches items with any damage value
                    count ++;
                } else if (stack.func_77973_b() == repairMaterial.func_77973_b() && stack.func_77960_j() == repairMaterial.func_77960_j()){
                    count ++;
                } else{
                    return false;
                }
            }
        }
        if (broken == null || count == 0)
            return false;
        int max = broken.func_77958_k();
        int current = max - broken.func_77960_j();
        double percent = (double)current/(double)max;
        double effectiveItemMass = percent * ItemMethodsKt.getMass(broken);
        double repairMass = ItemMethodsKt.getMass(this.repairMaterial);

        double itemMass = ItemMethodsKt.getMass(broken);
        // Pieces needed to make up the missing mass, rounded up. With max 100, remaining 60, item
        // mass 10 and material mass 3, the effective mass is 6 and ceil(4 / 3) = 2, so 1 or 2
        // pieces match and 3 do not.
        int amountRequired = (int)Math.ceil((itemMass-effectiveItemMass)/repairMass);
        if (count > amountRequired)
            return false;

        return true;
    }

    @Override
    public @NotNull
    ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
        ItemStack broken = null;
        int count = 0;
        // Uses the same slot range as matches; broken is dereferenced without a null check, so the
        // inventory must already pass matches.
        for (int i=0;i<inventory.func_70302_i_()-9;i++){
            ItemStack stack = inventory.func_70301_a(i);
            if (stack != null){
                if (stack.func_77973_b() == this.toRepair)
                    broken = stack;
                if (stack.func_77973_b() == repairMaterial.func_77973_b() && repairMaterial.func_77960_j() == 32767)//Matches items with any damage value
                    count ++;
                if (stack.func_77973_b() == repairMaterial.func_77973_b() && stack.func_77960_j() == repairMaterial.func_77960_j())
                    count ++;
            }
        }
        ItemStack ret = broken.func_77946_l();
        int maximumDamage = broken.func_77958_k();
        int currentDamage = maximumDamage - broken.func_77960_j();
        double percent = (double)currentDamage/(double)maximumDamage;
        double itemMass = ItemMethodsKt.getMass(broken);
        double effectiveMass = percent * itemMass;
        double repairMass = ItemMethodsKt.getMass(this.repairMaterial);
        double totalMass = effectiveMass + (count * repairMass);
        // Continuing the example with 2 pieces: the total mass is 6 + 6 = 12, the new fraction is
        // min(1, 1.2) = 1, and 2 mass is left over as scrap.
        double newPercent = Math.min(1, totalMass/itemMass);
        double scrapMass = Math.max(0,totalMass-itemMass);

        int newDurability = (int)(newPercent * maximumDamage);
        // A full restore makes newDurability equal to the maximum, so 0 is written.
        int newDmg = maximumDamage - newDurability;
        ret.func_77964_b(newDmg);
        List<ItemStack> stacks = new ArrayList<>();
        stacks.add(ret);
        if (scrapMass > 0){
            // Excess mass becomes a scrap item chosen by the material's damage value, with the
            // leftover amount stored in its itemInfo mass tag.
            ItemStack scrap = ItemLibrary.itemScrapMetal.getItem(repairMaterial.func_77960_j());
            TaggingUtility.setDouble(scrap, "itemInfo", "mass", scrapMass);
            stacks.add(scrap);
        }

        return stacks.toArray(new ItemStack[0]);
    }

    @Override
    public ItemStack[] getOutput() {
        return (ItemStack[])null;
    }

    @Override
    public int getRequiredHits(InventoryIndividual inv){
        // Sums the hit amounts of all items in the crafting slots
        int numHits = 0;
        // Sums AnvilShapedRecipe.getItemHitAmount over every filled slot except the last nine.
        for(int i=0;i<inv.func_70302_i_()-9;i++){
            if(inv.func_70301_a(i) == null) continue;
            numHits += AnvilShapedRecipe.getItemHitAmount(inv.func_70301_a(i));
        }
        return numHits;
    }

    @Override
    public @NotNull
    Skill getSkillToUpdate(@NotNull RSMCEntity rsmcEntity) {
        return rsmcEntity.getSkillList().getSkill(SkillBase.smithing);
    }

    @Override
    public double getExperienceValue(@NotNull IInventory inventory) {
        int numBars = 0;
        ItemStack broken = null;
        for (int i=0;i<inventory.func_70302_i_()-9;i++){
            ItemStack inSlot = inventory.func_70301_a(i);
            if (inSlot != null){
                if (inSlot.func_77973_b() == repairMaterial.func_77973_b() && (inSlot.func_77960_j() == repairMaterial.func_77960_j() || repairMaterial.func_77960_j() == 32767))
                    numBars += 1;
                if (broken == null && inSlot.func_77973_b() == this.toRepair){
                    broken = inSlot;
                }
            }
        }
        // damage percent
        int max = broken.func_77958_k();
        int current = max - broken.func_77960_j();
        double percent = (double)current/(double)max;
        double effectiveItemMass = percent * ItemMethodsKt.getMass(broken);
        double repairMass = ItemMethodsKt.getMass(this.repairMaterial);

        double itemMass = ItemMethodsKt.getMass(broken);
        double barMass = (double)numBars * repairMass;
        // Recomputed so that too many pieces give 0 experience, in line with the rejection in
        // matches.
        int amountRequired = (int)Math.ceil((itemMass-effectiveItemMass)/repairMass);
        if(numBars > amountRequired) return 0.0d;
        double totalMass = effectiveItemMass + barMass;
        double scrapMass = Math.max(0, (totalMass - itemMass));
        double massUsed = barMass - scrapMass;

        // Experience is paid per unit of material mass consumed. In the example, 6 mass of pieces
        // minus 2 scrap uses 4, which gives exp times 4 / 3.
        return this.exp * massUsed / repairMass;
    }

    @Override
    public int getRequiredLevel() {
        return this.levelReq;
    }
}
