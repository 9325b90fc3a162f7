/*
 * Defines an anvil recipe whose ingredients may appear in any arrangement across the nine
 * workspace slots, with each filled slot using up one listed ingredient. Hit counts come from the
 * table kept by AnvilShapedRecipe, and the optional scrap step follows the same rules as the
 * shaped recipe, adding a scrap-metal stack for surplus ingredient mass. Width and height are
 * worked out from the ingredient count instead of being stored.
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
import java.util.Iterator;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AnvilShapelessRecipe implements IAnvilRecipe{
    private final ItemStack[] recipeOutput;
    private final ItemStack[] recipeInput;
    /**
     * Kept as given; recipeInput is an array taken once at construction, whereas getInput builds a
     * new array from this list on each call.
     */
    public final List<ItemStack> recipeItems;
    private SkillBase toLevel;
    private double exp;
    private int levelReq;
    private boolean calculateScrap;



    public AnvilShapelessRecipe(ItemStack output, List<ItemStack> items, SkillBase sk, double exp, int level, boolean flag) {
        this.recipeOutput = new ItemStack[] {output};
        this.recipeItems = items;
        this.toLevel = sk;
        this.exp = exp;
        this.levelReq = level;
        this.calculateScrap = flag;
        this.recipeInput = recipeItems.toArray(new ItemStack[0]);
    }
    @Override
    public ItemStack[] getOutput() {
        ItemStack[] ret = new ItemStack[this.recipeOutput.length];
        for (int i=0; i<ret.length; i++) {
            ret[i] = this.recipeOutput[i].func_77946_l();
        }
        return ret;
    }

    @Override
    public ItemStack[] getInput() {
        return this.recipeItems.toArray(new ItemStack[0]);
    }

    private ItemStack getStackInRowAndColumn(IInventory inventory, int row, int column) {
        if (row >= 0 && row < 3) {
            int k = row + column * 3;
            return inventory.func_70301_a(k);
        }
        return null;
    }

    @Override
    public boolean matches(@NotNull IInventory inventory) {
        // A working copy of the ingredients; each matched slot removes one entry, so two identical
        // slots need two identical entries.
        ArrayList remaining = new ArrayList(this.recipeItems);

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // With j as the unscaled term, slots are read in index order 0 to 8.
                ItemStack slotStack = this.getStackInRowAndColumn(inventory, j, i);

                if (slotStack != null) {
                    boolean flag = false;
                    Iterator iterator = remaining.iterator();

                    while (iterator.hasNext()) {
                        ItemStack recipeStack = (ItemStack)iterator.next();

                        // A recipe value of 32767 accepts any slot value.
                        if (slotStack.func_77973_b() == recipeStack.func_77973_b() && (recipeStack.func_77960_j() == 32767 || slotStack.func_77960_j() == recipeStack.func_77960_j())) {
                            flag = true;
                            // The entry is removed from the list directly, and the break that
                            // follows keeps the iterator from being used again after the change.
                            remaining.remove(recipeStack);
                            break;
                        }
                    }

                    // A filled slot with no unused matching ingredient fails; surplus stacks are
                    // never ignored.
                    if (!flag) {
                        return false;
                    }
                }
            }
        }

        // Leftover entries mean some ingredients were absent.
        return remaining.isEmpty();
    }

    @NotNull
    @Override
    public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
        ItemStack[] outputs = this.getOutput();
        if (this.calculateScrap) {
            int amt = 0;
            int dmg = -1;
            double outputWeight = 0;
            List<ItemStack> ret = new ArrayList<ItemStack>();
            boolean continueCalc = true;
            for (ItemStack out : outputs) {
                if (out != null) {
                    // Here each output's mass is added once, without the field_77994_a multiplier
                    // used in the shaped recipe.
                    outputWeight += ItemMethodsKt.getMass(out);
                    ret.add(out);
                }
            }
            if (outputWeight == 0) {
                return ret.toArray(new ItemStack[ret.size()]);
            }
            double inputMass = 0;
            // Mass and the bar check come from the recipe list, not the workspace; mixed bar
            // values stop the sum and skip the scrap.
            for (ItemStack stack : this.recipeItems) {
                if (stack != null && continueCalc) {
                    if (stack.func_77973_b() == ItemLibrary.itemBar) {
                        if (dmg == -1) {
                            dmg = stack.func_77960_j();
                        }
                        if (stack.func_77960_j() != dmg) {
                            continueCalc = false;
                        }
                    }
                    inputMass += ItemMethodsKt.getMass(stack);
                }

            }
            if (inputMass == 0) {
                return ret.toArray(new ItemStack[ret.size()]);
            }
            // Scrap needs at least one bar and a positive excess, e.g. 4.0 in against 3.0 out
            // gives scrap with mass 1.0.
            if (continueCalc && dmg > -1) {
                double excess = inputMass - outputWeight;
                if (excess > 0) {
                    ItemStack scrap = new ItemStack(ItemLibrary.itemScrapMetal, 1, dmg);
                    TaggingUtility.setDouble(scrap, "itemInfo", "mass", excess);
                    ret.add(scrap);
                }

                return ret.toArray(new ItemStack[ret.size()]);
            }
        }

        return outputs;
    }

    @Override
    public int getWidth() {
        // Caps the ingredient count at 3: two ingredients give 2, five give 3.
        int size = this.recipeItems.size();
        if (size>=3) {
            return 3;
        }
        return size;
    }

    @Override
    public int getHeight() {
        int size = this.recipeItems.size();
        // Rounds the count over three up: 4 gives 2, 9 gives 3, an empty list gives 0.
        int height = (int)Math.ceil(size/3.0);
        return height;
    }

    @Override
    public double getExperienceValue(@NotNull IInventory inventory) {
        return this.exp;
    }

    @Override
    public int getRequiredHits(InventoryIndividual inv) {
        List<ItemStack> inputs = this.recipeItems;
        int numHits = 0;
        for (ItemStack in : inputs) {
            if (in != null) {
                // Uses the hit table registered through AnvilShapedRecipe.
                numHits += AnvilShapedRecipe.getItemHitAmount(in);
            }

        }
        return numHits > 0 ? numHits : 1;
    }

    @NotNull
    @Override
    public Skill getSkillToUpdate(@NotNull RSMCEntity rsmcEntity) {
        return rsmcEntity.getSkillList().getSkill(toLevel);
    }

    @Override
    public int getRequiredLevel() {
        return this.levelReq;
    }


}
