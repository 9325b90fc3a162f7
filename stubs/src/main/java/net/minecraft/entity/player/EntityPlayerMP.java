// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
	public NetHandlerPlayServer field_71135_a;
	private final StatFileWriter stats = new StatFileWriter();

	public EntityPlayerMP(World world, String name) {
		super(world, name);
		// Vanilla's server attaches the net handler at login; here the constructor does.
		field_71135_a = new NetHandlerPlayServer(this);
	}

	public StatFileWriter func_147099_x() {
		return stats;
	}

	public void func_71064_a(StatBase stat, int amount) {
		if (stat != null) stats.func_150871_b(this, stat, amount);
	}
}
