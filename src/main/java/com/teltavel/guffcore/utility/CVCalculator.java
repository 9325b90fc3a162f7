/*
 * Assigns currency values (CV) to items and converts between values and coin tokens, where each
 * token metadata tier is worth 64 of the tier below. Values come from an item/metadata table, from
 * the item itself, or from value scripts, then pass through modifiers, enchantment costs and
 * durability scaling in getCV. Missing values are derived from crafting recipes, either for one
 * item through calculateCV or for every registered recipe in calculateRecipes, and each result is
 * written to the table and handed to the proxy. The coin helpers sum, remove and break down the
 * tokens in a player's inventory.
 */
package com.teltavel.guffcore.utility;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.item.ItemToken;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.scripts.GuffCoreMasterManager;
import com.teltavel.guffcore.scripts.ScriptValueMod;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class CVCalculator {

    /**
     * Per item and metadata values; getCV treats a missing entry as 0, and recipe calculation
     * stores -1 for items it could not value.
     */
    public static StackMap<Item, Integer, Integer> currencyValues = new StackMap();
    public static final String PARENT_STACK_NBT = "currencyInfo";
    public static final String CV_TAG = "CV";
    public static final boolean logData = false;

    public static void setCV(Item item, int meta, int value) {
        currencyValues.put(item, meta, value);
    }

    /**
     * Writes the value into the stack's NBT under the currencyInfo compound, with negatives
     * clamped to 0.
     */
    public static void setCV(ItemStack stack, int value) {
        if (value < 0) {
            value = 0;
        }
        TaggingUtility.setInt(stack, PARENT_STACK_NBT, CV_TAG, value);
    }

    public static void removeCV(ItemStack stack) {
        if (TaggingUtility.hasTag(stack, PARENT_STACK_NBT, CV_TAG)) {
            TaggingUtility.removeTag(stack, PARENT_STACK_NBT, CV_TAG);
        }
    }

    public static List<ItemStack> getItemValueInCoinsStackSize(ItemStack stack) {
        return getValueInCoins(getCVStackSize(stack));
    }

    /**
     * Works on a copy with size 1, so the result is the coins for a single unit and the caller's
     * stack is untouched.
     */
    public static List<ItemStack> getItemValueInCoins(ItemStack stack) {
        ItemStack copy = stack.func_77946_l();
        copy.field_77994_a = 1;
        return getItemValueInCoinsStackSize(copy);
    }

    /**
     * Adds each token stack's per-coin value times its stack size; stacks of other items add
     * nothing.
     */
    public static int getTotalPlayerCoinValue(EntityPlayer player) {
        int ret = 0;
        List<ItemStack> pStacks = InventoryUtils.getAllItems(player.field_71071_by, true);
        for (ItemStack item : pStacks) {
            if (item != null && item.func_77973_b() == GuffCoreItems.itemToken) {
                ret += ItemToken.getCoinValue(item) * item.field_77994_a;
            }
        }
        return ret;
    }

    /**
     * Reverses the caller's list in place, then splits every entry into single coins. Each coin is
     * taken directly if the player has one; otherwise removeLowerCoins tries to take its worth in
     * lower tiers. The closing message reports success if at least one coin was taken directly.
     */
    public static void removePlayerCoins(List<ItemStack> coins, EntityPlayer player) {
        boolean ret = false;
        List<ItemStack> toParse = new ArrayList<ItemStack>();
        Collections.reverse(coins);
        System.out.println("Coins: " + coins);
        for (ItemStack stack : coins) {
            for (int i = 0; i < stack.field_77994_a; i++) {
                ItemStack toAdd = stack.func_77946_l();
                toAdd.field_77994_a = 1;
                toParse.add(toAdd);
            }
        }
        for (ItemStack stack : toParse) {
            System.out.println("Checking player for a " + stack.func_82833_r());
            if (InventoryUtils.playerHasItem(player, stack, true)) {
                System.out.println("Player has the itemToken, removing");
                InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);
                ret = true;
            } else {
                if (!removeLowerCoins(stack, player, 1)) {
                    System.out.println("Checking un-merged coins failed, change must be made");
                }
            }
        }
        System.out.println("Removing proper coins was " + (ret ? "" : "not ") + "successful!");
    }

    /**
     * The total must be read before the loop, because the loop takes every token of each tier
     * index from the inventory. The returned list is the change for total minus cost, which the
     * caller must give back to the player.
     */
    public static List<ItemStack> makeChange(int cost, EntityPlayer player) {
        int totalCoins = CVCalculator.getTotalPlayerCoinValue(player);
        for (int i = 0; i < ItemToken.tiers.length; i++) {
            ItemStack coin = new ItemStack(GuffCoreItems.itemToken, 1, i);
            int num = InventoryUtils.getItemCount(player.field_71071_by, coin, true);
            InventoryUtils.consumeAmount(player.field_71071_by, coin, num, true);
        }
        return CVCalculator.getValueInCoins(totalCoins - cost);
    }

    /**
     * Looks for one coin of the next tier up; if found it is consumed and 64 coins of the given
     * tier are returned. If not, it climbs further while the metadata stays below 15, and that
     * deeper call returns 64 of the tier just below the coin it found, for example a missing tier
     * 1 with a tier 2 present yields 64 tier 1 coins.
     */
    public static List<ItemStack> makeChange(ItemStack stack, EntityPlayer player, int recursion) {
        List<ItemStack> change = new ArrayList<ItemStack>();
        int damage = stack.func_77960_j() + 1;
        ItemStack toCheck = new ItemStack(stack.func_77973_b(), 1, damage);
        System.out.println(String.format("Checking for a %s in place of %s", toCheck.func_82833_r(), stack.func_82833_r()));
        if (InventoryUtils.playerHasItem(player, toCheck, true)) {
            InventoryUtils.consumeInventoryItem(player.field_71071_by, toCheck, true);
            ItemStack brokenDown = new ItemStack(stack.func_77973_b(), 64, stack.func_77960_j());
            System.out.println(String.format("Breaking down %s into 64 of %s", toCheck.func_82833_r(), brokenDown.func_82833_r()));
            change.add(brokenDown);
        } else {
            if (!InventoryUtils.playerHasItem(player, toCheck, true) && damage < 15) {
                change = makeChange(toCheck, player, recursion + 1);
            }
        }
        return change;
    }

    /**
     * Tries to pay for one coin with lower tiers: at recursion 1 it needs 64 coins one tier down,
     * at recursion 2 it needs 4096 coins two tiers down, and so on down to tier 0. It returns true
     * only when a whole batch was consumed.
     */
    public static boolean removeLowerCoins(ItemStack stack, EntityPlayer player, int recursion) {
        int damage = (stack.func_77960_j() - 1);
        ItemStack toCheck = new ItemStack(stack.func_77973_b(), (int) Math.pow(64, recursion), damage);

        if (InventoryUtils.playerHasItem(player, toCheck, true)) {
            InventoryUtils.consumeAmount(player.field_71071_by, toCheck, toCheck.field_77994_a, true);
            return true;
        } else if (!InventoryUtils.playerHasItem(player, toCheck, true) && damage > 0) {
            return removeLowerCoins(toCheck, player, recursion + 1);
        }
        return false;
    }

    /**
     * Writes the value in base 64 across five tiers, so bits from the 31st up are not represented.
     * Example: 4161 is 4096 + 64 + 1, giving one coin each of tiers 0, 1 and 2; tiers with a zero
     * digit are left out.
     */
    public static List<ItemStack> getValueInCoins(int v) {
        List<ItemStack> coins = new ArrayList<ItemStack>();
        int highest = (int) Math.pow(64, 4);

        // each coin tier takes the next 6 bits of the value (64 per tier)
        for (int i = 0; i < 5; i++) {
            int bit = i * 6;
            int amt = (v >> bit) % 64;
            if (amt > 0) {
                coins.add(new ItemStack(GuffCoreItems.itemToken, amt, i));
            }
        }
        return coins;
    }

    /**
     * A null table entry becomes 0.
     */
    public static int getCV(Item item, int meta) {
        int ret = currencyValues.get(item, meta) != null ? currencyValues.get(item, meta) : 0;
        return ret;
    }

    /**
     * The base value comes from the first source that applies: the item's own IValueTaggable
     * value, a value script registered for the item, the table entry for this metadata, or else
     * the entry for metadata 0 if that one is positive. Every value modifier that accepts the
     * stack then transforms the result in turn.
     */
    public static int getCV(ItemStack ist) {
        int ret = 0;
        if (ist == null) {
            return 0;
        }
        if (ist.func_77973_b() == null) {
            return 0;
        }
        if (ist.func_77973_b() instanceof IValueTaggable) {
            ret = ((IValueTaggable) ist.func_77973_b()).getCV(ist);
        } else if (GuffCoreMasterManager.instance.managerItemValue.organizedScripts.get(ist.func_77973_b()) != null) {
            ret = GuffCoreMasterManager.instance.managerItemValue.organizedScripts.get(ist.func_77973_b()).getItemValue(ist);
        } else if (getCV(ist.func_77973_b(), ist.func_77960_j()) <= 0) {
            if (getCV(ist.func_77973_b()) > 0) {
                ret = getCV(ist.func_77973_b());
            } else {
                ret = 0;
            }
        } else {
            ret = getCV(ist.func_77973_b(), ist.func_77960_j());
        }
        for (List<ScriptValueMod> modifiers : GuffCoreMasterManager.instance.managerValueModifier.mappedModifiers.values()) {
            for (ScriptValueMod modifier : modifiers) {
                if (modifier.shouldModify(ist)) {
                    ret = modifier.getModifiedValue(ist, ret);
                }
            }
        }
        // Each enchantment with a known id adds calculateCost for its level; unknown ids add
        // nothing.
        if (ist.func_77948_v()) {
            int encValue = 0;
            NBTTagList enchants = ist.func_77986_q();
            for (int i = 0; i < enchants.func_74745_c(); i++) {
                NBTTagCompound enc = enchants.func_150305_b(i);
                int id = enc.func_74762_e("id");
                int level = 0;
                Enchantment e = Enchantment.field_77331_b[id];
                if (e != null) {
                    level = enc.func_74762_e("lvl");
                    encValue += CVCalculator.calculateCost(e, level);
                }
            }
            ret += encValue;
        }
        // Damaged items are scaled by remaining durability with integer division: a value of 100
        // with max damage 250 and damage 50 keeps 200/250, giving 80.
        if (ist.func_77984_f()) {
            if (ist.func_77951_h()) {
                int total = ist.func_77958_k();
                int current = total - ist.func_77960_j();
                ret = (ret * current) / total;
            }
        }
        return ret;
    }

    /**
     * Empties the visited set first, so each top-level calculation starts with no items marked.
     */
    public static int calculateCV(ItemStack stack) {
        idSet.clear();
        return calculateCVVisited(stack);
    }

    /**
     * A positive stored value is returned at once and -1 marks an item already known to be
     * unvaluable; anything else is derived from a recipe.
     */
    private static int calculateCVVisited(ItemStack stack) {
        int savedCV = getCV(stack);
        if (savedCV != -1 && savedCV > 0) {
            return savedCV;
        }
        if (savedCV != -1) {
            if (stack == null) {
                return 0;
            }
            String name = null;
            try {
                name = stack.func_82833_r();
            } catch (Exception e) {
            }
            // The visited set is keyed by Item alone, so any second visit within one calculation,
            // including another metadata of the same item, stops with -1 and breaks recipe cycles.
            if (idSet.contains(stack.func_77973_b())) {
                return -1;
            } else {
                idSet.add(stack.func_77973_b());
            }
            // A metadata of -1 is set to 0 on the passed stack itself before recipes are searched.
            if (stack.func_77960_j() == -1) {
                stack.func_77964_b(0);
            }
            // Recipe lookup matches output size exactly, so sizes 1 to 64 are probed until one
            // matches, and i is then the recipe's yield.
            for (int i = 1; i <= 64; i++) {
                ItemStack[] recipe = getRecipe(new ItemStack(stack.func_77973_b(), i, stack.func_77960_j()));
                if (recipe != null) {
                    int cv = 0;
                    for (ItemStack comp : recipe) {
                        // One component without a positive value makes the whole item unvaluable,
                        // and -1 is stored and saved for it.
                        if (comp != null && calculateCVVisited(comp) > 0) {
                            cv += calculateCVVisited(comp);
                        } else {
                            GameRegistry.UniqueIdentifier uuid = GameRegistry.findUniqueIdentifierFor(stack.func_77973_b());
                            FMLLog.info("[MA] Untransmutable item: (%s) %s:%s", new Object[]{stack.func_77973_b(), uuid.modId, uuid.name});
                            setCV(stack.func_77973_b(), stack.func_77960_j(), -1);
                            GuffCore.guffCoreProxy.saveCalculatedCV(stack.func_77973_b(), stack.func_77960_j(), -1, false);
                            return -1;
                        }
                    }
                    FMLLog.info("[MA] %d CV calculated for: %s (%s).  CV", new Object[]{cv / i, name == null ? "unnamed" : name, stack.func_77973_b()});
                    // The per-unit value uses integer division, so components worth 10 making 4
                    // items give 2 each, while a total below the yield gives 0 and is stored as
                    // -1.
                    if (cv / i == 0) {
                        setCV(stack.func_77973_b(), stack.func_77960_j(), -1);
                        GuffCore.guffCoreProxy.saveCalculatedCV(stack.func_77973_b(), stack.func_77960_j(), -1, false);
                        return -1;
                    }
                    setCV(stack.func_77973_b(), stack.func_77960_j(), cv / i);
                    GuffCore.guffCoreProxy.saveCalculatedCV(stack.func_77973_b(), stack.func_77960_j(), cv / i, false);
                    return cv / i;
                }
            }

            // No recipe was found for any size, so the item keeps whatever getCV reports.
            return getCV(stack);
        } else {
            return -1;
        }
    }

    public static int getCVStackSize(ItemStack stack) {
        int base = getCV(stack) * stack.field_77994_a;
        return base;
    }

    /**
     * Compares a copy with damage 0 against the current stack and charges 70% of the lost value,
     * rounded up: a difference of 15 costs 11.
     */
    public static int getRepairCost(ItemStack stack) {
        ItemStack newStack = stack.func_77946_l();
        newStack.func_77964_b(0);
        int cost = (int) Math.ceil((CVCalculator.getCV(newStack) - CVCalculator.getCV(stack)) * .7);
        return cost;
    }

    /**
     * Reads each enchantment entry's id as a short and compares it with the enchantment's effect
     * id; a stack with no enchantment list returns false.
     */
    public static boolean containsEnchantment(ItemStack stack, Enchantment enchantment) {
        NBTTagList enc = stack.func_77986_q();
        if (enc != null) {
            for (int i = 0; i < enc.func_74745_c(); i++) {
                NBTTagCompound nbt = enc.func_150305_b(i);
                if (nbt != null) {
                    int id = nbt.func_74765_d("id");
                    if (id == enchantment.field_77352_x) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static int getCV(Item item) {
        return getCV(item, 0);
    }
    /**
     * Items already visited during the current calculateCV run.
     */
    public static HashSet<Item> idSet = new HashSet();

    /**
     * Scans every registered recipe and keeps shaped and shapeless ones whose output equals the
     * stack exactly, which includes its size; other recipe types are never matched.
     */
    private static List getPossibleRecipes(ItemStack stack) {
        List ret = new ArrayList();
        List recipes = CraftingManager.func_77594_a().func_77592_b();
        ShapedRecipes recipe;
        ShapelessRecipes recipe2;
        for (int i = 0; i < recipes.size(); i++) {
            if (recipes.get(i) instanceof ShapedRecipes) {
                recipe = (ShapedRecipes) recipes.get(i);
                ItemStack result = recipe.func_77571_b();
                if (result != null && ItemStack.func_77989_b(result, stack)) {
                    ret.add((net.minecraft.item.crafting.IRecipe) recipes.get(i));
                }
            } else if (recipes.get(i) instanceof ShapelessRecipes) {
                recipe2 = (ShapelessRecipes) recipes.get(i);
                ItemStack result = recipe2.func_77571_b();
                if (result != null && ItemStack.func_77989_b(result, stack)) {
                    ret.add((net.minecraft.item.crafting.IRecipe) recipes.get(i));
                }
            }
        }
        return ret;
    }

    /**
     * Uses only the first matching recipe. Shaped grids give one entry per filled slot, so
     * repeated ingredients count once per slot. Ingredients whose item has a container item are
     * dropped, and the rest are copied with size 1. Returns null when no recipe matches.
     */
    private static ItemStack[] getRecipe(ItemStack stack) {
        ItemStack[] ret = null;
        List recipes = getPossibleRecipes(stack);
        if (recipes.size() > 0) {
            IRecipe recipe = (IRecipe) recipes.get(0);
            ItemStack[] comps;
            List components = new ArrayList();
            if (recipe instanceof ShapedRecipes) {
                comps = ((ShapedRecipes) recipe).field_77574_d;
                for (int i = 0; i < comps.length; i++) {
                    if (comps[i] != null) {
                        components.add(comps[i]);
                    }
                }
            } else if (recipe instanceof ShapelessRecipes) {
                components = new ArrayList(((ShapelessRecipes) recipe).field_77579_b);
            }
            for (int i = components.size() - 1; i >= 0; i--) {
                Item item = ((ItemStack) components.get(i)).func_77973_b();
                if (item.func_77634_r()) {
                    components.remove((ItemStack) components.get(i));
                }
            }
            ret = new ItemStack[components.size()];
            for (int i = 0; i < ret.length; i++) {
                ret[i] = ((ItemStack) components.get(i)).func_77946_l();
                ret[i].field_77994_a = 1;
            }

        }
        return ret;
    }

    /**
     * Probes output sizes from 1 up to the stack's size and returns the yield of the first recipe
     * that matches, or 0 if none does.
     */
    public static int getRecipeOutputStacksize(ItemStack stack) {

        for (int i = 1; i <= stack.field_77994_a; i++) {
            List x = getPossibleRecipes(new ItemStack(stack.func_77973_b(), i, stack.func_77960_j()));
            if (x.size() > 0) {
                IRecipe recipe = (IRecipe) x.get(0);
                ItemStack out = recipe.func_77571_b();
                return out.field_77994_a;
            }
        }

        return 0;
    }

    /**
     * The base is the configured start divided by the enchantment's weight, rounded up, and each
     * level multiplies it by the cube root of 3. With a start of 30 and weight 10 the base is 3,
     * so level 3 costs 9 and level 1 costs 4 after truncation.
     */
    public static int calculateCost(Enchantment enc, int level) {
        if (enc != null) {
            int start = GuffCore.enchantStart;
            int weight = enc.func_77324_c();
            int base = (int) Math.ceil(start / (double) weight);
            return (int) (base * Math.pow(3, level / 3d));
        }
        return 0;
    }

    /**
     * When the enchantment's minimum level equals its maximum, that level is returned regardless
     * of cv. Otherwise, since cost rises with level, counting levels from 1 until one costs more
     * than cv gives the highest affordable level, capped at 10 rather than at the enchantment's
     * own maximum.
     */
    public static int calculateMaxLevel(int cv, Enchantment enc) {
        int max = 0;
        for (int i = 1; i <= 10; i++) {
            if (enc.func_77319_d() == enc.func_77325_b()) {
                return enc.func_77325_b();
            }
            int cost = calculateCost(enc, i);
            if (cost > cv) {
                return max;
            } else {
                max++;
            }
        }
        return max;
    }

    /**
     * Walks a copy of the registered recipe list in order, so an output valued earlier can feed
     * the inputs of later recipes. Only outputs whose value is currently 0 are computed.
     */
    public static void calculateRecipes() {
        List<IRecipe> recipes = new ArrayList();
        recipes.addAll(CraftingManager.func_77594_a().func_77592_b());
        for (int i = 0; i < recipes.size(); i++) {
            IRecipe recipe = recipes.get(i);
            ItemStack output = null;
            ItemStack[] inputs = null;

            if (recipe instanceof ShapedRecipes) {
                ShapedRecipes r = (ShapedRecipes) recipe;
                output = r.func_77571_b();
                inputs = r.field_77574_d;
            }
            if (recipe instanceof ShapelessRecipes) {
                ShapelessRecipes r = (ShapelessRecipes) recipe;
                output = r.func_77571_b();
                List<ItemStack> tmp = r.field_77579_b;
                inputs = tmp.toArray(new ItemStack[0]);
            }
            if (output != null && output.func_77973_b() == null) {
                output = null;
            }
            if (output != null) {
                if (inputs != null) {
                    if (getCV(output) == 0) {
                        int totalCV = 0;
                        for (ItemStack stack : inputs) {
                            if (stack != null) {

                                // Inputs without a positive value are derived through calculateCV,
                                // and any that still fail count as 0 instead of blocking the
                                // recipe.
                                int cv = getCV(stack);
                                if (cv <= 0) {
                                    cv = calculateCV(stack);
                                    if (cv <= 0) {
                                        cv = 0;
                                    }
                                }
                                // Container items such as those returned after crafting add
                                // nothing to the total.
                                if (stack.func_77973_b().func_77634_r()) {
                                    cv = 0;
                                }
                                totalCV += cv;
                            }
                        }
                        // The total is spread over the output count; a share that truncates to 0
                        // is stored as -1 to mark the item unvaluable.
                        int size = output.field_77994_a;
                        int realCV = (int) ((double) totalCV / (double) size);
                        if (realCV == 0) {
                            realCV = -1;
                        }
                        setCV(output.func_77973_b(), output.func_77960_j(), realCV);
                        GuffCore.guffCoreProxy.saveCalculatedCV(output.func_77973_b(), output.func_77960_j(), realCV, false);
                    }
                }
            }
        }
    }
}
