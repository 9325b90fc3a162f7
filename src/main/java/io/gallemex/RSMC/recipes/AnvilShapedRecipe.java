/*
 * Defines an anvil recipe whose ingredients form a grid of up to three by three stacks, matched at
 * every offset in the workspace and also mirrored left to right. A static table, shared with the
 * shapeless recipe, maps an item and its func_77960_j value to a hit count, and getRequiredHits
 * adds these up over the ingredients. When built with the scrap flag, getCraftingResult compares
 * the ingredients' mass with the output's and appends a scrap-metal stack holding the surplus.
 * Results are rebuilt from the stored output on each call, never returned directly.
 */
package io.gallemex.RSMC.recipes;

import com.teltavel.guffcore.utility.StackMap;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.ItemMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class AnvilShapedRecipe implements IAnvilRecipe{
    /**
     * Keyed by item and func_77960_j value; AnvilShapelessRecipe reads it too through
     * getItemHitAmount.
     */
    private static StackMap<Item, Integer, Integer> hitCounters = new StackMap<Item, Integer, Integer>();

    public static void registerItemHitNumber(ItemStack item, int hits) {
        // Zero or negative counts are stored as 1, so a registered entry always adds at least one
        // hit.
        hits = hits > 0 ? hits : 1;

        hitCounters.put(item.func_77973_b(), item.func_77960_j(), hits);
    }

    public static int getItemHitAmount(ItemStack item) {
        if (hitCounters.get(item.func_77973_b(), item.func_77960_j()) != null) {
            return hitCounters.get(item.func_77973_b(), item.func_77960_j());
        }
        // Unregistered stacks add no hits.
        return 0;
    }

    public final int recipeWidth;
    public final int recipeHeight;
    public final ItemStack[] recipeItems;
    private ItemStack[] recipeOutput;
    public final Item recipeOutputItem;
    /**
     * Set only by func_92100_c and read only in getCraftingResult.
     */
    private boolean field_92101_f;

    private SkillBase toLevel;
    private double experience;
    private int levelReq;
    /**
     * When true, getCraftingResult tries to add scrap for leftover ingredient mass.
     */
    private boolean calculateScrap;

    /**
     * items is kept as given and read row by row, width entries per row, so checkMatch needs at
     * least width*height entries; flag becomes calculateScrap.
     */
    public AnvilShapedRecipe(int width, int height, ItemStack[] items, ItemStack output, SkillBase sk, double exp, int levelReq, boolean flag) {
        this.recipeOutputItem = output.func_77973_b();
        this.recipeWidth = width;
        this.recipeHeight = height;
        this.recipeItems = items;
        this.recipeOutput = new ItemStack[] {output};
        this.toLevel = sk;
        this.experience = exp;
        this.levelReq = levelReq;
        this.calculateScrap = flag;
    }
    @Override
    public ItemStack[] getOutput() {
        // Builds a new array from func_77946_l of each stored output, so changes to the returned
        // array do not reach recipeOutput.
        ItemStack[] ret = new ItemStack[this.recipeOutput.length];
        for (int i=0; i<ret.length; i++) {
            ret[i] = this.recipeOutput[i].func_77946_l();
        }
        return ret;
    }
    @Override
    public ItemStack[] getInput() {
        // Unlike getOutput, returns the stored array itself.
        return this.recipeItems;
    }

    @Override
    public boolean matches(@NotNull IInventory craftMatrix) {
        // Tries every offset where the recipe fits in three columns and rows; a 2 by 1 recipe is
        // tried at i of 0 and 1 with j of 0 to 2, each mirrored and plain.
        for (int i = 0; i <= 3 - this.recipeWidth; ++i) {
            for (int j = 0; j <= 3 - this.recipeHeight; ++j) {
                if (this.checkMatch(craftMatrix, i, j, true)) {
                    return true;
                }

                if (this.checkMatch(craftMatrix, i, j, false)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The slot is row + column*3, so row 1, column 2 reads slot 7; only row is bounds-checked.
     */
    private ItemStack getStackInRowAndColumn(IInventory inventory, int row, int column) {
        if (row >= 0 && row < 3) {
            int k = row + column * 3;
            return inventory.func_70301_a(k);
        }
        return null;
    }
    private boolean checkMatch(IInventory inventory, int offsetX, int offsetY, boolean mirrored) {
        for (int x = 0; x < 3; ++x) {
            for (int y = 0; y < 3; ++y) {
                // Grid positions outside the recipe's area leave recipeStack null, so those slots
                // must be empty.
                int recipeX = x - offsetX;
                int recipeY = y - offsetY;
                ItemStack recipeStack = null;

                if (recipeX >= 0 && recipeY >= 0 && recipeX < this.recipeWidth && recipeY < this.recipeHeight) {
                    if (mirrored) {
                        // Mirroring reverses the column within a row: with width 3, recipeX 0
                        // reads the row's entry 2.
                        recipeStack = this.recipeItems[this.recipeWidth - recipeX - 1 + recipeY * this.recipeWidth];
                    } else {
                        recipeStack = this.recipeItems[recipeX + recipeY * this.recipeWidth];
                    }
                }

                ItemStack invStack = this.getStackInRowAndColumn(inventory, x, y);

                if (invStack != null || recipeStack != null) {
                    // One side filled and the other empty fails at once, which also keeps the
                    // checks below from reading null.
                    if ((invStack == null && recipeStack != null) || (invStack != null && recipeStack == null)) {
                        return false;
                    }

                    if (recipeStack.func_77973_b() != invStack.func_77973_b()) {
                        return false;
                    }

                    // A recipe value of 32767 accepts any slot value; otherwise both values must
                    // be equal.
                    if (recipeStack.func_77960_j() != 32767 && recipeStack.func_77960_j() != invStack.func_77960_j()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @NotNull
    @Override
    public ItemStack[] getCraftingResult(@NotNull IInventory inventory) {
        ItemStack[] outputs = this.getOutput();
        if (calculateScrap) {
            int amt = 0;
            int dmg = -1;
            double outputWeight = 0;
            List<ItemStack> ret = new ArrayList<ItemStack>();
            boolean continueCalc = true;
            for (ItemStack out : outputs) {
                if (out != null) {
                    // Each output's mass is multiplied by its field_77994_a.
                    outputWeight += ItemMethodsKt.getMass(out) * out.field_77994_a;
                    ret.add(out);
                }
            }
            if (outputWeight == 0) {
                return ret.toArray(new ItemStack[ret.size()]);
            }
            double inputMass = 0;
            // Input mass comes from the recipe's own ingredients, not from the workspace stacks,
            // so the inventory is not read on this path.
            for (ItemStack stack : this.recipeItems) {
                if (stack != null && continueCalc) {
                    // Every itemBar ingredient must share the first bar's func_77960_j value,
                    // which becomes the scrap's value; a mismatch stops any later ingredient
                    // adding mass and skips the scrap step.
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
            // Needs at least one bar; for example, ingredients of total mass 3.0 against outputs
            // of 2.0 add scrap with mass 1.0, while an excess of zero or less returns the outputs
            // alone.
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
        if (this.field_92101_f) {
            for (int i=0; i<inventory.func_70302_i_()-9; i++) {

            }

        }

        // Reached when scrap is off or the bars were missing or mixed; the outputs come back
        // unchanged.
        return outputs;
    }


    public int getRecipeSize() {
        return this.recipeWidth * this.recipeHeight;
    }

    /**
     * Marks this recipe and returns it, so the call can be chained after construction.
     */
    public AnvilShapedRecipe func_92100_c() {
        this.field_92101_f = true;
        return this;
    }
    @Override
    public int getRequiredHits(InventoryIndividual inv) {
        List<ItemStack> inputs = Arrays.asList(this.recipeItems);
        int numHits = 0;
        for (ItemStack in : inputs) {
            if (in != null) {
                numHits += getItemHitAmount(in);
            }

        }
        // Sums the table's counts over the ingredients, e.g. registered 2 and 3 plus one
        // unregistered give 5; if nothing is registered the result is 1.
        return numHits > 0 ? numHits : 1;
    }

    @NotNull
    @Override
    public Skill getSkillToUpdate(@NotNull RSMCEntity rsmcEntity) {
        return rsmcEntity.getSkillList().getSkill(toLevel);
    }

    @Override
    public double getExperienceValue(@NotNull IInventory inventory) {
        return this.experience;
    }

    @Override
    public int getRequiredLevel() {
        return this.levelReq;
    }

    @Override
    public int getWidth() {
        return this.recipeWidth;
    }

    @Override
    public int getHeight() {
        return this.recipeHeight;
    }



}
