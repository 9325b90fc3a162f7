/*
 * Tests RSMC's villagers and player trading on a server started once for the whole class, with a
 * GuffCore value file and an RSMC config written before the mods load. Every test shares the same
 * two logged-in players, so one test's levels, inventory, slayer points and open container can
 * carry into the next. The helpers drive the game as the server would: interact posts the Forge
 * interaction event, and clicks go straight to the open container by slot number. Chat is read
 * with chat(), which also empties it, so tests call it before an action to drop older lines.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.main.GuffCoreItems;
import com.teltavel.guffcore.utility.CVCalculator;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.ContainerBank;
import io.gallemex.RSMC.inventory.ContainerShop;
import io.gallemex.RSMC.inventory.ContainerTrade;
import io.gallemex.RSMC.inventory.InventoryBank;
import io.gallemex.RSMC.item.ItemBanknote;
import io.gallemex.RSMC.network.messages.server.TradeMessage;
import io.gallemex.RSMC.player.SlayerManager;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.slayer.SlayerData;
import io.gallemex.RSMC.skill.slayer.SlayerRegistry;
import io.gallemex.RSMC.skill.slayer.SlayerTask;
import io.gallemex.RSMC.trade.TradeContainerHolder;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

/** RSMC's villagers (slayer master, shops, banker, pickpocketing) and player trading, as the server calls them. */
class VillagersTest {

	/**
	 * JUnit creates one directory for the class; it serves as the config folder handed to
	 * loadMods.
	 */
	@TempDir
	static Path config;
	static MinecraftServer server;
	static World world;
	/**
	 * Logged in once and reused by every test. Tests change their skill levels, inventories and
	 * sneaking state without restoring all of it.
	 */
	static EntityPlayerMP player;
	static EntityPlayerMP other;

	@BeforeAll
	static void start() throws Exception {
		// Gives flint and steel a value of 100 coins. The shop prices checked below are derived
		// from this value.
		write("GuffCore/Value/test.json", "[{\"name\":\"Flint and steel\",\"id\":\"minecraft:field_151033_d\",\"value\":100}]");
		// Sets bankPageStart to 2, which is the base that total level adds bank pages to.
		write("RSMC/RSMC.cfg", "general {\n    I:bankPageStart=2\n}\n");
		// Must follow both writes, since the mods read these files while loading.
		Loader.instance().loadMods(Side.SERVER, config.toFile(), RSMC.class, GuffCore.class);
		server = MinecraftServer.func_71276_C();
		world = server.func_71218_a(0);
		player = server.loginPlayer("Tester");
		other = server.loginPlayer("Other");
	}

	static void write(String path, String text) throws Exception {
		File file = new File(config.toFile(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Collects the plain text of each received message in arrival order, then clears the list. The
	 * next call therefore returns only newer lines.
	 */
	static List<String> chat(EntityPlayer p) {
		List<String> lines = new ArrayList<String>();
		for (IChatComponent c : p.receivedChat) lines.add(c.func_150260_c());
		p.receivedChat.clear();
		return lines;
	}

	/**
	 * EventBus.post returns true when a handler cancelled the event, so the result shows whether
	 * RSMC took over the interaction.
	 */
	static boolean interact(EntityPlayer p, net.minecraft.entity.Entity target) {
		return MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(p, target));
	}

	/**
	 * Spawns the villager so handlers treat it like any other world entity. Tests use profession 9
	 * as the Slayer Master, 0 as the merchant shop, 2 as the banker, 3 as the Armorsmith and 6 as
	 * a shop that will not buy flint and steel.
	 */
	static EntityVillager villager(int profession) {
		EntityVillager v = new EntityVillager(world, profession);
		world.func_72838_d(v);
		return v;
	}

	/**
	 * Adds up stack sizes across the main inventory array only, not the armour slots.
	 */
	static int count(EntityPlayer p, net.minecraft.item.Item item) {
		int n = 0;
		for (ItemStack s : p.field_71071_by.field_70462_a) if (s != null && s.func_77973_b() == item) n += s.field_77994_a;
		return n;
	}

	static int coins(EntityPlayer p) {
		return CVCalculator.getTotalPlayerCoinValue(p);
	}

	/**
	 * The command's own reply is discarded so it cannot end up in the next chat() result.
	 */
	static void command(String line) {
		server.executeCommand(player, line);
		player.receivedChat.clear();
	}

	static SlayerManager slayer() {
		return ExtensionMethodsKt.getRSMCPlayer(player).getSlayerManager();
	}

	@Test
	void slayerMasterGivesStatusAndCancels() {
		EntityVillager master = villager(9);
		slayer().setCurrentTask(null);
		slayer().setSlayerPoints(10); // what a new player starts with
		int points = 10;
		chat(player);
		assertTrue(interact(player, master));
		SlayerTask task = slayer().getCurrentTask();
		assertEquals(Arrays.asList("<Slayer Master> Your new Slayer task is to kill " + task.getKillNumber() + " " + task.getMonsterName() + "s!"), chat(player));
		interact(player, master);
		List<String> status = chat(player);
		assertEquals("<Slayer Master> You're already on a Slayer task!", status.get(0));
		assertEquals("<Slayer Master> You have " + points + " Slayer Points to spend!", status.get(2));
		interact(player, master);
		assertEquals(Arrays.asList("<Slayer Master> Your Slayer task has been reset!"), chat(player));
		assertNull(slayer().getCurrentTask());
		assertEquals(points - 10, slayer().getSlayerPoints());
	}

	@Test
	void slayerTaskKillsGiveXpAndPoints() throws Exception {
		SlayerTask task = null;
		// Clears the task and asks a freshly spawned master until a task is actually assigned.
		while (task == null) {
			slayer().setCurrentTask(null);
			interact(player, villager(9));
			task = slayer().getCurrentTask();
		}
		Class<?> type = null;
		// Finds the entity class whose task name matches the assigned monster; if several match,
		// the last one iterated wins. That class must have a constructor taking a World.
		for (Map.Entry<Class<? extends EntityLivingBase>, SlayerData> e : SlayerRegistry.slayerData.entrySet()) {
			if (e.getValue().getTaskName(ExtensionMethodsKt.getRSMCPlayer(player)).equals(task.getMonsterName())) type = e.getKey();
		}
		int points = slayer().getSlayerPoints();
		double xp = ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.slayer).getTotalXP();
		chat(player);
		// Kills exactly getKillNumber monsters, each by a damage source naming the player. After
		// the last kill the task is cleared and getRewardPoints is added to the player's points.
		for (int i = task.getKillNumber(); i > 0; i--) {
			EntityLivingBase monster = (EntityLivingBase) type.getConstructor(World.class).newInstance(world);
			monster.func_70645_a(new EntityDamageSource("player", player));
		}
		assertNull(slayer().getCurrentTask());
		assertEquals(points + task.getRewardPoints(), slayer().getSlayerPoints());
		assertTrue(ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.slayer).getTotalXP() > xp);
		assertTrue(chat(player).contains("Congratulations! You have completed your Slayer task!"));
	}

	@Test
	void monstersAboveSlayerLevelCannotBeAttacked() {
		// A ghast needs Slayer level 25. The hit of 5 is refused, the ghast's health stays
		// unchanged and only the refusal message is sent.
		EntityGhast ghast = new EntityGhast(world);
		float health = ghast.func_110143_aJ();
		chat(player);
		assertFalse(ghast.func_70097_a(new EntityDamageSource("player", player), 5));
		assertEquals(health, ghast.func_110143_aJ());
		assertEquals(Arrays.asList("You need a Slayer level of 25 to hurt this monster!"), chat(player));
	}

	@Test
	void shopSellsAndBuysForCoins() {
		EntityVillager merchant = villager(0);
		// Three tokens of metadata 1 give the player coins to spend.
		player.field_71071_by.func_70441_a(new ItemStack(GuffCoreItems.itemToken, 3, 1));
		int before = coins(player);
		interact(player, merchant);
		ContainerShop shop = (ContainerShop) player.field_71070_bA;
		assertEquals("container.shop.merchant", shop.getShopName());
		int owned = count(player, Items.field_151033_d);
		// Container slot 3 buys one flint and steel. The cost is 150, which is 1.5 times the value
		// of 100.
		shop.func_75144_a(3, 0, 0, player); // the shop's flint and steel, value 100
		assertEquals(before - 150, coins(player));
		assertEquals(owned + 1, count(player, Items.field_151033_d));
		// Container slots after the shop's own: hotbar slots 0 to 8 are 81 to 89, and main slots 9
		// to 35 are 54 to 80. For example, inventory slot 12 is container slot 57. Selling refunds
		// 30, which is 0.3 times the value.
		int slot = 0;
		while (player.field_71071_by.func_70301_a(slot) == null || player.field_71071_by.func_70301_a(slot).func_77973_b() != Items.field_151033_d) slot++;
		shop.func_75144_a(slot < 9 ? 81 + slot : 45 + slot, 0, 0, player);
		assertEquals(before - 150 + 30, coins(player));
		assertEquals(owned, count(player, Items.field_151033_d));
	}

	@Test
	void bankerOpensPagedBankAndNotesItems() {
		interact(player, villager(2));
		ContainerBank bank = (ContainerBank) player.field_71070_bA;
		// Two pages fits total level / 100 + bankPageStart while the player's total level is below
		// 100.
		assertEquals(2, bank.getBankInventory().getTotalPages());
		// Inventory slot 9 is container slot 54, which the shift-click below targets.
		player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151055_y, 32));
		bank.func_75144_a(92, 0, 0, player); // note toggle
		bank.func_75144_a(54, 0, 1, player); // shift-click player's inventory slot 9
		// With noting on, the 32 items are stored as one banknote of 32 in bank slot 0, and
		// inventory slot 9 is emptied.
		ItemStack note = bank.func_75139_a(0).func_75211_c();
		assertEquals(ItemLibrary.itemBanknote, note.func_77973_b());
		assertEquals(32, ItemBanknote.getNotedSize(note));
		assertNull(player.field_71071_by.func_70301_a(9));
		bank.func_75144_a(0, 0, 0, player); // the note taken out
		bank.func_75144_a(89, 0, 0, player); // and put in the hotbar's last slot
		// Selects hotbar slot 8 so that the held stack is the note just put at container slot 89.
		player.field_71071_by.field_70461_c = 8;
		ItemStack held = player.field_71071_by.func_70301_a(8);
		// Using the held note returns a note recording 31, one fewer than the 32 stored.
		note = held.func_77973_b().func_77659_a(held, world, player);
		assertEquals(31, ItemBanknote.getNotedSize(note));
		assertEquals(2, count(player, ItemLibrary.itemBanknote));
	}

	@Test
	void bankPagesFollowTotalLevelAndNotesMerge() {
		interact(player, villager(2));
		ContainerBank bank = (ContainerBank) player.field_71070_bA;
		int pages = bank.getBankInventory().getTotalPages();
		// For example, a total level of 150 gives 150 / 100 + 2 = 3 pages. Adding 100 attack
		// levels raises the total by 100 and so adds one page.
		assertEquals(ExtensionMethodsKt.getRSMCPlayer(player).getSkillList().getTotalLevel() / 100 + 2, pages);
		command("rsmcmod addlevel attack 100");
		assertEquals(pages + 1, bank.getBankInventory().getTotalPages());
		// On page index 1, container slot 0 is bank index 54 (checked at the end of the test).
		bank.func_75144_a(91, 0, 0, player); // next page
		assertEquals(1, bank.getBankInventory().getCurrentPageIndex());
		bank.func_75144_a(92, 0, 0, player); // noting
		player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151042_j, 10));
		// Two shift-clicks of 10 and 5 noted items merge into one note of 15, and slot 1 stays
		// empty.
		bank.func_75144_a(54, 0, 1, player);
		player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151042_j, 5));
		bank.func_75144_a(54, 0, 1, player);
		assertEquals(15, ItemBanknote.getNotedSize(bank.func_75139_a(0).func_75211_c()));
		assertNull(bank.func_75139_a(1).func_75211_c());
		assertEquals(bank.func_75139_a(0).func_75211_c(), bank.getBankInventory().func_70301_a(54), "kept on the second page");
	}

	@Test
	void savedBankItemsLoadOntoTheirOwnPage() {
		NBTTagCompound saved = new NBTTagCompound();
		// The Slot tag is PAGE_SIZE, the first index of the second page. readFromNBT must put the
		// stack there rather than at slot 0.
		saved.func_74777_a("Slot", (short) InventoryBank.PAGE_SIZE);
		InventoryBank.saveStack(new ItemStack(Items.field_151042_j, 3), saved);
		NBTTagList items = new NBTTagList();
		items.func_74742_a(saved);
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74782_a("Items", items);
		InventoryBank bank = new InventoryBank(ExtensionMethodsKt.getRSMCPlayer(player));
		bank.readFromNBT(nbt);
		assertNull(bank.func_70301_a(0));
		assertEquals(3, bank.func_70301_a(InventoryBank.PAGE_SIZE).field_77994_a);
	}

	/**
	 * With 15 points: a task, then a status click that arms the cancel, then a cancel that leaves
	 * 5, then a new task. With 5 points, which is under the 10 a cancel costs, each further click
	 * only repeats the status.
	 */
	@Test
	void slayerCancelNeedsTenPointsAndOneClick() {
		EntityVillager master = villager(9);
		slayer().setCurrentTask(null);
		slayer().setSlayerPoints(15);
		interact(player, master); // a task
		interact(player, master); // status, cancel armed
		interact(player, master); // cancelled, 5 points left
		interact(player, master); // a new task
		chat(player);
		interact(player, master);
		assertEquals("<Slayer Master> You're already on a Slayer task!", chat(player).get(0));
		assertEquals(5, slayer().getSlayerPoints());
		interact(player, master);
		assertEquals("<Slayer Master> You're already on a Slayer task!", chat(player).get(0), "under 10 points the task stays");
	}

	@Test
	void pickpocketingVillagers() {
		// Thieving 60, and the inventory is emptied so the loot scan below sees nothing else.
		command("rsmcmod setlevel thieving 60");
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		double xp = ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.thieving).getTotalXP();
		boolean success = false, failure = false, gear = false, coins = false;
		// Up to 1500 attempts, stopping once a success, a failure and gear have all been seen.
		// Coins are not part of the stop condition, but they are asserted at the end.
		for (int i = 0; i < 1500 && !(success && failure && gear); i++) {
			// Full health before each attempt lets a failure be checked as maximum health minus
			// 40.
			player.func_70606_j(player.func_110138_aP());
			// The state set by func_70095_a(true) is used for every pickpocket attempt in these
			// tests and cleared after them.
			player.func_70095_a(true);
			chat(player);
			// A new Armorsmith each pass, since a villager just pickpocketed goes on cooldown (see
			// pickpocketRefusals).
			interact(player, villager(3));
			List<String> lines = chat(player);
			success |= lines.contains("You successfully pickpocket the Armorsmith!");
			if (lines.contains("<Armorsmith> I oughta wring your neck for doing that!")) {
				failure = true;
				assertEquals(player.func_110138_aP() - 40, player.func_110143_aJ(), 0.001, "(3 + 1) * 10 damage");
			}
			// Any non-token item counts as gear, and tokens count as coins.
			for (ItemStack s : player.field_71071_by.field_70462_a) {
				gear |= s != null && s.func_77973_b() != GuffCoreItems.itemToken;
				coins |= s != null && s.func_77973_b() == GuffCoreItems.itemToken;
			}
			Arrays.fill(player.field_71071_by.field_70462_a, null); // a full inventory would drop the loot
		}
		player.func_70095_a(false);
		assertTrue(success && failure);
		assertTrue(gear, "one pocket in 50 holds bronze or iron gear");
		assertTrue(coins);
		assertTrue(ExtensionMethodsKt.getRSMCPlayer(player).getSkill(SkillBase.thieving).getTotalXP() > xp);
	}

	@Test
	void pickpocketRefusals() {
		// Thieving 30 is below both the Slayer Master's 90 and the Enderman's 35, yet a farmer
		// still answers with some message.
		command("rsmcmod setlevel thieving 30");
		player.func_70095_a(true);
		chat(player);
		interact(player, villager(9));
		assertEquals(Arrays.asList("You need a Thieving level of 90 to pickpocket Slayer Masters!"), chat(player));
		interact(player, new EntityEnderman(world));
		assertEquals(Arrays.asList("You need a Thieving level of 35 to pickpocket Enderpersons!"), chat(player));
		interact(player, new EntityZombie(world));
		assertEquals(Arrays.asList("It's not possible to pickpocket Zombies!"), chat(player));
		EntityVillager farmer = villager(0);
		interact(player, farmer);
		assertFalse(chat(player).isEmpty());
		// The same farmer right after an attempt sends nothing at all.
		interact(player, farmer);
		assertEquals(Arrays.asList(), chat(player), "the farmer is on cooldown");
		player.func_70095_a(false);
	}

	@Test
	void pickpocketingAPlayerTakesOneItem() {
		// Thieving 121 for player pickpocketing.
		command("rsmcmod setlevel thieving 121");
		command("rsmcmod setlevel constitution 50"); // a failure costs 100 health
		player.func_70095_a(true);
		int stolen = 0;
		// A fresh victim for each attempt, up to 40, until something is taken. stolen is 10 minus
		// the diamonds left, and exactly one must go to the thief.
		for (int i = 0; i < 40 && stolen == 0; i++) {
			EntityPlayerMP victim = server.loginPlayer("Victim" + i);
			Arrays.fill(victim.field_71071_by.field_70462_a, null); // only the diamonds to steal
			victim.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151045_i, 10));
			player.func_70606_j(player.func_110138_aP());
			interact(player, victim);
			stolen = 10 - count(victim, Items.field_151045_i);
		}
		player.func_70095_a(false);
		assertEquals(1, stolen);
		assertEquals(1, count(player, Items.field_151045_i));
	}

	@Test
	void shopRefusals() {
		// An empty inventory holds no coins, so buying from container slot 3 is refused.
		Arrays.fill(player.field_71071_by.field_70462_a, null);
		interact(player, villager(0));
		chat(player);
		player.field_71070_bA.func_75144_a(3, 0, 0, player);
		assertEquals(Arrays.asList("You can't afford that!"), chat(player));
		// Shop 6 is offered flint and steel from hotbar slot 0, which is container slot 81. It
		// refuses, and the player's coins stay at 0.
		interact(player, villager(6));
		player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151033_d));
		player.field_71070_bA.func_75144_a(81, 0, 0, player);
		assertEquals(Arrays.asList("You can't sell that here!"), chat(player));
		assertEquals(0, coins(player));
	}

	/**
	 * Handles an ACCEPT message with a server-side context for p, taking the same path as a packet
	 * from that player's client.
	 */
	static void accept(EntityPlayerMP p) {
		new TradeMessage.TradeMessageHandler().onMessage(new TradeMessage(TradeMessage.Type.ACCEPT), new MessageContext(Side.SERVER, p));
	}

	@Test
	void changedOfferVoidsAcceptanceAndClosingReturnsOffers() {
		// A request from one side, then the reverse interaction, opens a trade container for each
		// player.
		interact(player, other);
		interact(other, player);
		ContainerTrade theirs = (ContainerTrade) other.field_71070_bA;
		int apples = count(other, Items.field_151034_e), gold = count(player, Items.field_151043_k);
		// The five apples are held on the cursor and then clicked into slot 0 of the other
		// player's offer.
		other.field_71071_by.func_70437_b(new ItemStack(Items.field_151034_e, 5));
		theirs.func_75144_a(0, 0, 0, other);
		accept(other);
		// The player's new offer voids the other's acceptance, so the trade does not complete and
		// the other's container is still open.
		player.field_71071_by.func_70437_b(new ItemStack(Items.field_151043_k, 2));
		player.field_71070_bA.func_75144_a(0, 0, 0, player);
		accept(player);
		assertSame(theirs, other.field_71070_bA, "the other's acceptance was voided by the change");
		// Right-clicking a stack of 5 lifts 3 to the cursor and leaves 2 offered.
		theirs.func_75144_a(0, 1, 0, other); // takes half of its apples back
		accept(other);
		assertSame(theirs, other.field_71070_bA, "taking half back voided the player's acceptance");
		chat(player);
		// The player closing the container cancels the trade for both sides. The 2 offered apples
		// go back into the other player's inventory, and the player's 2 gold come back.
		player.func_71053_j();
		assertEquals(Arrays.asList("\u00a7cCanceled trade with Other"), chat(player));
		assertEquals(apples + 2, count(other, Items.field_151034_e), "the three in its hand are dropped");
		assertEquals(gold + 2, count(player, Items.field_151043_k));
	}

	@Test
	void playersTradeOffers() {
		chat(player);
		chat(other);
		// Interacting with a player first sends a trade request and notifies the target.
		interact(player, other);
		assertEquals("\u00a76Trade request sent to Other", chat(player).get(0));
		assertEquals("\u00a76Tester wants to trade!", chat(other).get(0));
		interact(other, player);
		ContainerTrade mine = (ContainerTrade) player.field_71070_bA;
		ContainerTrade theirs = (ContainerTrade) other.field_71070_bA;
		int apples = count(player, Items.field_151034_e), gold = count(other, Items.field_151043_k);
		other.field_71071_by.func_70437_b(new ItemStack(Items.field_151034_e, 5));
		theirs.func_75144_a(0, 0, 0, other);
		player.field_71071_by.func_70437_b(new ItemStack(Items.field_151043_k, 2));
		mine.func_75144_a(12, 0, 0, player); // the 13th slot of the player's side
		assertEquals(2, mine.func_75139_a(12).func_75211_c().field_77994_a);
		// Both acceptances complete the swap, and the holder no longer returns an inventory for
		// the pair.
		accept(player);
		accept(other);
		assertEquals(apples + 5, count(player, Items.field_151034_e));
		assertEquals(gold + 2, count(other, Items.field_151043_k));
		assertNull(TradeContainerHolder.getTradingInventory(player, other), "the finished trade is let go");
	}
}
