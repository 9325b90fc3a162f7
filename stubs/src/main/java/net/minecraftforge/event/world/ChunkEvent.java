// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.event.world;

import net.minecraft.world.chunk.Chunk;

public class ChunkEvent extends WorldEvent {

	public ChunkEvent(Chunk chunk) {
		super(chunk.field_76637_e);
	}

	public static class Load extends ChunkEvent {
		public Load(Chunk chunk) {
			super(chunk);
		}
	}
}
