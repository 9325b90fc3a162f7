// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;

import net.minecraft.world.biome.BiomeGenBase;

public class BiomeManager {
	private static final Map<BiomeType, List<BiomeEntry>> biomes = new EnumMap<BiomeType, List<BiomeEntry>>(BiomeType.class);

	static {
		add(BiomeType.DESERT, BiomeGenBase.field_76769_d, BiomeGenBase.field_76772_c);
		add(BiomeType.WARM, BiomeGenBase.field_76767_f, BiomeGenBase.field_150585_R, BiomeGenBase.field_76770_e, BiomeGenBase.field_76772_c, BiomeGenBase.field_150583_P, BiomeGenBase.field_76780_h);
		add(BiomeType.COOL, BiomeGenBase.field_76767_f, BiomeGenBase.field_76770_e, BiomeGenBase.field_76768_g, BiomeGenBase.field_76772_c);
		add(BiomeType.ICY, BiomeGenBase.field_76774_n);
	}

	private static void add(BiomeType type, BiomeGenBase... list) {
		List<BiomeEntry> entries = new ArrayList<BiomeEntry>();
		// Every entry gets weight 10; Forge weights desert and ice plains at 30 and also lists
		// savanna and cold taiga.
		for (BiomeGenBase biome : list) entries.add(new BiomeEntry(biome, 10));
		biomes.put(type, entries);
	}

	public static ImmutableList<BiomeEntry> getBiomes(BiomeType type) {
		return ImmutableList.copyOf(biomes.get(type));
	}

	public static boolean removeBiome(BiomeType type, BiomeEntry entry) {
		return biomes.get(type).remove(entry);
	}

	public static class BiomeEntry {
		public final BiomeGenBase biome;
		public int itemWeight;

		public BiomeEntry(BiomeGenBase biome, int weight) {
			this.biome = biome;
			this.itemWeight = weight;
		}
	}

	public static enum BiomeType {
		DESERT,
		WARM,
		COOL,
		ICY;
	}
}
