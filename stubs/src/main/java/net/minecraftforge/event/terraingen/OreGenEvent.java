// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.world.World;

public class OreGenEvent extends Event {

	public final World world;

	/**
	 * Unlike Forge, this carries only the world, with no Random or coordinates.
	 */
	public OreGenEvent(World world) {
		this.world = world;
	}

	public static class GenerateMinable extends OreGenEvent {
		public enum EventType {
			COAL,
			DIAMOND,
			DIRT,
			GOLD,
			GRAVEL,
			IRON,
			LAPIS,
			REDSTONE,
			QUARTZ,
			CUSTOM
		}

		public final EventType type;

		public GenerateMinable(World world, EventType type) {
			super(world);
			this.type = type;
		}
	}
}
