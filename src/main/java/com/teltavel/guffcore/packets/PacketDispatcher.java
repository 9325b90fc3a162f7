/*
 * Wraps one network channel named by the mod id. registerPackets has to run before any send, and
 * it gives both message types to client-side handlers under ids 0 and 1.
 */
package com.teltavel.guffcore.packets;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Sends GuffCore's packets over its own channel
 */
public class PacketDispatcher {

	private static final SimpleNetworkWrapper dispatcher = NetworkRegistry.INSTANCE.newSimpleChannel(GuffCore.MOD_ID);

	public static void registerPackets() {
		// Ids must stay unique on the channel and match on both sides.
		dispatcher.registerMessage(CVMessage.CVMessageHandler.class, CVMessage.class, 0, Side.CLIENT);
		dispatcher.registerMessage(ScriptMessage.ScriptMessageHandler.class, ScriptMessage.class, 1, Side.CLIENT);
	}

	public static void sendTo(IMessage message, EntityPlayer player) {
		// Because of this cast, only server-side players can be targets.
		dispatcher.sendTo(message, (EntityPlayerMP) player);
	}

	public static void sendToAll(IMessage message) {
		dispatcher.sendToAll(message);
	}

}
