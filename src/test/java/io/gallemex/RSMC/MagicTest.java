/*
 * Drives RSMC's magic end to end on a server loaded once for the whole class. load writes five
 * spell scripts and a hit-chance behaviour script into a temporary config folder before the mods
 * load, so the spell manager reads them at start. Most tests log in their own player, give it
 * runes, and cast through helpers that put a staff or spellbook in the held slot and use it. Chat
 * is the main output: chat returns and clears what a player received, so each assertion sees only
 * the messages since the last read. The spell map is shared, so the test that empties it puts it
 * back.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerSpellbook;
import io.gallemex.RSMC.magic.EntitySpellProjectile;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.SpellCastMessage;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptManagerSpell;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.Guide;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;

/** Spell scripts written into the config folder, cast with staffs and the cast key, bound with the spellbook, and /rsmcmod teleport and reloadScripts. */
class MagicTest {

	/**
	 * Static, so one temporary folder serves as the config directory for every test in the class;
	 * JUnit creates it before load runs.
	 */
	@TempDir
	static Path config;
	/**
	 * Both are set once in load and shared by every test.
	 */
	static MinecraftServer server;
	static EntityPlayerMP mage;

	/**
	 * Every spell script starts with this: it imports the scripting package and sets level 1 with
	 * no delays, so each script only names what it changes. A later assignment in a script
	 * overrides these, as bolt's spellDelay does.
	 */
	static final String HEADER = "importPackage(com.teltavel.guffcore.scripting);\nlevelReq = 1;\nglobalDelay = 0;\nspellDelay = 0;\n";

	static void write(File file, String text) throws Exception {
		// Creates the RSMC/Spell and RSMC/Behavior folders on the first write; Files.write creates
		// the file or overwrites an existing one.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@BeforeAll
	static void load() throws Exception {
		File spells = new File(config.toFile(), "RSMC/Spell");
		// The test of the organized spells checks the first rune entry as two fire runes and the
		// second as one air rune. The spellDelay of 60000 is what makes the cooldown test expect a
		// wait of about 60 seconds.
		write(new File(spells, "bolt.js"), HEADER + "isProjectile = true;\nspellDelay = 60000;\n"
				+ "function getRunes(list) { list.add(ItemWrapper.getItemStack('RSMC:itemRune', 2, 3)); list.add(ItemWrapper.getItemStack('RSMC:itemRune', 1, 0)); }\n"
				+ "function getDescription(list) { list.add('A bolt of fire'); }\n"
				+ "function onCombatEntity(caster, entity, spell, world) { return 4; }\n"
				+ "function onImpactEntity(caster, entity, spell, world) { caster.sendMessage('bolt hit ' + entity.getName()); return true; }\n");
		// onSpellCast's message is the second chat line the cast-key and cooldown tests expect
		// after "heal.js was cast!".
		write(new File(spells, "heal.js"), HEADER + "function onSpellCast(caster, world) { caster.sendMessage('You feel better'); }\n");
		// This globalDelay makes a cast of ward wait 60 seconds after any spell, which the
		// cooldown test checks right after casting heal.
		write(new File(spells, "ward.js"), HEADER + "globalDelay = 60000;\n");
		// A fresh player is below this level, so the level test is refused until it sets magic to
		// 50.
		write(new File(spells, "high.js"), HEADER + "levelReq = 50;\n");
		// The only script that names a spellbook; the others end up in "Standard".
		write(new File(spells, "ancient.js"), HEADER + "spellbook = 'Ancient';\n");
		// a server's behaviour script that lets every hit land, so the spell's damage is certain
		write(new File(config.toFile(), "RSMC/Behavior/hits.js"), "function onHitChance(event) { event.hitTest = 0; }\n");

		// Runs after the scripts are written so the spell manager finds them when the mods load.
		Loader.instance().loadMods(Side.SERVER, config.toFile(), RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		mage = login("Mage"); // the first player: the one whose client sends the cast key's message
	}

	/**
	 * Turns each received line into plain text, then clears the list so the next call only sees
	 * later messages.
	 */
	static List<String> chat(EntityPlayerMP player) {
		List<String> lines = new ArrayList<String>();
		for (IChatComponent c : player.receivedChat)
			lines.add(c.func_150260_c());
		player.receivedChat.clear();
		return lines;
	}

	static EntityPlayerMP login(String name) {
		EntityPlayerMP player = server.loginPlayer(name);
		// Clears the login messages so a test's first chat read starts with its own actions.
		player.receivedChat.clear();
		return player;
	}

	static ItemStack rune(String name, int amount) {
		return ItemLibrary.itemRune.getItem(name, amount);
	}

	/**
	 * Counts the player's runes of that name across the inventory, whatever the stack sizes.
	 */
	static int count(EntityPlayerMP player, String rune) {
		return InventoryUtils.getItemCount(player.field_71071_by, rune(rune, 1), false);
	}

	/** Puts a staff bound to the spell in the player's hand and uses it, as Minecraft does on a right click. */
	static List<String> cast(EntityPlayerMP player, String wood, String element, String spell) {
		// For example, "log" with "no_element" is the plain staff most tests use; "air" and "yew"
		// change what the staff saves or requires.
		ItemStack staff = new ItemStack(ItemLibrary.getStaff(wood, element));
		// The staff casts whatever spell name this tag holds; the spellbook test reads the same
		// tag back after binding.
		TaggingUtility.setString(staff, "spellInfo", "activeSpell", spell);
		// Puts the staff in the selected hotbar slot so it is the held item while it is used.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, staff);
		staff.func_77973_b().func_77659_a(staff, player.field_70170_p, player);
		// The result of use is ignored; the test reads what happened from the caster's chat.
		return chat(player);
	}

	static List<String> names(List<?> spellsOrGuides) {
		List<String> names = new ArrayList<String>();
		// Any element that is not a Guide is cast to ScriptSpell, so only lists of those two types
		// can be passed.
		for (Object o : spellsOrGuides)
			names.add(o instanceof Guide ? ((Guide) o).getName() : ((ScriptSpell) o).getScriptName());
		return names;
	}

	static ContainerSpellbook openSpellbook(EntityPlayerMP player) {
		ItemStack book = new ItemStack(ItemLibrary.itemSpellbook);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, book);
		book.func_77973_b().func_77659_a(book, player.field_70170_p, player);
		// The cast holds only if using the book opened a ContainerSpellbook for this player.
		return (ContainerSpellbook) player.field_71070_bA;
	}

	/** Clicks the spell's slot on the open spellbook's first page (slots 1 to 45 show the page). */
	static void clickSpell(EntityPlayerMP player, ContainerSpellbook book, String spell) {
		// The book may open on another spellbook, so it cycles until "Standard" is shown.
		while (!book.getSpellBookName().equals("Standard"))
			book.func_75144_a(83, 0, 0, player); // "Next Spellbook"
		// The slot is one past the spell's index: heal.js at index 1 is clicked in slot 2.
		book.func_75144_a(1 + names(book.getSpellBook()).indexOf(spell), 0, 0, player);
	}

	@Test
	void spellScriptsFillTheirSpellbooksAndTheMagicGuide() {
		ScriptManagerSpell spells = MasterManagerRSMC.getInstance().getSpellManager();
		// The four scripts without a spellbook, in the order asserted here.
		assertEquals("[bolt.js, heal.js, ward.js, high.js]", names(spells.getOrganizedSpells().get("Standard")).toString());
		assertEquals("[ancient.js]", names(spells.getOrganizedSpells().get("Ancient")).toString());

		ScriptSpell bolt = spells.getScript("bolt.js");
		assertTrue(bolt.getIsProjectile());
		assertEquals(60000, bolt.getSpellDelay());
		List<ItemStack> runes = bolt.getRequiredRunes();
		// Checks both the rune kind and the stack size, in the order getRunes adds them.
		assertTrue(runes.get(0).func_77969_a(rune("fire", 1)) && runes.get(0).field_77994_a == 2);
		assertTrue(runes.get(1).func_77969_a(rune("air", 1)) && runes.get(1).field_77994_a == 1);

		List<Guide> guide = SkillBase.magic.getSkillGuide().getGuideObjectsFromCategory("Standard");
		// The guide lists the Standard spells in the same order, so high.js is fourth.
		assertEquals("high.js", guide.get(3).getName());
		assertTrue(names(guide).contains("bolt.js"));
		// The guide entry carries the lines getDescription added.
		assertEquals("[A bolt of fire]", guide.get(names(guide).indexOf("bolt.js")).getDescription().toString());
		assertEquals("[ancient.js]", names(SkillBase.magic.getSkillGuide().getGuideObjectsFromCategory("Ancient")).toString());
	}

	@Test
	void aStaffCastsItsBoundSpellWhoseProjectileHitsAndGivesMagicXP() {
		EntityPlayerMP player = login("Caster");
		player.func_70107_b(100.0D, 0.0D, 100.0D); // away from the other tests' spells
		player.field_71071_by.func_70441_a(rune("fire", 5));
		player.field_71071_by.func_70441_a(rune("air", 1));
		EntitySheep sheep = new EntitySheep(player.field_70170_p);
		sheep.func_70107_b(100.0D, 1.0D, 101.0D); // in the way of a bolt cast looking south
		player.field_70170_p.func_72838_d(sheep);

		// Casting takes bolt's runes: five fire less two leaves three, and the one air rune is
		// used up.
		assertEquals("[bolt.js was cast!]", cast(player, "log", "no_element", "bolt.js").toString());
		assertEquals(3, count(player, "fire"));
		assertEquals(0, count(player, "air"));
		EntitySpellProjectile bolt = null;
		// Picks the projectile whose casting player is this one; if none is found bolt stays null
		// and the tick below fails.
		for (Object e : player.field_70170_p.field_72996_f)
			if (e instanceof EntitySpellProjectile && ((EntitySpellProjectile) e).castingPlayer.thePlayer == player)
				bolt = (EntitySpellProjectile) e;

		bolt.func_70071_h_(); // the world ticks the spell
		// onImpactEntity's message, naming the sheep the bolt struck.
		assertEquals("[bolt hit " + sheep.func_70005_c_() + "]", chat(player).toString());
		assertTrue(bolt.field_70128_L);
		// Health below maximum shows onCombatEntity's damage landed, which hits.js makes certain.
		assertTrue(sheep.func_110143_aJ() < sheep.func_110138_aP());
		// The hit gives the caster magic XP.
		assertTrue(ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(SkillBase.magic).getTotalXP() > 0);
	}

	@Test
	void theCastKeyCastsTheSpellTheSpellbookBoundWithoutAStaff() {
		// Uses mage because the cast key's message arrives as if from the first player's client.
		ContainerSpellbook book = openSpellbook(mage);
		clickSpell(mage, book, "heal.js");
		mage.func_71053_j();
		PacketDispatcher.sendToServer(new SpellCastMessage()); // sent by the client when the cast key is pressed
		// The cast uses the spell bound in the spellbook, and heal's own message follows the cast
		// line.
		assertEquals("[heal.js was cast!, You feel better]", chat(mage).toString());
	}

	@Test
	void theSpellbookListsItsBookAndBindsTheClickedSpellToTheStaffPutInIt() {
		EntityPlayerMP player = login("Binder");
		// Puts an unbound staff in hotbar slot 1, away from the selected slot the spellbook takes.
		player.field_71071_by.func_70299_a(1, new ItemStack(ItemLibrary.getStaff("log", "no_element")));
		ContainerSpellbook book = openSpellbook(player);
		// The open book shows the spell manager's own list for the book's name.
		assertEquals(MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().get(book.getSpellBookName()), book.getSpellBook());
		String first = book.getSpellBookName();
		book.func_75144_a(83, 0, 0, player); // "Next Spellbook"
		assertFalse(first.equals(book.getSpellBookName()));

		book.func_75144_a(73 + 1, 0, 1, player); // shift-click the staff from hotbar slot 1 into the staff slot
		// An empty slot 1 shows the staff moved into the book.
		assertEquals(null, player.field_71071_by.func_70301_a(1));
		clickSpell(player, book, "bolt.js");
		player.func_71053_j(); // closing gives the staff back
		ItemStack staff = player.field_71071_by.func_70301_a(1);
		// Clicking bolt.js while the staff sat in the book wrote its name into the staff's
		// activeSpell tag.
		assertEquals("bolt.js", TaggingUtility.getString(staff, "spellInfo", "activeSpell"));
	}

	@Test
	void theSpellbookOpensAndClicksWithNoSpellsLoaded() {
		Map<String, List<ScriptSpell>> spells = MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells();
		// Copies the map because clear() empties the one the other tests read.
		Map<String, List<ScriptSpell>> saved = new HashMap<String, List<ScriptSpell>>(spells);
		spells.clear();
		try {
			EntityPlayerMP player = login("Blank");
			ContainerSpellbook book = openSpellbook(player);
			// With no spells, paging and clicking a spell slot must not throw.
			assertDoesNotThrow(() -> book.func_75144_a(85, 0, 0, player)); // "Next Page"
			assertDoesNotThrow(() -> book.func_75144_a(1, 0, 0, player));
		} finally {
			// Puts the spells back even when an assertion fails, so later tests still find them.
			spells.putAll(saved);
		}
	}

	@Test
	void teleportWritesASpellToTheSendersPlaceAndRefusesNamesOutsideTheFolder() {
		EntityPlayerMP player = login("Traveller");
		player.func_70107_b(10.0D, 5.0D, -7.0D);
		// "Back_home:Twice" becomes the two description lines "Back home" and "Twice" asserted
		// below; the spell sends its caster to where the sender stood now, (10, 5, -7).
		server.executeCommand(player, "rsmcmod teleport Home 1 12.5 0 0 1:12 Back_home:Twice");
		assertTrue(new File(config.toFile(), "RSMC/Spell/Home.js").isFile());
		ScriptSpell home = MasterManagerRSMC.getInstance().getSpellManager().getScript("Home.js");
		// Shows the written file was loaded as a spell without a reload.
		assertEquals("[Back home, Twice]", home.getDescription().toString());
		assertTrue(home.getRequiredRunes().get(0).func_77969_a(rune("law", 1)));
		assertTrue(home.doParticleEffect(0.0D, 0.0D, 0.0D, player.field_70170_p), "the spell has its particle colours");

		// Moves away first, so being at (10, 5, -7) after the cast can only come from the spell.
		player.func_70107_b(0.0D, 0.0D, 0.0D);
		// The law rune is the one the spell was just shown to require.
		player.field_71071_by.func_70441_a(rune("law", 1));
		assertEquals("[Home.js was cast!]", cast(player, "log", "no_element", "Home.js").toString());
		assertEquals("10.0 5.0 -7.0", player.field_70165_t + " " + player.field_70163_u + " " + player.field_70161_v);

		server.executeCommand(player, "rsmcmod teleport ../Escape 1 1 0 0 1:0 Out");
		// A name with "../" is refused, and no file appears outside the Spell folder.
		assertEquals("[../Escape is not a valid spell name!]", chat(player).toString());
		assertFalse(new File(config.toFile(), "RSMC/Escape.js").exists());
	}

	@Test
	void reloadScriptsReadsTheSpellFolderAgain() throws Exception {
		EntityPlayerMP player = login("Admin");
		// Written after the mods loaded, so only a reload can find it.
		write(new File(config.toFile(), "RSMC/Spell/late.js"), HEADER + "spellbook = 'Late';\n");
		server.executeCommand(player, "rsmcmod reloadScripts");
		assertEquals("[Reloaded scripts!]", chat(player).toString());
		// The reloaded manager now has the new "Late" spellbook.
		assertEquals("[late.js]", names(MasterManagerRSMC.getInstance().getSpellManager().getOrganizedSpells().get("Late")).toString());
	}

	@Test
	void runesAreCheckedThenTakenAndAnElementalStaffSavesItsOwn() {
		EntityPlayerMP player = login("Runeless");
		// With no runes the cast is refused with a heading and one line per rune kind: three lines
		// for bolt's two kinds, the first starting with the count "2x ".
		List<String> refused = cast(player, "log", "no_element", "bolt.js");
		assertEquals("You need these runes:", refused.get(0));
		assertEquals(3, refused.size());
		assertTrue(refused.get(1).startsWith("2x "));

		player.field_71071_by.func_70441_a(rune("fire", 1));
		player.field_71071_by.func_70441_a(rune("air", 1));
		assertEquals("You need these runes:", cast(player, "log", "no_element", "bolt.js").get(0), "one fire rune of two");
		player.field_71071_by.func_70441_a(rune("fire", 4));
		// On an air staff bolt takes two of the five fire runes and leaves the air rune, so one
		// air remains.
		assertEquals("[bolt.js was cast!]", cast(player, "log", "air", "bolt.js").toString());
		assertEquals(3, count(player, "fire"));
		assertEquals(1, count(player, "air"));
	}

	@Test
	void theMagicLevelsOfSpellAndStaffAreChecked() {
		EntityPlayerMP player = login("Novice");
		// A fresh player's magic level is below high.js's 50.
		assertEquals("[You need a Magic level of at least 50 to cast high.js]", cast(player, "log", "no_element", "high.js").toString());
		server.executeCommand(player, "rsmcmod setlevel magic 50");
		// Discards setlevel's reply so the next read only holds the cast's message.
		chat(player);
		// A yew staff asks for magic 60 even though the spell's own level is met; the log staff
		// then casts.
		assertEquals("[You need a Magic level of 60 to cast spells with this!]", cast(player, "yew", "no_element", "high.js").toString());
		assertEquals("[high.js was cast!]", cast(player, "log", "no_element", "high.js").toString());
	}

	@Test
	void theSpellsOwnAndTheGlobalCooldownHoldBackTheNextCast() {
		EntityPlayerMP player = login("Hasty");
		player.field_71071_by.func_70441_a(rune("fire", 10));
		player.field_71071_by.func_70441_a(rune("air", 2));
		assertEquals("[bolt.js was cast!]", cast(player, "log", "no_element", "bolt.js").toString());
		String again = cast(player, "log", "no_element", "bolt.js").toString();
		// The first bolt started its 60-second wait; the pattern allows 60.0 or 59.x because a
		// little time passes between the two casts.
		assertTrue(again.matches("\\[You must wait (60\\.0|59\\.\\d) seconds before casting this spell again!\\]"), again);

		// heal has no delays of its own, so bolt's cooldown does not stop it.
		assertEquals("[heal.js was cast!, You feel better]", cast(player, "log", "no_element", "heal.js").toString());
		String global = cast(player, "log", "no_element", "ward.js").toString();
		// ward's 60-second globalDelay counts from the heal cast just before.
		assertTrue(global.matches("\\[You must wait (60\\.0|59\\.\\d) seconds before casting anymore spells!\\]"), global);
	}
}
