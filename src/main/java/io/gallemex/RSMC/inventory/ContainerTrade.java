/*
 * Builds a two-player trade window over a shared trading inventory: two 5x4 grids of trade slots
 * above the viewing player's main inventory and hotbar. The viewing player's own half sits on the
 * left and the other player's on the right. Which half is which depends on whether this player's
 * inventory is the requesting player's. The trading inventory is opened on construction and closed
 * with the container. Clicks on slots that refuse the player are dropped, and shift-click transfer
 * is disabled.
 */
package io.gallemex.RSMC.inventory;

import io.gallemex.RSMC.RSMC;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Creates the Trading screen, which is two columns of empty slots that players put trading items into.
 * Only supports 2 players.
 */

public class ContainerTrade extends Container {

    private final IInventory mPlayerInventory;
    private final InventoryTrading mTradingInventory;

    public ContainerTrade(IInventory playerInventory, InventoryTrading tradingInventory) {
        mPlayerInventory = playerInventory;
        mTradingInventory = tradingInventory;
        mTradingInventory.func_70295_k_();
        initSlots();
    }

    public boolean isPlayerFirst() {
        return mPlayerInventory == mTradingInventory.getRequestingPlayer().field_71071_by;
    }

    private void initSlots() {
        // shift picks the halves. For the requester, the left grid starts at index 0 and the right
        // at NUM_TRADE_SLOTS; the other player gets the reverse.
        int shift = isPlayerFirst() ? 0 : InventoryTrading.NUM_TRADE_SLOTS;

        RSMC.logger.debug("initSlots, playerFirst: " + isPlayerFirst() + " | " + mTradingInventory);

        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 4; i++) {
                this.func_75146_a(new SlotTrading(this, shift + i + (j * 4), 8 + (i * 18), 18+ (j * 18)));
            }
        }

        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 4; i++) {
                this.func_75146_a(new SlotTrading(this, InventoryTrading.NUM_TRADE_SLOTS - shift + i + (j * 4), 98 + (i * 18), 18+ (j * 18)));
            }
        }

        for (int playerInvCol = 0; playerInvCol < 3; ++playerInvCol) {
            for (int playerInvRow = 0; playerInvRow < 9; ++playerInvRow) {
                // The indices row + 9(col + 1) run 9-35, the main inventory above the hotbar
                // indices 0-8.
                int invSlotIndex = playerInvRow + (playerInvCol + 1) * 9;
                int slotX = 8 + playerInvRow * 18;
                int slotY = 174 + playerInvCol * 18;
                func_75146_a(new Slot(mPlayerInventory, invSlotIndex, slotX, slotY));
            }
        }

        // Add the player's hotbar to the container
        for (int hotBarSlot = 0; hotBarSlot < 9; ++hotBarSlot) {
            int slotX = 8 + hotBarSlot * 18;
            int slotY = 232;
            func_75146_a(new Slot(mPlayerInventory, hotBarSlot, slotX, slotY));
        }

        func_75142_b();
    }

    public InventoryTrading getTradingInventory() {
        return mTradingInventory;
    }

    //no restrictions on interacting
    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    @Override
    public ItemStack func_75144_a(int slotNumber, int mouseButton, int shiftFlag, EntityPlayer player) {
        if (slotNumber == -999) return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);

        if (slotNumber < 0) return null;
        if (slotNumber >= field_75151_b.size()) return null;

        Slot slot = func_75139_a(slotNumber);
        // A slot that refuses this player drops the click before any default pickup or placement.
        if (!slot.func_82869_a(player)) return null;

        return super.func_75144_a(slotNumber, mouseButton, shiftFlag, player);
    }

    @Override
    public void func_75130_a(IInventory inventory) {
        super.func_75130_a(inventory);
    }

    /**
     * Closing the trading inventory here pairs with the open call in the constructor.
     */
    @Override
    public void func_75134_a(EntityPlayer player) {
        RSMC.logger.debug("ContainerTrade closed " + this.toString());
        super.func_75134_a(player);
        mTradingInventory.func_70305_f();
    }

    /**
     * Returning null leaves shift-click with nothing to move.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotNumber) {
        return null;
    }
}
