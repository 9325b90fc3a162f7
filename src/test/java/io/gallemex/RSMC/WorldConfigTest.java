/*
 * Checks how RSMC reacts to a written config file: every option is written back, experience scale
 * and ore breaking follow it, and vanilla ore and tree generation, RSMC ore generation, starter
 * items and crafting are turned off. Before the mods load, setup puts vanilla chest loot, crafting
 * recipes and furnace recipes in place so the tests can see what RSMC replaces or removes. One
 * test rewrites the file and calls Config.init to show a reread takes effect. Helpers from
 * RSMCCommandTest and WorldTest supply skills, flat worlds and block counts.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.util.Config;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.OreGenEvent;

/** RSMC started with a config file that changes some options, on a server whose vanilla loot and recipes are in place. */
class WorldConfigTest {

	@TempDir
	static Path tmp;
	static File config;
	static File cfg;
	static MinecraftServer server;
	static World world;

	@BeforeAll
	static void load() throws Exception {
		// The config folder sits inside the temp directory, and player data written there would
		// show up in the per-world test.
		config = new File(tmp.toFile(), "config");
		cfg = new File(config, "RSMC/RSMC.cfg");
		cfg.getParentFile().mkdirs();
		// The options under test: experience scale 2.0, no starter items, crafting disabled,
		// per-world stats, breakable ores, no vanilla ores or trees, and no RSMC ore generation.
		Files.write(cfg.toPath(), ("general {\n    D:experienceScale=2.0\n    B:starterItems=false\n    B:disableCrafting=true\n"
				+ "    B:perWorldStats=true\n}\n\nblocks {\n    B:breakableOres=true\n}\n\nworldgen {\n    B:disableVanilaOreGen=true\n"
				+ "    B:disableVanillaTreeGen=true\n    B:doOreGeneration=false\n}\n").getBytes(StandardCharsets.UTF_8));
		// vanilla's own loot and recipes, there before any mod loads
		ChestGenHooks.addItem("dungeonChest", new WeightedRandomChestContent(new ItemStack(Items.field_151042_j), 1, 4, 10));
		ChestGenHooks.addItem("villageBlacksmith", new WeightedRandomChestContent(new ItemStack(Items.field_151040_l), 1, 1, 5));
		CraftingManager.func_77594_a().func_92103_a(new ItemStack(Items.field_151040_l), "i", "i", "s", 'i', Items.field_151042_j, 's', Items.field_151055_y);
		CraftingManager.func_77594_a().func_92103_a(new ItemStack(Items.field_151055_y, 4), "p", "p", 'p', Blocks.field_150344_f);
		// 32767 is the wildcard metadata key. Of these three smelting entries, only one is
		// expected to survive loading.
		FurnaceRecipes.func_77602_a().func_77599_b().put(new ItemStack(Blocks.field_150366_p, 1, 32767), new ItemStack(Items.field_151042_j));
		FurnaceRecipes.func_77602_a().func_77599_b().put(new ItemStack(Items.field_151147_al, 1, 32767), new ItemStack(Items.field_151157_am));
		FurnaceRecipes.func_77602_a().func_77599_b().put(new ItemStack(Blocks.field_150347_e, 1, 32767), new ItemStack(Blocks.field_150348_b));

		// Loaded after the vanilla entries exist, so RSMC's replacements and removals act on them.
		Loader.instance().loadMods(Side.SERVER, config, RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
	}

	/**
	 * Reads the file fresh each time, so it shows what the mod wrote back.
	 */
	static String text() throws Exception {
		return new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8);
	}

	static double mining(EntityPlayerMP player) {
		return RSMCCommandTest.skill(player, io.gallemex.RSMC.skill.SkillBase.mining).getTotalXP();
	}

	/**
	 * Places the depleted ore block at 3, 70, 3 and returns the player's break strength against
	 * it, which depends on breakableOres.
	 */
	static float depletedOreStrength(EntityPlayerMP player) {
		world.func_147465_d(3, 70, 3, BlockLibrary.blockEmptyOre, 0, 3);
		return BlockLibrary.blockEmptyOre.func_149737_a(player, world, 3, 70, 3);
	}

	@Test
	void everyOptionIsWrittenReadBackAndChangesWhatReadsIt() throws Exception {
		// Reflection makes every static field of Config required in the file as type:name=, so new
		// options are covered without editing the test.
		for (Field field : Config.class.getDeclaredFields())
			if (Modifier.isStatic(field.getModifiers()))
				assertTrue(text().contains(":" + field.getName() + "="), field.getName());
		// oreTimerCopper is absent from the written file, so this line shows defaults are written
		// back as well.
		assertTrue(text().contains("I:oreTimerCopper=60"));
		assertTrue(text().contains("D:experienceScale=2.0"));

		EntityPlayerMP player = server.loginPlayer("Miner");
		assertEquals("Welcome to the wonderful world of RSMC, Miner.", player.receivedChat.get(0).func_150260_c());
		assertEquals("Good luck! -The RSMC Dev Team", player.receivedChat.get(1).func_150260_c(), "no starter items");
		assertSame(null, player.field_71071_by.field_70462_a[0]);
		// 100 XP times the scale of 2.0 gives 200.
		server.executeCommand(player, "rsmcmod addxp mining 100");
		assertEquals(200.0, mining(player), 0.001);
		player.func_70095_a(true);
		assertTrue(depletedOreStrength(player) > 0);

		// the next start reads the changed file
		Files.write(cfg.toPath(), text().replace("D:experienceScale=2.0", "D:experienceScale=1.0")
				.replace("B:breakableOres=true", "B:breakableOres=false").getBytes(StandardCharsets.UTF_8));
		// Rereads the changed file. The next 100 XP counts at scale 1.0, giving 200 + 100 = 300,
		// and with breakableOres false the ore reports -1.
		Config.init();
		server.executeCommand(player, "rsmcmod addxp mining 100");
		assertEquals(300.0, mining(player), 0.001);
		assertEquals(-1.0F, depletedOreStrength(player));
	}

	@Test
	void perWorldStatsKeepPlayerDataInTheWorldFolder() {
		// Logging out saves the player's RSMC data. With perWorldStats it goes under the world's
		// save folder, not under config.
		EntityPlayerMP player = server.loginPlayer("Wanderer");
		server.logoutPlayer(player);
		String name = "RSMC/playerdata/" + player.func_110124_au() + ".RSMC.dat";
		assertTrue(new File(world.func_72860_G().func_75765_b(), name).isFile());
		assertFalse(new File(config, name).exists());
	}

	@Test
	void worldGenerationFollowsTheConfig() {
		// Only vanilla ore types are denied: iron gets DENY while dirt stays DEFAULT.
		OreGenEvent.GenerateMinable iron = new OreGenEvent.GenerateMinable(world, OreGenEvent.GenerateMinable.EventType.IRON);
		OreGenEvent.GenerateMinable dirt = new OreGenEvent.GenerateMinable(world, OreGenEvent.GenerateMinable.EventType.DIRT);
		MinecraftForge.ORE_GEN_BUS.post(iron);
		MinecraftForge.ORE_GEN_BUS.post(dirt);
		assertEquals(Event.Result.DENY, iron.getResult());
		assertEquals(Event.Result.DEFAULT, dirt.getResult());

		// Tree decoration on a flat forest is denied. Warm biomes must not include the roofed
		// forest.
		DecorateBiomeEvent.Decorate trees = new DecorateBiomeEvent.Decorate(WorldTest.flat(BiomeGenBase.field_76767_f, 0, 0), 0, 0, DecorateBiomeEvent.Decorate.EventType.TREE);
		MinecraftForge.TERRAIN_GEN_BUS.post(trees);
		assertEquals(Event.Result.DENY, trees.getResult());
		for (BiomeManager.BiomeEntry entry : BiomeManager.getBiomes(BiomeManager.BiomeType.WARM))
			assertFalse(entry.biome == BiomeGenBase.field_150585_R, "roofed forest left out");

		// Under WorldTest's default config, this plains chunk (5, 25) yields every RSMC ore. With
		// doOreGeneration false it yields none.
		assertEquals(0, WorldTest.count(WorldTest.generated(BiomeGenBase.field_76772_c, 5, 25), BlockLibrary.blockOre, -1, 5, 25));
	}

	@Test
	void chestLootGetsRSMCItems() throws Exception {
		// The first entry of each list, the one added in setup, has been replaced with an RSMC
		// item.
		assertSame(ItemLibrary.itemBar, ChestGenHooks.getInfo("dungeonChest").getItems(new Random())[0].field_76297_b.func_77973_b());
		assertSame(ItemLibrary.getMetalItem("steel", "sword"), ChestGenHooks.getInfo("villageBlacksmith").getItems(new Random())[0].field_76297_b.func_77973_b());
		// The fortress loot is a static array reachable only by reflection. Entries 2 and 3 must
		// be the gold bar, with metadata equal to getItem("gold"), and the gold sword.
		Field nether = Class.forName("net.minecraft.world.gen.structure.StructureNetherBridgePieces$Piece").getDeclaredField("field_111019_a");
		nether.setAccessible(true);
		WeightedRandomChestContent[] fortress = (WeightedRandomChestContent[]) nether.get(null);
		assertSame(ItemLibrary.itemBar, fortress[2].field_76297_b.func_77973_b());
		assertEquals(ItemLibrary.itemBar.getItem("gold").func_77960_j(), fortress[2].field_76297_b.func_77960_j());
		assertSame(ItemLibrary.getMetalItem("gold", "sword"), fortress[3].field_76297_b.func_77973_b());
	}

	@Test
	void withCraftingDisabledVanillaRecipesGoAndFoodCooksOnTheCampfire() {
		// The iron sword recipe is removed while the stick recipe is kept, so only listed recipes
		// go.
		for (Object recipe : CraftingManager.func_77594_a().func_77592_b())
			assertFalse(((IRecipe) recipe).func_77571_b().func_77973_b() == Items.field_151040_l, "iron sword recipe removed");
		boolean stick = false;
		for (Object recipe : CraftingManager.func_77594_a().func_77592_b())
			stick |= ((IRecipe) recipe).func_77571_b().func_77973_b() == Items.field_151055_y;
		assertTrue(stick, "recipes not listed stay");
		assertEquals(1, FurnaceRecipes.func_77602_a().func_77599_b().size(), "only cobblestone smelting is left");

		// At cooking 99, activating a campfire at 9, 64, 9 with the raw item held must return true
		// and put the cooked item in the inventory.
		EntityPlayerMP cook = server.loginPlayer("Cook");
		server.executeCommand(cook, "rsmcmod setlevel cooking 99");
		world.func_147465_d(9, 64, 9, BlockLibrary.blockCampfire, 0, 3);
		cook.field_71071_by.field_70462_a[cook.field_71071_by.field_70461_c] = new ItemStack(Items.field_151147_al);
		assertTrue(BlockLibrary.blockCampfire.func_149727_a(world, 9, 64, 9, cook, 1, 0.5F, 0.5F, 0.5F));
		boolean cooked = false;
		for (ItemStack stack : cook.field_71071_by.field_70462_a)
			cooked |= stack != null && stack.func_77973_b() == Items.field_151157_am;
		assertTrue(cooked);
	}
}
