// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.stats.StatFileWriter;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends AbstractClientPlayer {
	private final StatFileWriter statFileWriter = new StatFileWriter();

	public EntityClientPlayerMP(World world, String name) {
		super(world, name);
	}

	public StatFileWriter func_146107_m() {
		return statFileWriter;
	}

	/**
	 * Sends no close-window packet to the server, unlike the game.
	 */
	public void func_71053_j() {
		Minecraft.func_71410_x().func_147108_a(null);
	}
}
