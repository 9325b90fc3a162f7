// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.tileentity;

public class TileEntitySign extends TileEntity {
	public String[] field_145915_a = new String[] {"", "", "", ""};
}
