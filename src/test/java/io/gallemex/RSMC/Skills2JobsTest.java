/*
 * Loads RSMC and GuffCore once on the server side and runs each craft as a player would, at its
 * own x (0, 20, 40, 60, 80) so one test's blocks never meet another's. Helpers put stacks into
 * slots of the open container, read slots back, count inventory and repeat anvil strikes. A
 * listener on the event bus adds RSMC event names to one shared static list, and login clears it.
 * Tests check outputs, used-up inputs, skill XP totals and the events posted. The last test reads
 * the recipe guides with no player.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerCrafting;
import io.gallemex.RSMC.inventory.ContainerSmelter;
import io.gallemex.RSMC.inventory.ContainerSmithingAnvil;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.RecipeGuide;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** RSMC's smithing, smelting, chisel crafting and fletching, run as the host calls them, and the skill guide's recipe lists. */
class Skills2JobsTest {

	@TempDir
	static Path config;
	/**
	 * Set once in load and shared by every test in the class.
	 */
	static MinecraftServer server;
	static World world;

	/** The RSMC player events posted, by class name, as a mod listening on the bus sees them. */
	static final List<String> posted = new ArrayList<String>();

	/**
	 * Must stay public and static with a public handler so the bus can call it without an
	 * enclosing test instance.
	 */
	public static class Listener {
		@SubscribeEvent
		public void on(RSMCPlayerEvent event) {
			// The greedy pattern cuts everything up to the last dot, so an inner class keeps its $
			// part: a name ending in .SmithEvent$Hits becomes SmithEvent$Hits, the form the tests
			// compare against.
			posted.add(event.getClass().getName().replaceAll(".*\\.", ""));
		}
	}

	@BeforeAll
	static void load() {
		// Both mod classes are loaded together before any test runs; the tests use GuffCore's
		// TaggingUtility to read item tags.
		Loader.instance().loadMods(Side.SERVER, config.toFile(), RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
		// Registered once for the whole class, so every test appends to the same list, which is
		// why login clears it.
		MinecraftForge.EVENT_BUS.register(new Listener());
	}

	/**
	 * Goes from the entity to its RSMC player data and then to the skill entry for base; tests
	 * read getTotalXP from the result.
	 */
	static Skill skill(EntityPlayer player, SkillBase base) {
		return ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getSkill(base);
	}

	/** A player logged in standing next to x, y, z. */
	static EntityPlayerMP login(String name, int x, int y, int z) {
		EntityPlayerMP player = server.loginPlayer(name);
		player.field_70165_t = x + 0.5;
		player.field_70163_u = y;
		// z + 1.5 is the centre of the block one step past z, so the player stands beside the
		// target block, not on it.
		player.field_70161_v = z + 1.5;
		// Clearing here means a test's event checks only see events posted after its own login.
		posted.clear();
		return player;
	}

	static void hold(EntityPlayer player, ItemStack stack) {
		// Writes into the inventory slot at the currently selected index, which is what the held
		// item is read from.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
	}

	/** The player clicks a slot of the open container with the stack on the cursor. */
	static void put(EntityPlayer player, int slot, ItemStack stack) {
		player.field_71071_by.func_70437_b(stack);
		// With the stack already on the cursor, the click places it into the given container slot.
		player.field_71070_bA.func_75144_a(slot, 0, 0, player);
	}

	static ItemStack in(EntityPlayer player, int slot) {
		// Returns null for an empty slot, and the assertNull checks rely on that.
		return ((Slot) player.field_71070_bA.field_75151_b.get(slot)).func_75211_c();
	}

	static int count(EntityPlayer player, ItemStack like) {
		int n = 0;
		// Matches on item and damage value only and sums stack sizes across slots, so tags such as
		// scrap mass are ignored.
		for (ItemStack s : player.field_71071_by.field_70462_a)
			if (s != null && s.func_77973_b() == like.func_77973_b() && s.func_77960_j() == like.func_77960_j()) n += s.field_77994_a;
		return n;
	}

	/** Strikes the anvil with the held hammer until its first output slot fills (at most 30 strikes). */
	static ItemStack strike(EntityPlayer player, int x, int y, int z) {
		// Stops as soon as slot 9 is filled; after 30 strikes with no output it returns null, so
		// the caller's assertion fails instead of looping forever.
		for (int i = 0; i < 30 && in(player, 9) == null; i++)
			BlockLibrary.blockAnvil.func_149699_a(world, x, y, z, player);
		return in(player, 9);
	}

	static void takeOutputs(EntityPlayer player) {
		// Clears output slots 9 to 17 so that strike, which stops once slot 9 is non-null, does
		// not return right away with a leftover.
		for (int i = 9; i < 18; i++) ((Slot) player.field_71070_bA.field_75151_b.get(i)).func_75215_d(null);
	}

	@Test
	void smithingOnTheAnvil() {
		EntityPlayerMP player = login("Smith", 0, 64, 0);
		world.func_147465_d(0, 64, 0, BlockLibrary.blockAnvil, 0, 3);
		// Activating the placed anvil must return true and open the smithing container checked on
		// the next line.
		assertTrue(BlockLibrary.blockAnvil.func_149727_a(world, 0, 64, 0, player, 1, 0, 0, 0));
		assertTrue(player.field_71070_bA instanceof ContainerSmithingAnvil);
		// two bronze bars, one above the other: 16 bronze nails
		put(player, 1, ItemLibrary.itemBar.getItem("bronze"));
		// On the 3-wide grid, index 1 is row 0 and index 4 is row 1, both in the middle column.
		put(player, 4, ItemLibrary.itemBar.getItem("bronze"));
		hold(player, ItemLibrary.getMetalItemStack("stone", "hammer"));
		ItemStack nails = strike(player, 0, 64, 0);
		assertTrue(ItemStack.func_77989_b(ItemLibrary.itemNails.getItem("bronze", 16), nails));
		assertNull(in(player, 1));
		assertNull(in(player, 4));
		// Two bars at 12.5 each give 25.0; the 1e-9 delta allows for floating-point rounding.
		assertEquals(25.0, skill(player, SkillBase.smithing).getTotalXP(), 1e-9); // 12.5 a bar
		assertTrue(posted.containsAll(Arrays.asList("HammerStrikeEvent", "SmithEvent$Hits", "SmithEvent$Item")));
	}

	@Test
	void repairTrimAndUntrimOnTheAnvil() {
		EntityPlayerMP player = login("Trimmer", 20, 64, 0);
		world.func_147465_d(20, 64, 0, BlockLibrary.blockAnvil, 0, 3);
		BlockLibrary.blockAnvil.func_149727_a(world, 20, 64, 0, player, 1, 0, 0, 0);
		hold(player, ItemLibrary.getMetalItemStack("stone", "hammer"));
		ItemStack sword = ItemLibrary.getMetalItemStack("bronze", "sword");
		// Half of the maximum damage, so one bar more than covers the repair and the surplus shows
		// up as scrap in slot 10.
		sword.func_77964_b(sword.func_77958_k() / 2);
		put(player, 0, sword);
		put(player, 1, ItemLibrary.itemBar.getItem("bronze"));
		ItemStack repaired = strike(player, 20, 64, 0);
		assertEquals(0, repaired.func_77960_j());
		assertEquals(ItemLibrary.itemScrapMetal, in(player, 10).func_77973_b()); // the bar's mass beyond the repair
		takeOutputs(player);

		// The repaired sword is reused, so trimming depends on the repair step having passed.
		put(player, 0, repaired);
		put(player, 1, ItemLibrary.itemGem.getItem("opal"));
		ItemStack trimmed = strike(player, 20, 64, 0);
		assertTrue(TaggingUtility.getBoolean(trimmed, "itemInfo", "trimmed"));
		assertEquals("material.gem.opal.name", TaggingUtility.getString(trimmed, "itemInfo", "trimName"));
		takeOutputs(player);

		put(player, 0, trimmed);
		put(player, 1, new ItemStack(ItemLibrary.itemChisel));
		ItemStack untrimmed = strike(player, 20, 64, 0);
		// An empty itemInfo compound shows that untrimming removed both the trimmed flag and the
		// trim name.
		assertEquals("{}", untrimmed.func_77978_p().func_74775_l("itemInfo").toString());
		assertTrue(ItemStack.func_77989_b(ItemLibrary.itemGem.getItem("opal"), in(player, 10)));
		assertEquals(ItemLibrary.itemChisel, in(player, 1).func_77973_b()); // the chisel stays, worn by one
	}

	@Test
	void smeltingInTheSmelter() {
		EntityPlayerMP player = login("Smelter", 40, 64, 0);
		world.func_147465_d(40, 64, 0, BlockLibrary.blockSmelter, 0, 3);
		assertTrue(BlockLibrary.blockSmelter.func_149727_a(world, 40, 64, 0, player, 1, 0, 0, 0));
		assertTrue(player.field_71070_bA instanceof ContainerSmelter);
		put(player, 0, ItemLibrary.itemOre.getItem("copper"));
		put(player, 1, ItemLibrary.itemOre.getItem("tin"));
		// Ticks the smelter's tile entity directly, 40 times, which is enough for one bronze bar
		// from copper plus tin.
		for (int tick = 0; tick < 40; tick++) world.func_147438_o(40, 64, 0).func_145845_h();
		assertTrue(ItemStack.func_77989_b(ItemLibrary.itemBar.getItem("bronze"), in(player, 9)));
		assertNull(in(player, 0));
		assertNull(in(player, 1));
		// 6.25 is half of the 12.5 a bar that smithing gives.
		assertEquals(6.25, skill(player, SkillBase.smithing).getTotalXP(), 1e-9);
		assertTrue(posted.containsAll(Arrays.asList("SmeltEvent$Ticks", "SmeltEvent$Item")));
		// scrap of more than a bar's mass: a bar and the rest as scrap
		takeOutputs(player);
		ItemStack scrap = ItemLibrary.itemScrapMetal.getItem("bronze");
		// With 2.5 in and 0.3 asserted left over, 2.2 of mass went into the bar.
		TaggingUtility.setDouble(scrap, "itemInfo", "mass", 2.5);
		put(player, 0, scrap);
		for (int tick = 0; tick < 20; tick++) world.func_147438_o(40, 64, 0).func_145845_h();
		assertTrue(ItemStack.func_77989_b(ItemLibrary.itemBar.getItem("bronze"), in(player, 9)));
		assertEquals(0.3, TaggingUtility.getDouble(in(player, 10), "itemInfo", "mass"), 1e-9);
	}

	@Test
	void chiselCraftingAtTheTable() {
		EntityPlayerMP player = login("Crafter", 60, 64, 0);
		world.func_147465_d(60, 64, 0, Blocks.field_150462_ai, 0, 3);
		hold(player, new ItemStack(ItemLibrary.itemChisel));
		// post returns true when a handler cancels the event, so true means RSMC took over the
		// chisel click and opened its own crafting container.
		assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, 60, 64, 0, 1, world)));
		assertTrue(player.field_71070_bA instanceof ContainerCrafting);
		put(player, 0, ItemLibrary.itemGemUncut.getItem("opal"));
		put(player, 1, new ItemStack(ItemLibrary.itemChisel));
		assertTrue(ItemStack.func_77989_b(ItemLibrary.itemGem.getItem("opal"), in(player, 9)));
		// Taking slot 9 is what uses up the inputs; until then the gem is only a preview.
		player.field_71070_bA.func_75144_a(9, 0, 0, player);
		assertEquals(1, count(player, ItemLibrary.itemGem.getItem("opal")));
		assertNull(in(player, 0));
		assertEquals(1, in(player, 1).func_77960_j()); // the chisel stays, worn by one
		// 11.0 is the same value the Gems guide reports in skillGuidesListTheRecipes.
		assertEquals(11.0, skill(player, SkillBase.crafting).getTotalXP(), 1e-9);
		assertTrue(posted.containsAll(Arrays.asList("CraftItemEvent$Pre", "CraftItemEvent$Post")));
	}

	@Test
	void fletchingWithAKnifeAndStringingABow() {
		EntityPlayerMP player = login("Fletcher", 80, 64, 0);
		world.func_147465_d(80, 64, 0, BlockLibrary.blockLog, BlockLibrary.blockLog.getBlock("log").func_77960_j(), 3);
		ItemStack knife = new ItemStack(ItemLibrary.itemKnife);
		hold(player, knife);
		// Side 2 is a side face; the rules test shows that side 1 is refused.
		assertTrue(knife.func_77973_b().func_77648_a(knife, player, world, 80, 64, 0, 2, 0, 0, 0));
		// The log is used up, leaving air.
		assertTrue(world.func_147437_c(80, 64, 0));
		assertEquals(15, count(player, ItemLibrary.itemArrowShaft.getItem("arrowshaft")));
		assertEquals(5.0, skill(player, SkillBase.fletching).getTotalXP(), 1e-9);
		// The stored time is ahead of the current time, so it marks when the cooldown ends; the
		// rules test shows that a second cut inside it does nothing.
		assertTrue(player.getEntityData().func_74763_f("lastFletch") > System.currentTimeMillis());

		ItemStack unstrung = ItemLibrary.itemShortbowUnstrung.getItem("log");
		player.field_71071_by.func_70441_a(new ItemStack(ItemLibrary.itemBowstring));
		hold(player, unstrung);
		unstrung.func_77973_b().func_77659_a(unstrung, world, player);
		assertEquals(1, count(player, new ItemStack(ItemLibrary.getBow("log", "shortbow"))));
		assertEquals(0, count(player, new ItemStack(ItemLibrary.itemBowstring)));
		assertEquals(0, count(player, unstrung));
		assertTrue(skill(player, SkillBase.fletching).getTotalXP() > 5.0);
		// An exact list check: the fletch comes before the stringing, and no other RSMC event was
		// posted since login.
		assertEquals(Arrays.asList("FletchItemEvent", "StringBowEvent"), posted);
	}

	static RecipeGuide guide(SkillBase skill, String category, ItemStack made) {
		// Looks for a RecipeGuide whose name equals the stack's display name and returns null if
		// none matches, so a missing guide fails the test with a NullPointerException.
		for (Guide g : skill.getSkillGuide().getGuideObjectsFromCategory(category))
			if (g instanceof RecipeGuide && ((RecipeGuide) g).getName().equals(made.func_82833_r())) return (RecipeGuide) g;
		return null;
	}

	@Test
	void skillGuidesListTheRecipes() {
		RecipeGuide bar = guide(SkillBase.smithing, "Bars", ItemLibrary.itemBar.getItem("iron"));
		assertEquals(15, bar.getLevel());
		assertEquals(24, bar.getExtraTooltipHeight()); // one row of inputs, read through the smelting adapter
		RecipeGuide nails = guide(SkillBase.smithing, "Bronze", ItemLibrary.itemNails.getItem("bronze"));
		assertEquals(25.0, nails.getXP(), 1e-9);
		// One row of inputs gives 24, and the two rows of a 1x2 shape give 44, so each extra row
		// adds 20.
		assertEquals(44, nails.getExtraTooltipHeight()); // the 1x2 shape
		assertEquals(44, guide(SkillBase.crafting, "Tools", new ItemStack(ItemLibrary.itemChisel)).getExtraTooltipHeight()); // the 1x2 ore shape
		// Repair is a listed category even though its recipes are built from what is in the slots,
		// not fixed inputs.
		assertTrue(SkillBase.smithing.getSkillGuide().getCategories().contains("Repair"));
		assertEquals(11.0, guide(SkillBase.crafting, "Gems", ItemLibrary.itemGem.getItem("opal")).getXP(), 1e-9);
		// Level 15 matches the refusal message for the oak shortbow in the rules test.
		assertEquals(15, guide(SkillBase.fletching, "Shortbows", ItemLibrary.itemShortbowUnstrung.getItem("oak")).getLevel());
	}
}
