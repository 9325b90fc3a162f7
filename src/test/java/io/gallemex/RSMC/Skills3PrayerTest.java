/*
 * Exercises Prayer: altars placed on stone and built with the Construction hammer take bone
 * offerings. An altar's XP multiplier grows with cover, decor and lit braziers near it. Placing an
 * altar also sets two cap blocks at its sides, across the direction the player faces (south at yaw
 * 0, west at yaw 90). The brazier helper places, builds, loads and lights a brazier, which then
 * burns down as it is updated. Ashes, buried bones and prayer-point refills are covered too, and
 * each test uses its own x in the shared static world.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import io.gallemex.RSMC.block.TileEntityBrazier;
import io.gallemex.RSMC.block.TileEntityPrayerAltar;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PointManager;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Prayer: offerings on altars, ashes scattered, bones buried, the altar's caps and refill, braziers. */
class Skills3PrayerTest extends Skills3Base {

	static double prayer(EntityPlayerMP player) {
		return skill(player, SkillBase.prayer).getTotalXP();
	}

	/** A log altar placed on stone at (x, 1, z) by a player facing south (yaw 0) or west (yaw 90). */
	static void altar(EntityPlayerMP player, int x, int z, int meta, float yaw) {
		// Stone covers a 7x7 square at y 0 around the altar, leaving room for the caps and for
		// braziers two blocks away.
		fill(x - 3, 0, z - 3, x + 3, 0, z + 3, Blocks.field_150348_b, 0);
		player.field_70177_z = yaw;
		assertTrue(place(player, x, 1, z, BlockLibrary.blockPrayerAltar, meta));
	}

	static boolean offer(EntityPlayerMP player, int x, int z, ItemStack bones) {
		hold(player, bones);
		return bones.func_77973_b().func_77648_a(bones, player, world, x, 1, z, 1, 0, 0, 0);
	}

	static boolean click(EntityPlayerMP player, int x, int y, int z, ItemStack held) {
		hold(player, held);
		return world.func_147439_a(x, y, z).func_149727_a(world, x, y, z, player, 1, 0, 0, 0);
	}

	/** A bronze brazier at (x, 1, z), built by the player, with a guam herb lit in it. */
	static TileEntityBrazier brazier(EntityPlayerMP player, int x, int z) {
		place(player, x, 1, z, BlockLibrary.blockBrazier, 0);
		build(player, x, 1, z);
		click(player, x, 1, z, ItemLibrary.itemHerb.getItem("guam"));
		click(player, x, 1, z, new ItemStack(Items.field_151033_d));
		return (TileEntityBrazier) world.func_147438_o(x, 1, z);
	}

	@Test
	void bonesOfferedOnTheirOwnersAltarGivePrayerXp() {
		EntityPlayerMP player = login("Priest");
		altar(player, 0, 0, 0, 0);
		assertSame(BlockLibrary.blockPrayerAltarCap, world.func_147439_a(1, 1, 0));
		assertSame(BlockLibrary.blockPrayerAltarCap, world.func_147439_a(-1, 1, 0));
		build(player, 0, 1, 0);
		assertTrue(offer(player, 0, 0, ItemLibrary.itemBones.getItem("bones", 2)));
		// One bones offering gives 4.5 XP and takes one of the two bones. The immediate second
		// offering falls in the cooldown and changes nothing.
		assertEquals(4.5, prayer(player), 1e-9);
		assertEquals(1, count(player, ItemLibrary.itemBones.getItem("bones")));
		offer(player, 0, 0, player.field_71071_by.func_70448_g()); // cooling down
		assertEquals(4.5, prayer(player), 1e-9);
		assertEquals(1, count(player, ItemLibrary.itemBones.getItem("bones")));
	}

	@Test
	void coverDecorAndLitBraziersRaiseTheAltarsMultiplier() {
		EntityPlayerMP player = login("Decorator");
		altar(player, 20, 0, 0, 0);
		build(player, 20, 1, 0);
		double xp = skill(player, SkillBase.construction).getTotalXP();
		// Common kebbit hide as cover and a bronze bar as decor add 25 and 12.5 Construction XP.
		// Together they lift the multiplier to 1.16.
		assertTrue(click(player, 20, 1, 0, ItemLibrary.itemKebbitHide.getItem("common")));
		assertTrue(click(player, 20, 1, 0, ItemLibrary.itemBar.getItem("bronze")));
		TileEntityPrayerAltar altar = (TileEntityPrayerAltar) world.func_147438_o(20, 1, 0);
		assertEquals("common", altar.coverMaterial.getName());
		assertEquals("bronze", altar.decorMaterial.getName());
		assertEquals(xp + 25.0 + 12.5, skill(player, SkillBase.construction).getTotalXP(), 1e-9);
		assertEquals(1.16, altar.getMultiplier(player), 1e-9);
		// Two lit braziers at z = 2 and z = -2 add 5 * 0.02 = 0.10, so one bones offering now
		// gives 4.5 * 1.26 = 5.67 XP.
		brazier(player, 20, 2);
		brazier(player, 20, -2);
		assertEquals(1.16 + 5 * 0.02, altar.getMultiplier(player), 1e-9);
		offer(player, 20, 0, ItemLibrary.itemBones.getItem("bones"));
		assertEquals(4.5 * 1.26, prayer(player), 1e-9);
	}

	@Test
	void braziersBeforeAnAltarTurnedWestCount() {
		EntityPlayerMP player = login("Turner");
		altar(player, 40, 0, 0, 90);
		// Turned west, the altar has its caps at z + 1 and z - 1. A single lit brazier at x + 2
		// adds 5 * 0.01, giving 1.05 with no cover or decor.
		assertSame(BlockLibrary.blockPrayerAltarCap, world.func_147439_a(40, 1, 1));
		build(player, 40, 1, 0);
		TileEntityPrayerAltar altar = (TileEntityPrayerAltar) world.func_147438_o(40, 1, 0);
		brazier(player, 42, 0);
		assertEquals(1.0 + 5 * 0.01, altar.getMultiplier(player), 1e-9);
	}

	@Test
	void anotherPlayersAltarGivesLessBelowItsLevel() {
		EntityPlayerMP owner = login("YewOwner");
		EntityPlayerMP guest = login("Guest");
		// Creative mode is on only for the placement, so the altar is owned without being built.
		owner.field_71075_bZ.field_75098_d = true; // placed in creative: owned at once
		altar(owner, 60, 0, 4, 0); // yew, altar level 30
		owner.field_71075_bZ.field_75098_d = false;
		offer(guest, 60, 0, ItemLibrary.itemBones.getItem("bones"));
		offer(owner, 60, 0, ItemLibrary.itemBones.getItem("bones"));
		// The owner gets 4.5 * 1.2 = 5.4, while the guest, below the altar's level 30, gets that
		// divided by 30, which is 0.18.
		assertEquals(4.5 * 1.2, prayer(owner), 1e-9);
		assertEquals(4.5 * 1.2 / 30, prayer(guest), 1e-9);
	}

	@Test
	void blocksBesideAnAltarWithoutCapsSurviveItsFall() {
		fill(139, 0, -1, 141, 0, 1, Blocks.field_150348_b, 0);
		world.func_147449_b(140, 1, 0, BlockLibrary.blockPrayerAltar); // set by the world, so without caps
		world.func_147449_b(141, 1, 0, Blocks.field_150347_e);
		// The cobblestone beside the altar is checked twice: once after the altar's support is
		// removed and a neighbour change is delivered, and again after the altar itself is
		// removed. No cap was ever set there, and it survives both times.
		world.func_147468_f(140, 0, 0);
		BlockLibrary.blockPrayerAltar.func_149695_a(world, 140, 1, 0, Blocks.field_150350_a);
		assertSame(Blocks.field_150347_e, world.func_147439_a(141, 1, 0));
		world.func_147468_f(140, 1, 0);
		assertSame(Blocks.field_150347_e, world.func_147439_a(141, 1, 0));
	}

	@Test
	void sneakingAtAnAltarRefillsPrayerPoints() {
		EntityPlayerMP player = login("Refiller");
		altar(player, 80, 0, 0, 0);
		PointManager points = ExtensionMethodsKt.getRSMCPlayer(player).getPointManager();
		// Five points are taken so the refill can be seen; sneaking and clicking with nothing held
		// restores the maximum.
		points.subtractPrayer(5);
		double low = points.getPrayer();
		player.func_70095_a(true);
		assertTrue(click(player, 80, 1, 0, null));
		assertEquals(points.getMaxPrayer(), points.getPrayer(), 1e-9);
		assertTrue(low < points.getMaxPrayer());
	}

	@Test
	void ashesAreScattered() {
		EntityPlayerMP player = login("Scatterer");
		ItemStack ashes = hold(player, ItemLibrary.itemAshes.getItem("impious_ashes", 2));
		ashes.func_77973_b().func_77659_a(ashes, world, player);
		ashes.func_77973_b().func_77659_a(ashes, world, player); // cooling down
		// Two uses give 4.0 XP and consume one of the ashes, because the second use falls in the
		// cooldown.
		assertEquals(4.0, prayer(player), 1e-9);
		assertEquals(1, count(player, ItemLibrary.itemAshes.getItem("impious_ashes")));
	}

	@Test
	void bonesThrownInAHoleAndCoveredWithDirtAreBuried() {
		EntityPlayerMP player = login("Gravedigger");
		// A 3x3x2 dirt box with its y 1 centre cleared makes the hole. Placing dirt over the two
		// dropped big bones buries one of them for 15 XP.
		fill(99, 0, -1, 101, 1, 1, Blocks.field_150346_d, 0);
		world.func_147468_f(100, 1, 0);
		EntityItem bones = drop(ItemLibrary.itemBones.getItem("big_bones", 2), 100, 1, 0);
		assertTrue(place(player, 100, 1, 0, Blocks.field_150346_d, 0));
		assertEquals(15.0, prayer(player), 1e-9); // one bone at Prayer 1
		assertEquals(1, bones.func_92059_d().field_77994_a);
	}

	@Test
	void brazierTakesIncenseFromItsOwnerBurnsDownAndRainPutsItOut() {
		EntityPlayerMP owner = login("Burner");
		EntityPlayerMP other = login("Stranger");
		fill(119, 0, -1, 121, 0, 1, Blocks.field_150348_b, 0);
		TileEntityBrazier brazier = brazier(owner, 120, 0);
		assertTrue(brazier.isBurning());
		chat(other);
		// A herb offered by another player is refused with a message.
		click(other, 120, 1, 0, ItemLibrary.itemHerb.getItem("guam"));
		assertEquals(Arrays.asList("This brazier doesn't belong to you!"), chat(other));

		// ticks counts updates until the brazier stops burning, with 5000 as a bound on the loop.
		// The brazier burns exactly 1200 updates, and its herb is gone afterwards.
		int ticks = 0;
		while (brazier.isBurning() && ticks++ < 5000) brazier.func_145845_h();
		assertEquals(1200, ticks);
		assertNull(brazier.herbMaterial);

		click(owner, 120, 1, 0, ItemLibrary.itemHerb.getItem("guam"));
		click(owner, 120, 1, 0, new ItemStack(Items.field_151033_d));
		assertTrue(brazier.isBurning());
		// Both world fields are set to 1 for one update and put back to 0 at once, so later tests
		// find them at 0. The fire goes out, but unlike burning down, the herb stays.
		world.field_73003_n = world.field_73004_o = 1;
		brazier.func_145845_h();
		world.field_73003_n = world.field_73004_o = 0;
		assertFalse(brazier.isBurning());
		assertNotNull(brazier.herbMaterial);
	}
}
