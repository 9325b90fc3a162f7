/*
 * Checks that RSMC player data survives logout, respawn, a dimension change and a world with no
 * save for the player, on a client-side load where a client player named "Me" runs in the same
 * process as the server. Mods load once into a config folder inside a temporary directory, and
 * saved data is read back from RSMC/playerdata there, one file per player UUID. newClient must set
 * the client player before "Me" logs in so the data sent at login reaches it. Unlike the other
 * tests, chat is never cleared, so it returns everything a player received since login.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;

/** RSMC player data on a client's integrated server: the client "Me" runs in this process. */
class PlayerDataTest {

	@TempDir
	static Path tmp;
	static File config;
	static MinecraftServer server;

	@BeforeAll
	static void load() {
		// A folder inside the temporary directory; the load is left to create it.
		config = new File(tmp.toFile(), "config");
		Loader.instance().loadMods(Side.CLIENT, config, RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
	}

	static EntityClientPlayerMP newClient() {
		// Assigns the new client player and returns it, so a test can check what reached the
		// client.
		return Minecraft.func_71410_x().field_71439_g = new EntityClientPlayerMP(new WorldClient(0), "Me");
	}

	static double mining(EntityPlayer player) {
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.mining).getTotalXP();
	}

	/**
	 * Joins every line with a newline, so tests can use startsWith and contains on the whole text.
	 */
	static String chat(EntityPlayer player) {
		StringBuilder text = new StringBuilder();
		for (IChatComponent line : player.receivedChat)
			text.append(line.func_150260_c()).append('\n');
		return text.toString();
	}

	/**
	 * Looks at every main inventory slot, skipping empty ones, for any stack of the item.
	 */
	static boolean has(EntityPlayer player, Item item) {
		for (ItemStack stack : player.field_71071_by.field_70462_a)
			if (stack != null && stack.func_77973_b() == item)
				return true;
		return false;
	}

	@Test
	void dataIsLoadedSentSavedAndKeptAcrossDeathAndDimensions() throws Exception {
		newClient();
		EntityPlayerMP me = server.loginPlayer("Me");
		server.executeCommand(me, "rsmcmod addxp mining 500");
		// Tracks mining so the saved data has a tracked skill to send back on the next login.
		ExtensionMethodsKt.getRSMCPlayer(me).getTrackedSkills().toggleTracked(SkillBase.mining);
		// Logging out writes the RSMC file read just below.
		server.logoutPlayer(me);
		NBTTagCompound saved = CompressedStreamTools.func_74796_a(new FileInputStream(
				new File(config, "RSMC/playerdata/" + me.func_110124_au() + ".RSMC.dat")));
		assertEquals("Me", saved.func_74779_i("Owner"));
		assertEquals(500.0, saved.func_74775_l("Skills").func_74775_l("mining").func_74769_h("totalXP"), 0.001);

		// A new client player, so the tracked skill seen on it can only come from the data sent at
		// login.
		EntityClientPlayerMP client = newClient();
		me = server.loginPlayer("Me");
		assertEquals(500.0, mining(me), 0.001);
		assertTrue(ExtensionMethodsKt.getRSMCPlayer(client).getTrackedSkills().getTrackedSkills().contains(SkillBase.mining));
		assertFalse(chat(me).contains("Welcome"), "not a new player any more");

		me = server.respawnPlayer(me, true);
		assertEquals(500.0, mining(me), 0.001);
		// Clears a field RSMC sets, so the 0.5 seen after the transfer can only come from RSMC
		// applying its stats again.
		me.field_70138_W = 0.0F;
		server.transferPlayerToDimension(me, -1);
		assertEquals(500.0, mining(me), 0.001);
		assertEquals(0.5F, me.field_70138_W, "RSMC's stats are applied again in the new dimension");
	}

	@Test
	void firstLoginWelcomesAndGivesStarterItems() {
		EntityPlayerMP player = server.loginPlayer("Newcomer");
		assertTrue(chat(player).startsWith("Welcome to the wonderful world of RSMC, Newcomer.\n"
				+ "You have been given some starter items to help you along your quest.\n"), chat(player));
		for (Item item : ItemLibrary.getStarterItems())
			assertTrue(has(player, item), item.toString());
		// A new player also starts with ten slayer points.
		assertEquals(10, ExtensionMethodsKt.getRSMCPlayer(player).getSlayerManager().getSlayerPoints());
	}

	@Test
	void aPlayerNewToThisWorldGetsTheDataKeptInTheConfigFolder() {
		EntityPlayerMP player = server.loginPlayer("Veteran");
		server.executeCommand(player, "rsmcmod addxp mining 200");
		server.logoutPlayer(player);
		// another world: the host has no saved player there, so it reads none
		new File(server.func_71218_a(0).func_72860_G().func_75765_b(), "playerdata/" + player.func_110124_au() + ".dat").delete();
		player = server.loginPlayer("Veteran");
		// The XP comes from the RSMC file in the config folder, and the player is not greeted as
		// new.
		assertEquals(200.0, mining(player), 0.001);
		assertFalse(chat(player).contains("Welcome"));
	}

	@Test
	void aSavedFileThatCannotBeReadIsNotTakenForANewPlayer() throws Exception {
		EntityPlayerMP player = server.loginPlayer("Unlucky");
		server.logoutPlayer(player);
		File saved = new File(config, "RSMC/playerdata/" + player.func_110124_au() + ".RSMC.dat");
		// Overwrites the saved data with bytes that are not NBT.
		Files.write(saved.toPath(), "not NBT".getBytes(StandardCharsets.UTF_8));
		// Login fails rather than starting the player over as a newcomer.
		assertThrows(RuntimeException.class, () -> server.loginPlayer("Unlucky"));
		assertEquals("not NBT", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8), "the file is kept as it was");
	}

	@Test
	void leavingTheEndKeepsData() {
		EntityPlayerMP player = server.loginPlayer("Traveller");
		server.executeCommand(player, "rsmcmod addxp mining 300");
		// The respawn with false still keeps the 300 XP just added.
		player = server.respawnPlayer(player, false);
		assertEquals(300.0, mining(player), 0.001);
	}
}
