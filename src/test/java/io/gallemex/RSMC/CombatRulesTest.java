/*
 * Checks the numbers RSMC's fights rest on: hit chance, damage, XP, and who may attack whom. Hit
 * chance is read from each HitChanceEvent through ChanceWatcher, damage from the health a victim
 * loses, and refusals from the attacker's last chat line. chance() resets the cooldown and swings
 * with the player's dice at 1.0, so the swing misses but its chance is still recorded. curve() is
 * the logistic the expected values are written in.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.CombatFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import io.gallemex.RSMC.event.HitChanceEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.combat.FightingStyle;
import io.gallemex.RSMC.skill.prayer.PrayerBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraftforge.common.MinecraftForge;

/** The rules RSMC's fights rest on: hit chance, damage and who may attack whom. */
class CombatRulesTest {

	/**
	 * A fresh temporary directory given by JUnit, used as the mods' config folder.
	 */
	@TempDir
	static Path config;
	/**
	 * The hitChance of each HitChanceEvent seen, in order; chance() clears it before each swing.
	 */
	static final List<Double> chances = new ArrayList<>();

	public static class ChanceWatcher {
		@SubscribeEvent
		public void onHitChance(HitChanceEvent e) {
			chances.add(e.hitChance);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		CombatFixture.start(config.toFile());
		// Registered after the mods load, so the watcher is on the bus for every test in this
		// class.
		MinecraftForge.EVENT_BUS.register(new ChanceWatcher());
	}

	static double curve(double x, double scale) {
		// A logistic curve: x = 0 gives 0.5, and a larger scale flattens it. For example curve(40,
		// 20) = 1 / (1 + e^-2), about 0.881.
		return 1 / (1 + Math.exp(-x / scale));
	}

	/** The chance worked out for one (missed) melee swing of the player at the victim. */
	static double chance(EntityPlayerMP player, EntityLivingBase victim) {
		// Clears the last melee time so the swing gets past the cooldown and reaches the hit test.
		player.getEntityData().func_74772_a("lastMeleeAttack", 0);
		chances.clear();
		hit(victim, player, 5);
		// Gives -1 when no HitChanceEvent was posted, that is, when the swing was refused before
		// the hit test.
		return chances.isEmpty() ? -1 : chances.get(0);
	}

	@Test
	void hitChanceFollowsLevelsStylePrayerAndCooldown() throws Exception {
		EntityPlayerMP player = player("Aim", 0, 0);
		EntityZombie zombie = zombie(0, 1);
		dice(player, 1.0);
		// Worked number: curve(0, 20) = 0.5 times a style factor of 0.5 gives 0.25.
		assertEquals(0.25, chance(player, zombie), 1e-9, "even levels, no gear: half of a half");

		server.executeCommand(player, "rsmcmod setlevel attack 41");
		// Attack 41 against the zombie's level 1 is a gap of 40, so about 0.881 × 0.5 = 0.440.
		assertEquals(curve(40, 20) * 0.5, chance(player, zombie), 1e-9, "attack against the zombie's warding");

		rsmc(player).getCombatManager().setFightingStyle(FightingStyle.ACCURATE);
		// Accurate style replaces the 0.5 factor with curve(8, 50), about 0.540.
		assertEquals(curve(40, 20) * curve(8, 50), chance(player, zombie), 1e-9, "accurate style");

		rsmc(player).getPrayerManager().updatePrayerState(PrayerBase.boostAccuracyMeleeLow);
		rsmc(player).getPrayerManager().setPrayersActive(true);
		// The prayer adds 125 × 0.05 = 6.25 to the style's 8, so the second factor becomes
		// curve(14.25, 50).
		assertEquals(curve(40, 20) * curve(8 + 125 * 0.05, 50), chance(player, zombie), 1e-9, "accuracy prayer");

		// The cooldown is not reset here, so the last swing's cooldown still runs.
		chances.clear();
		assertFalse(hit(zombie, player, 5));
		assertTrue(chances.isEmpty(), "a swing within the weapon's cooldown is refused before any hit test");
	}

	@Test
	void damageFollowsPowerLevelStylePrayerAndCombatType() throws Exception {
		EntityPlayerMP player = player("Brute", 10, 0, "strength", 99, "will", 99);
		EntityZombie zombie = zombie(10, 1);
		dice(player, 0.0);
		rsmc(player).getCombatManager().setFightingStyle(FightingStyle.AGGRESSIVE);
		double attack = xp(player, SkillBase.attack), strength = xp(player, SkillBase.strength);
		float health = zombie.func_110143_aJ();
		hit(zombie, player, 5);
		// Worked number: 5 + 99 + 8 + 4 gives 116.
		assertEquals(5 + 99 + 8 + 4, health - zombie.func_110143_aJ(), 1e-4, "top roll: 5 + strength + 8 + aggressive 4");
		// 116 × 0.4 = 46.4 XP, all of it to strength.
		assertEquals(116 * 0.4, xp(player, SkillBase.strength) - strength, 1e-6, "aggressive trains strength only");
		assertEquals(attack, xp(player, SkillBase.attack), 1e-9);

		rsmc(player).getPrayerManager().updatePrayerState(PrayerBase.boostPowerMeleeHigh);
		rsmc(player).getPrayerManager().setPrayersActive(true);
		player.getEntityData().func_74772_a("lastMeleeAttack", 0);
		health = zombie.func_110143_aJ();
		hit(zombie, player, 5);
		// Worked number: 5 + 113.85 + 8 + 4 = 130.85, rounded down to 130.
		assertEquals(130, health - zombie.func_110143_aJ(), 1e-4, "power prayer: 5 + 99 * 1.15 + 8 + 4, rounded down");

		health = zombie.func_110143_aJ();
		zombie.func_70097_a(new EntityDamageSourceIndirect("magic", player, player), 10);
		assertEquals(13, health - zombie.func_110143_aJ(), 1e-4, "magic: 10 * (1 + curve(will 99) - 0.5), rounded down");

		health = zombie.func_110143_aJ();
		zombie.func_70097_a(new DamageSource("fall"), 2);
		assertEquals(20, health - zombie.func_110143_aJ(), 1e-4, "other damage is scaled by 10");

		// At 7 health, the blow takes only 7, so strength XP is 7 × 0.4 = 2.8, not a full blow's
		// worth.
		zombie.func_70606_j(7);
		player.getEntityData().func_74772_a("lastMeleeAttack", 0);
		strength = xp(player, SkillBase.strength);
		hit(zombie, player, 5);
		assertEquals(7 * 0.4, xp(player, SkillBase.strength) - strength, 1e-6, "XP for no more than the health taken");
	}

	@Test
	void whoMayAttackWhom() throws Exception {
		EntityPlayerMP player = player("Picky", 20, 0);
		EntityEnderman enderman = new EntityEnderman(world);
		world.func_72838_d(enderman);
		assertFalse(hit(enderman, player, 5));
		// The Slayer level test comes before any hit roll, and the attacker is told the level
		// needed.
		assertEquals("You need a Slayer level of 30 to hurt this monster!", chat(player));

		EntityVillager villager = new EntityVillager(world);
		world.func_72838_d(villager);
		assertFalse(hit(villager, player, 5), "villagers are not killable by default");

		EntityPlayerMP other = player("Other", 21, 0);
		assertFalse(hit(other, player, 5));
		assertEquals("You can't attack other players when not in a PvP area!", chat(player));
		// Arena blocks go at y 63 under both players, who stand at y 64, and only with both over
		// the arena is the hit allowed.
		world.func_147449_b(20, 63, 0, BlockLibrary.blockArena);
		world.func_147449_b(21, 63, 0, BlockLibrary.blockArena);
		dice(player, 0.0);
		float health = other.func_110143_aJ();
		assertTrue(hit(other, player, 5), "both in the arena");
		assertTrue(other.func_110143_aJ() < health);

		EntityPlayerMP novice = player("Novice", 22, 0);
		// A dragon sword in the novice's held slot is refused for lack of skill, and the novice's
		// chat says why.
		novice.field_71071_by.func_70299_a(0, new ItemStack(ItemLibrary.getMetalItem("dragon", "sword")));
		assertFalse(hit(zombie(22, 1), novice, 5));
		assertEquals("You lack the skill required to use this weapon!", chat(novice));

		// With this block placed near it, the zombie spawned next counts as a spawner's mob, so
		// the hit lands but gives no attack XP.
		world.func_147449_b(23, 64, 3, Blocks.field_150474_ac);
		EntityZombie spawned = zombie(23, 1);
		dice(novice, 0.0);
		// Empties the hand so the weapon requirement no longer blocks the swing.
		novice.field_71071_by.func_70299_a(0, null);
		double attack = xp(novice, SkillBase.attack);
		assertTrue(hit(spawned, novice, 5));
		assertEquals(attack, xp(novice, SkillBase.attack), 1e-9, "no XP for a spawner's mob without a Slayer task for it");
	}

	@Test
	void slayerWearingAPumpkinMayHitAnEnderman() throws Exception {
		EntityPlayerMP player = player("Masked", 30, 0, "slayer", 30);
		EntityEnderman enderman = new EntityEnderman(world);
		world.func_72838_d(enderman);
		dice(player, 0.0);
		assertFalse(hit(enderman, player, 5));
		// Slayer 30 is enough to pass the level test, but without a pumpkin worn the enderman
		// takes no hit.
		assertEquals("You need to be wearing a pumpkin to deal any damage!", chat(player));
		player.getEntityData().func_74772_a("lastMeleeAttack", 0);
		// Armour index 3 is the head slot, the one the pumpkin must be in; the cooldown was reset
		// first so this second swing is not refused.
		player.field_71071_by.field_70460_b[3] = new ItemStack(Blocks.field_150423_aK);
		assertTrue(hit(enderman, player, 5), "a pumpkin on the head");
	}
}
