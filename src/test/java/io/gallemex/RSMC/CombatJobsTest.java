/*
 * Drives each of RSMC's combat jobs from the start on the shared CombatFixture server: melee hits
 * and XP, a bow's arrow flying and hitting, prayers picked in the book screen and drained, the
 * charming table, and the mob skill files. Each test makes the calls Minecraft itself would make:
 * damage calls, item right-clicks, container slot clicks, tile entity and entity ticks, and
 * commands. It then checks health, XP, inventories and chat. An entity's dice are set before its
 * roll matters. An attacker's lastMeleeAttack is reset to 0 between swings so the weapon cooldown
 * does not refuse the next one.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.CombatFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.gallemex.RSMC.block.TileEntityCharmingTable;
import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerCharmingTable;
import io.gallemex.RSMC.inventory.ContainerPrayerBook;
import io.gallemex.RSMC.inventory.InventoryEquipment;
import io.gallemex.RSMC.magic.charms.Charm;
import io.gallemex.RSMC.magic.charms.CharmBase;
import io.gallemex.RSMC.mobs.MobSkillLoader;
import io.gallemex.RSMC.mobs.MobSkillRegistry;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.CharmSelectMessage;
import io.gallemex.RSMC.player.PrayerManager;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.combat.FightingStyle;
import io.gallemex.RSMC.skill.prayer.PrayerBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

/** RSMC's combat jobs, each from the start, with the host's part done as Minecraft calls the mod. */
class CombatJobsTest {

	/**
	 * A fresh temporary directory given by JUnit, used as the mods' config folder for this class.
	 */
	@TempDir
	static Path config;

	@BeforeAll
	static void start() throws Exception {
		// Loads the mods once, so everything below shares one server and world.
		CombatFixture.start(config.toFile());
	}

	@Test
	void meleeCombatHitsGivesXpAndDropsEquipmentOnDeath() throws Exception {
		EntityPlayerMP player = player("Fighter", 0, 0);
		EntityZombie zombie = zombie(0, 1);
		ItemStack cape = new ItemStack(ItemLibrary.itemPrayerBook);
		// The zombie wears a prayer book as its cape, so the death check below can find that stack
		// among the drops.
		rsmc(zombie).getEquipmentManager().getMEquipmentInventory().setCape(cape);

		// A roll of 1.0 is above any hit chance, so the first swing misses and the zombie's health
		// is unchanged.
		dice(player, 1.0);
		float health = zombie.func_110143_aJ();
		assertFalse(hit(zombie, player, 5), "a roll over the hit chance misses");
		assertEquals(health, zombie.func_110143_aJ());

		// Clears the player's last melee time, otherwise the cooldown from the missed swing would
		// refuse this one.
		player.getEntityData().func_74772_a("lastMeleeAttack", 0);
		dice(player, 0.0);
		double attack = xp(player, SkillBase.attack), constitution = xp(player, SkillBase.constitution);
		assertTrue(hit(zombie, player, 5));
		// Worked number: base 5 + strength 1 + 8, the top face of the damage roll, gives 14.
		assertEquals(14, health - zombie.func_110143_aJ(), "strength 1, controlled: 5 + 1 + 8 at the top roll");
		// Controlled style splits 14 × 0.4 = 5.6 XP three ways, so attack and constitution each
		// gain about 1.867.
		assertEquals(14 * 0.4 / 3, xp(player, SkillBase.attack) - attack, 1e-6);
		assertEquals(14 * 0.4 / 3, xp(player, SkillBase.constitution) - constitution, 1e-6);

		player.getEntityData().func_74772_a("lastMeleeAttack", 0);
		// At 3 health, the next 14-damage blow kills the zombie, so its death drops can be
		// checked.
		zombie.func_70606_j(3);
		hit(zombie, player, 5);
		assertTrue(zombie.field_70128_L);
		assertTrue(dropped().contains(cape), "the equipment inventory drops on death");

		ItemStack sword = new ItemStack(ItemLibrary.getMetalItem("bronze", "sword"));
		player.field_71071_by.func_70299_a(0, sword);
		// With this player flag set true, right-clicking the sword switches the fighting style
		// instead of the usual use, as the chat line checked below shows.
		player.func_70095_a(true);
		sword.func_77973_b().func_77659_a(sword, world, player);
		// After controlled, the style a switch lands on is RAPID.
		assertEquals(FightingStyle.RAPID, rsmc(player).getCombatManager().getFightingStyle());
		assertTrue(chat(player).startsWith("Switched to"), chat(player));
	}

	@Test
	void rangedBowShootsAnArrowThatHitsAndDropsWithTheMob() throws Exception {
		EntityPlayerMP player = player("Archer", 10, 0);
		// The zombie stands 3 blocks ahead along +z, the way the fixture's player faces, so the
		// arrow flies into it.
		EntityZombie zombie = zombie(10, 3);
		ItemStack bow = new ItemStack(ItemLibrary.getBow("log", "shortbow"));
		player.field_71071_by.func_70299_a(0, bow);
		// Five bronze arrows go in the ammo slot, and the shot below is expected to leave 4.
		rsmc(player).getEquipmentManager().getMEquipmentInventory().setAmmo(ItemLibrary.itemArrow.getItem("bronze", 5));
		dice(player, 0.0);

		bow.func_77973_b().func_77659_a(bow, world, player);
		EntityArrowDynamic arrow = null;
		// Keeps the last arrow entity found in the world's list, the one the bow just spawned.
		for (Object o : world.field_72996_f)
			if (o instanceof EntityArrowDynamic) arrow = (EntityArrowDynamic) o;
		assertEquals(4, rsmc(player).getEquipmentManager().getMEquipmentInventory().getAmmo().field_77994_a);

		float health = zombie.func_110143_aJ();
		double ranged = xp(player, SkillBase.ranged);
		// Ticks the arrow at most 5 times, stopping as soon as its dead flag shows it hit.
		for (int i = 0; i < 5 && !arrow.field_70128_L; i++)
			arrow.func_70071_h_();
		assertTrue(arrow.field_70128_L, "the arrow hit");
		assertTrue(zombie.func_110143_aJ() < health);
		assertTrue(xp(player, SkillBase.ranged) > ranged);

		// 1000 out-of-world damage kills the zombie outright, and the arrow stuck in it drops with
		// it as one bronze arrow.
		zombie.func_70097_a(new DamageSource("outOfWorld"), 1000);
		ItemStack stuck = ItemLibrary.itemArrow.getItem("bronze");
		assertTrue(dropped().stream().anyMatch(s -> s.func_77969_a(stuck) && s.field_77994_a == 1), "the stuck arrow drops");
	}

	@Test
	void prayersAreChosenToggledDrainProtectAndEndOnDeath() throws Exception {
		// Prayer 50 is given so the points start at the 500 the drain check counts down from.
		EntityPlayerMP player = player("Monk", 20, 0, "prayer", 50);
		ItemStack book = new ItemStack(ItemLibrary.itemPrayerBook);
		// With the player flag true, a right-click on the book opens its screen, and clicking
		// protectMelee's slot selects that prayer. With the flag false, a second right-click turns
		// the selected prayers on.
		player.func_70095_a(true);
		book.func_77973_b().func_77659_a(book, world, player);
		ContainerPrayerBook gui = (ContainerPrayerBook) player.field_71070_bA;
		gui.func_75144_a(gui.getPrayerBook().indexOf(PrayerBase.protectMelee), 0, 0, player);
		player.func_70095_a(false);
		book.func_77973_b().func_77659_a(book, world, player);
		PrayerManager prayers = rsmc(player).getPrayerManager();
		assertTrue(prayers.getPrayersActive());
		assertEquals(PrayerBase.protectMelee, prayers.getSelectedPrayers().get(0));

		player.func_70071_h_();
		player.func_70071_h_();
		// Worked number: after the two ticks the points are 500 - 1 / 40 / 20 = 499.99875.
		assertEquals(500 - 1.0 / 40 / 20, rsmc(player).getPointManager().getPrayer(), 1e-9, "one tick's drain from 500");

		EntityZombie zombie = zombie(20, 1);
		dice(zombie, 0.0);
		// Cleared so that damage.get(0) is this blow's CombatDamageEvent amount, recorded by the
		// fixture's lowest-priority watcher.
		damage.clear();
		float health = player.func_110143_aJ();
		hit(player, zombie, 5);
		// The health lost is half of that amount, but no less than 1.
		assertEquals(Math.max(damage.get(0) * 0.5f, 1), health - player.func_110143_aJ(), 1e-4, "protection halves a mob's blow");

		// Takes all 500 points, so the next tick is expected to turn the prayers off.
		rsmc(player).getPointManager().subtractPrayer(500);
		player.func_70071_h_();
		assertFalse(prayers.getPrayersActive(), "off at 0 points");

		// At 1 health, with the zombie's cooldown reset, this blow kills the player, and death is
		// expected to clear the selected prayers.
		player.func_70606_j(1);
		zombie.getEntityData().func_74772_a("lastMeleeAttack", 0);
		hit(player, zombie, 5);
		assertTrue(prayers.getSelectedPrayers().isEmpty(), "cleared on death");
	}

	@Test
	void charmingTableCharmsJewelleryWhichThenActs() throws Exception {
		EntityPlayerMP player = player("Charmer", 30, 0, "magic", 99);
		world.func_147465_d(30, 64, 5, BlockLibrary.blockCharmingTable, 0, 3);
		// Activating the placed table opens its container for the player, which is then read from
		// the open container field.
		BlockLibrary.blockCharmingTable.func_149727_a(world, 30, 64, 5, player, 0, 0, 0, 0);
		ContainerCharmingTable gui = (ContainerCharmingTable) player.field_71070_bA;
		// Picks Recoil through the same message a client sends from the table's screen.
		PacketDispatcher.sendToServer(new CharmSelectMessage(CharmBase.charmRecoil));
		ItemStack[] inputs = { ItemLibrary.itemRing.getItem("sapphire"), ItemLibrary.itemRune.getItem("astral", 4), ItemLibrary.itemRune.getItem("cosmic", 8) };
		// Each input is put where a slot click takes it from, then clicked into table slot 0, 1 or
		// 2: the sapphire ring, 4 astral runes and 8 cosmic runes.
		for (int slot = 0; slot < 3; slot++) {
			player.field_71071_by.func_70437_b(inputs[slot]);
			gui.func_75144_a(slot, 0, 0, player);
		}
		TileEntityCharmingTable table = (TileEntityCharmingTable) world.func_147438_o(30, 64, 5);
		double magic = xp(player, SkillBase.magic);
		// Ticks the table at most 1000 times, stopping once slot 0 holds a charmed item.
		for (int tick = 0; tick < 1000 && !Charm.hasCharm(gui.func_75139_a(0).func_75211_c()); tick++)
			table.func_145845_h();
		ItemStack ring = gui.func_75139_a(0).func_75211_c();
		assertEquals(CharmBase.charmRecoil, Charm.getCharm(ring).getCharm());
		assertNull(gui.func_75139_a(1).func_75211_c(), "the 4 runes are used and their slot emptied");
		assertTrue(xp(player, SkillBase.magic) > magic);

		InventoryEquipment equipment = rsmc(player).getEquipmentManager().getMEquipmentInventory();
		equipment.setHand(ring);
		EntityZombie zombie = zombie(30, 1);
		float health = zombie.func_110143_aJ();
		// With the zombie's rolls at 0.0 its blow lands, and Recoil on the worn ring hurts the
		// zombie back and records charges used in the ring's itemInfo.
		dice(zombie, 0.0);
		hit(player, zombie, 5);
		assertTrue(zombie.func_110143_aJ() < health, "recoil hits the attacker back");
		assertTrue(ring.func_77978_p().func_74775_l("itemInfo").func_74762_e("chargesUsed") > 0);

		ItemStack necklace = ItemLibrary.itemNecklace.getItem("diamond");
		// Slot 0 is the held slot, since the fixture's player has not changed it, so the charm
		// command acts on this necklace.
		player.field_71071_by.func_70299_a(0, necklace);
		server.executeCommand(player, "rsmcmod charm phoenix");
		assertEquals("The item has been charmed!", chat(player));
		assertEquals(CharmBase.charmPhoenix, Charm.getCharm(necklace).getCharm());
	}

	@Test
	void mobLevelsAreWrittenReadBackAndShapeTheMob() throws Exception {
		// The mob skill loader writes this file at load, and the test reads its text to find the
		// zombie's entry and a strength skill.
		File zombieFile = new File(config.toFile(), "RSMC/MobSkills/Zombie.json");
		String json = new String(Files.readAllBytes(zombieFile.toPath()), StandardCharsets.UTF_8);
		assertTrue(json.contains("\"entityID\": \"Zombie\"") && json.contains("\"skill\": \"strength\""), json);
		assertFalse(MobSkillRegistry.getWeightedList(EntityZombie.class).isEmpty());

		EntityZombie zombie = zombie(40, 0);
		// Expected zombie stats: strength 13, and max health 420 from constitution 42 times 10.
		assertEquals(13, rsmc(zombie).getSkill(SkillBase.strength).getCurrentLevel());
		assertEquals(420, zombie.func_110138_aP(), 1e-6, "constitution 42");

		EntityPlayerMP player = player("Target", 40, 1, "constitution", 99);
		// Ticked after constitution 99 is set, so the player's health follows the new level before
		// the blow.
		player.func_70071_h_();
		dice(zombie, 0.0);
		float health = player.func_110143_aJ();
		hit(player, zombie, 5);
		// Worked number: 5 + strength 13 + 8 at the top roll gives 26 health lost.
		assertEquals(5 + 13 + 8, health - player.func_110143_aJ(), 1e-4, "a zombie's top blow: 5 + strength 13 + 8");

		File broken = new File(config.toFile(), "RSMC/MobSkills/Broken.json");
		// Writes JSON that cannot be parsed, then loads again; the loader is expected to leave the
		// file in place.
		Files.write(broken.toPath(), "[{".getBytes(StandardCharsets.UTF_8));
		MobSkillLoader.getInstance().load();
		assertTrue(broken.exists(), "a file that does not parse is kept");
	}
}
