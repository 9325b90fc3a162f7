// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common.config;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class ConfigCategory {

	private final String name;
	private final Map<String, Property> properties = new TreeMap<String, Property>();
	private boolean changed;

	public ConfigCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Read-only live view showing later puts; Forge returns an immutable copy.
	 */
	public Map<String, Property> getValues() {
		return Collections.unmodifiableMap(properties);
	}

	public Property get(String key) {
		return properties.get(key);
	}

	void put(String key, Property property) {
		properties.put(key, property);
		changed = true;
	}

	boolean hasChanged() {
		return changed;
	}

	void resetChangedState() {
		changed = false;
	}
}
