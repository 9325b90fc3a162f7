/*
 * Loads GuffCore server-side into an empty temp config folder and checks that the load creates
 * main.cfg and the three script folders. It then runs each /guffcore subcommand as a logged-in
 * player and compares its single chat reply. The cases include the usage text for no arguments or
 * too many, and the reply for an unknown mod.
 */
package com.teltavel.guffcore.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** The /guffcore command, run at the server console after the start's loader has loaded GuffCore. */
class GuffCoreCommandsTest {

	@TempDir
	static Path config;

	/**
	 * Clears earlier chat so that exactly one reply, this command's, is expected; the command line
	 * serves as the failure message.
	 */
	private static String run(MinecraftServer server, EntityPlayerMP player, String line) {
		player.receivedChat.clear();
		server.executeCommand(player, line);
		assertEquals(1, player.receivedChat.size(), line);
		return player.receivedChat.get(0).func_150260_c();
	}

	@Test
	void reloadCommandsAnswerAtTheConsole() {
		Loader.instance().loadMods(Side.SERVER, config.toFile(), GuffCore.class);
		File dir = new File(config.toFile(), "GuffCore");
		assertTrue(new File(dir, "main.cfg").isFile());
		for (String type : new String[] { "Item Value", "Drop Modifier", "Value Modifier" })
			assertTrue(new File(dir, type).isDirectory(), type);

		MinecraftServer server = MinecraftServer.func_71276_C();
		EntityPlayerMP player = server.loginPlayer("Tester");
		String usage = "/guffcore <reloadScripts/reloadValues/reloadDrops> [mod]";
		assertEquals("Reloaded values!", run(server, player, "guffcore reloadValues"));
		assertEquals("Reloaded drops!", run(server, player, "guffcore reloadDrops"));
		assertEquals("Reloaded scripts!", run(server, player, "guffcore reloadScripts GuffCore"));
		assertEquals(usage, run(server, player, "guffcore"));
		// An extra word after reloadValues gets the usage text, while reloadScripts takes a mod
		// name as its extra word.
		assertEquals(usage, run(server, player, "guffcore reloadValues extra"));
		assertEquals("That mod doesn't exist", run(server, player, "guffcore reloadScripts Nope"));
	}
}
