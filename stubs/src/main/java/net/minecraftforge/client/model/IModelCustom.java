// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.client.model;

public interface IModelCustom {
	void renderAll();

	void renderPart(String partName);
}
