/*
 * Subclasses implement only the server hook, because the client hook is final and returns null
 * without acting on the message.
 */
package io.gallemex.RSMC.network.messages;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.network.AbstractMessageHandler;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Handler for messages that are only ever received on the server
 */
public abstract class AbstractServerMessageHandler<T extends IMessage> extends AbstractMessageHandler<T> {

	/**
	 * Marked client-only, so this override is removed when the class loads on a dedicated server.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public final IMessage handleClientMessage(EntityPlayer player, T message, MessageContext ctx) {
		return null;
	}

}
