// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.client;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

public class ForgeHooksClient {
	public static String getArmorTexture(Entity entity, ItemStack armor, String defaultTexture, int slot, String type) {
		return defaultTexture;
	}
}
