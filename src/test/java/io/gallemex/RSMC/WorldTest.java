/*
 * Tests RSMC on a server loaded with a default config: entity setup when creatures join a world,
 * per-tick upkeep, world data saved and reloaded, and world generation. flat builds a small
 * one-biome world, generated runs FML's registered generators over it, and count tallies blocks in
 * the same area. WorldConfigTest reuses these three helpers.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.management.ObjectName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.init.MaterialLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.prayer.PrayerBase;
import io.gallemex.RSMC.world.WorldDataManager;
import io.gallemex.RSMC.world.trees.WorldGenTrees;
import net.minecraft.block.Block;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.BiomeEvent;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.OreGenEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;

/** RSMC's entities, world data and world generation on a dedicated server, with the default config. */
class WorldTest {

	@TempDir
	static Path tmp;
	static MinecraftServer server;
	static World world;

	@BeforeAll
	static void load() {
		// No config file is written first, so RSMC starts from its defaults.
		Loader.instance().loadMods(Side.SERVER, new File(tmp.toFile(), "config"), RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
	}

	/** A world of one biome: chunk (cx, cz) and half a chunk around it are stone up to y 59, then dirt and grass. */
	static World flat(BiomeGenBase biome, int cx, int cz) {
		// A world with no save folder.
		World flat = new World(null, 0, false);
		flat.biome = biome;
		// Covers x and z from 16 * c - 8 to 16 * c + 23, which is 32 blocks. For cx 0 that is -8
		// to 23, half a chunk of margin on each side.
		for (int x = cx * 16 - 8; x < cx * 16 + 24; x++)
			for (int z = cz * 16 - 8; z < cz * 16 + 24; z++) {
				for (int y = 0; y < 60; y++)
					flat.func_147465_d(x, y, z, Blocks.field_150348_b, 0, 2);
				flat.func_147465_d(x, 60, z, Blocks.field_150346_d, 0, 2);
				flat.func_147465_d(x, 61, z, Blocks.field_150349_c, 0, 2);
			}
		return flat;
	}

	/** The chunk as FML populates it, through the registered world generators. */
	static World generated(BiomeGenBase biome, int cx, int cz) {
		World generated = flat(biome, cx, cz);
		// Passes null for both generator arguments and works only on the supplied world.
		GameRegistry.generateWorld(cx, cz, generated, null, null);
		return generated;
	}

	/** Blocks of a kind (any metadata when meta is -1) in the area flat() fills and up to y 127. */
	static int count(World in, Block block, int meta, int cx, int cz) {
		// Scans the box flat fills, up to y 127, so blocks placed above the ground are counted
		// too.
		int n = 0;
		for (int x = cx * 16 - 8; x < cx * 16 + 24; x++)
			for (int z = cz * 16 - 8; z < cz * 16 + 24; z++)
				for (int y = 0; y < 128; y++)
					if (in.func_147439_a(x, y, z) == block && (meta < 0 || in.func_72805_g(x, y, z) == meta))
						n++;
		return n;
	}

	static int meta(ItemStack stack) {
		return stack.func_77960_j();
	}

	@Test
	void creatureJoiningTheWorldIsRSMCHuntsPlayersAndWearsRSMCGear() {
		// The zombie is RSMC-enabled as soon as it is built. The vanilla sword and the item in
		// slot 4 are replaced on joining the world.
		EntityZombie zombie = new EntityZombie(world);
		assertTrue(ExtensionMethodsKt.isRSMCEntity(zombie));
		zombie.func_70062_b(0, new ItemStack(Items.field_151040_l));
		zombie.func_70062_b(4, new ItemStack(Items.field_151028_Y));
		world.func_72838_d(zombie);

		// Reads the first entry of the target task list, so this depends on the join handler
		// putting its target task first.
		Object target = ((EntityAITasks.EntityAITaskEntry) zombie.field_70715_bh.field_75782_a.get(0)).field_75733_a;
		assertTrue(target instanceof EntityAINearestAttackableTarget);
		Item sword = zombie.func_71124_b(0).func_77973_b();
		assertTrue(sword == ItemLibrary.getMetalItem("iron", "sword") || sword == ItemLibrary.getMetalItem("bronze", "sword"));
		assertSame(ItemLibrary.getMetalItem("steel", "helmet"), zombie.func_71124_b(4).func_77973_b());

		EntitySkeleton skeleton = new EntitySkeleton(world);
		skeleton.func_70062_b(0, new ItemStack(Items.field_151031_f));
		world.func_72838_d(skeleton);
		// A skeleton's bow is left as it was.
		assertSame(Items.field_151031_f, skeleton.func_71124_b(0).func_77973_b());
	}

	@Test
	void livingTickDrainsPrayerHealsAndRestoresStats() {
		EntityZombie zombie = new EntityZombie(world);
		world.func_72838_d(zombie);
		zombie.func_70071_h_(); // the first tick refills the stats
		RSMCEntity rsmc = ExtensionMethodsKt.getRSMCEntity(zombie);
		// Setup comes after the refill tick: one low prayer active, health 1, and effective attack
		// 2 below the current level.
		rsmc.getPrayerManager().setSelectedPrayers(new ArrayList<PrayerBase>(Arrays.asList(PrayerBase.boostAccuracyMeleeLow)));
		rsmc.getPrayerManager().setPrayersActive(true);
		double prayer = rsmc.getPointManager().getPrayer();
		zombie.func_70606_j(1.0F);
		Skill attack = rsmc.getSkill(SkillBase.attack);
		attack.setEffectiveLevel(attack.getCurrentLevel() - 2);

		zombie.func_70071_h_(); // tick 1
		// A single tick drains exactly that prayer's getDrain.
		assertEquals(prayer - PrayerBase.boostAccuracyMeleeLow.getDrain(zombie), rsmc.getPointManager().getPrayer(), 1e-9);
		// Health stays at 1 until tick 120 and rises by 1 on it.
		for (int tick = 2; tick < 120; tick++)
			zombie.func_70071_h_();
		assertEquals(1.0F, zombie.func_110143_aJ());
		zombie.func_70071_h_(); // tick 120: six seconds
		assertEquals(2.0F, zombie.func_110143_aJ());
		// The effective level regains one level only on tick 1200. For example, current 10 with
		// effective 8 becomes 9.
		for (int tick = 121; tick < 1200; tick++)
			zombie.func_70071_h_();
		assertEquals(attack.getCurrentLevel() - 2, attack.getEffectiveLevel());
		zombie.func_70071_h_(); // tick 1200: one minute
		assertEquals(attack.getCurrentLevel() - 1, attack.getEffectiveLevel());
	}

	@Test
	void livingTickTakesOffArmourThePlayerCannotWear() {
		EntityPlayerMP player = server.loginPlayer("Knight");
		Item rune = ItemLibrary.getMetalItem("rune", "helmet");
		// Armour slot 3 holds a rune helmet that this player is not allowed to wear.
		player.field_71071_by.field_70460_b[3] = new ItemStack(rune);
		player.func_70071_h_(); // the first tick is also a one-second tick
		assertSame(null, player.field_71071_by.field_70460_b[3]);
		assertTrue(Arrays.stream(player.field_71071_by.field_70462_a).anyMatch(stack -> stack != null && stack.func_77973_b() == rune));
	}

	@Test
	void theServerLoadsNoClientClass() throws Exception {
		EntityPlayerMP player = server.loginPlayer("Joiner");
		world.func_72838_d(new EntityZombie(world));
		server.logoutPlayer(player);
		// The DiagnosticCommand MBean's vmClassHierarchy lists the loaded classes. The trailing
		// slash in each check keeps it from matching longer names that share the prefix.
		String loaded = (String) ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName("com.sun.management:type=DiagnosticCommand"),
				"vmClassHierarchy", new Object[] { null }, new String[] { String[].class.getName() });
		assertTrue(loaded.contains("io.gallemex.RSMC.entity.EntityJoinWorldHandler/"));
		assertFalse(loaded.contains("net.minecraft.client.Minecraft/"));
	}

	@Test
	void constructionOwnersAndAltarsAreSavedWithTheWorldAndLoadedAgain() {
		// Loading chunk 0, 0 lets WorldDataManager work on this world. The altar at 5, 64, 5 has
		// metadata 3, and the place event records the builder as the owner.
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new Chunk(world, 0, 0)));
		world.func_147465_d(5, 64, 5, BlockLibrary.blockRuneAltar, 3, 2);
		EntityPlayerMP builder = server.loginPlayer("Builder");
		builder.field_71075_bZ.field_75098_d = true;
		world.func_147465_d(7, 64, 7, Blocks.field_150417_aV, 0, 3);
		MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(7, 64, 7, world, Blocks.field_150417_aV, 0, builder));
		// Saving must write WorldManager.dat into the world's save folder.
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
		assertTrue(new File(world.func_72860_G().func_75765_b(), "WorldManager.dat").isFile());
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));

		// A second world with its own folder must not see the first world's altar.
		World other = new World(new File(tmp.toFile(), "other"), 0, false);
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new Chunk(other, 0, 0)));
		assertFalse(WorldDataManager.hasData(5, 64, 5, BlockLibrary.blockRuneAltar, 3));
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(other));

		// Loading the first world's chunk again restores the altar and the owner name.
		MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(new Chunk(world, 0, 0)));
		assertTrue(WorldDataManager.hasData(5, 64, 5, BlockLibrary.blockRuneAltar, 3));
		assertEquals("Builder", WorldDataManager.getCompoundAt(7, 64, 7, false).func_74779_i("player"));
	}

	@Test
	void generatedChunksGetRSMCOresAltarsEssenceAndPlants() {
		// Every ore except essence has its own plains entries for chunk 5, 25. Essence is checked
		// in the desert instead.
		World plains = generated(BiomeGenBase.field_76772_c, 5, 25);
		for (Material ore : MaterialRegistry.getEntries(EnumMaterial.ORE)) // each by its own config entries
			if (!ore.getName().equals("essence"))
				assertTrue(count(plains, BlockLibrary.blockOre, meta(BlockLibrary.blockOre.getBlock(ore.getName())), 5, 25) > 0, ore.getName());
		assertTrue(count(plains, BlockLibrary.blockRuneAltar, -1, 5, 25) > 0);
		assertTrue(count(plains, BlockLibrary.blockBushLeaves, -1, 5, 25) > 0);
		assertTrue(count(generated(BiomeGenBase.field_76772_c, 0, 0), BlockLibrary.blockCrop, -1, 0, 0) > 0);
		assertTrue(count(generated(BiomeGenBase.field_76767_f, 0, 0), BlockLibrary.blockHerb, -1, 0, 0) > 0);
		World desert = generated(BiomeGenBase.field_76769_d, 0, 0);
		assertTrue(count(desert, BlockLibrary.blockOre, meta(BlockLibrary.blockOre.getBlock("essence")), 0, 0) > 0);
		assertTrue(count(generated(BiomeGenBase.field_76782_w, 0, 2), BlockLibrary.blockFruitTreeLeaves, -1, 0, 2) > 0);
	}

	@Test
	void decorationPutsRSMCTreesAndFlaxAndVillagesUseRSMCBlocks() {
		// RSMC logs grow while the tree event stays DEFAULT.
		World forest = flat(BiomeGenBase.field_76767_f, 0, 0);
		DecorateBiomeEvent.Decorate trees = new DecorateBiomeEvent.Decorate(forest, 0, 0, DecorateBiomeEvent.Decorate.EventType.TREE);
		MinecraftForge.TERRAIN_GEN_BUS.post(trees);
		assertTrue(count(forest, BlockLibrary.blockLogGenerated, -1, 0, 0) > 0);
		assertEquals(Event.Result.DEFAULT, trees.getResult());

		World plains = flat(BiomeGenBase.field_76772_c, 0, 0);
		for (int i = 0; i < 4; i++) // a patch of flax takes where grass lies under air
			MinecraftForge.TERRAIN_GEN_BUS.post(new DecorateBiomeEvent.Decorate(plains, 0, 0, DecorateBiomeEvent.Decorate.EventType.FLOWERS));
		assertTrue(count(plains, BlockLibrary.blockFlax, -1, 0, 0) > 0);

		// Village logs are swapped for RSMC logs, and DENY lets the replacement be used.
		BiomeEvent.GetVillageBlockID log = new BiomeEvent.GetVillageBlockID(BiomeGenBase.field_76772_c, Blocks.field_150364_r);
		MinecraftForge.TERRAIN_GEN_BUS.post(log);
		assertSame(BlockLibrary.blockLog, log.replacement);
		assertEquals(Event.Result.DENY, log.getResult());
		OreGenEvent.GenerateMinable iron = new OreGenEvent.GenerateMinable(plains, OreGenEvent.GenerateMinable.EventType.IRON);
		MinecraftForge.ORE_GEN_BUS.post(iron);
		assertEquals(Event.Result.DEFAULT, iron.getResult(), "vanilla ores stay unless the config denies them");
	}

	@Test
	void everyKindOfTreeGrows() {
		// The same seed and the same spot for both generators. At 8, 62, 8, just above the grass
		// at y 61, the trunk base must be a generated log of the right metadata.
		for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
			String kind = lumber.getName();
			int log = meta(BlockLibrary.blockLogGenerated.getBlock(kind));
			int leaves = meta(BlockLibrary.blockLeaves.getBlock(kind));
			World own = flat(BiomeGenBase.field_76767_f, 0, 0), fallback = flat(BiomeGenBase.field_76767_f, 0, 0);
			assertTrue(MaterialLibrary.getTreeGenerator(kind).func_76484_a(own, new Random(1), 8, 62, 8), kind);
			assertTrue(new WorldGenTrees(kind).func_76484_a(fallback, new Random(1), 8, 62, 8), kind);
			for (World grown : new World[] { own, fallback }) {
				assertSame(BlockLibrary.blockLogGenerated, grown.func_147439_a(8, 62, 8), kind);
				assertEquals(log, grown.func_72805_g(8, 62, 8), kind);
				assertTrue(count(grown, BlockLibrary.blockLeaves, leaves, 0, 0) > 0, kind);
			}
		}
		// Fruit trees use the plain log block as their trunk and their own fruit leaves.
		for (Material fruit : MaterialRegistry.getEntries(EnumMaterial.FRUIT)) {
			String kind = fruit.getName();
			World grown = flat(BiomeGenBase.field_76782_w, 0, 0);
			assertTrue(MaterialLibrary.getTreeGenerator(kind).func_76484_a(grown, new Random(1), 8, 62, 8), kind);
			assertSame(BlockLibrary.blockLog, grown.func_147439_a(8, 62, 8), kind);
			assertTrue(count(grown, BlockLibrary.blockFruitTreeLeaves, meta(BlockLibrary.blockFruitTreeLeaves.getBlock(kind)), 0, 0) > 0, kind);
		}
	}
}
