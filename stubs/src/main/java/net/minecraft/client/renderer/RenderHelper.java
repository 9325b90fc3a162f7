// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.renderer;

public class RenderHelper {
	public static void func_74518_a() {
	}
}
