// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFX extends Entity {
	public static double field_70556_an;
	public static double field_70554_ao;
	public static double field_70555_ap;
	protected float field_70548_b;
	protected float field_70549_c;
	protected int field_70546_d;
	protected int field_70547_e;
	protected float field_70544_f;
	protected float field_70545_g;

	public EntityFX(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
		super(world);
		func_70107_b(x, y, z);
		// Motion is taken as given; the game adds random jitter and rescales it.
		field_70159_w = motionX;
		field_70181_x = motionY;
		field_70179_y = motionZ;
	}

	public void func_70539_a(Tessellator tessellator, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
	}

	public int func_70537_b() {
		return 0;
	}
}
