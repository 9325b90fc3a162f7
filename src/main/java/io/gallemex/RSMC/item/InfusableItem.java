package io.gallemex.RSMC.item;

import net.minecraft.item.ItemStack;

/**
 * Lets an infusable item report its base tint colour for a given stack.
 */
public interface InfusableItem {
    int getItemBaseColor(ItemStack item);
}
