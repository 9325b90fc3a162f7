// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ChunkCoordinates;

public class DataWatcher {
	private final Map<Integer, Object> watched = new HashMap<Integer, Object>();
	private final Map<Integer, Object> changed = new HashMap<Integer, Object>();

	public DataWatcher(Entity owner) {
	}

	public void func_75682_a(int id, Object value) {
		if (!(value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Float
				|| value instanceof String || value instanceof ItemStack || value instanceof ChunkCoordinates)) {
			throw new IllegalArgumentException("Unknown data type: " + value.getClass());
		}
		if (id > 31) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 31)");
		if (watched.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
		watched.put(id, value);
	}

	private Object watchedObject(int id) {
		if (!watched.containsKey(id)) throw new NullPointerException("No watched object with id " + id);
		return watched.get(id);
	}

	public int func_75679_c(int id) {
		return ((Integer)watchedObject(id)).intValue();
	}

	public ItemStack func_82710_f(int id) {
		return (ItemStack)watchedObject(id);
	}

	public void func_75692_b(int id, Object value) {
		watchedObject(id);
		watched.put(id, value);
		// Recorded even when equal to the old value; Minecraft marks only real changes.
		changed.put(id, value);
	}

	/** The values changed since last asked: the host sends them to the clients each tick. */
	public Map<Integer, Object> func_75688_b() {
		// Gives an empty map when nothing changed; Minecraft gives null.
		Map<Integer, Object> values = new HashMap<Integer, Object>(changed);
		changed.clear();
		return values;
	}

	/** On the client: the values the server sent. */
	public void func_75687_a(Map<Integer, Object> values) {
		for (Map.Entry<Integer, Object> e : values.entrySet())
			watched.put(e.getKey(), e.getValue() instanceof ItemStack ? ((ItemStack) e.getValue()).func_77946_l() : e.getValue());
	}
}
