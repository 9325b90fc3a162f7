// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;

public class LivingPackSizeEvent extends LivingEvent {

	public LivingPackSizeEvent(EntityLiving entity) {
		super(entity);
	}
}
