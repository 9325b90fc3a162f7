package io.gallemex.RSMC.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * A slot in a two-sided trade inventory, where slot indexes below 20 belong to the requesting
 * player and indexes from 20 upward belong to the other party.
 */
public class SlotTrading extends Slot {
    private ContainerTrade mContainerTrade;

    public SlotTrading(ContainerTrade containerTrade, int x, int y, int z) {
        super(containerTrade.getTradingInventory(), x, y, z);
        mContainerTrade = containerTrade;
    }

    @Override public boolean func_82869_a(EntityPlayer player) {
        // The requesting player may take from slots 0 to 19 only, and anyone else from slot 20
        // upward only. For example, slot 25 is closed to the requester.
        if (player == mContainerTrade.getTradingInventory().getRequestingPlayer()) {
            return getSlotIndex() < 20;
        }
        return getSlotIndex() >= 20;
    }

    @Override
    public boolean func_75214_a(ItemStack p_75214_1_) {
        return true;
    }
}
