// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class BaseAttributeMap {
	private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();

	public IAttributeInstance func_111151_a(IAttribute attribute) {
		return attributes.get(attribute);
	}

	public IAttributeInstance func_111150_b(final IAttribute attribute) {
		IAttributeInstance instance = new IAttributeInstance() {
			private double base = attribute.func_111110_b();

			public void func_111128_a(double value) {
				base = value;
			}

			public double func_111126_e() {
				return base;
			}
		};
		// Registering again replaces the instance; Minecraft throws.
		attributes.put(attribute, instance);
		return instance;
	}
}
