/*
 * Maps exact entity classes to their pickpocket handler in a shared static map, where the first
 * registration for a class wins. ThievingHandler looks up the entity's own class here first, then
 * falls back to scanning these keys for a matching supertype.
 */
package io.gallemex.RSMC.skill.thieving;

import java.util.HashMap;

import net.minecraft.entity.EntityLivingBase;

public class ThievingRegistry {

	public static HashMap<Class<? extends EntityLivingBase>, IThieving> pickpockets = new HashMap<Class<? extends EntityLivingBase>, IThieving>();

	public static void registerPickpocketHandler(Class<? extends EntityLivingBase> c, IThieving handler) {
		if (!pickpockets.containsKey(c)) {
			pickpockets.put(c, handler);
		}
	}

	public static IThieving getPickpocket(Class<? extends EntityLivingBase> c) {

		if (pickpockets.containsKey(c)) {
			return pickpockets.get(c);
		}

		return null;
	}
}
