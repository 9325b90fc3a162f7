/*
 * Uses RSMC's items as a player would, with one server and one player, Tester, shared by all
 * tests. start loads the mods once, and emptyHands resets the main and armour inventories, the
 * held slot, the player flag and chat before each test. use() copies Minecraft's right-click: it
 * puts the stack in the held slot, calls the item's use, and writes back what that returns, or
 * null when the result is empty. chat() returns and clears the messages, and command() runs a
 * command and drops its reply. Skill levels and world entities are not reset between tests, so
 * each test sets the levels it relies on.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.carrycase.ContainerItemInventory;
import com.teltavel.guffcore.carrycase.ItemStackInventory;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerEquipment;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.server.EquipmentScreenMessage;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

/** RSMC's items used by a player: pouches, XP lamps, equipment, tools, food and trims. */
class ItemsTest {

	/**
	 * A fresh temporary directory given by JUnit, used as the config folder for both mods.
	 */
	@TempDir
	static Path config;
	static MinecraftServer server;
	static World world;
	static EntityPlayerMP player;

	@BeforeAll
	static void start() {
		// Loads RSMC and GuffCore straight from the Loader, without CombatFixture's bonus drop
		// table.
		Loader.instance().loadMods(Side.SERVER, config.toFile(), RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
		// The one player every test acts through.
		player = server.loginPlayer("Tester");
	}

	@BeforeEach
	void emptyHands() {
		// Empties the main inventory and the armour slots, so a stack left by one test cannot
		// satisfy or block another.
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		Arrays.fill(player.field_71071_by.field_70460_b, null);
		// Slot 0 is made the held slot, which the tests rely on when they put a stack in slot 0.
		player.field_71071_by.field_70461_c = 0;
		player.func_70095_a(false);
		// Chat from earlier tests is dropped, so chat() returns only this test's messages.
		player.receivedChat.clear();
	}

	static List<String> chat() {
		List<String> lines = new ArrayList<String>();
		// Collects each message as plain text and then clears chat, so the next read starts empty.
		for (IChatComponent c : player.receivedChat) lines.add(c.func_150260_c());
		player.receivedChat.clear();
		return lines;
	}

	static void command(String line) {
		server.executeCommand(player, line);
		// Drops the command's own reply, so only what follows is checked.
		player.receivedChat.clear();
	}

	static Skill skill(SkillBase base) {
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkill(base);
	}

	/** The player right-clicks with the held stack, as Minecraft does: the stack returned goes back into the hand. */
	static ItemStack use(ItemStack held) {
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, held);
		ItemStack result = held.func_77973_b().func_77659_a(held, world, player);
		// A returned stack of size 0 is stored as null, as Minecraft empties a used-up slot.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, result == null || result.field_77994_a == 0 ? null : result);
		return result;
	}

	@Test
	void skillPouchOpensForItsKind() {
		// Mining 1 is below the pouch's requirement, so its use is refused with a message.
		command("rsmcmod setlevel mining 1");
		use(new ItemStack(ItemLibrary.itemPouchMining));
		assertEquals(Arrays.asList("You don't have the skill requirements to use this pouch!"), chat());
		command("rsmcmod setlevel mining 10");
		ItemStack pouch = use(new ItemStack(ItemLibrary.itemPouchMining));
		ContainerItemInventory open = (ContainerItemInventory) player.field_71070_bA;
		// Ores go into pouch slot 0, and sticks offered to slot 1 are refused, which leaves that
		// slot empty.
		player.field_71071_by.func_70437_b(new ItemStack(ItemLibrary.itemOre, 5));
		open.func_75144_a(0, 0, 0, player);
		player.field_71071_by.func_70437_b(new ItemStack(Items.field_151055_y, 3));
		open.func_75144_a(1, 0, 0, player);
		assertNull(open.func_75139_a(1).func_75211_c());
		// Closing the screen saves the pouch's contents in its "Items" tag as a list of compound
		// tags (NBT type 10), here a single entry.
		player.func_71053_j();
		assertEquals(1, pouch.func_77978_p().func_150295_c("Items", 10).func_74745_c());
	}

	@Test
	void coinPouchConsolidatesCoins() {
		player.field_71071_by.func_70299_a(0, new ItemStack(ItemLibrary.itemPouchCoin));
		// Two token stacks of 40 and 30 at damage 0 give the total value 70 checked below.
		player.field_71071_by.func_70441_a(new ItemStack(GuffCoreItems.itemToken, 40, 0));
		player.field_71071_by.func_70441_a(new ItemStack(GuffCoreItems.itemToken, 30, 0));
		player.func_70095_a(true);
		use(player.func_70694_bm());
		assertEquals(Arrays.asList("Consolidated currency. Total value: 70"), chat());
		assertEquals(70, CVCalculator.getTotalPlayerCoinValue(player));
		IInventory inside = ItemStackInventory.get(player.func_70694_bm()); // the change goes into the pouch
		// After consolidation the pouch holds 6 in its first slot and a damage-1 stack in its
		// second.
		assertEquals(6, inside.func_70301_a(0).field_77994_a);
		assertEquals(1, inside.func_70301_a(1).func_77960_j());
	}

	@Test
	void expLampGivesItsXp() {
		// Removes every dropped item first, so the lamp is the only EntityItem the search below
		// can find.
		world.field_72996_f.removeIf(e -> e instanceof EntityItem);
		// Run directly rather than through command() so its reply stays in chat and can be
		// checked.
		server.executeCommand(player, "rsmcmod explamp Tester fishing 500");
		assertEquals(Arrays.asList("Given fishing exp lamp to Tester worth 500.000000"), chat());
		EntityItem drop = (EntityItem) world.field_72996_f.stream().filter(e -> e instanceof EntityItem).findFirst().get();
		ItemStack lamp = drop.func_92059_d();
		double xp = skill(SkillBase.fishing).getTotalXP();
		use(lamp);
		assertEquals(0, lamp.field_77994_a);
		// The lamp stack is used up and fishing gains exactly 500 XP.
		assertEquals(xp + 500, skill(SkillBase.fishing).getTotalXP(), 0.001);
	}

	@Test
	void equipmentNeedsLevels() {
		command("rsmcmod setlevel defence 1");
		// Opens the equipment screen through the message the client sends, and the server's open
		// container is then used for clicks.
		PacketDispatcher.sendToServer(new EquipmentScreenMessage());
		ContainerEquipment equipment = (ContainerEquipment) player.field_71070_bA;
		ItemStack helmet = ItemLibrary.getMetalItemStack("rune", "helmet");
		player.field_71071_by.func_70437_b(helmet);
		// Container slot 0 puts the stack in armour index 3; at defence 1 the rune helmet is
		// refused and index 3 stays empty.
		equipment.func_75144_a(0, 0, 0, player);
		assertNull(player.field_71071_by.field_70460_b[3]);
		command("rsmcmod setlevel defence 99");
		equipment.func_75144_a(0, 0, 0, player);
		assertSame(helmet.func_77973_b(), player.field_71071_by.field_70460_b[3].func_77973_b());
		player.func_71053_j();
		command("rsmcmod setlevel defence 1");
		// After defence drops back to 1, ticking the player is expected to take the helmet off
		// within 20 ticks.
		for (int i = 0; i < 20; i++) player.func_70071_h_();
		assertNull(player.field_71071_by.field_70460_b[3]);
	}

	@Test
	void armourIsPutOnAndVanillaFoodEatenByRightClick() {
		command("rsmcmod setlevel defence 10");
		ItemStack helmet = ItemLibrary.getMetalItemStack("iron", "helmet");
		// Right-clicking the helmet puts it in armour index 3 and leaves the hand empty.
		use(helmet);
		assertSame(helmet.func_77973_b(), player.field_71071_by.field_70460_b[3].func_77973_b());
		assertNull(player.func_70694_bm());

		player.func_70606_j(1);
		ItemStack bread = new ItemStack(Items.field_151025_P, 2);
		player.field_71071_by.func_70299_a(0, bread);
		// Vanilla food is eaten through the posted right-click-air event: health goes from 1 to 6,
		// and one of the two breads is used.
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_AIR, 0, 0, 0, -1, world));
		assertEquals(6, player.func_110143_aJ(), 0.001);
		assertEquals(1, bread.field_77994_a);
	}

	@Test
	void toolsBreakBlocksByLevel() {
		ItemStack pick = ItemLibrary.getMetalItemStack("rune", "pickaxe");
		player.field_71071_by.func_70299_a(0, pick);
		command("rsmcmod setlevel mining 1");
		// At mining 1 the rune pickaxe gives a break speed of -1.
		assertEquals(-1, player.getBreakSpeed(Blocks.field_150348_b, true, 0, 0, 0, 0), 0.0);
		// The message is sent on this second call, not the first, and says level 61 is needed.
		player.getBreakSpeed(Blocks.field_150348_b, true, 0, 0, 0, 0); // the next tick of digging
		assertEquals(Arrays.asList("Your Mining level isn't high enough! (Have: 1/1, Need: 61)"), chat());
		command("rsmcmod setlevel mining 60");
		float low = player.getBreakSpeed(Blocks.field_150348_b, true, 0, 0, 0, 0);
		command("rsmcmod setlevel mining 99");
		// Mining 99 must dig faster than mining 60.
		assertTrue(player.getBreakSpeed(Blocks.field_150348_b, true, 0, 0, 0, 0) > low);
	}

	@Test
	void brokenToolIsReplaced() {
		ItemStack pick = ItemLibrary.getMetalItemStack("bronze", "pickaxe");
		ItemStack spare = pick.func_77946_l();
		player.field_71071_by.func_70299_a(0, pick);
		player.field_71071_by.func_70299_a(20, spare);
		// Damage is set to the maximum, and one more point breaks the tool.
		pick.func_77964_b(pick.func_77958_k());
		pick.func_77972_a(1, player);
		// The player's handling of the broken held item moves the spare from slot 20 into the hand
		// and empties slot 20.
		player.func_71028_bD();
		assertSame(spare, player.func_70694_bm());
		assertNull(player.field_71071_by.func_70301_a(20));
	}

	@Test
	void foodHealsWhenEaten() {
		ItemStack shark = ItemLibrary.itemFood.getItem("shark");
		player.func_70606_j(10);
		player.field_71071_by.func_70299_a(0, shark);
		// Finishes eating the shark straight away, without waiting for the use time; the stack is
		// used up and health rises above 10.
		shark.func_77973_b().func_77654_b(shark, world, player);
		assertTrue(player.func_110143_aJ() > 10);
		assertEquals(0, shark.field_77994_a);
	}

	@Test
	void trimAndUntrimAtTheAnvil() {
		ItemStack pick = ItemLibrary.getMetalItemStack("bronze", "pickaxe");
		player.field_71071_by.func_70299_a(0, pick);
		// The colour is given as #FF0000, and the underscore in the name becomes a space in the
		// stored trimName.
		server.executeCommand(player, "rsmcmod trim #FF0000 Red_Trim");
		assertEquals(Arrays.asList("The item has been trimmed!"), chat());
		assertEquals(0xFF0000, TaggingUtility.getInt(pick, "itemInfo", "trimColor"));
		assertEquals("Red Trim", TaggingUtility.getString(pick, "itemInfo", "trimName"));

		world.func_147465_d(5, 64, 5, BlockLibrary.blockAnvil, 0, 3);
		// Moves the player next to the anvil placed at 5, 64, 5 before activating it to open its
		// screen.
		player.func_70107_b(5.5, 64, 6.5);
		BlockLibrary.blockAnvil.func_149727_a(world, 5, 64, 5, player, 1, 0, 0, 0);
		player.field_71071_by.func_70299_a(0, null);
		// The trimmed pick goes into anvil slot 0 and the chisel into slot 1; both are offered
		// through slot clicks.
		player.field_71071_by.func_70437_b(pick);
		player.field_71070_bA.func_75144_a(0, 0, 0, player);
		player.field_71071_by.func_70437_b(new ItemStack(ItemLibrary.itemChisel));
		player.field_71070_bA.func_75144_a(1, 0, 0, player);
		// Holding a stone hammer, the player clicks the anvil at most 10 times, stopping once
		// output slot 9 holds a stack.
		player.field_71071_by.func_70299_a(0, ItemLibrary.getMetalItemStack("stone", "hammer"));
		for (int i = 0; i < 10 && player.field_71070_bA.func_75139_a(9).func_75211_c() == null; i++)
			BlockLibrary.blockAnvil.func_149699_a(world, 5, 64, 5, player);
		ItemStack out = player.field_71070_bA.func_75139_a(9).func_75211_c();
		assertSame(pick.func_77973_b(), out.func_77973_b());
		// The output is the same pickaxe item, with no trimmed tag left.
		assertFalse(TaggingUtility.hasTag(out, "itemInfo", "trimmed"));
	}

	@Test
	void pouchRefusals() {
		command("rsmcmod setlevel mining 10");
		// A mining pouch already in slot 5 makes the use of a second one refused.
		player.field_71071_by.func_70299_a(5, new ItemStack(ItemLibrary.itemPouchMining));
		use(new ItemStack(ItemLibrary.itemPouchMining));
		assertEquals(Arrays.asList("You are carrying too many of that type of pouch!"), chat());
	}

	@Test
	void emptyBanknoteStaysInTheHand() {
		ItemStack note = new ItemStack(ItemLibrary.itemBanknote);
		use(note);
		// A blank banknote does nothing when used, and the very same stack stays in the hand.
		assertSame(note, player.func_70694_bm());
	}

	@Test
	void lampRefusalAndTarget() {
		// A lamp stack with no data of its own is refused as not valid.
		use(new ItemStack(ItemLibrary.itemExpLamp));
		assertEquals(Arrays.asList("This is not a valid experience lamp!"), chat());
		EntityPlayerMP other = server.loginPlayer("Other");
		// Other is moved to x 40, so the lamp's drop point shows which player it was given to.
		other.func_70107_b(40, 70, 40);
		world.field_72996_f.removeIf(e -> e instanceof EntityItem);
		server.executeCommand(player, "rsmcmod explamp Other fishing 50");
		EntityItem drop = (EntityItem) world.field_72996_f.stream().filter(e -> e instanceof EntityItem).findFirst().get();
		assertEquals(40, drop.field_70165_t, 0.001, "the lamp drops at the player it is given to");
		// Logs Other out so later tests see only Tester.
		server.logoutPlayer(other);
	}

	@Test
	void equipmentSlotsTakeTheirKind() {
		// At ranged 1 the rune arrows below are refused in the ammo slot and the bronze ones are
		// taken.
		command("rsmcmod setlevel ranged 1");
		PacketDispatcher.sendToServer(new EquipmentScreenMessage());
		ContainerEquipment equipment = (ContainerEquipment) player.field_71070_bA;
		ItemStack ring = new ItemStack(ItemLibrary.itemRing);
		player.field_71071_by.func_70437_b(ring);
		// A ring is refused by the neck and shield slots and taken by the hand slot.
		equipment.func_75144_a(7, 0, 0, player); // neck
		equipment.func_75144_a(5, 0, 0, player); // shield
		assertNull(equipment.func_75139_a(7).func_75211_c());
		assertNull(equipment.func_75139_a(5).func_75211_c());
		equipment.func_75144_a(8, 0, 0, player); // hand
		assertSame(ring.func_77973_b(), equipment.func_75139_a(8).func_75211_c().func_77973_b());
		player.field_71071_by.func_70437_b(ItemLibrary.itemArrow.getItem("rune", 10));
		equipment.func_75144_a(9, 0, 0, player); // ammo
		assertNull(equipment.func_75139_a(9).func_75211_c());
		player.field_71071_by.func_70437_b(ItemLibrary.itemArrow.getItem("bronze", 10));
		equipment.func_75144_a(9, 0, 0, player);
		assertEquals(10, equipment.func_75139_a(9).func_75211_c().field_77994_a);
		player.func_71053_j();
	}

	@Test
	void wornToolIsSwappedBeforeItBreaks() {
		ItemStack pick = ItemLibrary.getMetalItemStack("bronze", "pickaxe");
		ItemStack spare = pick.func_77946_l();
		player.field_71071_by.func_70299_a(0, pick);
		player.field_71071_by.func_70299_a(20, spare);
		// The pick is one point short of breaking, and posting a break event swaps it before it
		// can break: the spare comes into the hand and the worn pick goes to slot 20.
		pick.func_77964_b(pick.func_77958_k() - 1);
		MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(0, 60, 0, world, Blocks.field_150348_b, 0, player));
		assertSame(spare, player.func_70694_bm());
		assertSame(pick, player.field_71071_by.func_70301_a(20));
	}

	@Test
	void trimRefusals() {
		// With nothing held the trim is refused, and held, the plain word red is refused as a
		// colour, where #FF0000 was accepted above.
		server.executeCommand(player, "rsmcmod trim red Red");
		assertEquals(Arrays.asList("You're not holding a trimmable item!"), chat());
		player.field_71071_by.func_70299_a(0, ItemLibrary.getMetalItemStack("bronze", "pickaxe"));
		server.executeCommand(player, "rsmcmod trim red Red");
		assertEquals(Arrays.asList("red is not a valid color!"), chat());
		assertFalse(TaggingUtility.hasTag(player.func_70694_bm(), "itemInfo", "trimmed"));
	}
}
