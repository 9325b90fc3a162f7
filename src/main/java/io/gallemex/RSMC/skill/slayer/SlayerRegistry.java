/*
 * Keeps one SlayerData per exact entity class in a shared static map; the first registration for a
 * class wins, and lookups return null for classes never registered.
 */
package io.gallemex.RSMC.skill.slayer;

import java.util.HashMap;

import net.minecraft.entity.EntityLivingBase;

public class SlayerRegistry {

	public static HashMap<Class<? extends EntityLivingBase>, SlayerData> slayerData = new HashMap<Class<? extends EntityLivingBase>, SlayerData>();

	public static void addSlayerData(Class<? extends EntityLivingBase> c, SlayerData data) {
		if (!slayerData.containsKey(c)) {
			slayerData.put(c, data);
		}
	}

	public static SlayerData getSlayerData(Class<? extends EntityLivingBase> c) {

		if (slayerData.containsKey(c)) {
			return slayerData.get(c);
		}

		return null;
	}

}
