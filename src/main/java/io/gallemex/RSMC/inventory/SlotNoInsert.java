/*
 * Slot over an InventoryIndividual that refuses every placement. Taking and reading behave as in
 * the base Slot.
 */
package io.gallemex.RSMC.inventory;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotNoInsert extends Slot
{
    public SlotNoInsert(InventoryIndividual inv, int id, int x, int y)
    {
        super(inv, id, x, y);
    }
    
    @Override
    public boolean func_75214_a(ItemStack stack)
    {
        return false;
    }
}
