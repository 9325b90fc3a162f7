// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityList {
	public static Map field_75625_b = new HashMap();
	public static Map field_75626_c = new HashMap();
	public static Map field_75623_d = new HashMap();
	private static Map field_75624_e = new HashMap();
	private static Map field_75622_f = new HashMap();

	static {
		func_75618_a(EntityItem.class, "Item", 1);
		func_75618_a(EntityMob.class, "Monster", 49);
	}

	public static void func_75618_a(Class type, String name, int id) {
		field_75625_b.put(name, type);
		field_75626_c.put(type, name);
		field_75623_d.put(id, type);
		field_75624_e.put(type, id);
		field_75622_f.put(name, id);
	}

	public static Entity func_75616_a(int id, World world) {
		Class type = (Class)field_75623_d.get(id);
		if (type == null) return null;
		try {
			return (Entity)type.getConstructor(World.class).newInstance(world);
		} catch (Exception e) {
			return null;
		}
	}

	public static int func_75619_a(Entity entity) {
		Integer id = (Integer)field_75624_e.get(entity.getClass());
		return id == null ? 0 : id;
	}

	public static String func_75621_b(Entity entity) {
		return (String)field_75626_c.get(entity.getClass());
	}
}
