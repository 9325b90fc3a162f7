// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
	public WorldClient(int dimension) {
		super(dimension, true);
	}
}
