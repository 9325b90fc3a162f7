// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.Packet;

public class NetHandlerPlayClient {
	public final List<Packet> sent = new ArrayList<Packet>();

	public void func_147297_a(Packet packet) {
		sent.add(packet);
	}
}
