// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class SimpleNetworkWrapper {

	private final String channelName;
	private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>>(Side.class);

	public SimpleNetworkWrapper(String channelName) {
		this.channelName = channelName;
		handlers.put(Side.CLIENT, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
		handlers.put(Side.SERVER, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
	}

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
		// The discriminator is ignored and handlers are keyed by message class, while FML writes
		// the discriminator into each packet to pick the message type.
		handlers.get(side).put(requestMessageType, (IMessageHandler<IMessage, IMessage>) newInstance(messageHandler));
	}

	/**
	 * Any player other than this process's own client gets nothing here, while FML sends to every
	 * connected player.
	 */
	public void sendTo(IMessage message, EntityPlayerMP player) {
		deliver(message, Side.CLIENT, player);
	}

	public void sendToAll(IMessage message) {
		for (EntityPlayerMP player : players()) {
			deliver(message, Side.CLIENT, player);
		}
	}

	public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
		for (EntityPlayerMP player : players()) {
			if (player.field_71093_bK == point.dimension) {
				double dx = point.x - player.field_70165_t;
				double dy = point.y - player.field_70163_u;
				double dz = point.z - player.field_70161_v;
				if (dx * dx + dy * dy + dz * dz < point.range * point.range) {
					deliver(message, Side.CLIENT, player);
				}
			}
		}
	}

	public void sendToDimension(IMessage message, int dimensionId) {
		for (EntityPlayerMP player : players()) {
			if (player.field_71093_bK == dimensionId) {
				deliver(message, Side.CLIENT, player);
			}
		}
	}

	public void sendToServer(IMessage message) {
		deliver(message, Side.SERVER, clientPlayerOnServer());
	}

	private static List<EntityPlayerMP> players() {
		MinecraftServer server = MinecraftServer.func_71276_C();
		return server == null ? new ArrayList<EntityPlayerMP>() : new ArrayList<EntityPlayerMP>(server.getPlayers());
	}

	private static EntityPlayerMP clientPlayerOnServer() {
		List<EntityPlayerMP> players = players();
		if (players.isEmpty()) {
			return null;
		}
		Minecraft mc = Minecraft.func_71410_x();
		if (mc != null && mc.field_71439_g != null) {
			for (EntityPlayerMP player : players) {
				if (player.func_70005_c_().equals(mc.field_71439_g.func_70005_c_())) {
					return player;
				}
			}
		}
		return players.get(0);
	}

	/**
	 * Messages never leave the process: each is copied through a buffer and handled at once on the
	 * calling thread, while FML sends packets over the connection and runs handlers on its network
	 * thread.
	 */
	private void deliver(IMessage message, Side side, EntityPlayerMP player) {
		IMessageHandler<IMessage, IMessage> handler = handlers.get(side).get(message.getClass());
		if (handler == null || side == Side.CLIENT && !isThisClient(player)) {
			return;
		}
		ByteBuf buf = Unpooled.buffer();
		message.toBytes(buf);
		IMessage copy = newInstance(message.getClass());
		copy.fromBytes(buf);
		IMessage reply = handler.onMessage(copy, new MessageContext(side, player));
		if (reply != null) {
			deliver(reply, side == Side.CLIENT ? Side.SERVER : Side.CLIENT, player);
		}
	}

	/** The client side runs in this process only when the loader started it, and it gets what is sent to its own player. */
	public static boolean isThisClient(EntityPlayer player) {
		if (FMLCommonHandler.instance().getSide() != Side.CLIENT)
			return false; // a dedicated server has no client classes
		EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
		return client != null && player != null && client.func_70005_c_().equals(player.func_70005_c_());
	}

	private static <T> T newInstance(Class<T> type) {
		try {
			Constructor<T> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Cannot instantiate " + type.getName(), e);
		}
	}
}
