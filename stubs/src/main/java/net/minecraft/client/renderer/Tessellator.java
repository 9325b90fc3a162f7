// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.renderer;

public class Tessellator {
	public static Tessellator field_78398_a = new Tessellator();
}
