// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
	private final Map<Integer, Object> watched = new HashMap<Integer, Object>();

	public DataWatcher(Entity owner) {
	}

	public void func_75682_a(int id, Object value) {
		if (id > 31) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 31)");
		if (watched.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
		watched.put(id, value);
	}

	public int func_75679_c(int id) {
		return ((Integer)watched.get(id)).intValue();
	}

	public void func_75692_b(int id, Object value) {
		watched.put(id, value);
	}
}
