/*
 * Loads the mods at the start of its one test, then checks /rsmcmod's skill commands against a
 * logged-in player's skills and the replies it sends. run clears the player's chat before each
 * command and returns only the first reply, or an empty string when there is none, so each
 * assertion sees only that command's answer.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/** RSMC loaded after GuffCore by the start's loader, and /rsmcmod typed at the server console. */
class RSMCCommandTest {

	@TempDir
	static Path config;

	static String run(MinecraftServer server, EntityPlayerMP player, String line) {
		player.receivedChat.clear();
		server.executeCommand(player, line);
		return player.receivedChat.isEmpty() ? "" : player.receivedChat.get(0).func_150260_c();
	}

	static Skill skill(EntityPlayerMP player, SkillBase base) {
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(base);
	}

	@Test
	void rsmcmodChangesSkills() {
		Loader.instance().loadMods(Side.SERVER, config.toFile(), RSMC.class, GuffCore.class);
		// Loading creates the RSMC folder inside the config directory.
		assertTrue(new File(config.toFile(), "RSMC").isDirectory());
		MinecraftServer server = MinecraftServer.func_71276_C();
		EntityPlayerMP player = server.loginPlayer("Tester");

		// The level before adding XP, so the rise can be checked.
		int mining = skill(player, SkillBase.mining).getCurrentLevel();
		assertEquals("Giving Tester 500.0 mining xp", run(server, player, "rsmcmod addxp mining 500"));
		assertEquals(500.0, skill(player, SkillBase.mining).getTotalXP(), 0.001);
		// 500 XP is enough to raise the mining level.
		assertTrue(skill(player, SkillBase.mining).getCurrentLevel() > mining);

		assertEquals("Set attack of Tester to 10", run(server, player, "rsmcmod setlevel attack 10"));
		assertEquals(10, skill(player, SkillBase.attack).getCurrentLevel());
		int woodcutting = skill(player, SkillBase.woodcutting).getCurrentLevel();
		run(server, player, "rsmcmod addlevel woodcutting 3");
		// addlevel adds to the current level instead of setting it.
		assertEquals(woodcutting + 3, skill(player, SkillBase.woodcutting).getCurrentLevel());

		assertEquals("Skill not found", run(server, player, "rsmcmod addxp nosuchskill 5"));
		// With a player name given, an unknown name is refused before the skill is used.
		assertEquals("Player not found", run(server, player, "rsmcmod addxp Nobody mining 5"));
		String usage = "/rsmcmod <addxp/addlevel/setlevel/reloadScripts/explamp/trim/teleport/charm> [player] <skill> <amount>";
		// With no subcommand the usage line is the reply.
		assertEquals(usage, run(server, player, "rsmcmod"));
		assertEquals(usage, run(server, player, "rsmcmod trim")); // a starter item in hand is trimmable; colour and name are missing
	}
}
