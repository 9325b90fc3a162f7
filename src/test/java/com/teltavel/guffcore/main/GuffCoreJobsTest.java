/*
 * Writes value tables in JSON and in the older .cvl form, plus Item Value, Value Modifier and Drop
 * Modifier scripts, into config/GuffCore. It then loads GuffCore together with ListerMod
 * server-side and logs in "Tester". Every test works on that one load, sharing the server, the
 * player and the mod's static value tables. As a result, reloadsReadTheFolderAgain's rewrites of
 * mine.json and double.js reach any test that reads them afterwards. The tests cover values,
 * reloads, mob drops, coin counting and change, bag inventories, placement through WorldGenHelper,
 * and the item converter.
 */
package com.teltavel.guffcore.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.api.GuffCoreAPI;
import com.teltavel.guffcore.block.ContainerItemConverter;
import com.teltavel.guffcore.block.TileEntityItemConverter;
import com.teltavel.guffcore.carrycase.ItemInventory;
import com.teltavel.guffcore.carrycase.ItemStackInventory;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.WorldGenHelper;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.oredict.OreDictionary;

/** GuffCore's jobs on the server side, on data written into a fresh config folder before the start. */
class GuffCoreJobsTest {

	@TempDir
	static Path config;
	static File gc;
	static MinecraftServer server;
	static EntityPlayerMP player;

	/** A calling mod that lists its drop table through GuffCore's API, as such mods do at pre-init. */
	@Mod(modid = "Lister", dependencies = "required-after:GuffCore")
	public static class ListerMod {
		@Mod.EventHandler
		public void preInit(FMLPreInitializationEvent e) {
			GuffCoreAPI.registerDropLister(new GuffCoreAPI.DropLister() {
				{
					// The lister's table named "Zombie" gives a zombie's drops;
					// mobDropsComeFromTheListedTables expects 3 of this item before the Drop
					// Modifier adds one.
					addDropData("String", Items.field_151007_F, 5, 3, 3);
					addDropData("Feather", Items.field_151008_G, 0, 1, 1);
				}

				@Override
				public String getDropListName() {
					return "Zombie";
				}
			});
		}
	}

	/** A bag such as the calling mods' pouches: holds anything but itself. */
	static class Bag extends ItemInventory {
		Bag() {
			super(4);
		}

		@Override
		public boolean isItemValid(ItemStack container, ItemStack stack) {
			// Refuses any Bag, so no bag can be stored inside another.
			return !(stack.func_77973_b() instanceof Bag);
		}
	}

	/**
	 * Paths are relative to gc, so start sets gc before its first write.
	 */
	static void write(String path, String text) throws Exception {
		File file = new File(gc, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@BeforeAll
	static void start() throws Exception {
		gc = new File(config.toFile(), "GuffCore");
		// B's meta 2 makes it a target of the Value Modifier script, which turns 40 into 80.
		write("Value/mine.json", "[{\"name\":\"A\",\"id\":\"minecraft:field_151005_D\",\"value\":100},"
				+ "{\"name\":\"B\",\"id\":\"minecraft:field_151006_E\",\"meta\":2,\"value\":40}]");
		// This is the old format: "&3" on the id sets meta 3. Loading turns the file into old.json
		// and leaves old.deprecated, as the first test checks.
		write("Value/old.cvl", "id : minecraft:field_151009_A, C, cv : 7\nid : minecraft:field_151010_B&3, D, cv : 9\n");
		// The value depends on stack size, so 3 swords give 10 × 3 = 30.
		write("Item Value/sword.js", "var itemID = 'minecraft:field_151011_C';\nfunction getItemValue(stack) { return 10 * stack.field_77994_a; }\n");
		write("Value Modifier/double.js", "var priority = 1;\nfunction shouldModify(stack) { return stack.func_77960_j() == 2; }\n"
				+ "function getModifiedValue(stack, value) { return value * 2; }\n");
		// Adds one to each dropped stack's size.
		write("Drop Modifier/more.js", "function modifyDrop(stack, entity) { stack.field_77994_a += 1; return stack; }\n");
		// ListerMod's dependency string orders it after GuffCore.
		Loader.instance().loadMods(Side.SERVER, config.toFile(), GuffCore.class, ListerMod.class);
		server = MinecraftServer.func_71276_C();
		player = server.loginPlayer("Tester");
	}

	@Test
	void valuesComeFromTablesListersScriptsAndModifiers() {
		assertEquals(100, CVCalculator.getCV(new ItemStack(Items.field_151005_D)));
		assertEquals(80, CVCalculator.getCV(new ItemStack(Items.field_151006_E, 1, 2)), "Value Modifier doubles meta 2");
		assertEquals(7, CVCalculator.getCV(new ItemStack(Items.field_151009_A)));
		assertEquals(9, CVCalculator.getCV(new ItemStack(Items.field_151010_B, 1, 3)));
		assertTrue(new File(gc, "Value/old.json").isFile() && new File(gc, "Value/old.deprecated").isFile());
		assertEquals(64, CVCalculator.getCV(new ItemStack(Items.field_151034_e)), "the default lister's apple");
		assertEquals(30, CVCalculator.getCV(new ItemStack(Items.field_151011_C, 3, 0)), "Item Value script");

		// Max damage is 100 and the value 1000; damage 25 leaves 75 of 100, and 1000 × 75 / 100 =
		// 750.
		Item tool = new Item().func_77656_e(100);
		CVCalculator.setCV(tool, 0, 1000);
		ItemStack worn = new ItemStack(tool);
		worn.func_77964_b(25);
		assertEquals(750, CVCalculator.getCV(worn), "damage scales the value");
		ItemStack enchanted = new ItemStack(Items.field_151005_D);
		// With weight 10 and level 3, ceil(30000 / 10) = 3000 and 3^(3/3) = 3, so 9000 is added to
		// the base 100.
		enchanted.func_77966_a(new Enchantment(100, 10) {}, 3);
		assertEquals(100 + 3000 * 3, CVCalculator.getCV(enchanted), "ceil(30000 / weight) * 3^(level / 3)");

		List<String> tip = new ArrayList<String>();
		// A stack of 3 shows both the unit value 100 and the total 300 on the first tooltip line.
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(Items.field_151005_D, 3, 0), player, tip, false));
		assertTrue(tip.get(0).contains("Value: ") && tip.get(0).contains("100") && tip.get(0).contains("300"), tip.toString());
	}

	@Test
	void reloadsReadTheFolderAgain() throws Exception {
		write("Value/mine.json", "[{\"name\":\"A\",\"id\":\"minecraft:field_151005_D\",\"value\":150},"
				+ "{\"name\":\"B\",\"id\":\"minecraft:field_151006_E\",\"meta\":2,\"value\":40}]");
		server.executeCommand(player, "guffcore reloadValues");
		assertEquals(150, CVCalculator.getCV(new ItemStack(Items.field_151005_D)));

		write("Value Modifier/double.js", "var priority = 1;\nfunction shouldModify(stack) { return stack.func_77960_j() == 2; }\n"
				+ "function getModifiedValue(stack, value) { return value * 3; }\n");
		server.executeCommand(player, "guffcore reloadScripts GuffCore");
		// 120 = 40 × 3: the reloaded script replaced the doubler instead of stacking on it, which
		// would give 240.
		assertEquals(120, CVCalculator.getCV(new ItemStack(Items.field_151006_E, 1, 2)), "old modifiers do not pile up");
		// Leaves a script with only a priority and reloads it, so the tripling script is no longer
		// the loaded one for later tests.
		write("Value Modifier/double.js", "var priority = 1;\n");
		server.executeCommand(player, "guffcore reloadScripts GuffCore");
	}

	@Test
	void mobDropsComeFromTheListedTables() {
		// The drop table file is named after the lister's getDropListName.
		assertTrue(new File(gc, "Drops/Zombie.primary.txt").isFile());
		EntityZombie zombie = new EntityZombie(server.func_71218_a(0));
		ArrayList<EntityItem> drops = new ArrayList<EntityItem>();
		// The one drop placed beforehand is not among the two expected afterwards, so the listed
		// table replaces the drop list.
		drops.add(new EntityItem(zombie.field_70170_p, 0, 0, 0, new ItemStack(Items.field_151045_i)));
		MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(zombie, new DamageSource("generic"), drops));
		assertEquals(2, drops.size());
		assertEquals(Items.field_151007_F, drops.get(0).func_92059_d().func_77973_b());
		assertEquals(4, drops.get(0).func_92059_d().field_77994_a, "3 rolled, 1 added by the Drop Modifier script");
		assertEquals(Items.field_151008_G, drops.get(1).func_92059_d().func_77973_b());
	}

	@Test
	void coinsAreCountedAndChangeIsMade() {
		ItemStack bag = new ItemStack(new Bag());
		// Two meta-1 tokens go inside a bag in the inventory, plus 5 loose meta-0 tokens.
		ItemStackInventory.get(bag).func_70299_a(0, new ItemStack(GuffCoreItems.itemToken, 2, 1));
		ItemStackInventory.get(bag).func_70296_d();
		player.field_71071_by.func_70441_a(bag);
		player.field_71071_by.func_70441_a(new ItemStack(GuffCoreItems.itemToken, 5, 0));
		// 133 = 2 × 64 + 5: coins inside the bag count, and a meta-1 token is worth 64 of meta 0.
		assertEquals(133, CVCalculator.getTotalPlayerCoinValue(player));

		// Paying 100 takes all 133 and returns 33 as one meta-0 stack.
		List<ItemStack> change = CVCalculator.makeChange(100, player);
		assertEquals(0, CVCalculator.getTotalPlayerCoinValue(player));
		assertEquals(1, change.size());
		assertEquals(33, change.get(0).field_77994_a);
		assertEquals(0, change.get(0).func_77960_j());
		// 4101 = 64 × 64 + 5 comes back as two stacks.
		assertEquals(2, CVCalculator.getValueInCoins(64 * 64 + 5).size());

		ItemStack bone = new ItemStack(Items.field_151103_aS);
		player.field_71071_by.func_70441_a(new ItemStack(Items.field_151103_aS, 3, 0));
		// Asking for 5 of 3 bones fails and removes none.
		assertFalse(InventoryUtils.consumeAmount(player.field_71071_by, bone, 5, true));
		assertEquals(3, InventoryUtils.getItemCount(player.field_71071_by, bone, true), "too few: nothing is taken");
	}

	@Test
	void aMissingCoinIsPaidAndChangedAtSixtyFourOfTheTierBelow() {
		EntityPlayerMP payer = server.loginPlayer("Payer");
		// With 65 meta-0 tokens and no meta-1, removing one meta-1 coin uses 64 of them and leaves
		// 1.
		payer.field_71071_by.func_70441_a(new ItemStack(GuffCoreItems.itemToken, 64, 0));
		payer.field_71071_by.func_70441_a(new ItemStack(GuffCoreItems.itemToken, 1, 0));
		CVCalculator.removePlayerCoins(Arrays.asList(new ItemStack(GuffCoreItems.itemToken, 1, 1)), payer);
		assertEquals(1, CVCalculator.getTotalPlayerCoinValue(payer), "no silver: 64 copper pay for it");

		payer.field_71071_by.func_70441_a(new ItemStack(GuffCoreItems.itemToken, 1, 1));
		// With a meta-1 token held, the first stack returned holds 64.
		assertEquals(64, CVCalculator.makeChange(new ItemStack(GuffCoreItems.itemToken, 1, 0), payer, 1).get(0).field_77994_a);
	}

	@Test
	void itemInventoriesOpenOnTheHeldStackAndKeepWhatIsPutIn() {
		ItemStack bag = new ItemStack(new Bag());
		// The bag is in the held slot when used, and the 3 items put into its first slot are still
		// there after closing and reopening.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, bag);
		bag.func_77973_b().func_77659_a(bag, player.field_70170_p, player);
		assertTrue(player.field_71070_bA instanceof com.teltavel.guffcore.carrycase.ContainerItemInventory);
		player.field_71070_bA.func_75139_a(0).func_75215_d(new ItemStack(Items.field_151045_i, 3, 0));
		player.func_71053_j();

		bag.func_77973_b().func_77659_a(bag, player.field_70170_p, player);
		assertEquals(3, player.field_71070_bA.func_75139_a(0).func_75211_c().field_77994_a);
		player.func_71053_j();
		// true counts items inside held bags; false counts only the inventory itself.
		assertTrue(InventoryUtils.playerHasItem(player, new ItemStack(Items.field_151045_i), true));
		assertFalse(InventoryUtils.playerHasItem(player, new ItemStack(Items.field_151045_i), false));
	}

	@Test
	void placedPiecesFaceTheirReferenceAndFollowTheRotation() {
		World world = player.field_70170_p;
		// Origin (200, 70, 200) with rotation 0; a later helper turns by 90.
		WorldGenHelper plain = new WorldGenHelper(world, 200, 70, 200, 0, 1, 1);
		plain.placePistonFacing(0, 0, 0, 0, 0, 1, false, true);
		// The reference (0, 0, 1) lies at +z, and the head is placed on that side at z 201.
		assertEquals(3 + 8, world.func_72805_g(200, 70, 200));
		assertEquals(Blocks.field_150326_M, world.func_147439_a(200, 70, 201), "the head stands in front, toward the reference");
		assertTrue(plain.placeSign(5, 0, 0, 4, 0, 0, "west"));
		assertEquals(5, world.func_72805_g(205, 70, 200), "support to the west: the sign faces east");
		assertTrue(plain.placeSign(0, 0, 5, 0, 0, 6, "south"));
		assertEquals(2, world.func_72805_g(200, 70, 205), "support to the south: the sign faces north");

		// After a 90 turn, the block expected 5 away along z shows that the cylinder's center was
		// turned as well.
		new WorldGenHelper(world, 300, 70, 300, 90, 1, 1).cylinder(5, 0, 0, 0, 1, "minecraft:stone", 0, false);
		assertEquals(Blocks.field_150348_b, world.func_147439_a(300, 70, 305), "the center turns with the rest");
	}

	@Test
	void theItemConverterKeepsItsInputWhileItListsTheOreVariants() {
		// Both items share one ore name, and the 5 bones put into slot 0 must stay there unchanged
		// in item and count.
		OreDictionary.registerOre("converterTest", Items.field_151103_aS);
		OreDictionary.registerOre("converterTest", Items.field_151008_G);
		TileEntityItemConverter tile = new TileEntityItemConverter();
		new ContainerItemConverter(player.field_71071_by, tile).func_75139_a(0).func_75215_d(new ItemStack(Items.field_151103_aS, 5, 0));
		assertEquals(Items.field_151103_aS, tile.func_70301_a(0).func_77973_b());
		assertEquals(5, tile.func_70301_a(0).field_77994_a);
	}
}
