// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
	private final int scaledWidth;
	private final int scaledHeight;

	public ScaledResolution(Minecraft mc, int width, int height) {
		int scale = 1;
		// Always the automatic scale; the game caps it by the GUI-scale setting.
		while (scale < 1000 && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
			scale++;
		}
		scaledWidth = width / scale;
		scaledHeight = height / scale;
	}

	public int func_78326_a() {
		return scaledWidth;
	}

	public int func_78328_b() {
		return scaledHeight;
	}
}
