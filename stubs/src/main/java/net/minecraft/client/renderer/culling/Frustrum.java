// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.renderer.culling;

import net.minecraft.util.AxisAlignedBB;

public class Frustrum {
	public void func_78547_a(double x, double y, double z) {
	}

	public boolean func_78546_a(AxisAlignedBB box) {
		return true;
	}
}
