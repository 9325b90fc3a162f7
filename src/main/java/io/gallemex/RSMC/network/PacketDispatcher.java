/*
 * All networking goes through one static SimpleNetworkWrapper channel named RSMC. registerPackets
 * must run once, before any send, and in the same order on client and server, because each
 * registration takes the next discriminator byte from packetId and the two sides match messages by
 * that byte. A message handled on both sides is registered twice, once per side, and so uses two
 * ids. The send methods only forward to the channel's own targeting.
 */
package io.gallemex.RSMC.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import io.gallemex.RSMC.network.messages.NBTDataMessage;
import io.gallemex.RSMC.network.messages.TradeInventoryMessage;
import io.gallemex.RSMC.network.messages.client.AddXPMessage;
import io.gallemex.RSMC.network.messages.client.BindSpellMessage;
import io.gallemex.RSMC.network.messages.client.EntityHealHurtMessage;
import io.gallemex.RSMC.network.messages.client.HealthMessage;
import io.gallemex.RSMC.network.messages.client.PlantedSeedsMessage;
import io.gallemex.RSMC.network.messages.client.PlayerExtraMessage;
import io.gallemex.RSMC.network.messages.client.RequestLeaderboard;
import io.gallemex.RSMC.network.messages.client.ResetSkillMessage;
import io.gallemex.RSMC.network.messages.client.SetLevelMessage;
import io.gallemex.RSMC.network.messages.client.SkillsMessage;
import io.gallemex.RSMC.network.messages.client.StaminaMessage;
import io.gallemex.RSMC.network.messages.client.TrackedSkillsMessage;
import io.gallemex.RSMC.network.messages.server.AbilityToggleMessage;
import io.gallemex.RSMC.network.messages.server.CharmSelectMessage;
import io.gallemex.RSMC.network.messages.server.EquipmentScreenMessage;
import io.gallemex.RSMC.network.messages.server.OpenSkillsMessage;
import io.gallemex.RSMC.network.messages.server.OpenSkillsRemote;
import io.gallemex.RSMC.network.messages.server.SendLeaderLists;
import io.gallemex.RSMC.network.messages.server.SpellCastMessage;
import io.gallemex.RSMC.network.messages.server.TradeMessage;
import io.gallemex.RSMC.network.messages.server.UpdateTrackedSkillsMessage;
import io.gallemex.RSMC.network.messages.server.ViewSkillsMessage;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Owns the RSMC network channel: registers every message and sends them
 */
public class PacketDispatcher {

	/**
	 * Created when the class is first loaded; every registration and every send uses this one
	 * channel.
	 */
	private static final SimpleNetworkWrapper dispatcher = NetworkRegistry.INSTANCE.newSimpleChannel("RSMC");

	/**
	 * Holds the next discriminator to hand out and is advanced by each registration, so ids run
	 * from 0 upward in call order; being a byte, it would pass 127 into negative values.
	 */
	private static byte packetId = 0;

	/**
	 * Counting from 0, the fourteen client registrations take ids 0 to 13, the nine server ones 14
	 * to 22, and the two paired messages 23 to 26, so inserting a line anywhere shifts every id
	 * after it.
	 */
	public static void registerPackets() {
		// Received on the client
		registerMessage(AddXPMessage.AddXPMessageHandler.class, AddXPMessage.class, Side.CLIENT);
		registerMessage(EntityHealHurtMessage.EntityHealHurtMessageHandler.class, EntityHealHurtMessage.class, Side.CLIENT);
		registerMessage(HealthMessage.HealthMessageHandler.class, HealthMessage.class, Side.CLIENT);
		registerMessage(PlantedSeedsMessage.PlantedSeedsMessageHandler.class, PlantedSeedsMessage.class, Side.CLIENT);
		registerMessage(PlayerExtraMessage.PlayerExtraMessageHandler.class, PlayerExtraMessage.class, Side.CLIENT);
		registerMessage(ResetSkillMessage.ResetSkillMessageHandler.class, ResetSkillMessage.class, Side.CLIENT);
		registerMessage(SetLevelMessage.SetLevelMessageHandler.class, SetLevelMessage.class, Side.CLIENT);
		registerMessage(SkillsMessage.SkillsMessageHandler.class, SkillsMessage.class, Side.CLIENT);
		registerMessage(StaminaMessage.SetStaminaMessageHandler.class, StaminaMessage.class, Side.CLIENT);
		registerMessage(TrackedSkillsMessage.TrackedSkillsMessageHandler.class, TrackedSkillsMessage.class, Side.CLIENT);
		registerMessage(OpenSkillsRemote.OpenSkillsRemoteHandler.class, OpenSkillsRemote.class, Side.CLIENT);
		registerMessage(SendLeaderLists.SendLeaderListsHandler.class, SendLeaderLists.class, Side.CLIENT);
		registerMessage(ViewSkillsMessage.ViewSkillsMessageHandler.class, ViewSkillsMessage.class, Side.CLIENT);
		// TradeInventoryMessage is registered here with its client handler and again below with
		// its server handler, taking ids 13 and 22.
		registerMessage(TradeInventoryMessage.TradeInventoryClientMessageHandler.class, TradeInventoryMessage.class, Side.CLIENT);

		// Received on the server
		registerMessage(BindSpellMessage.BindSpellMessageHandler.class, BindSpellMessage.class, Side.SERVER);
		registerMessage(RequestLeaderboard.RequestLeaderboardHandler.class, RequestLeaderboard.class, Side.SERVER);
		registerMessage(AbilityToggleMessage.AbilityToggleMessageHandler.class, AbilityToggleMessage.class, Side.SERVER);
		registerMessage(CharmSelectMessage.CharmSelectMessageHandler.class, CharmSelectMessage.class, Side.SERVER);
		registerMessage(EquipmentScreenMessage.EquipmentScreenMessageHandler.class, EquipmentScreenMessage.class, Side.SERVER);
		registerMessage(OpenSkillsMessage.OpenSkillsMessageHandler.class, OpenSkillsMessage.class, Side.SERVER);
		registerMessage(SpellCastMessage.SpellCastMessageHandler.class, SpellCastMessage.class, Side.SERVER);
		registerMessage(UpdateTrackedSkillsMessage.UpdateTrackedSkillsMessageHandler.class, UpdateTrackedSkillsMessage.class, Side.SERVER);
		registerMessage(TradeInventoryMessage.TradeInventoryServerMessageHandler.class, TradeInventoryMessage.class, Side.SERVER);

		// Received on both sides
		registerBiMessage(TradeMessage.TradeMessageHandler.class, TradeMessage.class);
		// NBTDataMessage, like TradeMessage above, uses one handler class for both sides and gets
		// ids 25 for the client and 26 for the server.
		registerBiMessage(NBTDataMessage.NBTDataMessageHandler.class, NBTDataMessage.class);
	}

	/**
	 * Every registration draws its id from the shared packetId counter; the post-increment hands
	 * out the current value and then advances it.
	 */
	private static <T extends IMessage> void registerMessage(Class<? extends IMessageHandler<T, IMessage>> handlerClass, Class<T> messageClass, Side side) {
		dispatcher.registerMessage(handlerClass, messageClass, packetId++, side);
	}

	/**
	 * Registers the client side first, so a paired message's client id is always one below its
	 * server id.
	 */
	private static <T extends IMessage> void registerBiMessage(Class<? extends IMessageHandler<T, IMessage>> handlerClass, Class<T> messageClass) {
		registerMessage(handlerClass, messageClass, Side.CLIENT);
		registerMessage(handlerClass, messageClass, Side.SERVER);
	}

	public static void sendTo(IMessage message, EntityPlayer player) {
		// The cast needs a server-side player; any other EntityPlayer throws ClassCastException.
		dispatcher.sendTo(message, (EntityPlayerMP) player);
	}

	public static void sendToAllAround(IMessage message, int dimension, double x, double y, double z, double range) {
		// Reaches the players within range of the point (x, y, z) in the given dimension.
		dispatcher.sendToAllAround(message, new NetworkRegistry.TargetPoint(dimension, x, y, z, range));
	}

	public static void sendToServer(IMessage message) {
		// Used from the client; the server handles the message through the registration made for
		// Side.SERVER.
		dispatcher.sendToServer(message);
	}

}
