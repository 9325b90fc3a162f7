/*
 * Defines the raw fish item, with one variant per species registered by addFish in the
 * constructor. Each species gets a mass, a tooltip, equal fishing and cooking level requirements,
 * an entry in nameWeightMap and a FishData record holding its level, exp, method and biome names.
 * getRandomFish keeps the species the player's effective fishing level allows for the given method
 * and biome, then makes a weighted pick that favours low-requirement fish.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.biome.BiomeGenBase;

public class ItemFish extends ItemBase {
	public ItemFish() {
		super("itemFishRaw", CreativeTab.tabCooking);

		// Arguments are name, level, exp, mass, weight, method, then any number of biomes.
		addFish("shrimp", 0, 10D, 0.5, 30, EnumFishing.NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("crayfish", 0, 10D, 0.1, 30, EnumFishing.CAGE, BiomeGenBase.field_76781_i, BiomeGenBase.field_76782_w, BiomeGenBase.field_76772_c);
		addFish("sardine", 5, 20D, 0.8, 40, EnumFishing.BAIT, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("herring", 10, 30D, 1, 50, EnumFishing.BAIT, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("anchovies", 15, 40D, 0.5, 10, EnumFishing.NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("mackerel", 15, 40D, 1, 60, EnumFishing.BIG_NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("trout", 20, 50D, 1, 70, EnumFishing.FLY, BiomeGenBase.field_76781_i);
		addFish("cod", 25, 60D, 1, 70, EnumFishing.BIG_NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("pike", 25, 60D, 1, 80, EnumFishing.BAIT, BiomeGenBase.field_76781_i);
		addFish("salmon", 30, 70D, 1, 90, EnumFishing.FLY, BiomeGenBase.field_76781_i);
		addFish("tuna", 35, 80D, 3, 100, EnumFishing.HARPOON, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("lobster", 40, 90D, 2, 120, EnumFishing.CAGE, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("bass", 45, 100D, 1, 130, EnumFishing.BIG_NET, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("swordfish", 50, 110D, 5, 140, EnumFishing.HARPOON, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
		addFish("monkfish", 60, 130D, 0.8, 160, EnumFishing.NET, BiomeGenBase.field_76781_i);
		addFish("shark", 80, 170D, 8, 2000, EnumFishing.HARPOON, BiomeGenBase.field_76771_b, BiomeGenBase.field_150575_M);
	}

	private void addFish(String name, int level, double exp, double mass, float weight, EnumFishing type, BiomeGenBase... biomes) {
		ItemStack stack = addItem(name, mass, new String[] { "Use this on a", "fire to cook it" });
		// The same level gates both fishing and cooking for this stack.
		ItemData.Levels.set(stack, new SkillLevelReqs(SkillBase.fishing, level));
		ItemData.Levels.set(stack, new SkillLevelReqs(SkillBase.cooking, level));
		nameWeightMap.put(name, weight);
		String[] biomeNames = new String[biomes.length];
		for (int i = 0; i < biomes.length; i++) {
			// Biomes are stored by their field_76791_y string, because getRandomFish compares them
			// with equals against a biome string.
			biomeNames[i] = biomes[i].field_76791_y;
		}
		FishData data = new FishData(level, exp, type, biomeNames);
		nameDataMap.put(name, data);
	}

	/**
	 * Keyed by the same name passed to addItem, which getRandomFish uses to look up each
	 * registered fish.
	 */
	public HashMap<String, FishData> nameDataMap = new HashMap<String, FishData>();
	public HashMap<String, Float> nameWeightMap = new HashMap<String, Float>();

	@Override
	public int func_82790_a(ItemStack stack, int pass) {
		return Colors.COLOR_WHITE;
	}

	private IIcon[] icons;

	@Override
	public void func_94581_a(IIconRegister register) {
		// Sizes the array to the number of variants and fills slot x from idNameMap, so ids are
		// expected to run from 0 to size minus one; each icon path is "rsmc:itemFood." plus the
		// name.
		icons = new IIcon[nameStackMap.size()];
		for (int x = 0; x < icons.length; x++)
			icons[x] = register.func_94245_a("rsmc:itemFood." + idNameMap.get(x));
	}

	@Override
	public IIcon func_77617_a(int damage) {
		// The damage value indexes the icon array directly.
		return icons[damage];
	}

	public static class FishData {
		public FishData(int level, double exp, EnumFishing m, String... b) {
			this.level = level;
			this.experience = exp;
			this.method = m;
			this.biomes = b;
		}

		public String[] biomes;
		public EnumFishing method;
		public int level;
		public double experience;
	}

	/**
	 * Returns null when no registered fish matches the level, method and biome.
	 */
	public ItemStack getRandomFish(EntityPlayer player, EnumFishing type, String biome) {
		int level = ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.fishing).getEffectiveLevel();
		List<WeightedRandomObject<String>> ret = new ArrayList<WeightedRandomObject<String>>();
		for (String fishName : nameStackMap.keySet()) {
			FishData data = nameDataMap.get(fishName);
			int req = data.level;
			if (level >= req) {
				EnumFishing t = data.method;
				String[] biomes = data.biomes;
				for (String b : biomes)
					if (t == type && b.equals(biome))
						ret.add(new WeightedRandomObject<String>(SkillBase.MAX_LEVEL - req + 1 + level, fishName));
			}
		}
		if (ret.isEmpty())
			return null;
		// A fresh Random is built for every pick.
		String id = WeightedRandomFloat.getRandomItem(new Random(), ret).theObject;
		return getItem(id);
	}
}
