/*
 * Adjusts the game's recipe tables once at load. When Config.disableCrafting is set, it strips a
 * fixed list of furnace and crafting recipes and hands the matching food cooking to
 * VanillaCookingRecipe. It then always registers material-driven storage, plank and gem recipes, a
 * chisel recipe with a crafting-skill guide entry, bar-based recipes and bone recipes. The private
 * remove helpers each scan a live recipe collection and delete the first match, while recipe and
 * storageRecipe register through CraftingManager.func_77594_a().
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.RecipeAdapterOre;
import io.gallemex.RSMC.skill.guide.RecipeGuide;
import io.gallemex.RSMC.util.Config;

import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

public class DefaultCraftingLibrary {
    /**
     * Walks the keys of the map from FurnaceRecipes.func_77602_a().func_77599_b() and removes the
     * first key whose func_77973_b() result is the same object as the argument's and whose
     * func_77960_j() values are equal; returns true on a removal and false when no key matches.
     */
    private static boolean removeSmelting(ItemStack item) {
        @SuppressWarnings("unchecked") final Map<ItemStack, ItemStack> smeltingRecipeList = FurnaceRecipes.func_77602_a().func_77599_b();

        for (ItemStack recipeItem : smeltingRecipeList.keySet())
            if ((recipeItem.func_77973_b() == item.func_77973_b()) && (recipeItem.func_77960_j() == item.func_77960_j())) {
                // Removing inside the for-each loop only works because the method returns straight
                // after; going on iterating a modified map could throw
                // ConcurrentModificationException. Only one entry goes per call, so a second
                // matching key stays.
                smeltingRecipeList.remove(recipeItem);
                return true;
            }
        return false;
    }

    private static boolean removeSmelting(Item item) {
        // Delegates with 32767 as the third constructor argument, so a furnace key is removed only
        // if its func_77960_j() value is also 32767.
        return removeSmelting(new ItemStack(item, 1, 32767));
    }

    private static boolean removeSmelting(Block block) {
        // Converts the block with Item.func_150898_a and reuses the Item overload, so blocks are
        // matched with the same 32767 value.
        return removeSmelting(Item.func_150898_a(block));
    }

    /**
     * Same first-match removal as removeSmelting, over the list from
     * CraftingManager.func_77594_a().func_77592_b(). Each entry is cast to IRecipe, so any other
     * object in the list would throw ClassCastException.
     */
    private static boolean removeCrafting(ItemStack item) {
        final List recipeList = CraftingManager.func_77594_a().func_77592_b();

        for (Object o : recipeList) {
            final IRecipe recipe = (IRecipe) o;
            final ItemStack recipeItem = recipe.func_77571_b();
            // Recipes whose func_77571_b() is null are skipped, because the comparison below would
            // dereference null.
            if (recipeItem == null) {
                continue;
            }
            if ((recipeItem.func_77973_b() == item.func_77973_b()) && (recipeItem.func_77960_j() == item.func_77960_j())) {
                // Returning right after remove keeps the loop from advancing over a modified list;
                // other recipes with the same output survive one call.
                recipeList.remove(recipe);
                return true;
            }
        }
        return false;
    }

    private static boolean removeCrafting(Item item) {
        // Unlike the smelting overload, this uses the one-argument ItemStack constructor, so it
        // matches whatever func_77960_j() value that stack reports.
        return removeCrafting(new ItemStack(item));
    }

    private static boolean removeCrafting(Block block) {
        return removeCrafting(Item.func_150898_a(block));
    }

    /**
     * Removals run before any additions, and the recipes appended later go into the same list, so
     * the removals never touch them.
     */
    public static void loadLibrary() {
        Items.field_151033_d.func_77656_e(256);

        // Kept as a local so the chisel and bar recipes below are appended straight to the
        // manager's list instead of going through recipe().
        final List craftingRecipeList = CraftingManager.func_77594_a().func_77592_b();
        // Only the code inside this branch depends on the flag; everything after it runs in either
        // case.
        if (Config.disableCrafting) {
            // Remove vanilla smelting recipes
            removeSmelting(Blocks.field_150366_p);
            removeSmelting(Blocks.field_150352_o);
            removeSmelting(Blocks.field_150482_ag);
            removeSmelting(Blocks.field_150412_bA);
            removeSmelting(Blocks.field_150365_q);
            removeSmelting(Items.field_151147_al);
            removeSmelting(Items.field_151082_bd);
            removeSmelting(Items.field_151076_bf);
            // The two Items.field_151115_aP stacks are removed with values 0 and 1 so each variant
            // is matched on its own; the Item overload would compare against 32767.
            removeSmelting(new ItemStack(Items.field_151115_aP, 1, 0));
            removeSmelting(new ItemStack(Items.field_151115_aP, 1, 1));
            removeSmelting(Items.field_151174_bG);
            removeSmelting(Blocks.field_150354_m);

            // Cooking recipes handled by the cooking skill instead
            VanillaCookingRecipe.addRecipe(new ItemStack(Items.field_151147_al), new ItemStack(Items.field_151157_am), 0, 12.5);
            // Arguments are input, output, level and experience: this entry needs level 5 and
            // gives 25.0, twice the 12.5 of the level 0 entries.
            VanillaCookingRecipe.addRecipe(new ItemStack(Items.field_151082_bd), new ItemStack(Items.field_151083_be), 5, 25.0);
            VanillaCookingRecipe.addRecipe(new ItemStack(Items.field_151076_bf), new ItemStack(Items.field_151077_bg), 0, 12.5);
            // The one-argument stack here and the value 1 on the next line create two separate
            // keys in the cooking map.
            VanillaCookingRecipe.addRecipe(new ItemStack(Items.field_151115_aP), new ItemStack(Items.field_151101_aQ), 5, 25.0);
            VanillaCookingRecipe.addRecipe(new ItemStack(Items.field_151115_aP, 1, 1), new ItemStack(Items.field_151101_aQ, 1, 1), 5, 25.0);
            VanillaCookingRecipe.addRecipe(new ItemStack(Items.field_151174_bG), new ItemStack(Items.field_151168_bH), 0, 12.5);

            // Remove vanilla crafting recipes
            removeCrafting(Items.field_151009_A);
            removeCrafting(Items.field_151106_aX);
            removeCrafting(Items.field_151081_bc);
            removeCrafting(Items.field_151080_bb);
            removeCrafting(Items.field_151158_bO);
            removeCrafting(Items.field_151105_aU);
            // Calls func_77625_d(16) on Items.field_151105_aU right after its recipe is removed;
            // this happens only when crafting is disabled.
            Items.field_151105_aU.func_77625_d(16);
            removeCrafting(Items.field_151040_l);
            removeCrafting(Items.field_151010_B);
            removeCrafting(Items.field_151048_u);
            removeCrafting(Items.field_151031_f);
            removeCrafting(Items.field_151036_c);
            removeCrafting(Items.field_151006_E);
            removeCrafting(Items.field_151056_x);
            removeCrafting(Items.field_151037_a);
            removeCrafting(Items.field_151011_C);
            removeCrafting(Items.field_151047_v);
            removeCrafting(Items.field_151035_b);
            removeCrafting(Items.field_151005_D);
            removeCrafting(Items.field_151046_w);
            removeCrafting(Items.field_151019_K);
            removeCrafting(Items.field_151013_M);
            removeCrafting(Items.field_151012_L);
            removeCrafting(Items.field_151021_T);
            removeCrafting(Items.field_151167_ab);
            removeCrafting(Items.field_151151_aj);
            removeCrafting(Items.field_151175_af);
            removeCrafting(Items.field_151026_S);
            removeCrafting(Items.field_151165_aa);
            removeCrafting(Items.field_151149_ai);
            removeCrafting(Items.field_151173_ae);
            removeCrafting(Items.field_151027_R);
            removeCrafting(Items.field_151030_Z);
            removeCrafting(Items.field_151171_ah);
            removeCrafting(Items.field_151163_ad);
            removeCrafting(Items.field_151024_Q);
            removeCrafting(Items.field_151028_Y);
            removeCrafting(Items.field_151169_ag);
            removeCrafting(Items.field_151161_ac);
        }


        // Recipe building

        // Storage recipes
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL))
            storageRecipe(ItemLibrary.itemBar.getItem(entry.getName()), BlockLibrary.blockStorageMetal.getBlock(entry.getName()));
        // Logs to planks
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            // The stack size of the looked-up planks is set to 4, so one log crafts into four
            // planks.
            ItemStack output = BlockLibrary.blockPlanks.getBlock(entry.getName());
            output.field_77994_a = 4;
            ItemStack input = BlockLibrary.blockLog.getBlock(entry.getName());
            recipe(output, "b", 'b', input);
        }
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
            // Each gem material gets two independent nine-to-one storage pairs, one for cut gems
            // and one for uncut.
            storageRecipe(ItemLibrary.itemGem.getItem(entry.getName()), BlockLibrary.blockStorageCut.getBlock(entry.getName()));
            storageRecipe(ItemLibrary.itemGemUncut.getItem(entry.getName()), BlockLibrary.blockStorageUncut.getBlock(entry.getName()));
        }

        // Chisel
        ItemStack chisel = new ItemStack(ItemLibrary.itemChisel);

        // Built as a ShapedOreRecipe object so the same instance can be wrapped by
        // RecipeAdapterOre for the guide and then added to the list; 'stickWood' is an ore
        // dictionary name, so any stack registered under it fits.
        final ShapedOreRecipe cr = new ShapedOreRecipe(chisel, new Object[]{"i", "s", 'i', Blocks.field_150347_e, 's', "stickWood"});
        final Guide g = new RecipeGuide(0, 0.0, chisel, new RecipeAdapterOre(cr), "Craft this to craft everything else.",
                "Can be made in a crafting table", "or inventory crafting grid");
        SkillBase.crafting.getSkillGuide().addGuideObject("Tools", g);
        // Without this add, the guide entry would show a recipe the crafting grid does not accept.
        craftingRecipeList.add(cr);

        // Vanilla recipes using bars
        craftingRecipeList.add(new ShapedOreRecipe(new ItemStack(Items.field_151133_ar),
                new Object[]{"i i", " i ", 'i', "barIron"}));
        // These recipes use ore dictionary names such as 'barIron', 'barGold' and 'blockIron', the
        // same prefix-plus-capitalized-name form that OreDictionaryLibrary registers; they match
        // only stacks registered under those names.
        craftingRecipeList.add(new ShapedOreRecipe(new ItemStack(Blocks.field_150448_aq, 16),
                new Object[]{"i i", "isi", "i i", 'i', "barIron", 's', Items.field_151055_y}));
        craftingRecipeList.add(new ShapedOreRecipe(new ItemStack(Blocks.field_150318_D, 6),
                new Object[]{"g g", "gsg", "grg", 'g', "barGold", 's', Items.field_151055_y, 'r', Items.field_151137_ax}));
        craftingRecipeList.add(new ShapedOreRecipe(new ItemStack(Blocks.field_150319_E, 6),
                new Object[]{"i i", "ipi", "iri", 'i', "barIron", 'p', Blocks.field_150456_au, 'r', Items.field_151137_ax}));
        craftingRecipeList.add(new ShapedOreRecipe(new ItemStack(Blocks.field_150408_cc, 6),
                new Object[]{"isi", "iri", "isi", 'i', "barIron", 's', Items.field_151055_y, 'r', Blocks.field_150429_aA}));
        craftingRecipeList.add(new ShapedOreRecipe(new ItemStack(Items.field_151143_au), new Object[]{"i i", "iii", 'i', "barIron"}));
        // Shapeless, so the bar and Items.field_151145_ak can be placed in any slots.
        craftingRecipeList.add(new ShapelessOreRecipe(new ItemStack(Items.field_151033_d), new Object[]{"barIron", Items.field_151145_ak}));
        craftingRecipeList.add(new ShapedOreRecipe(new ItemStack(Blocks.field_150467_bQ), new Object[]{"bbb", " i ", "iii", 'b', "blockIron", 'i', "barIron"}));
        craftingRecipeList.add(new ShapedOreRecipe(new ItemStack(Items.field_151153_ao, 1, 1),
                new Object[]{"ggg", "gag", "ggg", 'g', "barGold", 'a', Items.field_151034_e}));

        // Bone recipes
        recipe(new ItemStack(Items.field_151100_aR, 3, 15), "b", 'b', ItemLibrary.itemBones.getItem("bones"));
        // Every bone type yields the same output item with value 15, in counts from 1 for burnt
        // bones to 9 for dragon bones.
        recipe(new ItemStack(Items.field_151100_aR, 1, 15), "b", 'b', ItemLibrary.itemBones.getItem("burnt_bones"));
        recipe(new ItemStack(Items.field_151100_aR, 4, 15), "b", 'b', ItemLibrary.itemBones.getItem("wolf_bones"));
        recipe(new ItemStack(Items.field_151100_aR, 2, 15), "b", 'b', ItemLibrary.itemBones.getItem("bat_bones"));
        recipe(new ItemStack(Items.field_151100_aR, 5, 15), "b", 'b', ItemLibrary.itemBones.getItem("big_bones"));
        recipe(new ItemStack(Items.field_151100_aR, 9, 15), "b", 'b', ItemLibrary.itemBones.getItem("dragon_bones"));
    }

    /**
     * Registers through CraftingManager.func_92103_a with the pattern-then-key argument layout and
     * returns its result; the callers here ignore that result.
     */
    private static IRecipe recipe(ItemStack out, Object... in) {
        return CraftingManager.func_77594_a().func_92103_a(out, in);
    }

    @SuppressWarnings({"unused", "unchecked"})
    private static void shapelessRecipe(ItemStack out, Object... in) {
        CraftingManager.func_77594_a().func_77596_b(out, in);
    }

    /**
     * Adds two recipes: nine items in a full 3x3 grid make one block, and one block makes nine
     * items. The stack passed in is used in the first recipe and then gets size 9 as the output of
     * the second, so the caller's stack is changed.
     */
    private static void storageRecipe(ItemStack item, ItemStack block) {
        recipe(block, "iii", "iii", "iii", 'i', item);
        item.field_77994_a = 9;
        recipe(item, "b", 'b', block);
    }

}
