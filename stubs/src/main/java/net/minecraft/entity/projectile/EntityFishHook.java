// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityFishHook extends Entity {
	public EntityPlayer field_146042_b;

	public EntityFishHook(World world) {
		super(world);
		func_70105_a(0.25F, 0.25F);
	}

	public EntityFishHook(World world, EntityPlayer angler) {
		this(world);
		field_146042_b = angler;
		angler.field_71104_cf = this;
	}

	/**
	 * Only removes the hook; vanilla also reels in a catch or a hooked entity.
	 */
	public int func_146034_e() {
		func_70106_y();
		if (field_146042_b != null) field_146042_b.field_71104_cf = null;
		return 0;
	}
}
