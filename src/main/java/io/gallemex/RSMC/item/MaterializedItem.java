/*
 * Lets an item report a material name for a given stack.
 */
package io.gallemex.RSMC.item;

import net.minecraft.item.ItemStack;

public interface MaterializedItem {
    String getItemMaterialName(ItemStack item);
}
