/*
 * Recognises an anvil workspace holding exactly one DecoratableItem tagged "trimmed" plus one
 * chisel, and returns an untrimmed result, adding the recorded trim item as a second output when
 * one is stored. matches and getCraftingResult run the same slot scan independently, so a change
 * to the accepted layout must be made in both. Both scans stop nine short of the value from
 * func_70302_i_, so the last nine slots are never read. The hit count and skill are fixed;
 * experience, level, shape and the ingredient and output lists are all empty or zero.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.item.DecoratableItem;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AnvilRecipeUntrimming implements IAnvilRecipe{
    @Override
    public boolean matches(@NotNull IInventory inventory) {
        ItemStack trimmedStack = null;
        ArrayList<ItemStack> chisels = new ArrayList<>();
        for (int i = 0; i < inventory.func_70302_i_()-9; i++) { //go through slots in workspace
            ItemStack checkedStack = inventory.func_70301_a(i);
            if (checkedStack != null) {
                if (checkedStack.func_77973_b() instanceof DecoratableItem) {
                    // A second DecoratableItem ends the match whether or not it is trimmed, so the
                    // workspace can hold only one.
                    if (trimmedStack != null) {
                        return false;
                    }
                    if (TaggingUtility.hasTag(checkedStack, "itemInfo", "trimmed")) {
                        trimmedStack = checkedStack;
                    }else {
                        // An untrimmed DecoratableItem rejects the layout outright instead of
                        // being ignored.
                        return false;
                    }
                } else if (checkedStack.func_77973_b() == ItemLibrary.itemChisel) {
                    chisels.add(checkedStack);
                } else {
                    // Any other item rejects the layout; only empty slots are skipped.
                    return false;
                }
            }

        }
        // Succeeds only with one trimmed item and exactly one chisel, so two chisels fail.
        return (trimmedStack != null && !chisels.isEmpty() && chisels.size()==1);
    }

    @Override
    public ItemStack[] getInput() {
        // There is no fixed ingredient list; the layout is judged entirely by matches.
        return null;
    }



    @NotNull
    @Override
    public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
        ItemStack ret = null;
        DecoratableItem checkedItem = null;
        // num counts the trimmed item plus each chisel, so only a total of 2 passes; for example,
        // one item with two chisels gives 3 and returns null.
        int num = 0;
        for (int i = 0; i < inventory.func_70302_i_()-9; i++) { //go through slots in workspace
            ItemStack checkedStack = inventory.func_70301_a(i);
            if (checkedStack != null) {
                if (checkedStack.func_77973_b() instanceof DecoratableItem) {
                    checkedItem = (DecoratableItem) checkedStack.func_77973_b();
                    if (ret != null) {
                        return null;
                    }
                    if (TaggingUtility.hasTag(checkedStack, "itemInfo", "trimmed")) {
                        ret = checkedStack.func_77946_l();
                        num++;
                    }else {
                        return null;
                    }
                } else if (checkedStack.func_77973_b() == ItemLibrary.itemChisel) {
                    num++;
                } else {
                    return null;
                }
            }

        }
        if (checkedItem != null && num==2) {
            ItemStack trimItem = null;
            if (TaggingUtility.hasTag(ret, "itemInfo", "trimItem")) {
                // The trimItem tag is split on a colon, with the first part passed to
                // GameRegistry.findItem as the mod id and the second as the name, so "a:b" looks
                // up ("a", "b"); trimItemMeta supplies the third constructor argument.
                String[] idAndKey = TaggingUtility.getString(ret, "itemInfo", "trimItem").split(":");
                trimItem = new ItemStack(GameRegistry.findItem(idAndKey[0], idAndKey[1]), 1, TaggingUtility.getInt(ret, "itemInfo", "trimItemMeta"));
            }
            // The trim tags are removed from ret, the value func_77946_l returned, so the result
            // no longer carries "trimmed" and would not match this recipe again.
            TaggingUtility.removeTag(ret, "itemInfo", "trimmed");
            TaggingUtility.removeTag(ret, "itemInfo", "trimColor");
            TaggingUtility.removeTag(ret, "itemInfo", "trimName");
            TaggingUtility.removeTag(ret, "itemInfo", "trimItem");
            TaggingUtility.removeTag(ret, "itemInfo", "trimItemMeta");
            // When a trim item was recovered it follows the untrimmed item as the second output.
            return trimItem != null ? new ItemStack[]{ret, trimItem} : new ItemStack[] {ret};

        }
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
    public int getRequiredHits(InventoryIndividual inv) {
        // Every untrimming takes five hits, whatever the inventory holds.
        return 5;
    }

    @NotNull
    @Override
    public Skill getSkillToUpdate(@NotNull RSMCEntity rsmcEntity) {
        // The crafting skill is named here, but getExperienceValue always returns 0.
        return rsmcEntity.getSkillList().getSkill(SkillBase.crafting);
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
