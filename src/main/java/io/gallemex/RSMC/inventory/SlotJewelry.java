/*
 * Equipment slot that accepts only ItemJewelry whose jewelry type sits at the
 * Jewelry.EquipPosition given at construction.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.magic.charms.Jewelry;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotJewelry extends Slot
{
    private Jewelry.EquipPosition slotType;

    public SlotJewelry(IInventory inv, int index, int x, int y, Jewelry.EquipPosition slot)
    {
        super(inv, index, x, y);
        slotType = slot;
    }
    
    @Override
    public boolean func_75214_a(ItemStack stack)
    {
        if (stack.func_77973_b() instanceof ItemJewelry)
        {
            ItemJewelry item = (ItemJewelry) stack.func_77973_b();
            // A jewelry item with a null type is refused rather than compared. Positions are
            // matched by reference to slotType.
            return item.getJewelryType() != null && item.getJewelryType().getPosition() == slotType;
        } else
            return false;
    }
}
