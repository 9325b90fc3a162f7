// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.client.model;

import net.minecraft.util.ResourceLocation;

public class AdvancedModelLoader {
	public static IModelCustom loadModel(final ResourceLocation resource) {
		return new IModelCustom() {
			public void renderAll() {
			}

			public void renderPart(String partName) {
			}

			public String toString() {
				return resource.toString();
			}
		};
	}
}
