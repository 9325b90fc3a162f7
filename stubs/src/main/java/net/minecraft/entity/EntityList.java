// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.world.World;

public class EntityList {
	public static Map field_75625_b = new HashMap();
	public static Map field_75626_c = new HashMap();
	public static Map field_75623_d = new HashMap();
	private static Map field_75624_e = new HashMap();

	static {
		// Only these twenty are registered; Minecraft has many more, so other classes get no name
		// and id 0.
		func_75618_a(EntityItem.class, "Item", 1);
		func_75618_a(EntityMob.class, "Monster", 49);
		func_75618_a(EntityCreeper.class, "Creeper", 50);
		func_75618_a(EntitySkeleton.class, "Skeleton", 51);
		func_75618_a(EntitySpider.class, "Spider", 52);
		func_75618_a(EntityZombie.class, "Zombie", 54);
		func_75618_a(EntitySlime.class, "Slime", 55);
		func_75618_a(EntityGhast.class, "Ghast", 56);
		func_75618_a(EntityPigZombie.class, "PigZombie", 57);
		func_75618_a(EntityEnderman.class, "Enderman", 58);
		func_75618_a(EntityCaveSpider.class, "CaveSpider", 59);
		func_75618_a(EntityWitch.class, "Witch", 66);
		func_75618_a(EntityPig.class, "Pig", 90);
		func_75618_a(EntitySheep.class, "Sheep", 91);
		func_75618_a(EntityCow.class, "Cow", 92);
		func_75618_a(EntityChicken.class, "Chicken", 93);
		func_75618_a(EntitySquid.class, "Squid", 94);
		func_75618_a(EntityIronGolem.class, "VillagerGolem", 99);
		func_75618_a(EntityHorse.class, "EntityHorse", 100);
		func_75618_a(EntityVillager.class, "Villager", 120);
	}

	public static void func_75618_a(Class type, String name, int id) {
		// A name or id already registered is overwritten here; Minecraft throws.
		field_75625_b.put(name, type);
		field_75626_c.put(type, name);
		field_75623_d.put(id, type);
		field_75624_e.put(type, id);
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
