// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {

	public final Side side;
	private final EntityPlayerMP player;

	public MessageContext(Side side, EntityPlayerMP player) {
		this.side = side;
		this.player = player;
	}

	public NetHandlerPlayServer getServerHandler() {
		// Null when there is no player, where FML returns the connection's own handler.
		return player == null ? null : player.field_71135_a;
	}
}
