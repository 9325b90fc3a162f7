/*
 * Boots RSMC and GuffCore with behaviour scripts written to a temporary config folder and
 * promotion scripts served over HTTP from a temporary site folder, then checks that game events
 * reach the script functions. load must finish before either test: it writes every file, starts
 * the HTTP server, sets the download root from the server's real port, and only then loads the
 * mods. Both tests share the one static server and log players in by name. login and chat empty
 * the player's received chat, so each assertion sees only the lines produced since the last read.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;
import com.teltavel.guffcore.StaticFileServer;
import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

/** RSMC's behaviour scripts from the config folder, and its promotion scripts fetched from a static file server on this machine. */
class ScriptsTest {

	/**
	 * Static, so JUnit makes one folder for the whole class; it holds both the served site and the
	 * config folder.
	 */
	@TempDir
	static Path tmp;
	/**
	 * Started in load and stopped in stop; its bound port is read back to build the download root.
	 */
	static HttpServer http;
	static MinecraftServer server;

	/**
	 * Parent folders are created first because the script paths are several levels deep; the text
	 * is written as UTF-8.
	 */
	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@BeforeAll
	static void load() throws Exception {
		// Lies under site/mods, and the download root set below ends in /mods/, so paths under the
		// download root map into this folder.
		File promotion = new File(tmp.toFile(), "site/mods/RSMC/Download/Promotion");
		// One script name per line; these three names, sorted, are exactly the keys the second
		// test expects from the promotion manager.
		write(new File(promotion, "root.txt"), "promo.js\nover.js\nreach.js\n");
		// Each handler only echoes a word to the player, so the chat order in the second test
		// shows which events reached the script and in what order; onExpAdded also echoes the
		// event's exp field.
		write(new File(promotion, "promo.js"), "function onEntityInteract(player, entity, event) { player.sendMessage('interact'); }\n"
				+ "function onEntityKill(player, entity, event) { player.sendMessage('kill'); }\n"
				+ "function onEntityDrop(player, entity, event) { player.sendMessage('drops'); }\n"
				+ "function onExpAdded(player, event) { player.sendMessage('xp ' + event.exp); }\n"
				+ "function onItemPickup(player, item) { player.sendMessage('pickup'); }\n");
		// a promotion whose time span is over: its functions no longer run
		write(new File(promotion, "over.js"), "startDate = new Date(2000, 0, 1);\nendDate = new Date(2000, 1, 1);\n"
				+ "function onEntityInteract(player, entity, event) { player.sendMessage('expired'); }\n");
		// a script from the network reaches no Java class outside the game and the mods
		write(new File(promotion, "reach.js"), "function onItemPickup(player, item) {\n"
				+ "  try { player.sendMessage('java ' + java.lang.System.getProperty('java.version')); } catch (e) { player.sendMessage('no java'); } }\n");
		// The site folder is the server root, so the request path after the host matches the file
		// path under site.
		http = StaticFileServer.serve(new File(tmp.toFile(), "site"));
		// Set before loadMods so the value is in place when the mods start.
		System.setProperty("guffcore.downloadRoot", "http://127.0.0.1:" + http.getAddress().getPort() + "/mods/");

		File config = new File(tmp.toFile(), "config");
		// onBoneBuried overwrites the event's exp with 1000, which the first test reads back as
		// prayer XP. onAttack cancels only when the source field equals cactus, so any other
		// damage source is let through.
		write(new File(config, "RSMC/Behavior/server.js"), "function onBoneBuried(event) { event.exp = 1000; }\n"
				+ "function onAttack(event) { event.setCanceled(event.source.field_76373_n == 'cactus'); }\n");
		// a folder named like a script is passed over
		new File(config, "RSMC/Behavior/dir.js").mkdirs();
		// Loads only RSMC and GuffCore, on the server side, with this config folder; it must come
		// after the file writes and the property.
		Loader.instance().loadMods(Side.SERVER, config, RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
	}

	@AfterAll
	static void stop() {
		// Zero delay, so the port is released as soon as the tests end.
		http.stop(0);
	}

	static EntityPlayerMP login(String name) {
		EntityPlayerMP player = server.loginPlayer(name);
		player.receivedChat.clear();
		return player;
	}

	/**
	 * Takes each line's text and then empties the buffer, so two calls in a row never return the
	 * same line.
	 */
	static List<String> chat(EntityPlayerMP player) {
		List<String> lines = new ArrayList<String>();
		for (IChatComponent c : player.receivedChat)
			lines.add(c.func_150260_c());
		player.receivedChat.clear();
		return lines;
	}

	static EntitySheep sheep(World world) {
		EntitySheep sheep = new EntitySheep(world);
		world.func_72838_d(sheep);
		return sheep;
	}

	@Test
	void behaviourFunctionsAreCalledWithTheirEvents() {
		EntityPlayerMP player = login("Buryer");
		World world = player.field_70170_p;
		// bones thrown into a hole of dirt that the player then fills: Forge posts the place event
		for (int x = 0; x < 3; x++)
			for (int z = 0; z < 3; z++)
				world.func_147449_b(x, 10, z, Blocks.field_150346_d);
		// Dirt under the centre of the 3 by 3 layer; the bones dropped at 1.5, 10.5, 1.5 sit in
		// the centre block, which the place event at 1, 10, 1 then reports as filled.
		world.func_147449_b(1, 9, 1, Blocks.field_150346_d);
		world.func_72838_d(new EntityItem(world, 1.5D, 10.5D, 1.5D, new ItemStack(ItemLibrary.itemBones, 1, 0)));
		MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(1, 10, 1, world, Blocks.field_150346_d, 0, player));
		// The total reads 1000 only if the script ran and its value replaced the event's own exp.
		assertEquals(1000.0, ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.prayer).getTotalXP(), 0.001);

		EntitySheep sheep = sheep(world);
		float health = sheep.func_110143_aJ();
		// The source name cactus matches the script's test, so setCanceled(true) stops the attack
		// and health stays put.
		sheep.func_70097_a(new DamageSource("cactus"), 1.0F);
		assertEquals(health, sheep.func_110143_aJ(), "onAttack cancelled the attack");
		// inWall fails the script's comparison, so setCanceled(false) lets this hit land.
		sheep.func_70097_a(new DamageSource("inWall"), 1.0F);
		assertEquals(health - 10.0F, sheep.func_110143_aJ(), 0.001F); // RSMC scales damage outside combat by 10
	}

	@Test
	void promotionScriptsAreFetchedAndRunOnInteractionKillsDropsXPAndPickups() {
		// A TreeSet fixes the order whatever map type the manager returns; over.js is still
		// listed, so an expired promotion is loaded even though its handler must not fire.
		assertEquals("[over.js, promo.js, reach.js]", new TreeSet<String>(MasterManagerRSMC.getInstance().getPromotionManager().getScripts().keySet()).toString());
		EntityPlayerMP player = login("Promoted");
		EntitySheep sheep = sheep(player.field_70170_p);

		MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(player, sheep)); // the player right-clicks the sheep
		sheep.func_70097_a(new EntityDamageSourceIndirect("arrow", player, player), 100.0F); // and shoots it dead
		server.executeCommand(player, "rsmcmod addxp mining 10");
		EntityItem wool = new EntityItem(player.field_70170_p, 0.0D, 0.0D, 0.0D, new ItemStack(Blocks.field_150325_L));
		FMLCommonHandler.instance().bus().post(new PlayerEvent.ItemPickupEvent(player, wool)); // FML, when the player picks up an item
		// interact comes from promo.js alone, because over.js is past its span; kill and drops
		// follow the arrow kill; the addxp command's own line comes before the script's xp 10; on
		// pickup reach.js's line precedes promo.js's, and it reads no java because reaching
		// java.lang.System threw inside its try.
		assertEquals("[interact, kill, drops, Giving Promoted 10.0 mining xp, xp 10, no java, pickup]", chat(player).toString());
	}
}
