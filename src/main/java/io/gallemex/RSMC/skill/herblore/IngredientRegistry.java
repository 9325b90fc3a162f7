/*
 * Static registry of herblore ingredients, filled by registerIngredient and then queried by item
 * stack or by potion effect. Each registration writes to three shared static collections: a
 * two-level map from the stack's func_77973_b and func_77960_j values to the Ingredient, a map
 * from the effect back to the stack, and a list kept in registration order.
 */
package io.gallemex.RSMC.skill.herblore;

import com.teltavel.guffcore.utility.StackMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class IngredientRegistry
{
    private static final StackMap<Item, Integer, Ingredient> ingredientMappings = new StackMap();
    private static final HashMap<PotionEffect, ItemStack> effectMappings = new HashMap();
    private static final List<Ingredient> ingredientsList = new ArrayList();

    public static List<Ingredient> getIngredientsList()
    {
        return ingredientsList;
    }

    public static boolean isIngredient(ItemStack stack)
    {
        // The outer key is checked first so the inner lookup only runs for an item that already
        // has entries.
        return ingredientMappings.containsKey(stack.func_77973_b()) && ingredientMappings.get(stack.func_77973_b()).containsKey(Integer.valueOf(stack.func_77960_j()));
    }

    public static void registerIngredient(ItemStack stack, Ingredient data)
    {
        ingredientMappings.put(stack.func_77973_b(), Integer.valueOf(stack.func_77960_j()), data);
        // A later registration with the same effect replaces the stack returned by
        // getIngredient(PotionEffect), while the list keeps both Ingredient entries.
        effectMappings.put(data.getPotionEffect(), stack);
        ingredientsList.add(data);
    }

    public static Ingredient getIngredient(ItemStack stack)
    {
        return ingredientMappings.get(stack.func_77973_b(), Integer.valueOf(stack.func_77960_j()));
    }

    public static ItemStack getIngredient(PotionEffect effect)
    {
        return effectMappings.get(effect);
    }
}
