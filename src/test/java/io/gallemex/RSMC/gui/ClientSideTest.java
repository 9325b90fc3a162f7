/*
 * Drives the RSMC and GuffCore mods through their client-side paths, with a client player and a
 * server player both named "Me". Key presses go through KeyBinding and a posted KeyInputEvent, and
 * screens are read by drawing them and collecting the text the font renderer records. Server
 * commands followed by server ticks carry levels, XP and chat across to the client. All tests
 * share the static world, players, temp directory and HTTP server built once in start, and
 * closeScreen resets the keyboard, the stamina flag and the open screen after each test. Four
 * saved players with fixed mining XP give the leaderboard and lookup tests known data.
 */
package io.gallemex.RSMC.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;
import com.teltavel.guffcore.StaticFileServer;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.main.GuffCoreProxyClient;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.registry.VillagerRegistry;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.CommandLookupPlayer;
import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.client.ClientProxy;
import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerEquipment;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.HealthMessage;
import io.gallemex.RSMC.network.messages.client.StaminaMessage;
import io.gallemex.RSMC.network.messages.client.TrackedSkillsMessage;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.render.NumberParticle;
import io.gallemex.RSMC.skill.Message;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillListAccess;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.util.Config;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

import org.lwjgl.input.Keyboard;

/**
 * RSMC and GuffCore loaded on the client side, with the stand-in Minecraft client holding the player "Me" in its own world,
 * beside the server's player of the same name; the download root points at a static file server on this machine.
 */
class ClientSideTest {

	@TempDir
	static Path tmp;
	/**
	 * Serves the temp site as the download root. It is stopped only after every test has run.
	 */
	static HttpServer http;
	static MinecraftServer server;
	static EntityPlayerMP player;
	static EntityClientPlayerMP client;
	static Minecraft mc;

	@BeforeAll
	static void start() throws Exception {
		// The JSON sits under mods/RSMC/Guides, so a download root ending in "/mods/" reaches it.
		// Only "mining" has a video, and guideVideosComeFromTheDownloadRoot depends on fishing
		// having none.
		File site = new File(tmp.toFile(), "site");
		File videos = new File(site, "mods/RSMC/Guides/GuideVideos.json");
		videos.getParentFile().mkdirs();
		Files.write(videos.toPath(), "{\"mining\":\"http://videos/mining\"}".getBytes(StandardCharsets.UTF_8));
		http = StaticFileServer.serve(site);
		// Set before loadMods, so the property is already in place when the mods load. The port is
		// read from the running server rather than fixed.
		System.setProperty("guffcore.downloadRoot", "http://127.0.0.1:" + http.getAddress().getPort() + "/mods/");

		// Loading for Side.CLIENT is what makes the proxies the client ones that the first test
		// checks. The config directory under tmp is where the HUD test later writes its item-value
		// file.
		Loader.instance().loadMods(Side.CLIENT, new File(tmp.toFile(), "config"), RSMC.class, GuffCore.class);
		// what the start's client side does: the client's own player in its own world, in game with no screen
		mc = Minecraft.func_71410_x();
		mc.field_71441_e = new WorldClient(0);
		// One client player object is assigned to both fields, so either field reaches the same
		// "Me".
		mc.field_71451_h = client = mc.field_71439_g = new EntityClientPlayerMP(mc.field_71441_e, "Me");
		mc.field_71441_e.func_72838_d(client);
		mc.func_147108_a(null);
		server = MinecraftServer.func_71276_C();
		// The XP amounts set a known order, Dee, Cid, Bob, Ann. The leaderboard expects mining
		// levels 7, 6, 1 and 1 from 3000, 2000, 20 and 10 XP.
		savedPlayer("Ann", 10);
		savedPlayer("Bob", 20);
		savedPlayer("Cid", 2000);
		savedPlayer("Dee", 3000);
		// "Me" logs in only after the four saved players have logged out, so they take part only
		// as saved data.
		player = server.loginPlayer("Me");
	}

	/** A saved player for the leaderboard and the lookup: logs in, gains mining XP and logs out. */
	static void savedPlayer(String name, int miningXp) {
		// Logging out after the XP is added is what leaves each player saved for the lookup
		// command and the leaderboards.
		EntityPlayerMP p = server.loginPlayer(name);
		server.executeCommand(p, "rsmcmod addxp mining " + miningXp);
		server.logoutPlayer(p);
	}

	@AfterAll
	static void stop() {
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		http.stop(0);
	}

	@AfterEach
	void closeScreen() {
		// Releases any key a test left held, such as LSHIFT from click or from the tooltip test,
		// so the next test's clicks are plain.
		Keyboard.down.clear();
		// The HUD and message tests set this flag to true, and the other tests expect it back at
		// false.
		Config.replaceHungerWithStamina = false;
		mc.func_147108_a(null);
	}

	/**
	 * Reaches the RSMC per-player data through the Kotlin extension, for either the client or the
	 * server player.
	 */
	static RSMCPlayer rsmc(EntityPlayer p) {
		return ExtensionMethodsKt.getRSMCPlayer(p);
	}

	/**
	 * Clears the recorded text first, so the result holds only this render at mouse position (0,
	 * 0). It returns a copy because later draws clear the shared list.
	 */
	static List<String> draw(GuiScreen screen) {
		mc.field_71466_p.drawn.clear();
		screen.func_73863_a(0, 0, 0F);
		return new ArrayList<String>(mc.field_71466_p.drawn);
	}

	/**
	 * Reads each received chat component as plain text, then empties the player's chat. A bare
	 * chat(player) call therefore throws away earlier lines, so the next call sees only new ones.
	 */
	static List<String> chat(EntityPlayer p) {
		List<String> lines = new ArrayList<String>();
		for (IChatComponent c : p.receivedChat)
			lines.add(c.func_150260_c());
		p.receivedChat.clear();
		return lines;
	}

	/** A key going down or up, as the client's keyboard loop hands it on. */
	static void key(int key, boolean down) {
		// func_74507_a runs only when the key goes down. The key state is set before the event is
		// posted, so handlers of the event see the new state.
		if (down)
			KeyBinding.func_74507_a(key);
		KeyBinding.func_74510_a(key, down);
		FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
	}

	/**
	 * A full down-then-up press. Toggles such as C flip once per press, while held abilities such
	 * as X use key() directly so the key can stay down.
	 */
	static void press(int key) {
		key(key, true);
		key(key, false);
	}

	/** A block placed in the server's world and, as the host syncs it, in the client's. */
	static void place(int x, int z, Block block) {
		// Both worlds get the block at height 64, the same y that the openGui calls and the
		// tile-entity lookups use.
		player.field_70170_p.func_147449_b(x, 64, z, block);
		client.field_70170_p.func_147449_b(x, 64, z, block);
	}

	/** The client proxies, their registrations, a renderer of each kind and the config screen. */
	@Test
	void clientStartRegistersRenderersKeysSkinsAndTheConfigScreen() throws Exception {
		// The client proxies show that loadMods ran with Side.CLIENT.
		assertTrue(RSMC.proxy instanceof ClientProxy);
		assertTrue(GuffCore.guffCoreProxy instanceof GuffCoreProxyClient);
		assertTrue(ClientRegistry.keyBindings.containsAll(Arrays.asList(KeyBindings.skills, KeyBindings.equipment,
				KeyBindings.castSpell, KeyBindings.primaryAbility, KeyBindings.secondaryAbility)));
		// Villager profession 9 maps to RSMC's slayer skin.
		assertEquals(new ResourceLocation("rsmc", "textures/entities/villager/slayer.png"), VillagerRegistry.getVillagerSkin(9, null));

		// Renders the anvil's item form in every render type. The texture bound last is expected
		// to be the anvil model's.
		Item anvil = Item.func_150898_a(BlockLibrary.blockAnvil);
		for (IItemRenderer.ItemRenderType type : IItemRenderer.ItemRenderType.values())
			MinecraftForgeClient.customItemRenderers.get(anvil).renderItem(type, new ItemStack(anvil), null, client);
		assertEquals(new ResourceLocation("rsmc", "models/textures/blockAnvil.png"), mc.field_71446_o.bound);
		// Placed through place so the client's world also holds the ore's tile entity, which the
		// special renderer then draws.
		place(20, 20, BlockLibrary.blockEmptyOre);
		TileEntity ore = client.field_70170_p.func_147438_o(20, 64, 20);
		ClientRegistry.specialRenderers.get(ore.getClass()).func_147500_a(ore, 0, 0, 0, 0F);
		EntityArrowDynamic arrow = new EntityArrowDynamic(client.field_70170_p);
		RenderingRegistry.entityRenderers.get(EntityArrowDynamic.class).func_76986_a(arrow, 0, 0, 0, 0F, 0F);
		// After the arrow renders, the texture bound last is expected to be
		// TextureMap.field_110576_c.
		assertEquals(TextureMap.field_110576_c, mc.field_71446_o.bound);

		// The factory class name comes from the @Mod annotation's guiFactory value, and the class
		// is built by reflection with its no-argument constructor.
		IModGuiFactory factory = (IModGuiFactory) Class.forName(RSMC.class.getAnnotation(Mod.class).guiFactory()).getDeclaredConstructor().newInstance();
		// The config screen class is built with a null parent screen, through its GuiScreen
		// constructor.
		mc.func_147108_a(factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance((GuiScreen) null));
		cpw.mods.fml.client.config.GuiConfig config = (cpw.mods.fml.client.config.GuiConfig) mc.field_71462_r;
		assertEquals("RSMC", config.modID);
		// The screen is expected to show one config element for each field declared in
		// Config.Categories.
		assertEquals(Config.Categories.class.getDeclaredFields().length, config.configElements.size());
	}

	/** R, V, F, X and C as the client's keyboard hands them to the key input handler. */
	@Test
	void keysOpenScreensAndTellTheServer() {
		// R opens the skills screen on the client and also grants the achievement on the server,
		// which shows the key press reaches the server.
		press(Keyboard.KEY_R);
		assertTrue(mc.field_71462_r instanceof GuiSkills);
		assertTrue(player.func_147099_x().func_77443_a(Achievements.openSkills));
		mc.func_147108_a(null);

		// V needs both sides: the equipment container on the server and its screen on the client.
		press(Keyboard.KEY_V);
		assertTrue(player.field_71070_bA instanceof ContainerEquipment);
		assertTrue(mc.field_71462_r instanceof GuiEquipment);
		mc.func_147108_a(null);

		// Discards earlier chat so that the next read holds only F's reply.
		chat(player);
		press(Keyboard.KEY_F);
		assertEquals("[You have not selected a spell to cast, or the spell no longer exists!]", chat(player).toString());

		// X is held down without a release, and the primary ability stays on for both sides only
		// while the key is down.
		key(Keyboard.KEY_X, true);
		assertTrue(rsmc(client).getAbilityManager().isUsingPrimaryAbility());
		assertTrue(rsmc(player).getAbilityManager().isUsingPrimaryAbility());
		key(Keyboard.KEY_X, false);
		assertFalse(rsmc(client).getAbilityManager().isUsingPrimaryAbility());
		assertFalse(rsmc(player).getAbilityManager().isUsingPrimaryAbility());

		// Each press of C toggles the secondary ability, so two presses bring both sides back to
		// off.
		press(Keyboard.KEY_C);
		assertTrue(rsmc(client).getAbilityManager().isUsingSecondary());
		assertTrue(rsmc(player).getAbilityManager().isUsingSecondary());
		press(Keyboard.KEY_C);
		assertFalse(rsmc(client).getAbilityManager().isUsingSecondary());
		assertFalse(rsmc(player).getAbilityManager().isUsingSecondary());
	}

	/** Auto-step from level 30 agility: the step height follows the level on both sides, and goes back when toggled off. */
	@Test
	void autoStepFollowsTheAgilityLevel() {
		// The server tick after setlevel sends the new level to the client before any key is
		// pressed.
		server.executeCommand(player, "rsmcmod setlevel agility 20");
		server.func_71217_p();
		chat(player);
		press(Keyboard.KEY_C);
		press(Keyboard.KEY_C);
		// Both presses get the refusal: below level 30, a press leaves no toggle behind.
		assertEquals("[Auto-step is not effective until level 30 agility., Auto-step is not effective until level 30 agility.]", chat(player).toString());
		server.executeCommand(player, "rsmcmod setlevel agility 40");
		server.func_71217_p();
		chat(player);
		press(Keyboard.KEY_C);
		assertEquals("[Auto-step enabled]", chat(player).toString());
		// Enabled at level 40, the step height is 1.5 on both the server and the client.
		assertEquals(1.5F, player.field_70138_W, 0.001F);
		assertEquals(1.5F, client.field_70138_W, 0.001F);
		press(Keyboard.KEY_C);
		assertEquals("[Auto-step disabled]", chat(player).toString());
		// Disabling restores the client's step height to 0.5.
		assertEquals(0.5F, client.field_70138_W, 0.001F);
	}

	/** With a screen open the keys open nothing and send nothing. */
	@Test
	void keysDoNothingWhileAScreenIsOpen() {
		// A plain GuiScreen counts as an open screen. The assertions check that R and V replace
		// neither the client's screen nor the server's container.
		GuiScreen open = new GuiScreen();
		mc.func_147108_a(open);
		Container before = player.field_71070_bA;
		press(Keyboard.KEY_R);
		press(Keyboard.KEY_V);
		assertSame(open, mc.field_71462_r);
		assertSame(before, player.field_71070_bA);
	}

	/** Each GUI id opens its container on the server and its screen, with that container, on the client. */
	@Test
	void everyGuiOpensWithItsContainerAndDrawsItsText() {
		// The blocks sit at x 10 to 18 and z 10, matching the second number in each guis pair.
		place(10, 10, BlockLibrary.blockAnvil);
		place(12, 10, BlockLibrary.blockSmelter);
		place(14, 10, BlockLibrary.blockCompostBin);
		place(16, 10, BlockLibrary.blockPotionCrucible);
		place(18, 10, BlockLibrary.blockCharmingTable);
		// Gives "Me" a spell, so the spellbook screen has something to show.
		server.executeCommand(player, "rsmcmod teleport Home 1 10 0 0 1:0 Go_home"); // a spell for the spellbook
		// A second online player is needed as the trade partner for GUI 9.
		EntityPlayerMP other = server.loginPlayer("Other");
		List<String> opened = new ArrayList<String>();
		// Each pair is a GUI id and the x coordinate passed to openGui, with y 64 and z 10. Ids
		// not tied to a block use x 0.
		int[][] guis = { { 0, 10 }, { 1, 12 }, { 3, 0 }, { 4, 0 }, { 5, 0 }, { 6, 0 }, { 7, 14 }, { 8, 16 }, { 9, 0 }, { 10, 0 }, { 11, 18 }, { 13, 0 } };
		for (int[] gui : guis) {
			// Clears the screen before each GUI, so mc.field_71462_r then holds only the screen
			// this id opened.
			mc.func_147108_a(null);
			if (gui[0] == 4) { // a shopkeeper right-clicked, on both sides
				for (EntityPlayer p : new EntityPlayer[] { client, player }) {
					// A villager of profession 0 is spawned in each world and right-clicked there,
					// because the shop opens from that interaction rather than from openGui.
					EntityVillager shopkeeper = new EntityVillager(p.field_70170_p, 0);
					p.field_70170_p.func_72838_d(shopkeeper);
					MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(p, shopkeeper));
				}
			} else if (gui[0] == 9) { // a trade asked and confirmed
				// Other asks "Me" to trade, then "Me" right-clicks Other back to confirm.
				MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(other, player));
				MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(player, other));
			} else
				player.openGui(RSMC.instance, gui[0], player.field_70170_p, gui[1], 64, 10);
			GuiScreen screen = mc.field_71462_r;
			// Records the id, the server container, the client screen, the client container and
			// the first text drawn, so one string comparison covers all twelve GUIs.
			opened.add(gui[0] + " " + player.field_71070_bA.getClass().getSimpleName() + " " + screen.getClass().getSimpleName() + " "
					+ client.field_71070_bA.getClass().getSimpleName() + " " + draw(screen).get(0));
		}
		assertEquals("[0 ContainerSmithingAnvil GuiSmithingAnvil ContainerSmithingAnvil container.smithinganvil, "
				+ "1 ContainerSmelter GuiSmelter ContainerSmelter container.smelter, "
				+ "3 ContainerCrafting GuiChisel ContainerCrafting container.chisel, "
				+ "4 ContainerShop GuiShop ContainerShop container.shop.merchant, "
				+ "5 ContainerSpellbook GuiSpellbook ContainerSpellbook Standardcontainer.spellbook, "
				+ "6 ContainerBank GuiBank ContainerBank container.bank, "
				+ "7 ContainerCompostBin GuiCompostBin ContainerCompostBin container.compost, "
				+ "8 ContainerPotionCrucible GuiPotionCrucible ContainerPotionCrucible container.crucible, "
				+ "9 ContainerTrade GuiTrade ContainerTrade container.trade.your, "
				+ "10 ContainerEquipment GuiEquipment ContainerEquipment container.equipment, "
				+ "11 ContainerCharmingTable GuiCharmingTable ContainerCharmingTable charm.agile.name, "
				+ "13 ContainerPrayerBook GuiPrayerBook ContainerPrayerBook container.prayerBook]", opened.toString());
	}

	/** The levels a skills screen draws, box by box: each skill's effective and current level. */
	static List<String> levels(SkillListAccess skills) {
		// Walks the 3 columns of 10 rows in column order and adds the effective level, then the
		// current level, of the skill in each box. The order is meant to match the order in which
		// the skills screen draws its numbers.
		List<String> levels = new ArrayList<String>();
		for (int column = 0; column < 3; column++)
			for (int row = 0; row < 10; row++)
				for (SkillBase base : SkillBase.getSkills())
					if (base.getCoordX() == column && base.getCoordY() == row)
						levels.addAll(Arrays.asList("" + skills.getSkill(base).getLevelEffective(), "" + skills.getSkill(base).getLevelCurrent()));
		return levels;
	}

	static List<String> drawnNumbers(GuiScreen screen) {
		List<String> drawn = draw(screen);
		// Keeps only text made entirely of digits, dropping titles and labels, so what remains
		// lines up with levels().
		drawn.removeIf(t -> !t.matches("\\d+"));
		return drawn;
	}

	/** A click on a box of the skills screen, with shift held or not. */
	static void click(GuiSkills skills, int column, int row, int button, boolean shift) {
		if (shift)
			Keyboard.down.add(Keyboard.KEY_LSHIFT);
		// The panel is 122 by 213, centred on the screen, with boxes 36 wide and 18 high and the
		// click point 9 and 19 in from the panel's corner. For example, a width of 322 puts the
		// left edge at 100, so column 1 is clicked at 100 + 36 + 9 = 145.
		skills.func_73864_a((skills.field_146294_l - 122) / 2 + 36 * column + 9, (skills.field_146295_m - 213) / 2 + 18 * row + 19, button);
		Keyboard.down.clear();
	}

	/** The skills screen, its skill guide, the leaderboard (shift-click) and tracking (right-click). */
	@Test
	void skillsScreenOpensGuidesLeaderboardAndTracksSkills() {
		server.executeCommand(player, "rsmcmod setlevel mining 5");
		server.func_71217_p();
		press(Keyboard.KEY_R);
		GuiSkills skills = (GuiSkills) mc.field_71462_r;
		// The numbers the client draws must equal the server's skill list, box by box.
		assertEquals(levels(rsmc(player).getSkillList()), drawnNumbers(skills));
		assertEquals(5, rsmc(client).getSkill(SkillBase.mining).getCurrentLevel());

		int x = SkillBase.mining.getCoordX(), y = SkillBase.mining.getCoordY();
		// A plain left click on a skill box opens that skill's guide, and its first drawn line is
		// the title.
		click(skills, x, y, 0, false);
		List<String> guide = draw(mc.field_71462_r);
		assertEquals("Mining Skill Guide", guide.get(0));
		assertTrue(guide.containsAll(SkillBase.mining.getSkillGuide().getCategories()));
		for (Guide g : SkillBase.mining.getSkillGuide().getGuideObjectsFromCategory("Basic"))
			assertTrue(guide.contains(g.getName()), g.getName());

		// Reopens the same skills screen so the next click lands on it and not on the guide.
		mc.func_147108_a(skills);
		click(skills, x, y, 0, true);
		// Entries are ordered by XP and show the level, then the XP with two decimals. For
		// example, Cid's 2000 XP is level 6.
		assertEquals("[Mining gui.leaderboard, 1. Dee, 7: 3000.00, 2. Cid, 6: 2000.00, 3. Bob, 1: 20.00, 4. Ann, 1: 10.00]",
				draw(mc.field_71462_r).toString());

		mc.func_147108_a(skills);
		// Button 1 is a right click, which marks mining as tracked on the server side.
		click(skills, x, y, 1, false);
		assertTrue(rsmc(player).getTrackedSkills().getTrackedSkills().contains(SkillBase.mining));
	}

	/** The total boxes: shift-click asks for the total level and total experience boards, each with the other as tie-break. */
	@Test
	void totalBoxesAskForTheLevelAndExperienceLeaderboards() {
		press(Keyboard.KEY_R);
		GuiSkills skills = (GuiSkills) mc.field_71462_r;
		// A plain click on a total box opens nothing, so the skills screen stays.
		click(skills, 0, 9, 0, false);
		assertSame(skills, mc.field_71462_r);
		click(skills, 0, 9, 0, true);
		// Bob and Ann tie at total level 37, and the XP tie-break puts Bob first. Their totals,
		// 5130.43 and 5120.43, differ by 10, just as their mining XP of 20 and 10 does.
		assertEquals("[gui.leaders.totalLevel gui.leaderboard, 1. Dee, 43: 8110.43, 2. Cid, 42: 7110.43, 3. Bob, 37: 5130.43, 4. Ann, 37: 5120.43]",
				draw(mc.field_71462_r).toString());
		mc.func_147108_a(skills);
		click(skills, 2, 9, 0, true);
		// On the XP board, XP comes first and the level second.
		assertEquals("[gui.leaders.totalExp gui.leaderboard, 1. Dee, 8110.43: 43, 2. Cid, 7110.43: 42, 3. Bob, 5130.43: 37, 4. Ann, 5120.43: 37]",
				draw(mc.field_71462_r).toString());
	}

	/** Job 4: /playerlookup opens a saved player's skills on the sender's client; an unknown name is told, no name gets the usage. */
	@Test
	void playerLookupOpensSavedSkills() {
		// The command runs on the server but opens the screen on the sender's client, with Dee's
		// saved data.
		server.executeCommand(player, "playerlookup Dee");
		GuiSkills skills = (GuiSkills) mc.field_71462_r;
		assertEquals("Dee", skills.getSkillOwner());
		// Reads the saved data directly, so the drawn numbers can be compared with it.
		SkillListAccess dee = CommandLookupPlayer.getPlayer("Dee");
		assertEquals(7, dee.getSkill(SkillBase.mining).getLevelCurrent());
		assertEquals(levels(dee), drawnNumbers(skills));
		mc.func_147108_a(null);

		chat(player);
		server.executeCommand(player, "playerlookup Nobody");
		// Without a name, the usage line is the reply, and neither this call nor the unknown name
		// opens a screen.
		server.executeCommand(player, "playerlookup");
		assertEquals("[Nobody is not spelled correctly or they are not active yet!, /playerlookup <playername>]", chat(player).toString());
		assertEquals(null, mc.field_71462_r);
	}

	/** The tooltip, the HUD bars, the XP and tracked-skill overlays, damage splats and the labels and health bars over entities. */
	@Test
	void hudShowsTooltipsBarsOverlaysSplatsAndHealthBars() throws Exception {
		Item swordItem = ItemLibrary.getMetalItem("rune", "sword");
		File values = new File(tmp.toFile(), "config/GuffCore/Value/sword.json");
		// The value file is written under the mods' config directory, keyed by the sword's
		// registry name, and then reloaded by command.
		Files.write(values.toPath(), ("[{\"name\":\"Rune sword\",\"id\":\"" + Item.field_150901_e.func_148750_c(swordItem) + "\",\"value\":32000}]").getBytes(StandardCharsets.UTF_8));
		server.executeCommand(player, "guffcore reloadValues");
		ItemStack sword = new ItemStack(swordItem);
		// The value of 32000 appears with a thousands separator.
		assertEquals("[item.itemSwordRune.name, §8Value: §632,000, §8Mass: §d4.14, [Hold SHIFT for info]]", sword.func_82840_a(client, false).toString());

		server.func_71217_p();
		Config.replaceHungerWithStamina = true;
		RenderGameOverlayEvent frame = new RenderGameOverlayEvent(0F, new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d), null);
		mc.field_71466_p.drawn.clear();
		for (RenderGameOverlayEvent.ElementType type : Arrays.asList(ElementType.HEALTH, ElementType.ARMOR, ElementType.FOOD, ElementType.AIR))
			assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(frame, type)), type.toString()); // the vanilla bar is not drawn
		// Health shows as whole current/max numbers, prayer as 10/10 and stamina out of 100.
		assertEquals("[" + (int) player.func_110143_aJ() + "/" + (int) player.func_110138_aP() + ", 10/10, " + (int) rsmc(client).getPointManager().getStamina() + "/100]",
				mc.field_71466_p.drawn.toString()); // RSMC's health, prayer and stamina

		// Clears the queued messages, so the overlay shows only what the 500 XP gain brings.
		rsmc(client).getSkillList().getXPMessages().clear();
		rsmc(client).getSkillList().getMessages().clear();
		// Tracking cooking on the client is what puts its XP progress in the overlay.
		rsmc(client).getTrackedSkills().toggleTracked(SkillBase.cooking);
		server.executeCommand(player, "rsmcmod addxp cooking 500");
		server.func_71217_p();
		mc.field_71466_p.drawn.clear();
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(frame, ElementType.EXPERIENCE));
		List<String> overlay = mc.field_71466_p.drawn;
		// The overlay shows the cooking XP, the progress to level 4, the levels 3 and 4, the
		// +500.0 gain and the level-up message.
		assertTrue(overlay.containsAll(Arrays.asList("195.2 xp", "62.1% to level 4", "119.3 xp left", "3", "4", "+500.0",
				"Congratulations! You've just advanced to level 3 in ", "cooking")), overlay.toString());

		EntityZombie zombie = new EntityZombie(player.field_70170_p);
		player.field_70170_p.func_72838_d(zombie);
		EntityZombie seen = new EntityZombie(client.field_70170_p); // the client's copy of the same entity, 3 blocks away
		// The client's zombie takes the server zombie's entity id, so effects caused by the server
		// zombie are tied to it.
		seen.func_145769_d(zombie.func_145782_y());
		client.field_70170_p.func_72838_d(seen);
		seen.func_70107_b(3, 0, 0);
		// Clears the existing effects, so the first effect after the hit is this damage splat.
		mc.field_71452_i.effects.clear();
		zombie.func_70097_a(DamageSource.field_76372_a, 1F);
		NumberParticle splat = (NumberParticle) mc.field_71452_i.effects.get(0);
		// The splat's number is health minus maximum health, the damage taken shown as a negative
		// number.
		assertEquals((int) (zombie.func_110143_aJ() - zombie.func_110138_aP()), splat.Number);
		splat.func_70539_a(Tessellator.field_78398_a, 0F, 0F, 0F, 0F, 0F, 0F);
		mc.field_71466_p.drawn.clear();
		// The world-last render draws the labels over entities, and the zombie's label starts with
		// its name and combat level.
		MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0F));
		assertTrue(mc.field_71466_p.drawn.stream().anyMatch(t -> t.startsWith("§fZombie (")), mc.field_71466_p.drawn.toString()); // name and combat level
	}

	/** With shift held the tooltip lists requirements (red, then green once the client's player has the level), bonuses and types;
	 *  with the hunger bar kept the food bar stays. */
	@Test
	void tooltipRequirementsAndTheHungerBarFollowTheClientsPlayer() {
		ItemStack sword = new ItemStack(ItemLibrary.getMetalItem("rune", "sword"));
		// Attack 59 is one below the sword's requirement of 60, so the requirement shows unmet.
		// The tick passes the level to the client, whose player the tooltip reads.
		server.executeCommand(player, "rsmcmod setlevel attack 59");
		server.func_71217_p();
		Keyboard.down.add(Keyboard.KEY_LSHIFT);
		List<String> tooltip = sword.func_82840_a(client, false);
		assertEquals("[, §f§nSkill Requirements:, §8 Attack: §460, , §f§nSkill Bonuses:, §8 Attack: §a70, §8 Strength: §a49, , §f§nTypes:, §8 Sword, §8 Weapon]",
				tooltip.subList(tooltip.indexOf("§f§nSkill Requirements:") - 1, tooltip.size()).toString());
		server.executeCommand(player, "rsmcmod setlevel attack 60");
		server.func_71217_p();
		// At level 60 the same requirement line shows as met.
		assertTrue(sword.func_82840_a(client, false).contains("§8 Attack: §260"));

		Config.replaceHungerWithStamina = false;
		RenderGameOverlayEvent frame = new RenderGameOverlayEvent(0F, new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d), null);
		mc.field_71466_p.drawn.clear();
		// With the hunger bar kept, the FOOD event is not cancelled, and the only text drawn is
		// the prayer points.
		assertFalse(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(frame, ElementType.FOOD)));
		assertEquals("[10/10]", mc.field_71466_p.drawn.toString()); // only the prayer points
	}

	/** Server-to-client messages (stamina, tracked skills, added XP) and the client's answer, with their fields. */
	@Test
	void messagesReachTheOtherSideWithTheirFields() throws Exception {
		Config.replaceHungerWithStamina = true;
		// Stamina is sent from the server and applied to the client's player without a tick.
		PacketDispatcher.sendTo(new StaminaMessage(42.5), player);
		assertEquals(42.5, rsmc(client).getPointManager().getStamina(), 0.001);
		KeyBinding sprint = mc.field_71474_y.field_151444_V;
		// Holds the sprint key down, so the test can see the client let go of it.
		KeyBinding.func_74510_a(sprint.func_151463_i(), true);
		player.func_70071_h_(); // the first tick fills the stats
		// Takes away 100, the full bar, so the next tick finds the server player out of stamina
		// while it is sprinting.
		rsmc(player).getPointManager().subtractStamina(100);
		player.func_70031_b(true);
		// The thread is joined before the assertion, so the tick has finished by the time the
		// sprint key is checked.
		Thread serverThread = new Thread(player::func_70071_h_, "Server thread"); // the server ticks its players on its own thread
		serverThread.start();
		serverThread.join();
		assertFalse(sprint.func_151470_d(), "out of stamina on the server: the client lets go of the sprint key");
		float max = client.func_110138_aP();
		// The message carries a health of max + 10 and a new maximum of max + 20.
		PacketDispatcher.sendTo(new HealthMessage(max + 10, max + 20), player);
		assertEquals(max + 10, client.func_110143_aJ(), 0.001F, "health above the old maximum stands under the new one");

		// Tracked skills arrive by name and are expected to be set on both the client and the
		// server.
		PacketDispatcher.sendTo(new TrackedSkillsMessage(new HashSet<String>(Arrays.asList("fishing", "firemaking"))), player);
		assertTrue(rsmc(client).getTrackedSkills().getTrackedSkills().containsAll(Arrays.asList(SkillBase.fishing, SkillBase.firemaking)));
		assertTrue(rsmc(player).getTrackedSkills().getTrackedSkills().containsAll(Arrays.asList(SkillBase.fishing, SkillBase.firemaking)));

		rsmc(client).getSkillList().getXPMessages().clear();
		server.executeCommand(player, "rsmcmod addxp fishing 123");
		// The XP message is already queued on the client straight after the command, before any
		// tick.
		Message gain = (Message) rsmc(client).getSkillList().getXPMessages().peek();
		assertEquals("fishing 123.0", gain.message + " " + gain.exp);
		server.func_71217_p();
		// The total XP reaches the client's skill only after a server tick.
		assertEquals(123.0, rsmc(client).getSkill(SkillBase.fishing).getTotalXP(), 0.001);
	}

	/** The guide video list comes from the download root; a skill guide with a video gets its button. */
	@Test
	void guideVideosComeFromTheDownloadRoot() throws Exception {
		// The video list loads in the background, so the test waits up to 100 × 50 ms, which is 5
		// seconds, for mining's URL.
		for (int i = 0; i < 100 && SkillGuideVideoProvider.getVideoURL("mining") == null; i++)
			Thread.sleep(50);
		assertEquals("http://videos/mining", SkillGuideVideoProvider.getVideoURL("mining"));
		press(Keyboard.KEY_R);
		GuiSkills skills = (GuiSkills) mc.field_71462_r;
		click(skills, SkillBase.mining.getCoordX(), SkillBase.mining.getCoordY(), 0, false);
		// Mining has a video in the served list, so its guide draws a "Video" button.
		assertTrue(draw(mc.field_71462_r).contains("Video"));
		mc.func_147108_a(skills);
		click(skills, SkillBase.fishing.getCoordX(), SkillBase.fishing.getCoordY(), 0, false);
		// Fishing has no entry in the list, so its guide draws no "Video" button.
		assertFalse(draw(mc.field_71462_r).contains("Video"));
	}
}
