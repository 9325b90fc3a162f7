package io.gallemex.RSMC.network.messages;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.gallemex.RSMC.network.AbstractMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Handler for messages that are only ever received on the client
 */
public abstract class AbstractClientMessageHandler<T extends IMessage> extends AbstractMessageHandler<T> {

	@Override
	public final IMessage handleServerMessage(EntityPlayer player, T message, MessageContext ctx) {
		return null;
	}

}
