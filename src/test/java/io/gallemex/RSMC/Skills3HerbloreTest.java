/*
 * Exercises Herblore items and the potion crucible. Items are used by calling their item methods
 * directly through use. Potions come from ItemPotion.makePotion with three doses, and their damage
 * value counts down as doses are drunk or used: 2 when full, 1 after one dose. The crucible keeps
 * a separate inventory for each player UUID, brews only over a lit campfire, and only the crucible
 * nearest the player brews. Tests share one static world and use separate coordinates.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.block.TileEntityPotionCrucible;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerPotionCrucible;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/** Herblore: cleaning herbs, juicing fruit, brewing in the crucible, potions drunk and used, vials emptied. */
class Skills3HerbloreTest extends Skills3Base {

	static ItemStack use(EntityPlayerMP player, ItemStack stack) {
		return stack.func_77973_b().func_77659_a(stack, world, player);
	}

	static ItemStack potion(ItemStack liquid, ItemStack herb, ItemStack ingredient) {
		return ItemPotion.makePotion(liquid, herb, ingredient, 3);
	}

	@Test
	void grimyHerbIsCleaned() {
		EntityPlayerMP player = login("Cleaner");
		// Two grimy guam are held and one use cleans just one, leaving one of each.
		ItemStack grimy = hold(player, ItemLibrary.itemHerbGrimy.getItem("guam", 2));
		use(player, grimy);
		assertEquals(1, count(player, ItemLibrary.itemHerbGrimy.getItem("guam")));
		assertEquals(1, count(player, ItemLibrary.itemHerb.getItem("guam")));
		assertEquals(4.0, skill(player, SkillBase.herblore).getTotalXP(), 1e-9); // half the herb's 8
	}

	@Test
	void fruitIsJuicedIntoAWaterVial() {
		EntityPlayerMP player = login("Juicer");
		level(player, "herblore", 10);
		ItemStack apple = hold(player, ItemLibrary.itemFruit.getItem("apple", 2));
		chat(player);
		// Without a water vial the juicing is refused with a message and no XP.
		use(player, apple);
		assertEquals(Arrays.asList("You need a vial of water to do that!"), chat(player));
		player.field_71071_by.func_70441_a(new ItemStack(ItemLibrary.itemWaterVial));
		double xp = skill(player, SkillBase.herblore).getTotalXP();
		// With the vial present, one apple becomes one apple juice, the vial is used up and 12.0 /
		// 8 = 1.5 Herblore XP is added.
		use(player, apple);
		assertEquals(1, count(player, ItemLibrary.itemLiquid.getItem("apple")));
		assertEquals(0, count(player, new ItemStack(ItemLibrary.itemWaterVial)));
		assertEquals(1, count(player, ItemLibrary.itemFruit.getItem("apple")));
		assertEquals(xp + 12.0 / 8, skill(player, SkillBase.herblore).getTotalXP(), 1e-9);
	}

	@Test
	void crucibleOverAFireBrewsAPotion() {
		EntityPlayerMP player = login("Brewer");
		world.func_147449_b(0, 0, 0, Blocks.field_150348_b);
		// The log on stone under the crucible is what later becomes the campfire that heats it.
		world.func_147465_d(0, 1, 0, BlockLibrary.blockLog, 0, 3);
		world.func_147449_b(0, 2, 0, BlockLibrary.blockPotionCrucible);
		// The player stands beside the crucible so it is the nearest one.
		player.func_70107_b(1.5, 1, 0.5);
		assertTrue(BlockLibrary.blockPotionCrucible.func_149727_a(world, 0, 2, 0, player, 1, 0, 0, 0));
		ContainerPotionCrucible container = (ContainerPotionCrucible) player.field_71070_bA;
		// shift-click a water vial, a herb and an ingredient from the hotbar (container slots 50+)
		player.field_71071_by.func_70299_a(1, new ItemStack(ItemLibrary.itemWaterVial));
		player.field_71071_by.func_70299_a(2, ItemLibrary.itemHerb.getItem("guam"));
		player.field_71071_by.func_70299_a(3, ItemLibrary.itemBerry.getItem("redberry"));
		// Container slots 51 to 53 correspond to hotbar slots 1 to 3. Each shift-click moves one
		// of the three items into the player's crucible inventory, with the ingredient landing in
		// its slot 2.
		for (int slot = 51; slot <= 53; slot++) container.func_75144_a(slot, 0, 1, player);
		TileEntityPotionCrucible crucible = (TileEntityPotionCrucible) world.func_147438_o(0, 2, 0);
		assertNotNull(crucible.getPlayerInventory(player.func_110124_au().toString()).func_70301_a(2));

		// no fire under it: no progress
		for (int i = 0; i < 500; i++) crucible.func_145845_h();
		assertNull(container.func_75139_a(3).func_75211_c());

		// the log lit with flint and steel becomes a burning campfire
		hold(player, new ItemStack(Items.field_151033_d));
		BlockLibrary.blockLog.func_149727_a(world, 0, 1, 0, player, 1, 0, 0, 0);
		assertSame(BlockLibrary.blockCampfire, world.func_147439_a(0, 1, 0));
		double xp = skill(player, SkillBase.herblore).getTotalXP();
		// Updates run until slot 3 holds the potion or 500 have passed; by then the water vial's
		// slot 0 is empty.
		for (int i = 0; i < 500 && container.func_75139_a(3).func_75211_c() == null; i++) crucible.func_145845_h();
		ItemStack brewed = container.func_75139_a(3).func_75211_c();
		assertSame(ItemLibrary.itemPotion, brewed.func_77973_b());
		assertEquals(2, brewed.func_77960_j()); // three doses
		assertNull(container.func_75139_a(0).func_75211_c());
		assertEquals(xp + 2 * (6 + 8), skill(player, SkillBase.herblore).getTotalXP(), 1e-9); // twice water's and guam's
	}

	@Test
	void onlyTheCrucibleNearestThePlayerBrews() {
		EntityPlayerMP player = login("Twin");
		TileEntityPotionCrucible[] crucibles = new TileEntityPotionCrucible[2];
		for (int i = 0; i < 2; i++) {
			// The logs at x = 40 and 42 are both lit, and each crucible gets the same water, guam
			// and redberry in player-inventory slots 0 to 2.
			int x = 40 + 2 * i;
			world.func_147449_b(x, 0, 0, Blocks.field_150348_b);
			world.func_147465_d(x, 1, 0, BlockLibrary.blockLog, 0, 3);
			hold(player, new ItemStack(Items.field_151033_d));
			// lastFire in the player's entity data is set to 0 before each of the two lightings.
			player.getEntityData().func_74772_a("lastFire", 0);
			BlockLibrary.blockLog.func_149727_a(world, x, 1, 0, player, 1, 0, 0, 0);
			world.func_147449_b(x, 2, 0, BlockLibrary.blockPotionCrucible);
			crucibles[i] = (TileEntityPotionCrucible) world.func_147438_o(x, 2, 0);
			crucibles[i].getPlayerInventory(player.func_110124_au().toString()).func_70299_a(0, new ItemStack(ItemLibrary.itemWaterVial));
			crucibles[i].getPlayerInventory(player.func_110124_au().toString()).func_70299_a(1, ItemLibrary.itemHerb.getItem("guam"));
			crucibles[i].getPlayerInventory(player.func_110124_au().toString()).func_70299_a(2, ItemLibrary.itemBerry.getItem("redberry"));
		}
		// At x = 40.5 the player is 0.5 from the first crucible's column and 1.5 from the
		// second's, so only the first fills its output slot 3.
		player.func_70107_b(40.5, 2, 0.5);
		for (int i = 0; i < 500; i++) for (TileEntityPotionCrucible c : crucibles) c.func_145845_h();
		assertNotNull(crucibles[0].getPlayerInventory(player.func_110124_au().toString()).func_70301_a(3));
		assertNull(crucibles[1].getPlayerInventory(player.func_110124_au().toString()).func_70301_a(3));
	}

	@Test
	void potionIsDrunkForItsEffectThenCoolsDown() {
		EntityPlayerMP player = login("Drinker");
		ItemStack potion = hold(player, potion(new ItemStack(ItemLibrary.itemWaterVial), ItemLibrary.itemHerb.getItem("guam"),
				ItemLibrary.itemBerry.getItem("redberry")));
		// Health is set to 10 so the dose's healing can be seen. The second drink, during
		// cooldown, neither heals nor uses a dose.
		player.func_70606_j(10);
		potion.func_77973_b().func_77654_b(potion, world, player);
		assertTrue(player.func_110143_aJ() > 10);
		assertEquals(1, potion.func_77960_j()); // a dose drunk
		float health = player.func_110143_aJ();
		player.func_70606_j(10);
		potion.func_77973_b().func_77654_b(potion, world, player); // cooling down
		assertEquals(1, potion.func_77960_j());
		assertEquals(10, player.func_110143_aJ(), 1e-6);
		assertTrue(health > 10);
	}

	@Test
	void plantCurePotionIsUsedOnADiseasedPlant() {
		EntityPlayerMP player = login("Healer");
		Skills3FarmingTest.plant(player, 20, 0, ItemLibrary.itemCropSeed.getItem("onion"));
		TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(20, 2, 0);
		plant.setDiseased();
		ItemStack potion = hold(player, potion(new ItemStack(ItemLibrary.itemWaterVial), ItemLibrary.itemHerb.getItem("guam"),
				ItemLibrary.itemCrop.getItem("onion")));
		double xp = skill(player, SkillBase.farming).getTotalXP();
		chat(player);
		// The guam-and-onion potion cures the diseased plant, gives 8 Farming XP rather than
		// Herblore XP, and uses one dose.
		assertTrue(potion.func_77973_b().func_77648_a(potion, player, world, 20, 2, 0, 1, 0, 0, 0));
		assertTrue(plant.isHealthy());
		assertEquals(Arrays.asList("The plant has been cured"), chat(player));
		assertEquals(xp + 8.0, skill(player, SkillBase.farming).getTotalXP(), 1e-9);
		assertEquals(1, potion.func_77960_j());
	}

	@Test
	void vialOfLiquidIsEmptied() {
		EntityPlayerMP player = login("Emptier");
		ItemStack juice = hold(player, ItemLibrary.itemLiquid.getItem("apple"));
		// Without sneaking the vial is untouched; sneaking empties it to zero and gives back an
		// empty vial.
		use(player, juice);
		assertEquals(1, juice.field_77994_a); // only when sneaking
		player.func_70095_a(true);
		use(player, juice);
		assertEquals(0, juice.field_77994_a);
		assertEquals(1, count(player, new ItemStack(ItemLibrary.itemVial)));
	}
}
