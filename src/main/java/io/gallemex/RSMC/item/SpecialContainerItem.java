package io.gallemex.RSMC.item;

import net.minecraft.item.ItemStack;

public interface SpecialContainerItem {
    /**
     * @param container item stack whose item implements this interface
     * @return item stack held in container
     */
    ItemStack getSpecialContainerItemStack(ItemStack container);
}
