/*
 * Carries a StackMap of integer values keyed by item and meta to the client side, where
 * CVMessageHandler replaces the static CVCalculator.currencyValues with the received map. On the
 * wire it is a varint item count, then for each item its registry name, a varint count of meta
 * entries and varint meta/value pairs. fromBytes reads in exactly that order, so the two methods
 * must change together.
 */
package com.teltavel.guffcore.packets;

import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.StackMap;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.registry.GameData;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

public class CVMessage implements IMessage {

	private static final int MAX_INT_BYTES = 4;

	private StackMap<Item, Integer, Integer> mValues;

	/**
	 * No-arg form for the receiving side, which fills mValues in fromBytes.
	 */
	public CVMessage() {
	}

	public CVMessage(StackMap<Item, Integer, Integer> values) {
		mValues = values;
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		// Every varint here is limited to MAX_INT_BYTES, which is 4 bytes.
		ByteBufUtils.writeVarInt(buffer, mValues.size(), MAX_INT_BYTES);
		for (Item item : mValues.keySet()) {
			ByteBufUtils.writeUTF8String(buffer, GameData.getItemRegistry().func_148750_c(item));
			HashMap<Integer, Integer> metaMappings = mValues.get(item);
			ByteBufUtils.writeVarInt(buffer, metaMappings.size(), MAX_INT_BYTES);
			for (int meta : metaMappings.keySet()) {
				ByteBufUtils.writeVarInt(buffer, meta, MAX_INT_BYTES);
				ByteBufUtils.writeVarInt(buffer, metaMappings.get(meta), MAX_INT_BYTES);
			}
		}
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		mValues = new StackMap<Item, Integer, Integer>();
		int num = ByteBufUtils.readVarInt(buffer, MAX_INT_BYTES);
		for (int i = 0; i < num; i++) {
			String itemName = ByteBufUtils.readUTF8String(buffer);
			int mappings = ByteBufUtils.readVarInt(buffer, MAX_INT_BYTES);
			for (int j = 0; j < mappings; j++) {
				int meta = ByteBufUtils.readVarInt(buffer, MAX_INT_BYTES);
				int value = ByteBufUtils.readVarInt(buffer, MAX_INT_BYTES);
				// The name is resolved through the registry for each pair, and an item sent with
				// zero meta entries is never put into the rebuilt map.
				mValues.put((Item) GameData.getItemRegistry().func_82594_a(itemName), meta, value);
			}
		}
	}

	public static class CVMessageHandler extends AbstractClientMessageHandler<CVMessage> {

		@Override
		public IMessage handleClientMessage(EntityPlayer player, CVMessage message, MessageContext ctx) {
			CVCalculator.currencyValues = message.mValues;
			return null;
		}

	}

}
