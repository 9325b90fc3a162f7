// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

public class TextureUtil {
	private static int nextTextureName = 1;

	public static int func_110996_a() {
		return nextTextureName++;
	}

	public static int func_110989_a(int textureName, BufferedImage image, boolean blur, boolean clamp) {
		return textureName;
	}
}
