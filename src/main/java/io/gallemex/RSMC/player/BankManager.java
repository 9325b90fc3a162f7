/*
 * Gives each player a bank inventory and saves it under the bankInventory name by delegating reads
 * and writes to the inventory's own NBT methods. Adding items passes the stack and searchAll flag
 * straight to InventoryUtils.
 */
package io.gallemex.RSMC.player;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.inventory.InventoryBank;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class BankManager extends BasicNBTData {
    public InventoryBank mInventoryBank;
    private RSMCPlayer mRsmcPlayer;

    public BankManager(RSMCPlayer rsmcPlayer) {
        super(rsmcPlayer);
        mRsmcPlayer = rsmcPlayer;

        mInventoryBank = new InventoryBank(mRsmcPlayer);
    }

    public void addItemToBank(ItemStack stack, boolean searchAll) {
        InventoryUtils.addItemToInventory(mInventoryBank, stack, searchAll);
    }

    @Override
    public String getName() {
        return "bankInventory";
    }

    @Override
    public void loadTag(NBTTagCompound tag) {
        mInventoryBank.readFromNBT(tag);
    }

    @Override
    public NBTTagCompound getTag() {
        // The bank fills a fresh compound on each save rather than reusing one.
        NBTTagCompound nbt = new NBTTagCompound();

        mInventoryBank.writeToNBT(nbt);

        return nbt;
    }
}
