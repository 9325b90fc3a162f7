/*
 * Holds 18 item stacks for a crafting container and tells that container when stacks change.
 * Setting any of the first nine slots, or taking from any slot, calls the container's func_75130_a
 * with this inventory so that it can react to the new contents.
 */
package io.gallemex.RSMC.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryCraftingItem implements IInventory {

    public EntityPlayer thePlayer;
    private Container eventHandler;

    public InventoryCraftingItem(EntityPlayer player, Container containerCrafting) {
        thePlayer = player;
        eventHandler = containerCrafting;
    }

    /**
     * Backing array of 18 slots; getInventoryItems returns this same array, so writes made through
     * it skip the container call.
     */
    private ItemStack[] inventoryItems = new ItemStack[18];

    public ItemStack[] getInventoryItems() {
        return inventoryItems;
    }

    public int func_70302_i_() {
        return inventoryItems.length;
    }

    public ItemStack func_70301_a(int index) {
        return inventoryItems[index];
    }

    public ItemStack func_70298_a(int index, int amount) {
        if (inventoryItems[index] != null) {
            // Taking at least the whole stack empties the slot, and a smaller amount is split off
            // with func_77979_a. Both paths call the container without a null check, so one must
            // have been given to the constructor.
            if (inventoryItems[index].field_77994_a <= amount) {
                ItemStack taken = inventoryItems[index];
                inventoryItems[index] = null;
                eventHandler.func_75130_a(this);
                return taken;
            } else {
                ItemStack taken = inventoryItems[index].func_77979_a(amount);
                if (inventoryItems[index].field_77994_a == 0) {
                    inventoryItems[index] = null;
                }
                eventHandler.func_75130_a(this);
                return taken;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the stack without clearing the slot.
     */
    public ItemStack func_70304_b(int index) {
        return inventoryItems[index];
    }

    public void func_70299_a(int index, ItemStack stack) {
        inventoryItems[index] = stack;
        // Only slots 0 to 8 notify the container; slots 9 to 17 change silently.
        if (index < 9) {
            if (eventHandler != null)
                eventHandler.func_75130_a(this);
        }
    }

    public String func_145825_b() {
        return "";
    }

    public boolean func_145818_k_() {
        return false;
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {

    }

    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_70305_f() {

    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

}
