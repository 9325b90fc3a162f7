package com.teltavel.guffcore.packets;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Handler for messages that are only sent to the client
 */
public abstract class AbstractClientMessageHandler<T extends IMessage> extends AbstractMessageHandler<T> {

	@Override
	public IMessage handleServerMessage(EntityPlayer player, T message, MessageContext ctx) {
		return null;
	}

}
