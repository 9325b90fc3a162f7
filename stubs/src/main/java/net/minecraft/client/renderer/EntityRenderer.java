// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.renderer;

public class EntityRenderer {
	public void func_78483_a(double partialTicks) {
	}

	public void func_78463_b(double partialTicks) {
	}
}
