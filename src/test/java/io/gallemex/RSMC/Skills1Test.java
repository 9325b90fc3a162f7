/*
 * Loads RSMC and GuffCore with an RSMC.cfg that shortens the copper regrowth timer and sets
 * disableCrafting, then drives each skill the way the host would. Small helpers replay the host's
 * harvest, place, click and tile tick paths, while a static Listener on the Forge bus records the
 * skill and player events RSMC posts. start must run first. All tests then share one server, one
 * world and one listener, and each test builds at its own x coordinates so blocks left by one test
 * never meet another's. Settings changed through config are put back in finally blocks, because
 * the file and the loaded RSMC.config carry over into every later test.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.block.TileEntityDeadfall;
import io.gallemex.RSMC.block.TileEntityEmptyOre;
import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.entity.EntityCustomFishHook;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.LevelEvent;
import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.event.SkillEvent;
import io.gallemex.RSMC.event.XPEvent;
import io.gallemex.RSMC.event.skill.CatchFishEvent;
import io.gallemex.RSMC.event.skill.CookItemEvent;
import io.gallemex.RSMC.event.skill.MakeFireEvent;
import io.gallemex.RSMC.event.skill.StaminaEvent;
import io.gallemex.RSMC.player.PointManager;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.world.BlockEvent;

/** RSMC's skills: XP and levels, and the gathering skills, run as the host would run them. */
class Skills1Test {

	@TempDir
	static Path config;
	static MinecraftServer server;
	static World world;

	/** Catches the skill events RSMC posts for other mods. */
	public static class Listener {
		/**
		 * Collects from every test, because the listener is never unregistered; tests clear it
		 * before the action they check.
		 */
		public final List<Object> events = new ArrayList<Object>();

		@SubscribeEvent
		public void skill(SkillEvent event) {
			events.add(event);
		}

		@SubscribeEvent
		public void player(RSMCPlayerEvent event) {
			events.add(event);
		}

		<T> List<T> of(Class<T> type) {
			List<T> found = new ArrayList<T>();
			for (Object event : events) if (type.isInstance(event)) found.add(type.cast(event));
			events.clear();
			return found;
		}
	}

	/**
	 * Registered once in start.
	 */
	static final Listener listener = new Listener();

	@BeforeAll
	static void start() throws Exception {
		// The file must exist before loadMods so that the mod reads these values when it starts.
		File cfg = new File(config.toFile(), "RSMC/RSMC.cfg");
		cfg.getParentFile().mkdirs();
		// copper grows back 3 s after it is mined; vanilla food is cooked on campfires
		Files.write(cfg.toPath(), "oretimers {\n I:oreTimerCopper=3\n}\ngeneral {\n B:disableCrafting=true\n}\n".getBytes(StandardCharsets.UTF_8));
		Loader.instance().loadMods(Side.SERVER, config.toFile(), RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
		MinecraftForge.EVENT_BUS.register(listener);
	}

	/** Changes a setting as the config screen does: the file's value, then FML's changed event. */
	static void config(String key, Object value) throws Exception {
		File cfg = new File(config.toFile(), "RSMC/RSMC.cfg");
		String text = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8);
		// Replaces the rest of the line after ":key=": for example B:enableSkills=true becomes
		// B:enableSkills=false. Because . stops at a line end, only that line changes, and a key
		// absent from the file is never added.
		Files.write(cfg.toPath(), text.replaceAll("(:" + key + ")=.*", "$1=" + value).getBytes(StandardCharsets.UTF_8));
		// The loaded config is re-read from disk before the event is posted, so handlers of the
		// changed event see the new value.
		RSMC.config.load();
		FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(RSMC.MOD_ID, null));
	}

	static EntityPlayerMP login(String name) {
		EntityPlayerMP player = server.loginPlayer(name);
		player.receivedChat.clear();
		return player;
	}

	static Skill skill(EntityPlayer player, SkillBase base) {
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(base);
	}

	/**
	 * Each line is followed by a newline, and an empty string means nothing arrived, which several
	 * assertions rely on.
	 */
	static String chat(EntityPlayer player) {
		StringBuilder text = new StringBuilder();
		for (IChatComponent line : player.receivedChat) text.append(line.func_150260_c()).append('\n');
		player.receivedChat.clear();
		return text.toString();
	}

	static void hold(EntityPlayer player, ItemStack stack) {
		// Replaces the stack in the slot selected by field_70461_c; a null stack empties the hand,
		// as hold(player, null) below relies on.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
	}

	static int count(EntityPlayer player, ItemStack like) {
		int n = 0;
		// Matches on both item and damage value and sums the stack sizes, so three logs split over
		// two stacks still count as 3; empty slots are skipped.
		for (ItemStack stack : player.field_71071_by.field_70462_a) {
			if (stack != null && stack.func_77973_b() == like.func_77973_b() && stack.func_77960_j() == like.func_77960_j()) n += stack.field_77994_a;
		}
		return n;
	}

	/** Minecraft's ItemInWorldManager.tryHarvestBlock, after digging for as long as the block's strength allows. */
	static boolean dig(EntityPlayer player, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		int meta = world.func_72805_g(x, y, z);
		// A cancelled break event makes dig return false without touching the block; this is where
		// the level-gated refusals in the tests stop.
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(x, y, z, world, block, meta, player))) return false;
		// A value of zero or below counts as unbreakable here, which is how the depleted ore and
		// the deadfall's -1 for a non-owner refuse.
		if (block.func_149737_a(player, world, x, y, z) <= 0) return false;
		boolean canHarvest = ForgeHooks.canHarvestBlock(block, player, meta);
		// The two follow-up calls run only if the block was removed, and the last one runs only
		// when the player could harvest, so a removal without harvest leaves no drops from it.
		if (block.removedByPlayer(world, player, x, y, z, canHarvest)) {
			block.func_149664_b(world, x, y, z, meta);
			if (canHarvest) block.func_149636_a(world, player, x, y, z, meta);
		}
		// true means the break went ahead, even if removedByPlayer then declined.
		return true;
	}

	/** The host ticks a tile entity while it is in the world. */
	static void tick(TileEntity tile, int times) {
		// Stops early once the position no longer holds this tile, for example when a campfire
		// burns out or a trap is spent, so a removed tile is never ticked; times is only an upper
		// bound.
		for (int i = 0; i < times && world.func_147438_o(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e) == tile; i++) tile.func_145845_h();
	}

	/** ItemBlock.placeBlockAt: the block is set where it may stand, then told who placed it. */
	static boolean place(EntityPlayer player, Block block, int x, int y, int z) {
		// A refusal here is how the deadfall with no stone beside it is rejected.
		if (!block.func_149742_c(world, x, y, z)) return false;
		world.func_147465_d(x, y, z, block, 0, 3);
		// Called only after the block exists, so the block can tie itself to the player who placed
		// it; the deadfall later answers -1 to anyone else.
		block.func_149689_a(world, x, y, z, player, new ItemStack(block));
		return true;
	}

	static boolean click(Block block, int x, int y, int z, EntityPlayer player, int side) {
		// The hit point is the centre of the face; every caller passes side 1.
		return block.func_149727_a(world, x, y, z, player, side, 0.5F, 0.5F, 0.5F);
	}

	/** A placed level 0 log on stone, lit with flint and steel. */
	static TileEntityFiremaking campfire(EntityPlayer player, int x) {
		world.func_147449_b(x, 63, 0, Blocks.field_150348_b);
		// The stone one block below supports the log, which takes the metadata of the "log"
		// variant.
		world.func_147465_d(x, 64, 0, BlockLibrary.blockLog, BlockLibrary.blockLog.getBlock("log").func_77960_j(), 2);
		hold(player, new ItemStack(Items.field_151033_d));
		// Clicking with flint and steel turns the log into a campfire, whose tile entity is then
		// read from the same spot.
		assertTrue(click(BlockLibrary.blockLog, x, 64, 0, player, 1));
		return (TileEntityFiremaking) world.func_147438_o(x, 64, 0);
	}

	// 1. XP and levels

	@Test
	void xpIsScaledRaisesLevelsPostsEventsAndIsSaved() throws Exception {
		EntityPlayerMP player = login("Saver");
		listener.events.clear();
		// The scale applies only after the reload and event in config; the finally resets it even
		// if addXP throws, because later tests expect unscaled XP.
		config("experienceScale", 2.0);
		try {
			skill(player, SkillBase.crafting).addXP(300);
		} finally {
			config("experienceScale", 1.0);
		}
		Skill crafting = skill(player, SkillBase.crafting);
		assertEquals(600, crafting.getTotalXP(), 0.001, "300 XP doubled by experienceScale");
		assertEquals(3, crafting.getCurrentLevel(), "levels need about 100, 205 and 314 XP");
		// Two LevelEvents after one XPEvent means the level went from 1 to 3, one event for each
		// step.
		assertEquals(3, listener.events.size(), "one XPEvent, then a LevelEvent for each level gained");
		assertEquals(600, ((XPEvent) listener.events.get(0)).exp, 0.001, "the event carries the XP added");
		assertEquals(LevelEvent.Type.UP, ((LevelEvent) listener.events.get(1)).type);
		assertEquals(LevelEvent.Type.UP, ((LevelEvent) listener.events.get(2)).type);

		// The test expects the totals to survive a logout and a fresh login under the same name.
		server.logoutPlayer(player);
		EntityPlayerMP again = login("Saver");
		assertEquals(600, skill(again, SkillBase.crafting).getTotalXP(), 0.001);
		assertEquals(3, skill(again, SkillBase.crafting).getCurrentLevel());
	}

	@Test
	void disabledSkillsPinEveryLevelAtTheMaximum() throws Exception {
		EntityPlayerMP player = login("Pinned");
		config("enableSkills", false);
		try {
			// Every skill reads MAX_LEVEL while skills are disabled, whatever XP it holds.
			for (SkillBase base : SkillBase.getSkills()) assertEquals(SkillBase.MAX_LEVEL, skill(player, base).getCurrentLevel(), base.getName());
			skill(player, SkillBase.mining).addXP(500);
			assertEquals(0, skill(player, SkillBase.mining).getTotalXP(), 0.001, "no XP is gained");
		} finally {
			config("enableSkills", true);
		}
		// After re-enabling, mining reads level 1, which shows the 500 XP was dropped rather than
		// stored out of sight.
		assertEquals(1, skill(player, SkillBase.mining).getCurrentLevel());
	}

	@Test
	void theBlockGateRefusesLowLevelsAndDropsIntoTheWorldWithoutInjection() throws Exception {
		EntityPlayerMP player = login("Gated");
		ItemStack oak = BlockLibrary.blockLogGenerated.getBlock("oak");
		world.func_147465_d(100, 64, 0, BlockLibrary.blockLogGenerated, oak.func_77960_j(), 2);

		// A fresh player lacks the Woodcutting level for oak, so the break is refused with a
		// message and the log stays.
		assertFalse(dig(player, 100, 64, 0));
		assertTrue(chat(player).startsWith("Your Woodcutting level isn't high enough to chop"));
		assertEquals(BlockLibrary.blockLogGenerated, world.func_147439_a(100, 64, 0));

		server.executeCommand(player, "rsmcmod setlevel woodcutting 15");
		double before = skill(player, SkillBase.woodcutting).getTotalXP();
		// With injectItems off the drops go to the ground rather than into the inventory; they are
		// counted among the world's entities below.
		config("injectItems", false);
		try {
			assertTrue(dig(player, 100, 64, 0));
		} finally {
			config("injectItems", true);
		}
		assertEquals(Blocks.field_150350_a, world.func_147439_a(100, 64, 0));
		assertEquals(37.5, skill(player, SkillBase.woodcutting).getTotalXP() - before, 0.001);
		int logs = 0;
		// field_72996_f is scanned for item entities that carry blockLog's item, and their stack
		// sizes are summed.
		for (Object o : world.field_72996_f) {
			if (o instanceof EntityItem && ((EntityItem) o).func_92059_d().func_77973_b() == Item.func_150898_a(BlockLibrary.blockLog)) {
				logs += ((EntityItem) o).func_92059_d().field_77994_a;
			}
		}
		assertEquals(3, logs, "three oak logs dropped on the ground");
		assertEquals(0, count(player, new ItemStack(BlockLibrary.blockLog, 1, oak.func_77960_j())));
	}

	// 2. Mining

	@Test
	void miningGivesTheOreAndXpThenTheDepletedOreIsInspectedAndGrowsBack() {
		EntityPlayerMP player = login("Miner");
		hold(player, new ItemStack(ItemLibrary.getMetalItem("bronze", "pickaxe")));
		ItemStack copper = BlockLibrary.blockOre.getBlock("copper");
		world.func_147465_d(200, 64, 0, BlockLibrary.blockOre, copper.func_77960_j(), 2);

		// A bronze pickaxe at the starting level is enough for copper: one ore and 17.5 XP.
		assertTrue(dig(player, 200, 64, 0));
		assertEquals(1, count(player, ItemLibrary.itemOre.getItem("copper")));
		assertEquals(17.5, skill(player, SkillBase.mining).getTotalXP(), 0.001);
		assertEquals(BlockLibrary.blockEmptyOre, world.func_147439_a(200, 64, 0));
		TileEntity depleted = world.func_147438_o(200, 64, 0);
		assertTrue(depleted instanceof TileEntityEmptyOre);
		assertFalse(dig(player, 200, 64, 0), "a depleted ore can't be broken");

		hold(player, null);
		// A click with an empty hand starts the inspection, which first sends only the opening
		// line.
		assertTrue(click(BlockLibrary.blockEmptyOre, 200, 64, 0, player, 1));
		assertEquals("Inspecting depleted ore source...\n", chat(player));
		// 40 ticks bring the result line; 20 more make 60 ticks from mining, the 3 s set by
		// oreTimerCopper=3.
		tick(depleted, 40);
		assertTrue(chat(player).startsWith("This ore contains "));
		tick(depleted, 20);
		assertEquals(BlockLibrary.blockOre, world.func_147439_a(200, 64, 0), "copper grows back after 3 s (60 ticks)");
		// The regrown block takes back copper's metadata, not just the ore block.
		assertEquals(copper.func_77960_j(), world.func_72805_g(200, 64, 0));
	}

	@Test
	void oresNeedTheLevelAndAStrongEnoughPickaxeAndGiveMoreAtHigherLevels() {
		EntityPlayerMP player = login("Prospector");
		hold(player, new ItemStack(ItemLibrary.getMetalItem("bronze", "pickaxe")));
		world.func_147465_d(210, 64, 0, BlockLibrary.blockOre, BlockLibrary.blockOre.getBlock("iron").func_77960_j(), 2);
		assertFalse(dig(player, 210, 64, 0));
		assertTrue(chat(player).startsWith("Your Mining level isn't high enough to mine"), "iron needs Mining 15");

		server.executeCommand(player, "rsmcmod setlevel mining 100");
		// Discards the command's own reply, so the later empty-chat check sees only dig's
		// messages.
		chat(player);
		hold(player, null);
		assertFalse(dig(player, 210, 64, 0), "not with bare hands");
		hold(player, new ItemStack(ItemLibrary.getMetalItem("bronze", "pickaxe")));
		world.func_147465_d(211, 64, 0, BlockLibrary.blockOre, BlockLibrary.blockOre.getBlock("rune").func_77960_j(), 2);
		assertFalse(dig(player, 211, 64, 0), "bronze is too weak for rune ore");
		// Unlike the level check, the bare-hand and weak-pickaxe refusals send no message.
		assertEquals("", chat(player));

		ItemStack copper = BlockLibrary.blockOre.getBlock("copper");
		world.func_147465_d(212, 64, 0, BlockLibrary.blockOre, copper.func_77960_j(), 2);
		assertTrue(dig(player, 212, 64, 0));
		assertEquals(2, count(player, ItemLibrary.itemOre.getItem("copper")), "two ores a rock from level 100");
		// Seeding the world's random makes the gem search give the same result every run.
		world.field_73012_v.setSeed(1);
		boolean gem = false;
		// Each pass places copper again and digs it. At 1 in 120 per dig, 300 unseeded digs would
		// miss every gem about (119/120)^300, roughly 8%, of the time; the fixed seed removes that
		// chance.
		for (int i = 0; i < 300 && !gem; i++) {
			world.func_147465_d(212, 64, 0, BlockLibrary.blockOre, copper.func_77960_j(), 2);
			dig(player, 212, 64, 0);
			for (ItemStack stack : player.field_71071_by.field_70462_a) gem |= stack != null && stack.func_77973_b() == ItemLibrary.itemGemUncut;
		}
		assertTrue(gem, "an uncut gem now and then (1 in 120)");
	}

	// 3. Woodcutting

	@Test
	void woodcuttingGivesLogsAndXpAndReplantsASapling() throws Exception {
		EntityPlayerMP player = login("Chopper");
		hold(player, new ItemStack(ItemLibrary.getMetalItem("bronze", "hatchet")));
		ItemStack log = BlockLibrary.blockLogGenerated.getBlock("log");
		// Dirt under the log, the soil the replanted sapling needs.
		world.func_147449_b(300, 63, 0, Blocks.field_150346_d);
		world.func_147465_d(300, 64, 0, BlockLibrary.blockLogGenerated, log.func_77960_j(), 2);

		config("saplingReplantMode", 2);
		try {
			assertTrue(dig(player, 300, 64, 0));
		} finally {
			config("saplingReplantMode", 1);
		}
		assertEquals(3, count(player, new ItemStack(BlockLibrary.blockLog, 1, log.func_77960_j())));
		assertEquals(25.0, skill(player, SkillBase.woodcutting).getTotalXP(), 0.001);
		// Polls the wall clock for up to 8 s in 100 ms steps, without ticking the world here, so
		// the sapling must appear on its own; 8 s leaves 3 s of slack over the 5 s delay.
		long until = System.currentTimeMillis() + 8000;
		while (world.func_147439_a(300, 64, 0) != BlockLibrary.blockSapling && System.currentTimeMillis() < until) Thread.sleep(100);
		assertEquals(BlockLibrary.blockSapling, world.func_147439_a(300, 64, 0), "a sapling is planted 5 s later");
	}

	@Test
	void replantModeThreeKeepsTheStumpWhichGrowsBackIntoATree() throws Exception {
		EntityPlayerMP player = login("Forester");
		hold(player, new ItemStack(ItemLibrary.getMetalItem("bronze", "hatchet")));
		world.func_147449_b(310, 63, 0, Blocks.field_150346_d);
		world.func_147465_d(310, 64, 0, BlockLibrary.blockLogGenerated, BlockLibrary.blockLogGenerated.getBlock("log").func_77960_j(), 2);
		config("saplingReplantMode", 3);
		try {
			// Under mode 3 a log on soil is a stump, so the break is refused.
			assertFalse(dig(player, 310, 64, 0), "a stump on soil can't be chopped");
			// a random tick whose rolls all come out 0: the tree grows, 5 logs high
			BlockLibrary.blockLogGenerated.func_149674_a(world, 310, 64, 0, new Random() {
				public int nextInt(int bound) {
					return 0;
				}
			});
		} finally {
			config("saplingReplantMode", 1);
		}
		// Logs fill y 64 to 68, five blocks, with leaves at y 70; y 69 is not checked.
		for (int y = 64; y < 69; y++) assertEquals(BlockLibrary.blockLogGenerated, world.func_147439_a(310, y, 0));
		assertEquals(BlockLibrary.blockLeaves, world.func_147439_a(310, 70, 0));
	}

	// 4. Firemaking

	@Test
	void firemakingLightsACampfireThatTakesPlanksAndBurnsDown() {
		EntityPlayerMP player = login("Stoker");
		listener.events.clear();
		TileEntityFiremaking fire = campfire(player, 400);
		assertEquals(BlockLibrary.blockCampfire, world.func_147439_a(400, 64, 0));
		assertTrue(fire.isBurning());
		// 1200 ticks is one minute at 20 ticks a second.
		assertEquals(1200, fire.remainingBurnTime, "a minute for the level 0 log");
		assertEquals(35.0, skill(player, SkillBase.firemaking).getTotalXP(), 0.001, "25 XP of the log times 1.4");
		// The flint and steel's damage value rises from 0 to 1 after one use.
		assertEquals(1, player.func_71045_bC().func_77960_j(), "the flint and steel wears");
		List<MakeFireEvent> fireEvents = listener.of(MakeFireEvent.class);
		assertTrue(fireEvents.get(0) instanceof MakeFireEvent.Pre && fireEvents.get(1) instanceof MakeFireEvent.Post);

		hold(player, BlockLibrary.blockPlanks.getBlock("log", 2));
		assertTrue(click(BlockLibrary.blockCampfire, 400, 64, 0, player, 1));
		// 1200 plus 120 for the one plank added.
		assertEquals(1320, fire.remainingBurnTime);
		assertEquals(1, player.func_71045_bC().field_77994_a);
		// 35 plus 2.5, a tenth of the planks' 25 XP.
		assertEquals(37.5, skill(player, SkillBase.firemaking).getTotalXP(), 0.001, "a tenth of the planks' XP");

		// Exactly the remaining burn time; tick stops once the fire's block is gone.
		tick(fire, 1320);
		assertEquals(Blocks.field_150350_a, world.func_147439_a(400, 64, 0));
		assertEquals(1, count(player, new ItemStack(Items.field_151044_h, 1, 1)), "the burnt out fire leaves charcoal to its maker");
	}

	@Test
	void firesNeedTheLevelAPlaceAndTimeAndTakeOnlyFittingPlanks() throws Exception {
		EntityPlayerMP player = login("Firestarter");
		world.func_147449_b(410, 63, 0, Blocks.field_150348_b);
		world.func_147465_d(410, 64, 0, BlockLibrary.blockLog, BlockLibrary.blockLog.getBlock("oak").func_77960_j(), 2);
		hold(player, new ItemStack(Items.field_151033_d));
		assertTrue(click(BlockLibrary.blockLog, 410, 64, 0, player, 1));
		assertEquals("You need a Firemaking level of 15 to burn this!\n", chat(player));
		// Placed right beside the log at 410, which counts as next to another log.
		world.func_147465_d(411, 64, 0, BlockLibrary.blockLog, 0, 2);
		assertTrue(click(BlockLibrary.blockLog, 411, 64, 0, player, 1));
		assertEquals("You can't light a fire here!\n", chat(player), "not next to another log");

		// This fire at 420 starts the wait that refuses the log at 430.
		TileEntityFiremaking fire = campfire(player, 420);
		world.func_147449_b(430, 63, 0, Blocks.field_150348_b);
		world.func_147465_d(430, 64, 0, BlockLibrary.blockLog, 0, 2);
		assertTrue(click(BlockLibrary.blockLog, 430, 64, 0, player, 1));
		assertEquals("You must wait before lighting another fire!\n", chat(player));
		assertEquals(BlockLibrary.blockLog, world.func_147439_a(430, 64, 0));

		server.executeCommand(player, "rsmcmod setlevel firemaking 15");
		chat(player);
		hold(player, BlockLibrary.blockPlanks.getBlock("oak", 5));
		assertTrue(click(BlockLibrary.blockCampfire, 420, 64, 0, player, 1));
		assertEquals("The fire is too weak to burn these planks!\n", chat(player), "oak planks on a fire of plain logs");
		// Twenty planks and ten clicks: nine are taken, giving 1200 + 9 × 120 = 2280, and the
		// tenth is refused because 2280 + 120 = 2400 would reach twice the 1200.
		hold(player, BlockLibrary.blockPlanks.getBlock("log", 20));
		for (int i = 0; i < 10; i++) click(BlockLibrary.blockCampfire, 420, 64, 0, player, 1);
		assertEquals(1200 + 9 * 120, fire.remainingBurnTime);
		assertEquals("That fire is too big to add any more wood!\n", chat(player), "never twice the fire's own time");
		// A log placed beside the burning fire; the next tick puts it out.
		world.func_147465_d(421, 64, 0, BlockLibrary.blockLog, 0, 2);
		tick(fire, 1);
		assertFalse(fire.isBurning(), "a log beside the fire puts it out");
		assertTrue(click(BlockLibrary.blockCampfire, 420, 64, 0, player, 1));
		assertEquals("You can only add planks to a burning fire!\n", chat(player));
		// 20 planks minus the nine burned; the refused tenth and the click on the unlit fire took
		// none.
		assertEquals(11, player.func_71045_bC().field_77994_a);
	}

	// 5. Cooking

	@Test
	void cookingOnABurningCampfireCooksByLevelWithXpAndACooldown() {
		EntityPlayerMP player = login("Cook");
		campfire(player, 500);
		server.executeCommand(player, "rsmcmod setlevel cooking 30");
		double xp = skill(player, SkillBase.cooking).getTotalXP();
		listener.events.clear();
		ItemStack crayfish = ItemLibrary.itemFish.getItem("crayfish");
		hold(player, crayfish);
		player.receivedChat.clear();
		assertTrue(click(BlockLibrary.blockCampfire, 500, 64, 0, player, 1));
		// Cooking at level 30 a food that needs level 0 never burns.
		assertEquals("You successfully cook the food!\n", chat(player), "level 30 never burns what needs level 0");
		assertEquals(1, count(player, new ItemStack(ItemLibrary.itemFood, 1, crayfish.func_77960_j())));
		assertEquals(0, count(player, crayfish));
		// The held crayfish becomes food with the same damage value.
		assertEquals(12.5, skill(player, SkillBase.cooking).getTotalXP() - xp, 0.001, "10 XP of the fish times 1.25");
		// The event's no-burn value equals the cook's level of 30.
		assertEquals(30, listener.of(CookItemEvent.class).get(0).getNoBurn());

		hold(player, new ItemStack(Items.field_151147_al, 2));
		assertTrue(click(BlockLibrary.blockCampfire, 500, 64, 0, player, 1));
		// Within the cooldown the click still returns true but leaves both pork in hand.
		assertEquals(2, player.func_71045_bC().field_77994_a, "nothing is cooked for 4 s");
	}

	@Test
	void cookingNeedsTheLevelAndALitFireAndLowLevelsBurnFood() {
		EntityPlayerMP player = login("Scullion");
		TileEntityFiremaking fire = campfire(player, 510);
		hold(player, ItemLibrary.itemFish.getItem("cod"));
		assertTrue(click(BlockLibrary.blockCampfire, 510, 64, 0, player, 1));
		assertEquals("You need a Cooking level of at least 25 to cook this!\n", chat(player));

		hold(player, new ItemStack(Items.field_151147_al, 2));
		player.func_70681_au().setSeed(0); // the roll is 0.73; level 1 cooks a level 0 food with chance 0.275
		assertTrue(click(BlockLibrary.blockCampfire, 510, 64, 0, player, 1));
		// A burn uses up one of the two pork and gives neither cooked pork nor XP.
		assertEquals("You accidentally burn the food!\n", chat(player));
		assertEquals(1, player.func_71045_bC().field_77994_a);
		assertEquals(0, count(player, new ItemStack(Items.field_151157_am)));
		assertEquals(0, skill(player, SkillBase.cooking).getTotalXP(), 0.001);

		EntityPlayerMP other = login("Chef");
		server.executeCommand(other, "rsmcmod setlevel cooking 30");
		hold(other, new ItemStack(Items.field_151147_al));
		// A log beside the fire puts it out on the next tick.
		world.func_147465_d(511, 64, 0, BlockLibrary.blockLog, 0, 2);
		tick(fire, 1);
		assertTrue(click(BlockLibrary.blockCampfire, 510, 64, 0, other, 1));
		// endsWith, because other lines may come before the warning.
		assertTrue(chat(other).endsWith("The fire needs to be lit to cook something!\n"));
		// The log is removed first, so relighting with flint and steel isn't refused.
		world.func_147468_f(511, 64, 0);
		hold(other, new ItemStack(Items.field_151033_d));
		assertTrue(click(BlockLibrary.blockCampfire, 510, 64, 0, other, 1));
		assertTrue(fire.isBurning(), "flint and steel lights it again");
		hold(other, new ItemStack(Items.field_151147_al));
		assertTrue(click(BlockLibrary.blockCampfire, 510, 64, 0, other, 1));
		assertEquals(1, count(other, new ItemStack(Items.field_151157_am)), "raw pork becomes cooked pork");
	}

	// 6. Fishing

	/** Water under and in front of a player standing at x, 64, 0 and facing south. */
	static EntityPlayerMP angler(String name, int x) {
		// A 7 by 4 by 23 block of water from y 60 to 63, below and in front of the player.
		for (int dx = -3; dx <= 3; dx++)
			for (int y = 60; y <= 63; y++)
				for (int z = -2; z <= 20; z++) world.func_147449_b(x + dx, y, z, Blocks.field_150355_j);
		EntityPlayerMP player = login(name);
		// The player stands at the centre of the block at x, 64, 0.
		player.func_70012_b(x + 0.5, 64, 0.5, 0, 0);
		return player;
	}

	/** Casts, waits the given ticks and reels in; true when something was caught. */
	static boolean fish(EntityPlayer player, ItemStack rod, int ticks) {
		// The first use casts; if no hook follows, for example without bait, there is nothing to
		// reel in.
		rod.func_77973_b().func_77659_a(rod, world, player);
		if (!(player.field_71104_cf instanceof EntityCustomFishHook)) return false;
		// The hook is updated directly for the given number of ticks, giving it time to bite.
		for (int t = 0; t < ticks; t++) player.field_71104_cf.func_70071_h_();
		// Cleared just before reeling in, so only a catch from this cast counts.
		listener.events.clear();
		rod.func_77973_b().func_77659_a(rod, world, player);
		return !listener.of(CatchFishEvent.class).isEmpty();
	}

	@Test
	void fishingWithBaitCatchesWhatTheSpotAndLevelAllow() {
		// The world's biome is changed only for this test and restored in finally, since every
		// other test shares the world.
		world.biome = BiomeGenBase.field_76781_i;
		try {
			EntityPlayerMP player = angler("Angler", 600);
			server.executeCommand(player, "rsmcmod setlevel fishing 25");
			double xp = skill(player, SkillBase.fishing).getTotalXP();
			ItemStack rod = ItemLibrary.itemFishingRod.getItem("bait");
			hold(player, rod);
			player.field_71071_by.func_70441_a(new ItemStack(Items.field_151014_N, 5));
			boolean caught = false;
			// Up to 300 casts of 100 ticks each, stopping at the first catch.
			for (int cast = 0; cast < 300 && !caught; cast++) caught = fish(player, rod, 100);
			assertTrue(caught);
			assertEquals(1, count(player, ItemLibrary.itemFish.getItem("pike")), "bait in a river at level 25: pike");
			assertEquals(4, count(player, new ItemStack(Items.field_151014_N)), "one bait used");
			// 60 XP for the pike.
			assertEquals(60, skill(player, SkillBase.fishing).getTotalXP() - xp, 0.001);
		} finally {
			world.biome = BiomeGenBase.field_76772_c;
		}
	}

	@Test
	void fishingNeedsBaitAndOnlyBitesWhereTheRodsFishLive() {
		EntityPlayerMP player = angler("Novice", 650);
		ItemStack rod = ItemLibrary.itemFishingRod.getItem("bait");
		hold(player, rod);
		// Zero ticks are enough: without bait the cast fails at once and no hook is left.
		assertFalse(fish(player, rod, 0));
		assertEquals("You need bait to use this!\n", chat(player));
		assertEquals(null, player.field_71104_cf);

		player.field_71071_by.func_70441_a(new ItemStack(Items.field_151014_N, 5));
		for (int cast = 0; cast < 20; cast++) assertFalse(fish(player, rod, 100), "no bait fish lives in the plains");
		// Twenty casts without a catch leave all five bait, so only a catch uses bait.
		assertEquals(5, count(player, new ItemStack(Items.field_151014_N)));

		ItemStack cage = ItemLibrary.itemFishingRod.getItem("cage");
		hold(player, cage);
		boolean caught = false;
		for (int cast = 0; cast < 300 && !caught; cast++) caught = fish(player, cage, 100);
		assertTrue(caught);
		assertEquals(1, count(player, ItemLibrary.itemFish.getItem("crayfish")), "a cage needs no bait and finds crayfish");
	}

	// 7. Hunter

	/** Stone to stand on and one cobblestone beside x, 64, 0, where a deadfall may go. */
	static void trapSite(int x) {
		world.func_147449_b(x, 63, 0, Blocks.field_150348_b);
		world.func_147449_b(x + 1, 64, 0, Blocks.field_150347_e);
	}

	@Test
	void aSetDeadfallCatchesFromTheBiomesTable() {
		EntityPlayerMP player = login("Trapper");
		ItemStack hide = ItemLibrary.itemKebbitHide.getItem("common");
		int x = 700;
		// One trap every 10 blocks until a hide is caught or x reaches 1000. Because the loop adds
		// 10 after the catching trap, that trap stood at x − 10.
		for (; x < 1000 && count(player, hide) == 0; x += 10) {
			trapSite(x);
			assertTrue(place(player, BlockLibrary.blockDeadfall, x, 64, 0));
			world.func_147449_b(x, 65, 0, Blocks.field_150347_e); // the trap is set with a stone on top
			// 2000 ticks at most; tick stops as soon as the trap's tile is gone.
			tick(world.func_147438_o(x, 64, 0), 2000);
			assertEquals(Blocks.field_150347_e, world.func_147439_a(x, 64, 0), "caught, failed or collapsed, the trap is spent");
		}
		assertEquals(1, count(player, hide), "plains hold common kebbits");
		assertEquals(1, count(player, ItemLibrary.itemBones.getItem("bones")));
		// One catch: a hide, bones and 25 XP.
		assertEquals(25.0, skill(player, SkillBase.hunter).getTotalXP(), 0.001);
		assertTrue(chat(player).contains("You caught something in your deadfall trap at (" + (x - 10) + ", 64)!"));
	}

	@Test
	void aDeadfallStandsOnlyBesideOneStoneIsTheOwnersAndPopsWhenUnsetOrUnsupported() {
		EntityPlayerMP owner = login("Setter");
		EntityPlayerMP other = login("Passer");
		world.func_147449_b(1000, 63, 0, Blocks.field_150348_b);
		assertFalse(place(owner, BlockLibrary.blockDeadfall, 1000, 64, 0), "no stone beside it");
		trapSite(1010);
		assertTrue(place(owner, BlockLibrary.blockDeadfall, 1010, 64, 0));
		// For anyone but the owner the trap reports -1, so dig would treat it as unbreakable.
		assertEquals(-1, BlockLibrary.blockDeadfall.func_149737_a(other, world, 1010, 64, 0), 0);
		assertTrue(BlockLibrary.blockDeadfall.func_149737_a(owner, world, 1010, 64, 0) > 0);
		// Left unset, the trap pops within 101 ticks and the owner is told.
		tick(world.func_147438_o(1010, 64, 0), 101);
		assertEquals(Blocks.field_150350_a, world.func_147439_a(1010, 64, 0));
		assertTrue(chat(owner).endsWith("The trap must be set faster!\n"));

		trapSite(1020);
		assertTrue(place(owner, BlockLibrary.blockDeadfall, 1020, 64, 0));
		// The supporting stone is removed and the trap is told a neighbour changed, which pops it.
		world.func_147468_f(1020, 63, 0);
		BlockLibrary.blockDeadfall.func_149695_a(world, 1020, 64, 0, Blocks.field_150348_b);
		assertEquals(Blocks.field_150350_a, world.func_147439_a(1020, 64, 0));
		int traps = 0;
		for (Object o : world.field_72996_f) {
			if (o instanceof EntityItem && ((EntityItem) o).func_92059_d().func_77973_b() == Item.func_150898_a(BlockLibrary.blockDeadfall)) traps++;
		}
		// One trap item dropped from the timeout at 1010 and one from the lost support at 1020.
		assertEquals(2, traps, "both traps dropped as items");
	}

	// 8. Agility

	@Test
	void sprintingDrainsThenRestoresStaminaAndSprintsAndClimbsGiveXp() {
		EntityPlayerMP player = login("Runner");
		player.func_70107_b(800.5, 64, 0.5);
		player.field_70122_E = true;
		// One tick on the ground before reading stamina, which starts full at 100.
		player.func_70071_h_();
		PointManager points = ExtensionMethodsKt.getRSMCPlayer(player).getPointManager();
		assertEquals(100, points.getStamina(), 0.001);

		listener.events.clear();
		player.func_70031_b(true);
		for (int t = 0; t < 100; t++) player.func_70071_h_();
		double tired = points.getStamina();
		assertTrue(tired < 100);
		List<StaminaEvent> drains = listener.of(StaminaEvent.class);
		// One StaminaEvent for each of the 100 sprinting ticks.
		assertEquals(100, drains.size());
		assertTrue(drains.get(0).isDrain());
		// The sprint XP is checked after a jump event.
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
		assertEquals(22, skill(player, SkillBase.agility).getTotalXP(), 0.001, "100 ticks of sprint: 21 XP, rounded to a multiple of 2");

		player.func_70031_b(false);
		for (int t = 0; t < 60; t++) player.func_70071_h_();
		// The 60 ticks without sprinting are the 3 s pause, so stamina is unchanged until the 61st
		// tick raises it.
		assertEquals(tired, points.getStamina(), 0.001, "stamina comes back after 3 s without sprinting");
		player.func_70071_h_();
		assertTrue(points.getStamina() > tired);

		for (int y = 64; y <= 68; y++) world.func_147449_b(802, y, 0, Blocks.field_150468_ap);
		// The player is moved up one block each tick, from y 64 to 69, past the column placed at x
		// 802.
		for (int y = 64; y <= 69; y++) {
			player.func_70107_b(802.5, y, 0.5);
			player.func_70071_h_();
		}
		assertEquals(22 + 12, skill(player, SkillBase.agility).getTotalXP(), 0.001, "climbing 5 blocks: 12.375 XP, rounded to a multiple of 2");

		player.func_70107_b(810.5, 64, 0.5);
		player.func_70071_h_();
		MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player));
		player.field_70122_E = false;
		// Airborne halfway, then landing at 813.5: three blocks on from the jump at 810.5.
		player.func_70107_b(812, 65, 0.5);
		player.func_70071_h_();
		player.field_70122_E = true;
		player.func_70107_b(813.5, 64, 0.5);
		player.func_70071_h_();
		assertEquals(22 + 12 + 12, skill(player, SkillBase.agility).getTotalXP(), 0.001, "a jump 3 blocks long: 12.75 XP, worked out as a climb");
		// A further tick on the ground adds nothing, so the landing is credited once.
		player.func_70071_h_();
		assertEquals(22 + 12 + 12, skill(player, SkillBase.agility).getTotalXP(), 0.001, "landed once");
	}

	@Test
	void exhaustedPlayersStopSprintingAndAgileOnesFallShorter() {
		EntityPlayerMP player = login("Faller");
		player.field_70122_E = true;
		player.func_70071_h_();
		// 100 minus 99.5 leaves 0.5, too little to keep sprinting for a tick.
		ExtensionMethodsKt.getRSMCPlayer(player).getPointManager().subtractStamina(99.5);
		player.func_70031_b(true);
		player.func_70071_h_();
		assertFalse(player.func_70051_ag());

		server.executeCommand(player, "rsmcmod setlevel agility 30");
		player.func_70681_au().setSeed(0); // 0.73: no trip, which needs a roll under 1/150 at level 30
		LivingFallEvent fall = new LivingFallEvent(player, 5);
		MinecraftForge.EVENT_BUS.post(fall);
		// At level 30 a tenth is 3, so the fall of 5 becomes 2.
		assertEquals(2, fall.distance, 0.001, "a tenth of the level comes off the fall");
		player.func_70681_au().setSeed(0);
		fall = new LivingFallEvent(player, 2.5F);
		MinecraftForge.EVENT_BUS.post(fall);
		// 2.5 is under the 3 taken off, so the fall is denied outright.
		assertEquals(cpw.mods.fml.common.eventhandler.Event.Result.DENY, fall.getResult(), "a fall shorter than that does no harm");
	}
}
