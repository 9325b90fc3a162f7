// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource
{
	private final Entity indirectEntity;

	public EntityDamageSourceIndirect(String type, Entity source, Entity indirect)
	{
		super(type, source);
		this.indirectEntity = indirect;
	}

	@Override
	public Entity func_76346_g()
	{
		return indirectEntity;
	}
}
