// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
	public int field_70191_b;
	private EntityLivingBase field_70192_c;
	private int ticksInAir;

	public EntityThrowable(World world) {
		super(world);
		func_70105_a(0.25F, 0.25F);
	}

	public EntityThrowable(World world, EntityLivingBase thrower) {
		super(world);
		field_70192_c = thrower;
		func_70105_a(0.25F, 0.25F);
		func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e(), thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
		float yaw = field_70177_z / 180.0F * (float)Math.PI;
		float pitch = field_70125_A / 180.0F * (float)Math.PI;
		// Launch speed is exactly 1.5 along the look direction; vanilla also shifts the start
		// point sideways and adds random spread.
		field_70159_w = -Math.sin(yaw) * Math.cos(pitch) * 1.5D;
		field_70179_y = Math.cos(yaw) * Math.cos(pitch) * 1.5D;
		field_70181_x = -Math.sin(pitch) * 1.5D;
	}

	protected float func_70185_h() {
		return 0.03F;
	}

	/** A tick: the nearest living entity on this tick's path (not the thrower in its first 5 ticks) is hit, then it moves; the stand-in's world has no block collisions. */
	public void func_70071_h_() {
		super.func_70071_h_();
		ticksInAir++;
		Vec3 from = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
		Vec3 to = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		if (!field_70170_p.field_72995_K) {
			Entity hit = null;
			double nearest = 0.0D;
			for (Object o : field_70170_p.func_72839_b(this, field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D))) {
				Entity e = (Entity)o;
				// Vanilla tests any collidable entity here, not only living ones.
				if (!(e instanceof EntityLivingBase) || e.field_70128_L || e == field_70192_c && ticksInAir < 5) continue;
				MovingObjectPosition m = e.field_70121_D.func_72314_b(0.3D, 0.3D, 0.3D).func_72327_a(from, to);
				if (m != null && (hit == null || from.func_72438_d(m.field_72307_f) < nearest)) {
					hit = e;
					nearest = from.func_72438_d(m.field_72307_f);
				}
			}
			if (hit != null) func_70184_a(new MovingObjectPosition(hit));
		}
		func_70107_b(to.field_72450_a, to.field_72448_b, to.field_72449_c);
		// Drag is always 0.99; vanilla uses 0.8 in water.
		field_70159_w *= 0.99D;
		field_70181_x = field_70181_x * 0.99D - func_70185_h();
		field_70179_y *= 0.99D;
	}

	protected abstract void func_70184_a(MovingObjectPosition hit);

	public EntityLivingBase func_85052_h() {
		return field_70192_c;
	}
}
