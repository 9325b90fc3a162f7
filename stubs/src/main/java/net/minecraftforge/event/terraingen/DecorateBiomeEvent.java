// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.world.World;

public class DecorateBiomeEvent extends Event {

	public final World world;
	public final int chunkX;
	public final int chunkZ;

	/**
	 * Forge also takes and exposes a Random, but this stub has none.
	 */
	public DecorateBiomeEvent(World world, int worldX, int worldZ) {
		this.world = world;
		this.chunkX = worldX;
		this.chunkZ = worldZ;
	}

	public static class Decorate extends DecorateBiomeEvent {
		public enum EventType {
			FLOWERS,
			TREE
		}

		public final EventType type;

		public Decorate(World world, int worldX, int worldZ, EventType type) {
			super(world, worldX, worldZ);
			this.type = type;
		}
	}
}
