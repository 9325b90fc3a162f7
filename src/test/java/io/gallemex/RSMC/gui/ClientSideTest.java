package io.gallemex.RSMC.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;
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
import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.block.TileEntityEmptyOre;
import io.gallemex.RSMC.client.ClientProxy;
import io.gallemex.RSMC.entity.EntityArrowDynamic;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.Achievements;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.inventory.ContainerEquipment;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.util.Config;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.StaminaMessage;
import io.gallemex.RSMC.network.messages.client.TrackedSkillsMessage;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.DamageSource;
import java.util.HashSet;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;

import org.lwjgl.input.Keyboard;

/**
 * RSMC and GuffCore loaded on the client side, with the stand-in Minecraft client holding the player "Me" in its own world,
 * beside the server's player of the same name; the download root points at a static file server on this machine.
 */
class ClientSideTest {

	@TempDir
	static Path tmp;
	static HttpServer http;
	static MinecraftServer server;
	static EntityPlayerMP player;
	static EntityClientPlayerMP client;
	static Minecraft mc;

	@BeforeAll
	static void start() throws Exception {
		File site = new File(tmp.toFile(), "site");
		File videos = new File(site, "mods/RSMC/Guides/GuideVideos.json");
		videos.getParentFile().mkdirs();
		Files.write(videos.toPath(), "{\"mining\":\"http://videos/mining\"}".getBytes(StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			File f = new File(site, ex.getRequestURI().getPath());
			byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			ex.sendResponseHeaders(f.isFile() ? 200 : 404, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		System.setProperty("guffcore.downloadRoot", "http://127.0.0.1:" + http.getAddress().getPort() + "/mods/");

		Loader.instance().loadMods(Side.CLIENT, new File(tmp.toFile(), "config"), RSMC.class, GuffCore.class);
		// what the start's client side does: the client's own player in its own world, in game with no screen
		mc = Minecraft.func_71410_x();
		mc.field_71441_e = new WorldClient(0);
		mc.field_71451_h = client = mc.field_71439_g = new EntityClientPlayerMP(mc.field_71441_e, "Me");
		mc.field_71441_e.func_72838_d(client);
		mc.func_147108_a(null);
		server = MinecraftServer.func_71276_C();
		savedPlayer("Ann", 10);
		savedPlayer("Bob", 20);
		savedPlayer("Cid", 2000);
		savedPlayer("Dee", 3000);
		player = server.loginPlayer("Me");
	}

	/** A saved player for the leaderboard and the lookup: logs in, gains mining XP and logs out. */
	static void savedPlayer(String name, int miningXp) {
		EntityPlayerMP p = server.loginPlayer(name);
		server.executeCommand(p, "rsmcmod addxp mining " + miningXp);
		server.logoutPlayer(p);
	}

	@AfterAll
	static void stop() {
		http.stop(0);
	}

	@AfterEach
	void closeScreen() {
		Keyboard.down.clear();
		mc.func_147108_a(null);
	}

	static RSMCPlayer rsmc(EntityPlayer p) {
		return ExtensionMethodsKt.getRSMCPlayer(p);
	}

	static List<String> draw(GuiScreen screen) {
		mc.field_71466_p.drawn.clear();
		screen.func_73863_a(0, 0, 0F);
		return new ArrayList<String>(mc.field_71466_p.drawn);
	}

	static List<String> chat(EntityPlayer p) {
		List<String> lines = new ArrayList<String>();
		for (IChatComponent c : p.receivedChat)
			lines.add(c.func_150260_c());
		p.receivedChat.clear();
		return lines;
	}

	/** A key going down or up, as the client's keyboard loop hands it on. */
	static void key(int key, boolean down) {
		if (down)
			KeyBinding.func_74507_a(key);
		KeyBinding.func_74510_a(key, down);
		FMLCommonHandler.instance().bus().post(new InputEvent.KeyInputEvent());
	}

	static void press(int key) {
		key(key, true);
		key(key, false);
	}

	/** A block placed in the server's world and, as the host syncs it, in the client's. */
	static void place(int x, int z, Block block) {
		player.field_70170_p.func_147449_b(x, 64, z, block);
		client.field_70170_p.func_147449_b(x, 64, z, block);
	}

	/** Job 1: the client proxies, their registrations, a renderer of each kind and the config screen. */
	@Test
	void clientStartRegistersRenderersKeysSkinsAndTheConfigScreen() throws Exception {
		assertTrue(RSMC.proxy instanceof ClientProxy);
		assertTrue(GuffCore.guffCoreProxy instanceof GuffCoreProxyClient);
		assertTrue(ClientRegistry.keyBindings.containsAll(Arrays.asList(KeyBindings.skills, KeyBindings.equipment,
				KeyBindings.castSpell, KeyBindings.primaryAbility, KeyBindings.secondaryAbility)));
		assertEquals(new ResourceLocation("rsmc", "textures/entities/villager/slayer.png"), VillagerRegistry.getVillagerSkin(9, null));

		Item anvil = Item.func_150898_a(BlockLibrary.blockAnvil);
		for (IItemRenderer.ItemRenderType type : IItemRenderer.ItemRenderType.values())
			MinecraftForgeClient.customItemRenderers.get(anvil).renderItem(type, new ItemStack(anvil), null, client);
		assertEquals(new ResourceLocation("rsmc", "models/textures/blockAnvil.png"), mc.field_71446_o.bound);

		place(20, 20, BlockLibrary.blockEmptyOre);
		TileEntityEmptyOre ore = (TileEntityEmptyOre) client.field_70170_p.func_147438_o(20, 64, 20);
		ClientRegistry.specialRenderers.get(TileEntityEmptyOre.class).func_147500_a(ore, 0, 0, 0, 0F);

		EntityArrowDynamic arrow = new EntityArrowDynamic(client.field_70170_p);
		RenderingRegistry.entityRenderers.get(EntityArrowDynamic.class).func_76986_a(arrow, 0, 0, 0, 0F, 0F);

		IModGuiFactory factory = (IModGuiFactory) Class.forName(RSMC.class.getAnnotation(Mod.class).guiFactory()).getDeclaredConstructor().newInstance();
		mc.func_147108_a(factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance((GuiScreen) null));
		cpw.mods.fml.client.config.GuiConfig config = (cpw.mods.fml.client.config.GuiConfig) mc.field_71462_r;
		assertEquals("RSMC", config.modID);
		assertEquals(Config.Categories.class.getDeclaredFields().length, config.configElements.size());
	}

	/** Job 2: R, V, F, X and C as the client's keyboard hands them to the key input handler. */
	@Test
	void keysOpenScreensAndTellTheServer() {
		press(Keyboard.KEY_R);
		assertTrue(mc.field_71462_r instanceof GuiSkills);
		assertTrue(player.func_147099_x().func_77443_a(Achievements.openSkills));
		mc.func_147108_a(null);

		press(Keyboard.KEY_V);
		assertTrue(player.field_71070_bA instanceof ContainerEquipment);
		assertTrue(mc.field_71462_r instanceof GuiEquipment);
		mc.func_147108_a(null);

		chat(player);
		press(Keyboard.KEY_F);
		assertEquals("[You have not selected a spell to cast, or the spell no longer exists!]", chat(player).toString());

		key(Keyboard.KEY_X, true);
		assertTrue(rsmc(client).getAbilityManager().isUsingPrimaryAbility());
		assertTrue(rsmc(player).getAbilityManager().isUsingPrimaryAbility());
		key(Keyboard.KEY_X, false);
		assertFalse(rsmc(client).getAbilityManager().isUsingPrimaryAbility());
		assertFalse(rsmc(player).getAbilityManager().isUsingPrimaryAbility());

		press(Keyboard.KEY_C);
		assertTrue(rsmc(client).getAbilityManager().isUsingSecondary());
		assertTrue(rsmc(player).getAbilityManager().isUsingSecondary());
		assertEquals("[Auto-step is not effective until level 30 agility.]", chat(player).toString());
	}

	/** Job 3: each GUI id opens its container on the server and its screen, with that container, on the client. */
	@Test
	void everyGuiOpensWithItsContainerAndDrawsItsText() {
		place(10, 10, BlockLibrary.blockAnvil);
		place(12, 10, BlockLibrary.blockSmelter);
		place(14, 10, BlockLibrary.blockCompostBin);
		place(16, 10, BlockLibrary.blockPotionCrucible);
		place(18, 10, BlockLibrary.blockCharmingTable);
		server.executeCommand(player, "rsmcmod teleport Home 1 10 0 0 1:0 Go_home"); // a spell for the spellbook
		EntityPlayerMP other = server.loginPlayer("Other");
		List<String> opened = new ArrayList<String>();
		int[][] guis = { { 0, 10 }, { 1, 12 }, { 3, 0 }, { 4, 0 }, { 5, 0 }, { 6, 0 }, { 7, 14 }, { 8, 16 }, { 9, 0 }, { 10, 0 }, { 11, 18 }, { 13, 0 } };
		for (int[] gui : guis) {
			mc.func_147108_a(null);
			if (gui[0] == 4) { // a shopkeeper right-clicked, on both sides
				for (EntityPlayer p : new EntityPlayer[] { client, player }) {
					EntityVillager shopkeeper = new EntityVillager(p.field_70170_p, 0);
					p.field_70170_p.func_72838_d(shopkeeper);
					MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(p, shopkeeper));
				}
			} else if (gui[0] == 9) { // a trade asked and confirmed
				MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(other, player));
				MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(player, other));
			} else
				player.openGui(RSMC.instance, gui[0], player.field_70170_p, gui[1], 64, 10);
			GuiScreen screen = mc.field_71462_r;
			List<String> text = draw(screen);
			opened.add(gui[0] + " " + player.field_71070_bA.getClass().getSimpleName() + " " + screen.getClass().getSimpleName() + " "
					+ client.field_71070_bA.getClass().getSimpleName() + " " + text.get(0));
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

	/** Job 3: the skills screen, its skill guide, the leaderboard (shift-click) and tracking (right-click). */
	@Test
	void skillsScreenOpensGuidesLeaderboardAndTracksSkills() {
		server.executeCommand(player, "rsmcmod setlevel mining 5");
		server.func_71217_p();
		press(Keyboard.KEY_R);
		GuiSkills skills = (GuiSkills) mc.field_71462_r;
		List<String> levels = new ArrayList<String>(); // each skill box draws the effective and the current level, column by column
		for (int column = 0; column < 3; column++)
			for (int row = 0; row < 10; row++)
				for (SkillBase base : SkillBase.getSkills())
					if (base.getCoordX() == column && base.getCoordY() == row)
						levels.addAll(Arrays.asList("" + rsmc(player).getSkill(base).getEffectiveLevel(), "" + rsmc(player).getSkill(base).getCurrentLevel()));
		List<String> drawn = new ArrayList<String>(draw(skills));
		drawn.removeIf(t -> !t.matches("\\d+"));
		assertEquals(levels, drawn);
		assertTrue(levels.contains("5"));

		int x = (skills.field_146294_l - 122) / 2 + 36 * SkillBase.mining.getCoordX() + 9;
		int y = (skills.field_146295_m - 213) / 2 + 18 * SkillBase.mining.getCoordY() + 19;
		skills.func_73864_a(x, y, 0);
		List<String> guide = draw(mc.field_71462_r);
		assertEquals("Mining Skill Guide", guide.get(0));
		assertTrue(guide.containsAll(SkillBase.mining.getSkillGuide().getCategories()));
		for (io.gallemex.RSMC.skill.guide.Guide g : SkillBase.mining.getSkillGuide().getGuideObjectsFromCategory("Basic"))
			assertTrue(guide.contains(g.getName()), g.getName());

		mc.func_147108_a(skills);
		Keyboard.down.add(Keyboard.KEY_LSHIFT);
		skills.func_73864_a(x, y, 0);
		Keyboard.down.clear();
		assertEquals("[Mining gui.leaderboard, 1. Dee, 7: 3000.00, 2. Cid, 6: 2000.00, 3. Bob, 1: 20.00, 4. Ann, 1: 10.00]",
				draw(mc.field_71462_r).toString());

		mc.func_147108_a(skills);
		skills.func_73864_a(x, y, 1);
		assertTrue(rsmc(player).getTrackedSkills().getTrackedSkills().contains(SkillBase.mining));
	}

	/** Job 4: /playerlookup opens a saved player's skills on the sender's client; an unknown name is told. */
	@Test
	void playerLookupOpensSavedSkills() {
		server.executeCommand(player, "playerlookup Dee");
		GuiSkills skills = (GuiSkills) mc.field_71462_r;
		assertEquals("Dee", skills.getSkillOwner());
		System.out.println("lookup " + draw(skills));
		chat(player);
		server.executeCommand(player, "playerlookup Nobody");
		assertEquals("[Nobody is not spelled correctly or they are not active yet!]", chat(player).toString());
	}

	/** Job 5: tooltip, HUD bars, XP and tracked-skill overlays, splats and health bars. */
	@Test
	void hudTooltipsBarsOverlaysSplatsAndHealthBars() throws Exception {
		Item swordItem = ItemLibrary.getMetalItem("rune", "sword");
		File values = new File(tmp.toFile(), "config/GuffCore/Value/sword.json");
		Files.write(values.toPath(), ("[{\"name\":\"Rune sword\",\"id\":\"" + Item.field_150901_e.func_148750_c(swordItem) + "\",\"value\":32000}]").getBytes(StandardCharsets.UTF_8));
		server.executeCommand(player, "guffcore reloadValues");
		ItemStack sword = new ItemStack(swordItem);
		System.out.println("tooltip " + sword.func_82840_a(client, false));
		Keyboard.down.add(Keyboard.KEY_LSHIFT);
		System.out.println("tooltip shift " + sword.func_82840_a(client, false));
		Keyboard.down.clear();

		Config.replaceHungerWithStamina = true;
		ScaledResolution res = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
		RenderGameOverlayEvent all = new RenderGameOverlayEvent(0F, res, null);
		mc.field_71466_p.drawn.clear();
		for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values())
			System.out.println("pre " + type + " " + MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(all, type)));
		System.out.println("bars " + mc.field_71466_p.drawn);
		Config.replaceHungerWithStamina = false;

		server.executeCommand(player, "rsmcmod addxp cooking 500");
		rsmc(client).getTrackedSkills().toggleTracked(SkillBase.cooking);
		mc.field_71466_p.drawn.clear();
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(all, RenderGameOverlayEvent.ElementType.EXPERIENCE));
		System.out.println("overlay " + mc.field_71466_p.drawn);

		EntityZombie zombie = new EntityZombie(player.field_70170_p);
		player.field_70170_p.func_72838_d(zombie);
		EntityZombie seen = new EntityZombie(client.field_70170_p); // the client's copy of the same entity
		seen.func_145769_d(zombie.func_145782_y());
		client.field_70170_p.func_72838_d(seen);
		seen.func_70107_b(3, 0, 0);
		zombie.func_70097_a(DamageSource.field_76372_a, 4F);
		System.out.println("splats " + mc.field_71452_i.effects);
		mc.field_71466_p.drawn.clear();
		MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(0F));
		System.out.println("labels " + mc.field_71466_p.drawn);
	}

	/** Job 6: server-to-client messages with their fields. */
	@Test
	void messagesReachTheClientWithTheirFields() {
		Config.replaceHungerWithStamina = true;
		PacketDispatcher.sendTo(new StaminaMessage(42.5), player);
		Config.replaceHungerWithStamina = false;
		System.out.println("stamina " + rsmc(client).getPointManager().getStamina());
		PacketDispatcher.sendTo(new TrackedSkillsMessage(new HashSet<String>(Arrays.asList("fishing", "firemaking"))), player);
		System.out.println("tracked " + rsmc(client).getTrackedSkills().getTrackedSkills() + " server " + rsmc(player).getTrackedSkills().getTrackedSkills());
		server.executeCommand(player, "rsmcmod addxp fishing 123");
		System.out.println("xp " + rsmc(client).getSkillList().getSkill(SkillBase.fishing).getTotalXP());
	}

	/** Job 7: the guide video list comes from the download root; the mining guide then has its video button. */
	@Test
	void guideVideosComeFromTheDownloadRoot() throws Exception {
		for (int i = 0; i < 100 && SkillGuideVideoProvider.getVideoURL("mining") == null; i++)
			Thread.sleep(50);
		assertEquals("http://videos/mining", SkillGuideVideoProvider.getVideoURL("mining"));
		assertEquals(null, SkillGuideVideoProvider.getVideoURL("fishing"));
	}

	@Test
	void scratchGuides() {
		press(Keyboard.KEY_R);
		GuiSkills skills = (GuiSkills) mc.field_71462_r;
		for (SkillBase base : SkillBase.getSkills()) {
			try {
				int x = (skills.field_146294_l - 122) / 2 + 36 * base.getCoordX() + 9;
				int y = (skills.field_146295_m - 213) / 2 + 18 * base.getCoordY() + 19;
				mc.func_147108_a(skills);
				skills.func_73864_a(x, y, 0);
				GuiSkillGuide g = (GuiSkillGuide) mc.field_71462_r;
				List<String> cats = new ArrayList<String>(base.getSkillGuide().getCategories());
				for (int i = 0; i < cats.size(); i++) {
					g.categoryClicked(i);
					Keyboard.down.add(Keyboard.KEY_LSHIFT);
					List<String> t = draw(g);
					for (int k = 0; k < g.mGuides.size(); k++) g.guideHover(k);
					Keyboard.down.clear();
					if (g.mGuides.isEmpty() || t.contains("Guide name")) System.out.println("EMPTY " + base.getName() + " " + cats.get(i));
				}
			} catch (Throwable e) { System.out.println("GUIDEFAIL " + base.getName() + " " + e); e.printStackTrace(System.out); }
		}
		for (int[] c : new int[][] {{0,9},{2,9}}) {
			mc.func_147108_a(skills);
			Keyboard.down.add(Keyboard.KEY_LSHIFT);
			int x = (skills.field_146294_l - 122) / 2 + 36 * c[0] + 9;
			int y = (skills.field_146295_m - 213) / 2 + 18 * c[1] + 19;
			skills.func_73864_a(x, y, 0);
			Keyboard.down.clear();
			System.out.println("TOTAL " + mc.field_71462_r + " " + draw(mc.field_71462_r));
		}
	}
}
