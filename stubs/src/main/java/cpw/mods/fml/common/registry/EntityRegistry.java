// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.Loader;

import net.minecraft.entity.Entity;

public class EntityRegistry {

	private static final Map<String, Class<? extends Entity>> modEntities = new HashMap<String, Class<? extends Entity>>();

	public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
		// Keeps only the class by name; the id, mod and tracking arguments are ignored.
		modEntities.put(Loader.instance().activeModId() + "." + entityName, entityClass);
	}
}
