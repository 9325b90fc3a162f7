// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class RenderItem {
	private static RenderItem instance;

	public static RenderItem getInstance() {
		if (instance == null) {
			instance = new RenderItem();
		}
		return instance;
	}

	public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
	}

	/**
	 * Draws no durability bar for damaged items, unlike the game.
	 */
	public void func_94148_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y, String text) {
		if (stack != null && (stack.field_77994_a > 1 || text != null)) {
			font.func_78261_a(text == null ? String.valueOf(stack.field_77994_a) : text, x, y, 16777215);
		}
	}

	public void func_94149_a(int x, int y, IIcon icon, int width, int height) {
	}
}
