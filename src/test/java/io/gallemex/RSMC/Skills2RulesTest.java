/*
 * Loads the mods as the jobs test does, but calls the anvil and smelting recipe managers directly
 * on each player's workspace in a block's tile entity instead of clicking. The chisel grid and the
 * knife are driven through slots and item use. Levels are raised with the rsmcmod setlevel command
 * partway through a test and stay on the player, so the order of steps inside each test matters.
 * Each test has its own player name and x, so workspaces and blocks stay apart.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.utility.TaggingUtility;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.block.TileEntityMultiInventory;
import io.gallemex.RSMC.block.TileEntitySmithingAnvil;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.AnvilRecipeManager;
import io.gallemex.RSMC.recipes.ISmeltingRecipe;
import io.gallemex.RSMC.recipes.SmeltingRecipeManager;
import io.gallemex.RSMC.skill.herblore.PotionEffect;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/** The recipe matching and level rules that smithing, smelting, chisel crafting and fletching rest on. */
class Skills2RulesTest {

	@TempDir
	static Path config;
	static MinecraftServer server;
	static World world;

	@BeforeAll
	static void load() {
		Loader.instance().loadMods(Side.SERVER, config.toFile(), RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
	}

	/**
	 * Stands beside the block at x, 64, 0, one step along z.
	 */
	static EntityPlayerMP login(String name, int x) {
		EntityPlayerMP player = server.loginPlayer(name);
		player.field_70165_t = x + 0.5;
		player.field_70163_u = 64;
		player.field_70161_v = 1.5;
		return player;
	}

	static String chat(EntityPlayer player) {
		// Keeps only the last message and then clears, so each check sees the reply to the action
		// just before it; with no chat it gives "".
		String last = player.receivedChat.isEmpty() ? "" : player.receivedChat.get(player.receivedChat.size() - 1).func_150260_c();
		player.receivedChat.clear();
		return last;
	}

	static ItemStack bar(String metal) {
		return ItemLibrary.itemBar.getItem(metal);
	}

	static ItemStack scrap(String metal, double mass) {
		ItemStack scrap = ItemLibrary.itemScrapMetal.getItem(metal);
		TaggingUtility.setDouble(scrap, "itemInfo", "mass", mass);
		return scrap;
	}

	/** The player's workspace of a smithing block at x, 64, 0, filled slot by slot from 0 (null leaves a slot empty). */
	static InventoryIndividual workspace(EntityPlayer player, int x, ItemStack... stacks) {
		// The block keeps a separate inventory for each RSMC player, so tests that share an anvil
		// never see each other's slots.
		InventoryIndividual inv = ((TileEntityMultiInventory<?>) world.func_147438_o(x, 64, 0)).getPlayerInventory(ExtensionMethodsKt.getRSMCPlayer(player));
		// All 18 slots are written, with null past the given stacks, so nothing from an earlier
		// call, outputs included, carries over.
		for (int i = 0; i < 18; i++) inv.func_70299_a(i, i < stacks.length ? stacks[i] : null);
		return inv;
	}

	static ItemStack anvilOutput(EntityPlayer player, InventoryIndividual inv) {
		// A null array means no recipe matched; otherwise the first output is returned.
		ItemStack[] out = AnvilRecipeManager.getInstance().findMatchingItemStacks(ExtensionMethodsKt.getRSMCPlayer(player), inv);
		return out == null ? null : out[0];
	}

	@Test
	void anvilShapesMatchShiftedAndMirroredAndOnlyAtTheirLevel() {
		EntityPlayerMP player = login("Shaper", 0);
		world.func_147465_d(0, 64, 0, BlockLibrary.blockAnvil, 0, 3);
		ItemStack stick = new ItemStack(Items.field_151055_y);
		// nails in the right-hand column; a scimitar laid the other way round
		assertEquals(ItemLibrary.itemNails, anvilOutput(player, workspace(player, 0, null, null, bar("bronze"), null, null, bar("bronze"))).func_77973_b());
		// The bars are at 0 and 4 and the stick at 8.
		assertEquals(ItemLibrary.getMetalItem("bronze", "scimitar"),
				anvilOutput(player, workspace(player, 0, bar("bronze"), null, null, null, bar("bronze"), null, null, stick)).func_77973_b());
		// A stray tin ore in slot 8 is enough to stop any match.
		assertNull(anvilOutput(player, workspace(player, 0, bar("bronze"), bar("bronze"), null, null, null, null, null, null, ItemLibrary.itemOre.getItem("tin"))));
		// iron needs Smithing 15
		InventoryIndividual iron = workspace(player, 0, bar("iron"), null, null, bar("iron"));
		// The same workspace is queried again after the level change, which shows that matching
		// reads the player's level on every call.
		assertNull(anvilOutput(player, iron));
		server.executeCommand(player, "rsmcmod setlevel smithing 15");
		assertEquals(ItemLibrary.itemNails, anvilOutput(player, iron).func_77973_b());

		// a rune hammer needs Smithing 61 before it strikes
		player.field_71071_by.func_70299_a(0, ItemLibrary.getMetalItemStack("rune", "hammer"));
		// With a level too low, the strike leaves the progress counter at 0.
		BlockLibrary.blockAnvil.func_149699_a(world, 0, 64, 0, player);
		assertEquals("You lack the Smithing skill required to use this hammer!", chat(player));
		RSMCPlayer rsmc = ExtensionMethodsKt.getRSMCPlayer(player);
		assertEquals(0, ((TileEntitySmithingAnvil) world.func_147438_o(0, 64, 0)).getProgressCounter(rsmc));
		server.executeCommand(player, "rsmcmod setlevel smithing 61");
		BlockLibrary.blockAnvil.func_149699_a(world, 0, 64, 0, player);
		assertTrue(((TileEntitySmithingAnvil) world.func_147438_o(0, 64, 0)).getProgressCounter(rsmc) > 0);
	}

	@Test
	void repairTrimAndUntrimTakeOnlyTheirLayouts() {
		EntityPlayerMP player = login("Mender", 20);
		world.func_147465_d(20, 64, 0, BlockLibrary.blockAnvil, 0, 3);
		ItemStack sword = ItemLibrary.getMetalItemStack("bronze", "sword");
		ItemStack chisel = new ItemStack(ItemLibrary.itemChisel);
		// repair: a damaged item and no more bars than its damage needs
		assertNull(anvilOutput(player, workspace(player, 20, sword, bar("bronze"))));
		// A copy with only 10 damage, so two bars are more than it needs.
		ItemStack worn = sword.func_77946_l();
		worn.func_77964_b(10);
		assertNull(anvilOutput(player, workspace(player, 20, worn, bar("bronze"), bar("bronze"))));
		// trimming needs the gem's Crafting level, and an untrimmed item
		assertNull(anvilOutput(player, workspace(player, 20, sword, ItemLibrary.itemGem.getItem("ruby"))));
		ItemStack trimmed = anvilOutput(player, workspace(player, 20, sword, ItemLibrary.itemGem.getItem("opal")));
		// An item already trimmed cannot be trimmed again.
		assertNull(anvilOutput(player, workspace(player, 20, trimmed, ItemLibrary.itemGem.getItem("opal"))));
		// untrimming: one trimmed item and exactly one chisel
		assertNull(anvilOutput(player, workspace(player, 20, sword, chisel)));
		// A second chisel breaks the untrimming layout.
		assertNull(anvilOutput(player, workspace(player, 20, trimmed, chisel, chisel)));
	}

	static ISmeltingRecipe smelt(EntityPlayer player, ItemStack... stacks) {
		// Every smelting query uses the smelter's workspace at x 40.
		return SmeltingRecipeManager.getInstance().findMatchingRecipe(ExtensionMethodsKt.getRSMCPlayer(player), workspace(player, 40, stacks));
	}

	@Test
	void smeltingNeedsTheLevelAndIronSucceedsMoreWithIt() {
		EntityPlayerMP player = login("Furnace", 40);
		world.func_147465_d(40, 64, 0, BlockLibrary.blockSmelter, 0, 3);
		RSMCPlayer rsmc = ExtensionMethodsKt.getRSMCPlayer(player);
		ItemStack ore = ItemLibrary.itemOre.getItem("iron");
		assertNull(smelt(player, ore));
		server.executeCommand(player, "rsmcmod setlevel smithing 30"); // 0.5 at 15, a hundredth more a level
		// At level 30: 0.5 + 15 × 0.01 = 0.65.
		assertEquals(0.65, smelt(player, ore).getSuccessRate(workspace(player, 40, ore), rsmc), 1e-9);
		server.executeCommand(player, "rsmcmod setlevel smithing 90");
		// Level 90 would give 0.5 + 75 × 0.01 = 1.25 without a ceiling; the asserted 0.8 shows the
		// rate stops there.
		assertEquals(0.8, smelt(player, ore).getSuccessRate(workspace(player, 40, ore), rsmc), 1e-9);
		// scrap: a bar's mass of one metal
		assertNull(smelt(player, scrap("bronze", 1.0), scrap("bronze", 1.0)));
		// Two scraps of different metals never combine, even with enough mass.
		assertNull(smelt(player, scrap("bronze", 2.0), scrap("iron", 2.0)));
		// 2.0 + 2.5 = 4.5 of mass gives 2 bars, which fits the 2.2 a bar seen in the jobs test.
		assertEquals(2, smelt(player, scrap("bronze", 2.0), scrap("bronze", 2.5)).getCraftingResult(workspace(player, 40, scrap("bronze", 2.0), scrap("bronze", 2.5)))[0].field_77994_a);
	}

	static ItemStack slot(EntityPlayer player, int i) {
		return ((Slot) player.field_71070_bA.field_75151_b.get(i)).func_75211_c();
	}

	/** Fills the open chisel grid slot by slot from 0, emptying the rest, as placing stacks in its slots does. */
	static void grid(EntityPlayer player, ItemStack... stacks) {
		// Sets slot contents directly, with no clicks, then reads the preview in slot 9.
		for (int i = 0; i < 9; i++) ((Slot) player.field_71070_bA.field_75151_b.get(i)).func_75215_d(i < stacks.length ? stacks[i] : null);
	}

	@Test
	void chiselGridMergesScrapAndPotionsAndNotesItems() {
		EntityPlayerMP player = login("Noter", 60);
		// Opens the chisel grid by its GUI id, with no table placed.
		GuiHandler.openGui(player, GuiHandler.craftingGuiID);
		grid(player, scrap("bronze", 1.0), scrap("bronze", 1.5));
		// 1.0 + 1.5 merge into one scrap of mass 2.5.
		assertEquals(2.5, TaggingUtility.getDouble(slot(player, 9), "itemInfo", "mass"), 1e-9);
		grid(player, scrap("bronze", 1.0), scrap("iron", 1.5));
		// Scrap of different metals does not merge.
		assertNull(slot(player, 9));

		// two one-dose potions: one two-dose potion and an empty vial
		ItemStack dose = ItemPotion.makePotion(PotionEffect.potionEffectGrowPlant, 0, 1, 1, 1.0);
		// The second dose is a copy, so the two slots never share one stack object.
		grid(player, dose, dose.func_77946_l());
		assertEquals(1, slot(player, 9).func_77960_j());
		assertEquals(1, slot(player, 9).field_77994_a);
		// The freed vial comes out in the second output slot.
		assertEquals(ItemLibrary.itemVial, slot(player, 10).func_77973_b());

		// five bronze bars make an anvil; two are noted
		grid(player, bar("bronze"), bar("bronze"), bar("bronze"), bar("bronze"), bar("bronze"));
		assertEquals(BlockLibrary.blockAnvil, Block.func_149634_a(slot(player, 9).func_77973_b()));
		// Two bars with no other recipe are noted, not crafted.
		grid(player, bar("bronze"), bar("bronze"));
		player.field_71070_bA.func_75144_a(9, 0, 0, player);
		ItemStack note = null;
		// Keeps the last banknote found in the main inventory.
		for (ItemStack s : player.field_71071_by.field_70462_a) if (s != null && s.func_77973_b() == ItemLibrary.itemBanknote) note = s;
		assertEquals(2, TaggingUtility.getInt(note, "itemInfo", "numberOfItems"));
		assertNull(slot(player, 0));
		assertNull(slot(player, 1));
		// A blank banknote placed first also gives a note of two bars.
		grid(player, new ItemStack(ItemLibrary.itemBanknote), bar("bronze"), bar("bronze"));
		assertEquals(2, TaggingUtility.getInt(slot(player, 9), "itemInfo", "numberOfItems"));
		// Bars with damage values 0 and 1 are not noted together.
		grid(player, ItemLibrary.itemBar.getItem(0), ItemLibrary.itemBar.getItem(1));
		assertNull(slot(player, 9));

		// an uncut ruby needs Crafting 40
		grid(player, ItemLibrary.itemGemUncut.getItem("ruby"), new ItemStack(ItemLibrary.itemChisel));
		// The ruby is refused at the starting Crafting level.
		assertNull(slot(player, 9));
	}

	static boolean knife(EntityPlayer player, int x, int side) {
		// A fresh knife on every call, so no earlier use carries over on the stack.
		ItemStack knife = new ItemStack(ItemLibrary.itemKnife);
		return knife.func_77973_b().func_77648_a(knife, player, world, x, 64, 0, side, 0, 0, 0);
	}

	static void logs(String wood, int... xs) {
		// Uses the metadata of the named wood variant.
		for (int x : xs) world.func_147465_d(x, 64, 0, BlockLibrary.blockLog, BlockLibrary.blockLog.getBlock(wood).func_77960_j(), 3);
	}

	@Test
	void fletchingRefusesBadFacesShapesAndLevelsAndWaitsOutItsCooldown() {
		EntityPlayerMP player = login("Bowyer", 80);
		logs("oak", 80, 81);
		// Side 1 is refused, as the chat message shows.
		knife(player, 80, 1);
		assertEquals("You can only fletch items from the side!", chat(player));
		knife(player, 80, 2);
		assertEquals("You need a Fletching level of 15 to make this!", chat(player));
		assertEquals(BlockLibrary.blockLog, world.func_147439_a(81, 64, 0));
		ItemStack oakBow = ItemLibrary.itemShortbowUnstrung.getItem("oak");
		player.field_71071_by.func_70441_a(new ItemStack(ItemLibrary.itemBowstring));
		// Stringing is refused at the same level gate as cutting.
		oakBow.func_77973_b().func_77659_a(oakBow, world, player);
		assertEquals("You need a Fletching level of 15 to make this!", chat(player));

		// A log at 90 and willow at 91 make a pair that matches no shape.
		logs("log", 90);
		logs("willow", 91);
		knife(player, 90, 2);
		assertEquals("You can't fletch anything from this!", chat(player));

		// With the level raised, the same cut at 80 now clears both logs.
		server.executeCommand(player, "rsmcmod setlevel fletching 15");
		assertTrue(knife(player, 80, 2));
		assertTrue(world.func_147437_c(81, 64, 0));
		// A fresh log put back at 80, so the next cut falls inside the cooldown set by the cut
		// just before.
		logs("oak", 80);
		assertTrue(knife(player, 80, 2)); // within the cooldown the knife does nothing
		assertEquals(BlockLibrary.blockLog, world.func_147439_a(80, 64, 0));
	}
}
