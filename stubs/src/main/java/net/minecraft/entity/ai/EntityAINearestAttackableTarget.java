// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

public class EntityAINearestAttackableTarget extends EntityAIBase {
	public EntityAINearestAttackableTarget(EntityCreature owner, Class targetClass, int chance, boolean checkSight) {
	}

	public boolean func_75250_a() {
		return false;
	}
}
