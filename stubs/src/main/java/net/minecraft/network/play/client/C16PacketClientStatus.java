// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

public class C16PacketClientStatus extends Packet
{
	private final C16PacketClientStatus.EnumState status;

	public C16PacketClientStatus(C16PacketClientStatus.EnumState status)
	{
		this.status = status;
	}

	public static enum EnumState
	{
		REQUEST_STATS;
	}
}
