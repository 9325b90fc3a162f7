/*
 * A slot of the equipment inventory whose accepted items are decided entirely by a predicate
 * supplied by whoever builds the slot.
 */
package io.gallemex.RSMC.inventory;

import java.util.function.Predicate;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotPredicated extends Slot {
    private final Predicate<ItemStack> itemValid;

    public SlotPredicated(InventoryEquipment Inventory, int index, int x, int y, Predicate<ItemStack> valid) {
        super(Inventory, index, x, y);
        this.itemValid = valid;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // The predicate is called for every insertion check, so it must handle any stack it is
        // given.
        return itemValid.test(stack);
    }
}
