/*
 * Holds one player's 23 crucible slots for a crucible tile: three input slots followed by twenty
 * output slots. The slots and the owner string round-trip through NBT as a "Player" string and an
 * "Items" list of slot-tagged stacks, and readFromStaticNBT rebuilds an instance from such a
 * compound. mergeItems places a result stack into a slot range, first topping up matching stacks
 * and then filling the first empty slot. clearInputs uses up one of each input after a brew and
 * resets that player's progress on the tile. Marking dirty or closing writes the owning tile's
 * compound unless the world's field_72995_K flag is set.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.block.TileEntityRSMC;
import io.gallemex.RSMC.item.SpecialContainerItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryCrucible implements IInventory {
    /**
     * Index layout matches the container: 0 to 2 are inputs and 3 to 22 are the output grid.
     */
    private ItemStack[] inventoryItems = new ItemStack[23];
    /**
     * Owner key, read back from and written to the "Player" tag.
     */
    private String owningPlayer;
    private TileEntityRSMC theUtility;

    public InventoryCrucible(String player, TileEntityRSMC utility) {
        this.owningPlayer = player;
        this.theUtility = utility;
    }

    /**
     * Builds a new instance for the given tile and then fills it from the compound; readFromNBT
     * reads the "Player" tag again.
     */
    public static InventoryCrucible readFromStaticNBT(NBTTagCompound compound, TileEntityRSMC utility) {
        String player = compound.func_74779_i("Player");

        InventoryCrucible inventoryCrucible = new InventoryCrucible(player, utility);
        inventoryCrucible.readFromNBT(compound);

        return inventoryCrucible;
    }

    public String getOwningPlayer() {
        return owningPlayer;
    }

    public int func_70302_i_() {
        return this.inventoryItems.length;
    }

    @Override
    public ItemStack func_70301_a(int i) {
        return this.inventoryItems[i];
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        if (this.inventoryItems[slot] != null) {
            // If the request covers the whole stack, the stack object itself is handed over and
            // the slot is emptied; otherwise the stack is split, so taking 4 from 10 returns 4 and
            // leaves 6.
            if (this.inventoryItems[slot].field_77994_a <= amount) {
                ItemStack removed = this.inventoryItems[slot];
                this.inventoryItems[slot] = null;
                return removed;
            }
            ItemStack removed = this.inventoryItems[slot].func_77979_a(amount);
            if (this.inventoryItems[slot].field_77994_a == 0)
                this.inventoryItems[slot] = null;

            return removed;
        }
        return null;
    }

    @Override
    public ItemStack func_70304_b(int i) {
        // Returns the slot's stack without removing it.
        return this.inventoryItems[i];
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        this.inventoryItems[slot] = stack;
    }

    @Override
    public String func_145825_b() {
        return "container.potionCrucible";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    public void clearInputs(String player) {
        // Only the three input slots are consumed, one item each.
        for (int i = 0; i < 3; i++) {
            ItemStack stack = func_70301_a(i);

            if (stack != null) {
                func_70298_a(i, 1);

                // For items of type SpecialContainerItem, the container stack it returns is put
                // into the slot in place of whatever remains there.
                if (stack.func_77973_b() instanceof SpecialContainerItem) {
                    ItemStack containerStack = ((SpecialContainerItem)stack.func_77973_b()).getSpecialContainerItemStack(stack);

                    if (containerStack != null)
                        func_70299_a(i, containerStack);
                }
            }
        }

        // Progress is reset for the given player even if every input slot was empty.
        this.theUtility.resetProgress(player);
    }

    /**
     * Works on slots minIndex up to, but not including, maxIndex; when reverse is set it walks
     * from maxIndex-1 down to minIndex. It changes the passed stack's size in place and returns
     * whether any items moved.
     */
    public boolean mergeItems(ItemStack stack, int minIndex, int maxIndex, boolean reverse) {
        if (stack == null)
            return false;
        boolean merged = false;
        int currentIndex = minIndex;
        if (reverse)
            currentIndex = maxIndex - 1;

        // The top-up pass runs only for stackable items, and only into stacks with the same item,
        // the same damage when the item has subtypes, and matching tags.
        if (stack.func_77985_e()) {
            while (stack.field_77994_a > 0 && (!reverse && currentIndex < maxIndex || reverse && currentIndex >= minIndex)) {
                ItemStack existing = (ItemStack)this.func_70301_a(currentIndex);
                if (existing != null && existing.func_77973_b() == stack.func_77973_b() && (!stack.func_77981_g() || stack.func_77960_j() == existing.func_77960_j()) && ItemStack.func_77970_a(stack, existing)) {
                    int combined = existing.field_77994_a + stack.field_77994_a;

                    // With a stack limit of 64, an existing 50 plus an incoming 20 makes 70, which
                    // is over the limit, so the incoming stack keeps 20-(64-50)=6 and the existing
                    // stack becomes 64.
                    if (combined <= stack.func_77976_d()) {
                        stack.field_77994_a = 0;
                        existing.field_77994_a = combined;
                        merged = true;
                    } else if (existing.field_77994_a < stack.func_77976_d()) {
                        stack.field_77994_a -= (stack.func_77976_d() - existing.field_77994_a);
                        existing.field_77994_a = stack.func_77976_d();
                        merged = true;
                    }
                }

                if (reverse) {
                    --currentIndex;
                } else {
                    ++currentIndex;
                }
            }
        }

        // Any remainder goes as a copy into the first empty slot in walk order, and the passed
        // stack's size is then set to zero.
        if (stack.field_77994_a > 0) {
            if (reverse) {
                currentIndex = maxIndex - 1;
            } else {
                currentIndex = minIndex;
            }

            while (!reverse && currentIndex < maxIndex || reverse && currentIndex >= minIndex) {
                ItemStack existing = (ItemStack)this.func_70301_a(currentIndex);

                if (existing == null) {
                    this.func_70299_a(currentIndex, stack.func_77946_l());
                    stack.field_77994_a = 0;
                    merged = true;
                    break;
                }

                if (reverse) {
                    --currentIndex;
                } else {
                    ++currentIndex;
                }
            }
        }
        return merged;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public void func_70296_d() {
        if (!this.theUtility.func_145831_w().field_72995_K)
            this.theUtility.func_145841_b(theUtility.getTileCompound());
    }

    @Override
    public boolean func_70300_a(EntityPlayer ep) {
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
        if (!this.theUtility.func_145831_w().field_72995_K)
            this.theUtility.func_145841_b(theUtility.getTileCompound());
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Only the three input slots report that they accept items; the output slots 3 to 22 never
        // do.
        return index < 3;
    }

    public void readFromNBT(NBTTagCompound compound) {
        this.owningPlayer = compound.func_74779_i("Player");
        // Tag type 10 selects compound entries; each entry carries its slot index under "Slot".
        NBTTagList items = compound.func_150295_c("Items", 10);

        for (int i = 0; i < items.func_74745_c(); ++i) {
            NBTTagCompound itemTag = items.func_150305_b(i);
            int slot = itemTag.func_74765_d("Slot");
            this.func_70299_a(slot, ItemStack.func_77949_a(itemTag));
        }
    }

    public void writeToNBT(NBTTagCompound compound) {
        NBTTagList items = new NBTTagList();

        for (int i = 0; i < this.inventoryItems.length; ++i) {
            ItemStack stack = this.inventoryItems[i];

            // Empty slots are skipped, so the list holds only occupied slots, each stored with its
            // index as a short.
            if (stack != null) {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74777_a("Slot", (short)i);
                stack.func_77955_b(itemTag);
                items.func_74742_a(itemTag);
            }
        }

        compound.func_74782_a("Items", items);
        compound.func_74778_a("Player", owningPlayer);
    }
}
