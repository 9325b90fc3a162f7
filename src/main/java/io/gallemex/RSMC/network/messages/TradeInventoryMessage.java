/*
 * Carries an array of item stacks across the network as a length prefix followed by one encoded
 * stack per slot. toBytes writes the count as a variable-length int capped at MAX_INT_SIZE bytes,
 * then each stack in array order, and fromBytes reads them back in the same order into a fresh
 * array. The nested server and client handlers receive the decoded message and return no reply.
 */
package io.gallemex.RSMC.network.messages;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class TradeInventoryMessage implements IMessage {

	/**
	 * Upper bound in bytes on the var-int length prefix, shared by writer and reader so both agree
	 * on the encoding.
	 */
	private static final int MAX_INT_SIZE = 4;

	private ItemStack[] mInventory;

	public TradeInventoryMessage() { }

	public TradeInventoryMessage(ItemStack[] _inventory) {
		mInventory = _inventory;
	}

	@Override
	public void fromBytes(ByteBuf _buffer) {
		final int inventorySize = ByteBufUtils.readVarInt(_buffer, MAX_INT_SIZE);
		// The check treats each encoded stack as needing at least one byte, so a count above the
		// remaining readable bytes is rejected before it can size the array; a negative count is
		// rejected too. Example: a count of 500 with 20 readable bytes throws here.
		if (inventorySize < 0 || inventorySize > _buffer.readableBytes()) {
			throw new IndexOutOfBoundsException("Invalid inventory size: " + inventorySize);
		}
		mInventory = new ItemStack[inventorySize];

		for(int i = 0; i < inventorySize; i++) {
			mInventory[i] = ByteBufUtils.readItemStack(_buffer);
		}
	}

	@Override
	public void toBytes(ByteBuf _buffer) {
		// mInventory must be set through the array constructor before sending; the length written
		// here is the number of stacks the loop below writes, which keeps fromBytes in step.
		ByteBufUtils.writeVarInt(_buffer, mInventory.length, MAX_INT_SIZE);

		for(ItemStack itemStack : mInventory) {
			ByteBufUtils.writeItemStack(_buffer, itemStack);
		}
	}


	public static class TradeInventoryServerMessageHandler extends AbstractServerMessageHandler<TradeInventoryMessage> {

		@Override
		public IMessage handleServerMessage(EntityPlayer _player, TradeInventoryMessage _message, MessageContext _ctx) {
			return null;
		}
	}

	public static class TradeInventoryClientMessageHandler extends AbstractClientMessageHandler<TradeInventoryMessage> {

		@Override
		public IMessage handleClientMessage(EntityPlayer _player, TradeInventoryMessage _message, MessageContext _ctx) {
			return null;
		}
	}

}
