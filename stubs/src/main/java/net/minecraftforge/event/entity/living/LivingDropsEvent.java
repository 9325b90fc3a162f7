// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.event.entity.living;

import java.util.ArrayList;

import cpw.mods.fml.common.eventhandler.Cancelable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.DamageSource;

@Cancelable
public class LivingDropsEvent extends LivingEvent {

	public final DamageSource source;
	public final ArrayList<EntityItem> drops;

	/**
	 * Unlike Forge, this event carries no looting level and no recent-hit flag.
	 */
	public LivingDropsEvent(EntityLivingBase entity, DamageSource source, ArrayList<EntityItem> drops) {
		super(entity);
		this.source = source;
		this.drops = drops;
	}
}
