package io.gallemex.RSMC.trade;

import io.gallemex.RSMC.inventory.InventoryTrading;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Keeps the trading inventory shared by two trading players, so both their containers use the
 * same instance. Each player is in at most one trade; a new trade replaces the old one, and a
 * finished or cancelled trade is removed.
 */
public class TradeContainerHolder {

	private static final Map<EntityPlayer, InventoryTrading> tradingInventories = new HashMap<>();

	public static void createTradingInventory(EntityPlayer requester, EntityPlayer target) {
		InventoryTrading inventory = new InventoryTrading(requester, target);
		tradingInventories.put(requester, inventory);
		tradingInventories.put(target, inventory);
	}

	public static InventoryTrading getTradingInventory(EntityPlayer player, EntityPlayer otherPlayer) {
		InventoryTrading inventory = tradingInventories.get(player);
		if (inventory != null && inventory.getOtherPlayer(player) == otherPlayer) {
			return inventory;
		}
		return null;
	}

	public static void removeTradingInventory(InventoryTrading inventory) {
		tradingInventories.values().removeIf(held -> held == inventory);
	}
}
