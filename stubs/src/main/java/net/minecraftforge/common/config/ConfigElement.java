// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.client.config.IConfigElement;

public class ConfigElement<T> implements IConfigElement<T> {

	private final ConfigCategory category;
	private final Property property;

	public ConfigElement(ConfigCategory category) {
		this.category = category;
		this.property = null;
	}

	public ConfigElement(Property property) {
		this.category = null;
		this.property = property;
	}

	/**
	 * Lists only the category's properties; Forge also includes its child categories.
	 */
	public List<IConfigElement> getChildElements() {
		if (category == null) {
			return null;
		}
		List<IConfigElement> elements = new ArrayList<IConfigElement>();
		for (Property child : category.getValues().values()) {
			elements.add(new ConfigElement<Object>(child));
		}
		return elements;
	}
}
