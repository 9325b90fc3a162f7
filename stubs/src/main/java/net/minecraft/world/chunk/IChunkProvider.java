// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world.chunk;

public interface IChunkProvider {
	Chunk func_73158_c(int x, int z);
}
