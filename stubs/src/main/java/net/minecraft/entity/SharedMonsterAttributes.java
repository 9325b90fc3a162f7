// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
	/**
	 * Only max health exists here; Minecraft defines more attributes.
	 */
	public static final IAttribute field_111267_a = attribute("generic.maxHealth", 20.0D);

	private static IAttribute attribute(final String name, final double defaultValue) {
		return new IAttribute() {
			public String func_111108_a() {
				return name;
			}

			public double func_111110_b() {
				return defaultValue;
			}
		};
	}
}
