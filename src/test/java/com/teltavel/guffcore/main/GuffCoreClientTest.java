/*
 * Prepares a site folder holding a value table, a root list that names one file inside its folder
 * and one outside it, and a version file. It serves that folder on a free local port and points
 * GuffCore's download root and update URL there through system properties. It then loads GuffCore
 * client-side into a temp config folder, with a client player named "Me". All tests share that one
 * load, so the mod's static tables, the server and its players carry over between them. me() finds
 * or logs in the server copy of "Me", and the tests show that a login of that name updates this
 * process's client while other names leave it alone.
 */
package com.teltavel.guffcore.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;
import com.teltavel.guffcore.StaticFileServer;
import com.teltavel.guffcore.carrycase.GuiItemInventory;
import com.teltavel.guffcore.scripts.GuffCoreMasterManager;
import com.teltavel.guffcore.utility.CVCalculator;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;

/** GuffCore loaded on the client side, with its download and update roots pointed at a static file server on this machine. */
class GuffCoreClientTest {

	/**
	 * JUnit creates this folder once for the class, because the field is static, and removes it
	 * after the last test.
	 */
	@TempDir
	static Path tmp;
	static HttpServer http;
	static File gc;

	/**
	 * Creates missing parent folders first, because Files.write does not create them.
	 */
	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@BeforeAll
	static void start() throws Exception {
		File site = new File(tmp.toFile(), "site");
		File value = new File(site, "mods/GuffCore/Download/Value");
		// The second name resolves to Download/Escape.json, outside Value, and the first test
		// checks that nothing is written as gc/Escape.json.
		write(new File(value, "root.txt"), "served.json\n../Escape.json\n");
		write(new File(value, "served.json"), "[{\"name\":\"A\",\"id\":\"minecraft:field_151005_D\",\"value\":77}]");
		// The server really has that file, so its local absence shows a refusal rather than a 404.
		write(new File(value, "../Escape.json"), "[]");
		// Version, Minecraft version, download link, then note lines, as they reappear in the chat
		// expected by aNewerVersionIsToldOnce.
		write(new File(site, "GuffCoreVersion.txt"), "9.9.9\n1.7.10\nhttp://get.it\nFirst note\nSecond note\n");
		http = StaticFileServer.serve(site);
		// The server was bound to port 0, so the real port is read back from its address.
		String root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		// The properties are set before loadMods so the load sees the local roots.
		System.setProperty("guffcore.downloadRoot", root + "mods/");
		System.setProperty("guffcore.updateUrl", root + "GuffCoreVersion.txt");

		File config = new File(tmp.toFile(), "config");
		gc = new File(config, "GuffCore");
		Loader.instance().loadMods(Side.CLIENT, config, GuffCore.class);
		// The client player is named "Me", the same name me() uses for the server side.
		Minecraft.func_71410_x().field_71439_g = new EntityClientPlayerMP(new WorldClient(0), "Me");
	}

	@AfterAll
	static void stop() {
		http.stop(0);
	}

	@Test
	void emptyFoldersAreDownloadedAndNamesOutsideThemRefused() {
		assertTrue(new File(gc, "Value/served.json").isFile());
		assertEquals(77, CVCalculator.getCV(new ItemStack(Items.field_151005_D)));
		assertFalse(new File(gc, "Escape.json").exists());
	}

	@Test
	void aNewerVersionIsToldOnce() throws Exception {
		// Polls up to 100 × 50 ms = 5 s for the update check rather than calling it; past that,
		// the chat assertion decides.
		for (int i = 0; i < 100 && !GuffCoreUpdateCheck.updateChecked; i++)
			Thread.sleep(50);
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		// Two ticks are posted but the expected chat holds each line once, so the announcement
		// must not repeat on later ticks.
		FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(player));
		FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(player));
		List<String> chat = new ArrayList<String>();
		for (IChatComponent c : player.receivedChat)
			chat.add(c.func_150260_c());
		// List.toString joins the messages with ", " inside brackets.
		assertEquals("[GuffCore version 9.9.9 is available for Minecraft 1.7.10, Download: http://get.it, "
				+ "[GuffCore] First note, Second note]", chat.toString());
	}

	/** The server's player whose client runs in this process. */
	static EntityPlayerMP me() {
		for (EntityPlayerMP player : MinecraftServer.func_71276_C().getPlayers())
			if (player.func_70005_c_().equals("Me"))
				return player;
		return MinecraftServer.func_71276_C().loginPlayer("Me");
	}

	@Test
	void loginAndReloadsSendScriptsAndValuesToTheClient() throws Exception {
		MinecraftServer server = MinecraftServer.func_71276_C();
		// Logging "Me" out first makes the later me() a fresh login.
		server.logoutPlayer(me());
		write(new File(gc, "Item Value/sword.js"), "var itemID = 'minecraft:field_151011_C';\nfunction getItemValue(stack) { return 5; }\n");
		write(new File(gc, "Item Value/axe.js"), "var itemID = 'minecraft:field_151036_c';\nfunction getItemValue(stack) { return 6; }\n");
		// Another player runs the reload, so "Me" is still logged out when the server picks up
		// both new scripts.
		server.executeCommand(server.loginPlayer("Other"), "guffcore reloadScripts GuffCore");
		// These are references, not copies, so assertSame and assertNotSame below can tell a
		// replaced table or script from the same one.
		Object values = CVCalculator.currencyValues;
		Object script = GuffCoreMasterManager.instance.managerItemValue.getScript("sword.js");
		server.loginPlayer("Other2");
		assertSame(values, CVCalculator.currencyValues, "another player's client is not in this process");

		// Logging "Me" back in sends the tables: the client's value table is replaced by an equal
		// one and its sword script by a new object.
		me();
		assertNotSame(values, CVCalculator.currencyValues, "the CVMessage replaced the client's table");
		assertEquals(values, CVCalculator.currencyValues);
		assertNotSame(script, GuffCoreMasterManager.instance.managerItemValue.getScript("sword.js"));
		assertEquals(6, CVCalculator.getCV(new ItemStack(Items.field_151036_c)), "both scripts reached the client");
		values = CVCalculator.currencyValues;
		// A reload run by "Me" itself replaces the client table again.
		server.executeCommand(me(), "guffcore reloadValues");
		assertNotSame(values, CVCalculator.currencyValues);
	}

	@Test
	void clientProxyRendersSpecialArmourAndOpensItemInventories() {
		assertTrue(GuffCore.guffCoreProxy instanceof GuffCoreProxyClient);
		assertTrue(RenderingRegistry.entityRenderers.get(EntityPlayer.class) instanceof RenderPlayerSpecial);

		EntityPlayer player = me();
		ItemStack bag = new ItemStack(new GuffCoreJobsTest.Bag());
		// The bag goes into the held slot of both the server and the client inventory, because the
		// screen is checked on the client.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, bag);
		EntityPlayer client = Minecraft.func_71410_x().field_71439_g; // the client's copy of the same inventory
		client.field_71071_by.func_70299_a(client.field_71071_by.field_70461_c, bag);
		bag.func_77973_b().func_77659_a(bag, player.field_70170_p, player);
		assertTrue(Minecraft.func_71410_x().field_71462_r instanceof GuiItemInventory);
	}
}
