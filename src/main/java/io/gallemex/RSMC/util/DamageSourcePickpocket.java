/*
 * An entity damage source of type "pickpocket" that also carries the IRSMCDamageSource marker.
 */
package io.gallemex.RSMC.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.EntityDamageSource;

public class DamageSourcePickpocket extends EntityDamageSource implements IRSMCDamageSource {

	public DamageSourcePickpocket(Entity source) {
		super("pickpocket", source);
	}
}
