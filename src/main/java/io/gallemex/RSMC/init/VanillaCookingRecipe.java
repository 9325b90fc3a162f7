/*
 * Holds the cooking recipes in a static map keyed by input stack, and lets callers look one up
 * with any stack whose compared values match. addRecipe also tags the input and output items as
 * raw and cooked food and adds a guide entry under the cooking skill's Meat section, so
 * registration has effects beyond the map.
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.NamedItemGuide;

import java.util.HashMap;

import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VanillaCookingRecipe {

    /**
     * Shared across all instances and filled only by addRecipe; no code here removes entries.
     */
    private final static HashMap<ItemStackKey, VanillaCookingRecipe> recipes = new HashMap<ItemStackKey, VanillaCookingRecipe>();

    private final ItemStack output;
    private final ItemStack input;
    private final int level;
    private final double exp;

    private VanillaCookingRecipe(ItemStack in, ItemStack out, int level, double exp) {
        input = in;
        output = out;
        this.level = level;
        this.exp = exp;
    }

    public ItemStack getInput() {
        return input;
    }

    public ItemStack getOutput() {
        // Returns the result of func_77946_l() on the stored output, while getInput hands back the
        // stored input object itself.
        return output.func_77946_l();
    }

    public int getLevel() {
        return level;
    }

    public double getExp() {
        return exp;
    }

    /**
     * A second call with an input whose key equals an earlier one replaces that map entry, but the
     * item types and the guide entry are registered again.
     */
    public static void addRecipe(ItemStack in, ItemStack out, int level, double exp) {
        VanillaCookingRecipe recipe = new VanillaCookingRecipe(in, out, level, exp);
        ItemTypeDictionary.registerItemTypes(in.func_77973_b(), ItemType.rawFood);
        ItemTypeDictionary.registerItemTypes(out.func_77973_b(), ItemType.cookedFood);

        // Add it to the guide
        final Guide cookGuide = new NamedItemGuide(level, in.func_77946_l(), exp, "Able to cook these");
        cookGuide.setVerb("cook");
        SkillBase.cooking.getSkillGuide().addGuideObject("Meat", cookGuide);

        recipes.put(new ItemStackKey(in), recipe);
    }

    public static VanillaCookingRecipe getRecipe(ItemStack input) {
        // A temporary key makes lookup match on the compared values instead of ItemStack identity;
        // HashMap.get returns null when no recipe exists.
        return recipes.get(new ItemStackKey(input));
    }

    /**
     * Wraps a stack so the map compares func_77973_b() by identity and func_77960_j() by value.
     * hashCode draws on the same item and value, so equal keys land in the same bucket.
     */
    private static class ItemStackKey {

        private final ItemStack object;

        public ItemStackKey(ItemStack obj) {
            object = obj;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ItemStackKey)) return false;

            final ItemStackKey other = (ItemStackKey) obj;

            return (other.object.func_77973_b() == object.func_77973_b() && other.object.func_77960_j() == object.func_77960_j());
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder(17, 37).append(object.func_77973_b().func_77658_a()).append(object.func_77960_j()).build();
        }
    }
}
