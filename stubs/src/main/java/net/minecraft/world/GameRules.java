// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	private final Map<String, String> rules = new HashMap<String, String>();

	public GameRules() {
		rules.put("doFireTick", "true");
		rules.put("mobGriefing", "true");
		rules.put("keepInventory", "false");
		rules.put("doMobSpawning", "true");
		rules.put("doMobLoot", "true");
		rules.put("doTileDrops", "true");
		rules.put("commandBlockOutput", "true");
		rules.put("naturalRegeneration", "true");
		rules.put("doDaylightCycle", "true");
	}

	public void func_82769_a(String name, String value) {
		rules.put(name, value);
	}

	public boolean func_82766_b(String name) {
		return Boolean.parseBoolean(rules.get(name));
	}
}
