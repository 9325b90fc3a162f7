// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common.config;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class ConfigCategory {

	private final String name;
	public String comment;
	private final Map<String, Property> properties = new TreeMap<String, Property>();
	private boolean changed;

	public ConfigCategory(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Map<String, Property> getValues() {
		return Collections.unmodifiableMap(properties);
	}

	public boolean containsKey(String key) {
		return properties.containsKey(key);
	}

	public Property get(String key) {
		return properties.get(key);
	}

	public void put(String key, Property property) {
		properties.put(key, property);
		changed = true;
	}

	public boolean hasChanged() {
		if (changed) {
			return true;
		}
		for (Property property : properties.values()) {
			if (property.hasChanged()) {
				return true;
			}
		}
		return false;
	}

	void resetChangedState() {
		changed = false;
		for (Property property : properties.values()) {
			property.resetChangedState();
		}
	}
}
