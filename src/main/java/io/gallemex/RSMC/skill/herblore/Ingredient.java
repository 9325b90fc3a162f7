/*
 * Holds one herblore ingredient: the potion effect it gives, a color, a required level, an
 * experience value and the item stack that stands for it. All fields are final, are set once in
 * the constructor and are only read back.
 */
package io.gallemex.RSMC.skill.herblore;

import net.minecraft.item.ItemStack;

public class Ingredient
{
    private final PotionEffect effect;
    private final int color, level;
    private final double exp;
    private final ItemStack ingredient;
    
    public Ingredient(PotionEffect effect, int color, int level, double exp, ItemStack ingredient)
    {
        this.effect = effect;
        this.color = color;
        this.level = level;
        this.exp = exp;
        this.ingredient = ingredient;
    }
    
    public PotionEffect getPotionEffect()
    {
        return this.effect;
    }
    
    public int getColor()
    {
        return this.color;
    }

    public int getLevel()
    {
        return level;
    }

    public double getExp()
    {
        return exp;
    }

    public ItemStack getIngredient()
    {
        return ingredient;
    }
}
