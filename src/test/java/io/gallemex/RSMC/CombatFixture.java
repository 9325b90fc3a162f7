package io.gallemex.RSMC;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.event.CombatDamageEvent;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

/** The start for the combat tests: the mods loaded as the start loads them, and the host's parts of a fight. */
class CombatFixture {
	static MinecraftServer server;
	static World world;
	/** The damage each CombatDamageEvent ended with, as a calling mod reads it. */
	static final List<Float> damage = new ArrayList<>();

	public static class DamageWatcher {
		@SubscribeEvent(priority = EventPriority.LOWEST)
		public void onDamage(CombatDamageEvent e) {
			damage.add(e.amount);
		}
	}

	static void start(File config) throws Exception {
		// a bonus drop table for zombies, as a server owner writes it into GuffCore's folder
		File drops = new File(config, "GuffCore/Drops/Zombie.bonus.txt");
		drops.getParentFile().mkdirs();
		Files.write(drops.toPath(), "{\"name\":\"Diamond\",\"itemName\":\"minecraft:field_151045_i\",\"weight\":-1,\"min\":1,\"max\":1}\n".getBytes());
		Loader.instance().loadMods(Side.SERVER, config, RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
		MinecraftForge.EVENT_BUS.register(new DamageWatcher());
	}

	/** A player at x, y 64, z, looking along +z, with empty hands (no starter kit) and the skill levels given as "skill level" pairs. */
	static EntityPlayerMP player(String name, double x, double z, Object... levels) {
		EntityPlayerMP player = server.loginPlayer(name);
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		player.func_70012_b(x, 64, z, 0, 0);
		for (int i = 0; i < levels.length; i += 2)
			server.executeCommand(player, "rsmcmod setlevel " + levels[i] + " " + levels[i + 1]);
		player.receivedChat.clear();
		return player;
	}

	/** A zombie spawned at x, 64, z and ticked once, so its stats are filled from its levels. */
	static EntityZombie zombie(double x, double z) {
		EntityZombie zombie = new EntityZombie(world);
		zombie.func_70107_b(x, 64, z);
		world.func_72838_d(zombie);
		zombie.func_70071_h_();
		return zombie;
	}

	/** Fixes an entity's dice: every nextDouble gives roll, every nextInt(n) the top face n - 1. */
	static void dice(Entity entity, double roll) throws Exception {
		Field random = Entity.class.getDeclaredField("field_70146_Z");
		random.setAccessible(true);
		random.set(entity, new Random() {
			@Override
			public double nextDouble() {
				return roll;
			}

			@Override
			public int nextInt(int n) {
				return n - 1;
			}
		});
	}

	/** A melee blow as Minecraft deals it: "player" from a player, "mob" from a mob. */
	static boolean hit(EntityLivingBase victim, EntityLivingBase attacker, float amount) {
		return victim.func_70097_a(new EntityDamageSource(attacker instanceof EntityPlayerMP ? "player" : "mob", attacker), amount);
	}

	static RSMCEntity rsmc(EntityLivingBase entity) {
		return ExtensionMethodsKt.getRSMCEntity(entity);
	}

	static double xp(EntityLivingBase entity, SkillBase base) {
		return rsmc(entity).getSkill(base).getTotalXP();
	}

	static String chat(EntityPlayerMP player) {
		return player.receivedChat.isEmpty() ? "" : player.receivedChat.get(player.receivedChat.size() - 1).func_150260_c();
	}

	/** The stacks lying in the world as dropped items. */
	static List<ItemStack> dropped() {
		List<ItemStack> stacks = new ArrayList<>();
		for (Object o : world.field_72996_f)
			if (o instanceof EntityItem && !((EntityItem) o).field_70128_L) stacks.add(((EntityItem) o).func_92059_d());
		return stacks;
	}
}
