// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.event.terraingen;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.block.Block;
import net.minecraft.world.biome.BiomeGenBase;

public class BiomeEvent extends Event {

	public final BiomeGenBase biome;

	public BiomeEvent(BiomeGenBase biome) {
		this.biome = biome;
	}

	public static class GetVillageBlockID extends BiomeEvent {
		public final Block original;
		public Block replacement;

		public GetVillageBlockID(BiomeGenBase biome, Block original) {
			super(biome);
			this.original = original;
		}
	}

	public static class GetVillageBlockMeta extends BiomeEvent {
		public final Block original;
		public int replacement;

		public GetVillageBlockMeta(BiomeGenBase biome, Block original) {
			super(biome);
			this.original = original;
		}
	}
}
