// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource
{
	public static DamageSource field_76372_a = new DamageSource("inFire");

	public String field_76373_n;

	public DamageSource(String type)
	{
		this.field_76373_n = type;
	}

	public DamageSource func_76349_b()
	{
		return this;
	}

	public Entity func_76346_g()
	{
		return null;
	}
}
