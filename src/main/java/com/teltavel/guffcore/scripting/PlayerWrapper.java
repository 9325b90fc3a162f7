/*
 * Adapts a player entity to the scripting wrapper interface, sending name, chat, inventory and
 * spawn queries to the player object and to the InventoryUtils helpers. Spawn coordinates come
 * from the player's bed location for its current dimension when there is one, and otherwise from
 * values on the world's info object; each axis does its own lookup.
 */
package com.teltavel.guffcore.scripting;

import com.teltavel.guffcore.utility.InventoryUtils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;

public class PlayerWrapper extends LivingWrapper {
    /**
     * Kept alongside the reference given to the superclass so that player-only members can be
     * reached without casting.
     */
    public final EntityPlayer thePlayer;

    public PlayerWrapper(EntityPlayer player) {
        super(player);
        thePlayer = player;
    }

    @Override
    public String getName() {return thePlayer.getDisplayName();}

    @Override
    public boolean isSneaking() {return thePlayer.func_70093_af();}

    @Override
    public void sendMessage(String msg) {thePlayer.func_145747_a(new ChatComponentText(msg));}

    @Override
    public ItemStack getItemInSlot(int slot) {return thePlayer.field_71071_by.func_70301_a(slot);}

    /**
     * Returns the stack that was in the slot before the write, so a script can inspect or restore
     * it.
     */
    public ItemStack setItemInSlot(int slot, ItemStack stack) {
        ItemStack previous = getItemInSlot(slot);
        thePlayer.field_71071_by.func_70299_a(slot, stack);
        return previous;
    }

    @Override
    public boolean hasItem(ItemStack stack) {return InventoryUtils.playerHasItem(thePlayer, stack, true);}

    @Override
    public void giveItem(ItemStack stack) {InventoryUtils.addPlayerItem(thePlayer, stack, true);}

    public void updateInventory() {thePlayer.field_71069_bz.func_75142_b();}

    @Override
    public boolean consumeItem(ItemStack item) {return InventoryUtils.consumeInventoryItem(thePlayer.field_71071_by, item, true);}

    @Override
    public void consumeItemAmount(ItemStack stack, int amt) {InventoryUtils.consumeAmount(thePlayer.field_71071_by, stack, amt, true);}

    @Override
    public int getSpawnX() {
        // A null result means no bed location is set for this dimension, so the world-level
        // coordinate is used instead.
        ChunkCoordinates spawn = thePlayer.getBedLocation(thePlayer.field_71093_bK);
        if(spawn != null) return spawn.field_71574_a;
        return thePlayer.field_70170_p.func_72912_H().func_76079_c();
    }

    @Override
    public int getSpawnY() {
        ChunkCoordinates spawn = thePlayer.getBedLocation(thePlayer.field_71093_bK);
        if(spawn != null) return spawn.field_71572_b;
        return thePlayer.field_70170_p.func_72912_H().func_76075_d();
    }

    @Override
    public int getSpawnZ() {
        ChunkCoordinates spawn = thePlayer.getBedLocation(thePlayer.field_71093_bK);
        if(spawn != null) return spawn.field_71573_c;
        return thePlayer.field_70170_p.func_72912_H().func_76074_e();
    }

    @Override
    public PlayerWrapper getAsPlayer() {return this;}

    @Override
    public boolean isPlayer() {return true;}

    /**
     * Matches case-insensitively, so "Player" and "PLAYER" both return true; a null key throws
     * NullPointerException.
     */
    @Override
    public boolean is(String key) {return key.equalsIgnoreCase("player");}

}
