package io.gallemex.RSMC.item;

import net.minecraft.item.ItemStack;

/**
 * Lets an item report a base tint colour and a translation key for its decoration name.
 */
public interface DecoratableItem {
    int getItemBaseColor(ItemStack item);
    /**
     * Implementers that do not override this get the generic decoration key.
     */
    default String getUnlocDecorName(ItemStack stack) { return "decor.generic.name"; }
}
