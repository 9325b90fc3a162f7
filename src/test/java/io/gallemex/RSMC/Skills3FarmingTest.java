/*
 * Exercises Farming: a seed dropped into a dirt hole and covered with compost becomes a crop block
 * one above the compost. The crop is owned by the planter and counted in the player's
 * PlantedSeedData under "blockFarmingCrop". Growth is driven by calling the plant tile entity's
 * update method directly through tick, which stops as soon as the plant reports it has finished
 * growing. Right-clicking the crop harvests it or reports its state for the owner, while other
 * players only start watching it. Each test works at its own x in the shared static world, and
 * chat is read once before a step so the list asserted afterwards starts at that step.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import io.gallemex.RSMC.block.TileEntityPlant;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlantedSeedData;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

/** Farming: seeds planted in a compost hole, plants grown on their ticks and harvested, wild plants, the hoe. */
class Skills3FarmingTest extends Skills3Base {

	/** A 3x3 hole at (x, 1, z): a dirt floor and a ring of dirt; the seed is dropped in and covered with compost. */
	static boolean plant(EntityPlayerMP player, int x, int z, ItemStack seed) {
		// One fill of the 3x3x2 box makes both the floor at y 0 and the ring at y 1. The centre at
		// y 1 is then cleared, so the compost placed there sits inside the ring and the plant
		// appears at y 2.
		fill(x - 1, 0, z - 1, x + 1, 1, z + 1, Blocks.field_150346_d, 0);
		world.func_147468_f(x, 1, z);
		drop(seed, x, 1, z);
		return place(player, x, 1, z, BlockLibrary.blockCompost, 0);
	}

	static PlantedSeedData seeds(EntityPlayerMP player) {
		return ExtensionMethodsKt.getRSMCPlayer(player).getPlantedSeedData();
	}

	/**
	 * Runs at most the given number of updates and stops early once the plant is finished, so a
	 * large count such as 20000 is only an upper bound.
	 */
	static TileEntityPlant tick(int x, int y, int z, int ticks) {
		TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(x, y, z);
		for (int i = 0; i < ticks && !plant.finishedGrowing(); i++) plant.func_145845_h();
		return plant;
	}

	@Test
	void seedCoveredWithCompostIsPlanted() {
		EntityPlayerMP player = login("Planter");
		assertTrue(plant(player, 0, 0, ItemLibrary.itemCropSeed.getItem("onion")));
		assertSame(BlockLibrary.blockFarmingCrop, world.func_147439_a(0, 2, 0));
		TileEntityPlant plant = (TileEntityPlant) world.func_147438_o(0, 2, 0);
		assertEquals("onion", plant.getPlantType());
		assertEquals(player.func_110124_au().toString(), plant.getPlayerUUID());
		// Planting an onion gives 4 Farming XP and raises the onion-crop count to 1.
		assertEquals(4.0, skill(player, SkillBase.farming).getTotalXP(), 1e-9);
		assertEquals(1, seeds(player).getNumberOfSeedsPlanted("blockFarmingCrop"));
	}

	@Test
	void plantGrowsAndItsOwnerHarvestsIt() {
		EntityPlayerMP player = login("Grower");
		plant(player, 10, 0, ItemLibrary.itemCropSeed.getItem("onion"));
		world.field_73012_v.setSeed(2); // no disease on the way
		TileEntityPlant plant = tick(10, 2, 0, 20000);
		assertTrue(plant.finishedGrowing());
		assertEquals(8, plant.getCurrentGrowthPhase());

		// Harvesting the grown plant as its owner turns the block into the wild crop. It adds 30
		// XP, for 4 + 30 = 34, and frees the planted-seed slot, bringing the count back to 0.
		BlockLibrary.blockFarmingCrop.func_149727_a(world, 10, 2, 0, player, 1, 0, 0, 0);
		assertSame(BlockLibrary.blockCrop, world.func_147439_a(10, 2, 0));
		assertEquals(4.0 + 30.0, skill(player, SkillBase.farming).getTotalXP(), 1e-9);
		assertEquals(0, seeds(player).getNumberOfSeedsPlanted("blockFarmingCrop"));

		// the wild crop it became is picked by breaking it
		assertTrue(breakBlock(player, 10, 2, 0));
		assertTrue(world.func_147437_c(10, 2, 0));
		int onions = count(player, ItemLibrary.itemCrop.getItem("onion"));
		assertTrue(onions >= 1 && onions <= 3, "onions " + onions);
		// Picking the wild crop adds another 15, for 49 in total, and yields between one and three
		// onions.
		assertEquals(34.0 + 15.0, skill(player, SkillBase.farming).getTotalXP(), 1e-9);
	}

	@Test
	void plantingIsRefusedWithAReason() {
		EntityPlayerMP player = login("Refused");
		chat(player);
		// level: snapegrass needs Farming 80
		plant(player, 20, 0, ItemLibrary.itemCropSeed.getItem("snapegrass"));
		// pattern: a herb needs planks around its dirt
		plant(player, 30, 0, ItemLibrary.itemHerbSeed.getItem("guam"));
		// count: at level 1 a player may have 17 crops
		seeds(player).addSeeds("blockFarmingCrop", 17);
		plant(player, 40, 0, ItemLibrary.itemCropSeed.getItem("onion"));
		assertEquals(Arrays.asList("You need a higher Farming level to plant this seed!",
				"The conditions are not sufficient to plant this seed!",
				"You have planted too many seeds of this type!"), chat(player));
		for (int x = 20; x <= 40; x += 10) assertTrue(world.func_147437_c(x, 2, 0));
		assertEquals(0.0, skill(player, SkillBase.farming).getTotalXP(), 1e-9);
	}

	@Test
	void onlyTheOwnerMayPickOrBreakAPlant() {
		EntityPlayerMP owner = login("Owner");
		EntityPlayerMP other = login("Other");
		plant(owner, 50, 0, ItemLibrary.itemCropSeed.getItem("onion"));
		chat(other);
		// Another player's right-click only makes them a watcher, and their break is refused with
		// the crop left in place.
		BlockLibrary.blockFarmingCrop.func_149727_a(world, 50, 2, 0, other, 1, 0, 0, 0);
		assertEquals(Arrays.asList("You are now watching Owner's plant"), chat(other));
		assertFalse(breakBlock(other, 50, 2, 0));
		assertSame(BlockLibrary.blockFarmingCrop, world.func_147439_a(50, 2, 0));

		chat(owner);
		// The owner gets the plant's health instead, and breaking the plant frees its seed count.
		BlockLibrary.blockFarmingCrop.func_149727_a(world, 50, 2, 0, owner, 1, 0, 0, 0);
		assertEquals(Arrays.asList("This plant is healthy and growing."), chat(owner));
		assertTrue(breakBlock(owner, 50, 2, 0));
		assertEquals(0, seeds(owner).getNumberOfSeedsPlanted("blockFarmingCrop"));
	}

	@Test
	void plantLosingItsCompostGoesAndFreesOneSeed() {
		// Two onions are planted so the count falls from 2 to 1, showing that losing one plant
		// frees exactly one seed.
		EntityPlayerMP player = login("Digger");
		plant(player, 90, 0, ItemLibrary.itemCropSeed.getItem("onion"));
		plant(player, 95, 0, ItemLibrary.itemCropSeed.getItem("onion"));
		assertTrue(breakBlock(player, 90, 1, 0)); // the compost under the first
		BlockLibrary.blockFarmingCrop.func_149695_a(world, 90, 2, 0, BlockLibrary.blockCompost); // the host tells its neighbour
		assertTrue(world.func_147437_c(90, 2, 0));
		assertEquals(1, seeds(player).getNumberOfSeedsPlanted("blockFarmingCrop"));
	}

	@Test
	void plantFallsIllAndDiesWhenItsGroundIsSpoilt() {
		EntityPlayerMP player = login("Careless");
		plant(player, 60, 0, ItemLibrary.itemCropSeed.getItem("onion"));
		// Stone in the dirt ring spoils the growing conditions.
		world.func_147449_b(61, 1, 0, Blocks.field_150348_b); // stone in the ring
		chat(player);
		// After one minute of ticks (1200) the plant only draws a warning. The next two minutes
		// bring disease with a further warning, then death, giving four messages in order because
		// chat is not read in between.
		TileEntityPlant plant = tick(60, 2, 0, 1200);
		assertFalse(plant.isDiseased(), "the conditions are checked once a minute");
		assertEquals(Arrays.asList("Something is wrong with your plant at (60, 0)!"), chat(player));
		tick(60, 2, 0, 2 * 1200);
		assertTrue(plant.isDead());
		assertEquals(Arrays.asList("Something is wrong with your plant at (60, 0)!",
				"Your plant at (60, 0) has become diseased!", "Something is wrong with your plant at (60, 0)!",
				"Your plant at (60, 0) has died!"), chat(player));
		BlockLibrary.blockFarmingCrop.func_149727_a(world, 60, 2, 0, player, 1, 0, 0, 0);
		assertEquals(Arrays.asList("This plant is dead."), chat(player));
	}

	@Test
	void wildHerbNeedsTheLevelToPick() {
		EntityPlayerMP player = login("Picker");
		// A wild irit herb set by the world needs Farming 48 to pick. At level 1 the break is
		// refused with a single message and the block stays.
		world.func_147465_d(70, 1, 0, BlockLibrary.blockHerb, BlockLibrary.blockHerb.getBlock("irit").func_77960_j(), 3);
		chat(player);
		assertFalse(breakBlock(player, 70, 1, 0));
		assertSame(BlockLibrary.blockHerb, world.func_147439_a(70, 1, 0));
		assertEquals(1, chat(player).size());
		level(player, "farming", 48);
		assertTrue(breakBlock(player, 70, 1, 0));
		assertTrue(count(player, ItemLibrary.itemHerbGrimy.getItem("irit")) >= 5);
	}

	@Test
	void hoeTillsGrassAndClearsUncoveredCompost() {
		EntityPlayerMP player = login("Hoer");
		level(player, "farming", 50);
		ItemStack hoe = hold(player, new ItemStack(ItemLibrary.getMetalItem("bronze", "hoe")));
		world.func_147449_b(80, 0, 0, Blocks.field_150349_c);
		world.func_147449_b(81, 0, 0, BlockLibrary.blockCompost);
		double xp = skill(player, SkillBase.farming).getTotalXP();
		// Using the hoe on grass turns it to dirt for 1 Farming XP. Used on compost with nothing
		// above it, the hoe removes the compost.
		assertTrue(hoe.func_77973_b().func_77648_a(hoe, player, world, 80, 0, 0, 1, 0, 0, 0));
		assertSame(Blocks.field_150346_d, world.func_147439_a(80, 0, 0));
		assertEquals(xp + 1, skill(player, SkillBase.farming).getTotalXP(), 1e-9);
		assertTrue(hoe.func_77973_b().func_77648_a(hoe, player, world, 81, 0, 0, 1, 0, 0, 0));
		assertTrue(world.func_147437_c(81, 0, 0));
	}
}
