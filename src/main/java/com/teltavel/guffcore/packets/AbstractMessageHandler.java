package com.teltavel.guffcore.packets;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;

public abstract class AbstractMessageHandler<T extends IMessage> implements IMessageHandler<T, IMessage> {

	/**
	 * Runs if the message sent was sent to the client
	 * 
	 * @param message the message received by the method
	 */
	@SideOnly(Side.CLIENT)
	public abstract IMessage handleClientMessage(EntityPlayer player, T message, MessageContext ctx);

	/**
	 * Runs if the message sent was sent to the server
	 * 
	 * @param message the message received by the method
	 */
	public abstract IMessage handleServerMessage(EntityPlayer player, T message, MessageContext ctx);

	@Override
	public IMessage onMessage(T message, MessageContext ctx) {
		if (ctx.side.isClient())
			return handleClientMessage(GuffCore.guffCoreProxy.getPlayerEntity(ctx), message, ctx);
		return handleServerMessage(GuffCore.guffCoreProxy.getPlayerEntity(ctx), message, ctx);
	}

}
