// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;

public class BiomeGenBase {
	private static final BiomeGenBase[] biomeList = new BiomeGenBase[256];

	public static final BiomeGenBase field_76771_b = new BiomeGenBase(0, "Ocean", 0.5F, 0.5F, 0);
	public static final BiomeGenBase field_76772_c = new BiomeGenBase(1, "Plains", 0.8F, 0.4F, -999);
	public static final BiomeGenBase field_76769_d = new BiomeGenBase(2, "Desert", 2.0F, 0.0F, -999);
	public static final BiomeGenBase field_76770_e = new BiomeGenBase(3, "Extreme Hills", 0.2F, 0.3F, 0);
	public static final BiomeGenBase field_76767_f = new BiomeGenBase(4, "Forest", 0.7F, 0.8F, 10);
	public static final BiomeGenBase field_76768_g = new BiomeGenBase(5, "Taiga", 0.25F, 0.8F, 10);
	public static final BiomeGenBase field_76780_h = new BiomeGenBase(6, "Swampland", 0.8F, 0.9F, 2);
	public static final BiomeGenBase field_76781_i = new BiomeGenBase(7, "River", 0.5F, 0.5F, 0);
	public static final BiomeGenBase field_76774_n = new BiomeGenBase(12, "Ice Plains", 0.0F, 0.5F, 0);
	public static final BiomeGenBase field_76787_r = new BiomeGenBase(16, "Beach", 0.8F, 0.4F, -999);
	public static final BiomeGenBase field_76786_s = new BiomeGenBase(17, "DesertHills", 2.0F, 0.0F, -999);
	public static final BiomeGenBase field_76785_t = new BiomeGenBase(18, "ForestHills", 0.7F, 0.8F, 10);
	public static final BiomeGenBase field_76782_w = new BiomeGenBase(21, "Jungle", 0.95F, 0.9F, 50);
	public static final BiomeGenBase field_76792_x = new BiomeGenBase(22, "JungleHills", 0.95F, 0.9F, 50);
	public static final BiomeGenBase field_150574_L = new BiomeGenBase(23, "JungleEdge", 0.95F, 0.8F, 2);
	public static final BiomeGenBase field_150575_M = new BiomeGenBase(24, "Deep Ocean", 0.5F, 0.5F, 0);
	public static final BiomeGenBase field_150583_P = new BiomeGenBase(27, "Birch Forest", 0.6F, 0.6F, 10);
	public static final BiomeGenBase field_150582_Q = new BiomeGenBase(28, "Birch Forest Hills", 0.6F, 0.6F, 10);
	public static final BiomeGenBase field_150585_R = new BiomeGenBase(29, "Roofed Forest", 0.7F, 0.8F, 10);
	public static final BiomeGenBase field_150589_Z = new BiomeGenBase(37, "Mesa", 2.0F, 0.0F, -999);

	public final int field_76756_M;
	public String field_76791_y;
	public float field_76750_F;
	public float field_76751_G;
	public BiomeDecorator field_76760_I = new BiomeDecorator();
	public final List<FlowerEntry> flowers = new ArrayList<FlowerEntry>();

	protected BiomeGenBase(int id, String name, float temperature, float rainfall, int treesPerChunk) {
		field_76756_M = id;
		field_76791_y = name;
		field_76750_F = temperature;
		field_76751_G = rainfall;
		field_76760_I.field_76832_z = treesPerChunk;
		biomeList[id] = this;
	}

	public static BiomeGenBase[] func_150565_n() {
		return biomeList;
	}

	public TempCategory func_150561_m() {
		if (this == field_76771_b || this == field_150575_M) return TempCategory.OCEAN;
		if (field_76750_F < 0.2F) return TempCategory.COLD;
		if (field_76750_F < 1.0F) return TempCategory.MEDIUM;
		return TempCategory.WARM;
	}

	/**
	 * Above y 64 this subtracts exactly (y - 64) / 600 and ignores x and z, so Plains at y 94
	 * gives 0.8 - 0.05 = 0.75. The host also adds a noise term that varies by position.
	 */
	public final float func_150564_a(int x, int y, int z) {
		if (y > 64) return field_76750_F - (y - 64) * 0.00166667F;
		return field_76750_F;
	}

	public int func_76744_g() {
		return (int)(field_76751_G * 65536.0F);
	}

	public void addFlower(Block block, int metadata, int weight) {
		flowers.add(new FlowerEntry(block, metadata, weight));
	}

	public static class FlowerEntry {
		public final Block block;
		public final int metadata;
		public final int itemWeight;

		public FlowerEntry(Block block, int metadata, int weight) {
			this.block = block;
			this.metadata = metadata;
			this.itemWeight = weight;
		}
	}

	public static enum TempCategory {
		OCEAN,
		COLD,
		MEDIUM,
		WARM;
	}
}
