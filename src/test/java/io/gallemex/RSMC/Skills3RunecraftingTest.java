/*
 * Exercises Runecrafting and orb charging at rune altars set straight into the shared world, with
 * the altar kind chosen by block metadata. An item is used on an altar by holding it and calling
 * its item method at the altar's position. Talismans are made on a log lit with a rune dropped on
 * it, and they point towards the nearest altar of their kind, using altar positions kept by
 * WorldDataManager. lastTalisman in the player's entity data is set to 0 between talisman uses.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.world.WorldDataManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;

/** Runecrafting (runes, talismans made and used) and orb charging at rune altars. */
class Skills3RunecraftingTest extends Skills3Base {

	static void altar(int x, int z, String rune) {
		world.func_147465_d(x, 1, z, BlockLibrary.blockRuneAltar, BlockLibrary.blockRuneAltar.getBlock(rune).func_77960_j(), 3);
	}

	static boolean useOnAltar(EntityPlayerMP player, ItemStack stack, int x, int z) {
		hold(player, stack);
		return stack.func_77973_b().func_77648_a(stack, player, world, x, 1, z, 1, 0, 0, 0);
	}

	static double xp(EntityPlayerMP player, SkillBase base) {
		return skill(player, base).getTotalXP();
	}

	@Test
	void essenceOnAnAltarBecomesRunes() {
		EntityPlayerMP player = login("Crafter");
		altar(0, 0, "air");
		// Ten essence on an air altar at level 1: four are used, leaving six, for four to eight
		// runes and 4 * 5.0 = 20 XP.
		assertTrue(useOnAltar(player, new ItemStack(ItemLibrary.itemEssence, 10), 0, 0));
		assertEquals(6, count(player, new ItemStack(ItemLibrary.itemEssence)));
		int runes = count(player, ItemLibrary.itemRune.getItem("air"));
		assertTrue(runes >= 4 && runes <= 8, "runes " + runes);
		assertEquals(4 * 5.0, xp(player, SkillBase.runecrafting), 1e-9);
	}

	@Test
	void runesAboveThePlayersLevelAreRefused() {
		EntityPlayerMP player = login("Novice");
		altar(10, 0, "water");
		chat(player);
		// The water altar is refused at level 1, and all ten essence are kept.
		assertFalse(useOnAltar(player, new ItemStack(ItemLibrary.itemEssence, 10), 10, 0));
		assertEquals(Arrays.asList("You need a higher Runecrafting level to craft these runes!"), chat(player));
		assertEquals(10, count(player, new ItemStack(ItemLibrary.itemEssence)));
	}

	@Test
	void sneakingWithATalismanCraftsSixtyFourAtOnce() {
		EntityPlayerMP player = login("Bulk");
		altar(20, 0, "air");
		player.field_71071_by.func_70441_a(ItemLibrary.itemTalisman.getItem("air"));
		// Sneaking with an air talisman in the inventory uses all 64 essence and the talisman,
		// giving at least 64 runes and 64 * 5.0 = 320 XP.
		player.func_70095_a(true);
		assertTrue(useOnAltar(player, new ItemStack(ItemLibrary.itemEssence, 64), 20, 0));
		assertEquals(0, count(player, new ItemStack(ItemLibrary.itemEssence)));
		assertEquals(0, count(player, ItemLibrary.itemTalisman.getItem("air")));
		assertTrue(count(player, ItemLibrary.itemRune.getItem("air")) >= 64);
		assertEquals(64 * 5.0, xp(player, SkillBase.runecrafting), 1e-9);
	}

	/** A log on stone at (x, 1, 0) with an air rune dropped on it, lit with flint and steel. */
	static void lightWithRune(EntityPlayerMP player, int x) {
		world.func_147449_b(x, 0, 0, Blocks.field_150348_b);
		world.func_147465_d(x, 1, 0, BlockLibrary.blockLog, 0, 3);
		drop(ItemLibrary.itemRune.getItem("air"), x, 1, 0);
		hold(player, new ItemStack(Items.field_151033_d));
		BlockLibrary.blockLog.func_149727_a(world, x, 1, 0, player, 1, 0, 0, 0);
	}

	@Test
	void runeOnALitLogMakesATalisman() {
		EntityPlayerMP player = login("Talismaker");
		player.field_71071_by.func_70441_a(new ItemStack(ItemLibrary.itemEssence, 8));
		// Eight essence are taken for the talisman, which gives 50 XP, and the log becomes a
		// campfire.
		lightWithRune(player, 30);
		assertSame(BlockLibrary.blockCampfire, world.func_147439_a(30, 1, 0));
		assertEquals(1, count(player, ItemLibrary.itemTalisman.getItem("air")));
		assertEquals(0, count(player, new ItemStack(ItemLibrary.itemEssence)));
		assertEquals(50.0, xp(player, SkillBase.runecrafting), 1e-9);
	}

	@Test
	void talismanNeedsEnoughEssence() {
		EntityPlayerMP player = login("Short");
		player.field_71071_by.func_70441_a(new ItemStack(ItemLibrary.itemEssence, 7));
		chat(player);
		// Seven essence are one short, so the message appears, the log stays unlit and no essence
		// is used.
		lightWithRune(player, 40);
		assertEquals(Arrays.asList("You don't have enough rune ssence to make this talisman!"), chat(player));
		assertSame(BlockLibrary.blockLog, world.func_147439_a(40, 1, 0)); // the fire was not lit
		assertEquals(7, count(player, new ItemStack(ItemLibrary.itemEssence)));
	}

	@Test
	void talismanPointsToTheNearestAltarOfItsKind() {
		EntityPlayerMP player = login("Seeker");
		ItemStack talisman = hold(player, ItemLibrary.itemTalisman.getItem("mind"));
		chat(player);
		// The first use comes before any mind altar exists, so no altar is found.
		talisman.func_77973_b().func_77659_a(talisman, world, player);
		altar(-300, 0, "mind");
		altar(300, 0, "mind");
		// At x = 200 the altar at 300 is 100 away and the one at -300 is 500 away, so the talisman
		// points east.
		player.func_70107_b(200, 1, 0);
		player.getEntityData().func_74772_a("lastTalisman", 0);
		talisman.func_77973_b().func_77659_a(talisman, world, player);
		world.func_147468_f(300, 1, 0); // broken: no longer kept
		player.getEntityData().func_74772_a("lastTalisman", 0);
		talisman.func_77973_b().func_77659_a(talisman, world, player);
		// At x = -290 the remaining altar is 10 away, close enough for the talisman to surge
		// rather than point.
		player.func_70107_b(-290, 1, 0);
		player.getEntityData().func_74772_a("lastTalisman", 0);
		talisman.func_77973_b().func_77659_a(talisman, world, player);
		assertEquals(Arrays.asList("No altars could be located. It's possible that none exist!", "The talisman pulls to the East",
				"The talisman pulls to the West", "The talisman surges with energy!"), chat(player));
	}

	@Test
	void altarPositionsAreSavedWithTheWorld() {
		altar(70, 0, "body");
		int meta = BlockLibrary.blockRuneAltar.getBlock("body").func_77960_j();
		// Unloading the world and then loading chunk (4, 0), which holds x = 70 because 70 / 16 =
		// 4, must leave the altar's position recorded.
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new Chunk(world, 4, 0)));
		assertTrue(WorldDataManager.hasData(70, 1, 0, BlockLibrary.blockRuneAltar, meta));
	}

	@Test
	void unchargedOrbOnAnAltarWithRunesIsCharged() {
		EntityPlayerMP player = login("Charger");
		level(player, "magic", 20);
		altar(50, 0, "air");
		double xp = xp(player, SkillBase.magic);
		ItemStack orb = new ItemStack(ItemLibrary.itemOrbUncharged, 2);
		player.field_71071_by.func_70441_a(ItemLibrary.itemRune.getItem("cosmic", 1));
		player.field_71071_by.func_70441_a(ItemLibrary.itemRune.getItem("air", 1));
		// One cosmic and one air rune are too few. After three and thirty-one more are added, the
		// player has 4 cosmic and 32 air runes, which charging one of the two orbs uses up
		// completely for 30 Magic XP.
		assertFalse(useOnAltar(player, orb, 50, 0)); // too few runes
		player.field_71071_by.func_70441_a(ItemLibrary.itemRune.getItem("cosmic", 3));
		player.field_71071_by.func_70441_a(ItemLibrary.itemRune.getItem("air", 31));
		assertTrue(useOnAltar(player, orb, 50, 0));
		assertEquals(1, count(player, ItemLibrary.itemOrb.getItem("air")));
		assertEquals(1, count(player, new ItemStack(ItemLibrary.itemOrbUncharged)));
		assertEquals(0, count(player, ItemLibrary.itemRune.getItem("cosmic")) + count(player, ItemLibrary.itemRune.getItem("air")));
		assertEquals(xp + 30.0, xp(player, SkillBase.magic), 1e-9);
	}

	@Test
	void orbChargingNeedsMagicTwentyAboveTheRune() {
		EntityPlayerMP player = login("Apprentice");
		level(player, "magic", 19);
		altar(60, 0, "air");
		player.field_71071_by.func_70441_a(ItemLibrary.itemRune.getItem("cosmic", 4));
		player.field_71071_by.func_70441_a(ItemLibrary.itemRune.getItem("air", 32));
		// Magic 19 is refused, so no orb is charged and all 32 air runes are kept.
		assertFalse(useOnAltar(player, new ItemStack(ItemLibrary.itemOrbUncharged), 60, 0));
		assertEquals(0, count(player, ItemLibrary.itemOrb.getItem("air")));
		assertEquals(32, count(player, ItemLibrary.itemRune.getItem("air")));
	}
}
