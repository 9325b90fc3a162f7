/*
 * Keeps a player's six equipment stacks, one per named slot such as cape, shield or ammo, with a
 * getter and setter for each that go through the indexed slot methods. Every slot index is reduced
 * modulo six before use, so any non-negative index lands on one of the six slots. readFromNBT and
 * writeToNBT save and restore the stacks under a Slot key, using the shared
 * InventoryBank.saveStack and loadStack.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.player.EquipmentManager;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryEquipment implements IInventory {

    /**
     * Size of the backing array; the SLOT_ constants below must stay within 0 to 5.
     */
    public static final int EQUIPMENT_SLOTS = 6;
    public static final int SLOT_CAPE = 0;
    public static final int SLOT_SHIELD = 1;
    public static final int SLOT_GLOVES = 2;
    public static final int SLOT_NECK = 3;
    public static final int SLOT_HAND = 4;
    public static final int SLOT_AMMO = 5;

    private EquipmentManager mEquipmentManager;
    private ItemStack[] equipmentStacks;

    public InventoryEquipment(EquipmentManager equipmentManager) {
        mEquipmentManager = equipmentManager;
        equipmentStacks = new ItemStack[EQUIPMENT_SLOTS];
    }

    @Nullable
    public ItemStack getCape() {
        return func_70301_a(SLOT_CAPE);
    }

    public void setCape(ItemStack stack) {
        func_70299_a(SLOT_CAPE, stack);
    }

    @Nullable
    public ItemStack getShield() {
        return func_70301_a(SLOT_SHIELD);
    }

    public void setShield(ItemStack stack) {
        func_70299_a(SLOT_SHIELD, stack);
    }

    @Nullable
    public ItemStack getGloves() {
        return func_70301_a(SLOT_GLOVES);
    }

    public void setGloves(ItemStack stack) {
        func_70299_a(SLOT_GLOVES, stack);
    }

    @Nullable
    public ItemStack getNeck() {
        return func_70301_a(SLOT_NECK);
    }

    public void setNeck(ItemStack stack) {
        func_70299_a(SLOT_NECK, stack);
    }

    @Nullable
    public ItemStack getHand() {
        return func_70301_a(SLOT_HAND);
    }

    public void setHand(ItemStack stack) {
        func_70299_a(SLOT_HAND, stack);
    }

    @Nullable
    public ItemStack getAmmo() {
        return func_70301_a(SLOT_AMMO);
    }

    public void setAmmo(ItemStack stack) {
        func_70299_a(SLOT_AMMO, stack);
    }

    @Override
    public int func_70302_i_() {
        return EQUIPMENT_SLOTS;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // The index wraps modulo six, so index 7 reads slot 1, the shield.
        return equipmentStacks[index % EQUIPMENT_SLOTS];
    }

    @Override
    public ItemStack func_70298_a(int index, int amount) {
        ItemStack itemStack = func_70301_a(index);
        if (itemStack != null) {
            // Taking at least the whole stack clears the slot and returns that stack; otherwise
            // func_77979_a takes amount out, and the slot is cleared if its count reads zero
            // afterwards.
            if (itemStack.field_77994_a <= amount) {
                ItemStack taken = itemStack;
                func_70299_a(index, null);
                return taken;
            } else {
                ItemStack taken = itemStack.func_77979_a(amount);
                if (itemStack.field_77994_a == 0) {
                    func_70299_a(index, null);
                }
                return taken;
            }
        } else {
            return null;
        }
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Returns the stack without clearing its slot.
        return func_70301_a(index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Uses the same wrap as reads, so setting index 6 overwrites the cape.
        equipmentStacks[index % EQUIPMENT_SLOTS] = stack;
    }

    @Override
    public String func_145825_b() {
        return "Equipment";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    public void readFromNBT(NBTTagCompound nbt) {
        NBTTagList items = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < items.func_74745_c(); ++i) {
            NBTTagCompound itemNBT = items.func_150305_b(i);
            // Slots load in list order, so a later entry with the same Slot replaces an earlier
            // one, and an unknown item loads as null and clears that slot.
            int slot = itemNBT.func_74765_d("Slot");
            ItemStack stack = InventoryBank.loadStack(itemNBT);
            this.func_70299_a(slot, stack);
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList items = new NBTTagList();
        // Only occupied slots are written, each tagged with its index.
        for (int i = 0; i < this.func_70302_i_(); ++i) {
            ItemStack stack = this.func_70301_a(i);
            if (stack != null) {
                NBTTagCompound itemNBT = new NBTTagCompound();
                itemNBT.func_74777_a("Slot", (short) i);
                InventoryBank.saveStack(stack, itemNBT);
                items.func_74742_a(itemNBT);
            }
        }
        nbt.func_74782_a("Items", items);
    }

}
