// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.client;

import net.minecraft.item.ItemStack;

public interface IItemRenderer {
	public enum ItemRenderType {
		ENTITY,
		EQUIPPED,
		EQUIPPED_FIRST_PERSON,
		INVENTORY
	}

	/**
	 * Empty here, while Forge defines constants such as ENTITY_ROTATION.
	 */
	public enum ItemRendererHelper {
	}

	boolean handleRenderType(ItemStack item, ItemRenderType type);

	boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper);

	void renderItem(ItemRenderType type, ItemStack item, Object... data);
}
