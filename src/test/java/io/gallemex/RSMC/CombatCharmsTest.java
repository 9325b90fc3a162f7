/*
 * Tests that charms set in jewellery and worn in the equipment hand or neck slot change fights,
 * block breaking, drops and skill actions, and spend the item's charges. Each test puts a stack
 * from charmed() into a slot and sets off the charm by a hit, a posted Forge event or a direct
 * block call. It then checks both the effect and the charges that charges() reads back from the
 * same stack. The server, world and bus handlers come from CombatFixture and are shared by all
 * tests in the class, as is any random swapped in, such as DropManager's.
 */
package io.gallemex.RSMC;

import static io.gallemex.RSMC.CombatFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.teltavel.guffcore.drops.DropManager;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.skill.BuryBonesEvent;
import io.gallemex.RSMC.event.skill.CookItemEvent;
import io.gallemex.RSMC.event.skill.ScatterAshesEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryEquipment;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.magic.charms.Charm;
import io.gallemex.RSMC.magic.charms.CharmBase;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.SkillBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

/** Charms worn in the equipment neck or hand slot, acting on their events through CharmHandler. */
class CombatCharmsTest {

	@TempDir
	static Path config;

	@BeforeAll
	static void start() throws Exception {
		// Runs once for the class, so the server, world and event handlers it builds are shared by
		// every test here.
		CombatFixture.start(config.toFile());
	}

	/** A piece of jewellery set with its charm's own gem, so at full power. */
	static ItemStack charmed(ItemJewelry jewelry, CharmBase charm) {
		// The stack and the Charm written onto it name the same gem, the one the charm prefers.
		ItemStack stack = jewelry.getItem(charm.getPreferredGem().getName());
		// The charm is written onto this very stack, which is returned, so charges spent while it
		// is worn show up in later reads of the same object.
		Charm.setCharm(stack, new Charm(jewelry.getJewelryType(), charm.getPreferredGem(), charm));
		return stack;
	}

	static int charges(ItemStack stack) {
		// Reads the charges from the stack's own data, so each check sees what the charm handlers
		// spent on that exact stack.
		return ItemJewelry.getCharges(stack);
	}

	@Test
	void lifeAndPhoenixSaveFromANearLethalBlow() throws Exception {
		EntityPlayerMP player = player("Saved", 5, 0);
		// Ticked once before its health is set, as the fixture ticks a new zombie so its stats
		// follow its levels.
		player.func_70071_h_();
		InventoryEquipment equipment = rsmc(player).getEquipmentManager().getMEquipmentInventory();
		equipment.setHand(charmed((ItemJewelry) ItemLibrary.itemRing, CharmBase.charmLife));
		EntityZombie zombie = zombie(5, 1);
		// Every roll the zombie makes is 0.0 and every nextInt gives its top face, so its blow
		// lands at full strength.
		dice(zombie, 0.0);
		player.func_70606_j(30);
		hit(player, zombie, 5);
		assertEquals("Your Life charm melts away as it saves you...", chat(player));
		assertEquals(30, player.func_110143_aJ(), 1e-4, "the blow is cancelled");
		assertEquals(world.func_72912_H().func_76079_c(), player.field_70165_t, 1e-9, "taken to the spawn");
		// A slot that reads null shows the charm removed the ring once all its charges were spent.
		assertNull(equipment.getHand(), "all its charges are spent");

		equipment.setNeck(charmed((ItemJewelry) ItemLibrary.itemNecklace, CharmBase.charmPhoenix));
		// Resetting the zombie's last melee time keeps its next swing from being refused by the
		// weapon cooldown.
		zombie.getEntityData().func_74772_a("lastMeleeAttack", 0);
		hit(player, zombie, 5);
		assertEquals("Your Phoenix charm melts away as it heals you...", chat(player));
		// Worked number: health 30 plus 30% of 100 gives 60, and none of the blow is taken off.
		assertEquals(30 + 100 * 0.3, player.func_110143_aJ(), 1e-4, "healed by 30% of 100, the blow cancelled");
		assertNull(equipment.getNeck());
	}

	@Test
	void momentumWealthAndInfernusActOnBlocksAndDrops() throws Exception {
		EntityPlayerMP player = player("Worker", 10, 0, "mining", 99);
		InventoryEquipment equipment = rsmc(player).getEquipmentManager().getMEquipmentInventory();
		// From here on, each roll the player's own random makes is 0.0.
		dice(player, 0.0);

		ItemStack momentum = charmed((ItemJewelry) ItemLibrary.itemRing, CharmBase.charmMomentum);
		equipment.setHand(momentum);
		// Worked number: bare hand speed 1 times (1 + 1 / 2) gives 1.5, which means the charm's
		// power is 1.
		assertEquals(1.5f, player.getBreakSpeed(Blocks.field_150348_b, false, 0, 0, 0, 0), 1e-6, "bare hand 1, times 1 + power / 2");
		// The break event is posted straight on the Forge bus, the same event the host posts when
		// a block breaks, and Momentum spends a charge on it.
		MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(0, 0, 0, world, Blocks.field_150348_b, 0, player));
		assertEquals(2, charges(momentum));

		ItemStack wealth = charmed((ItemJewelry) ItemLibrary.itemRing, CharmBase.charmWealth);
		equipment.setHand(wealth);
		// This random is GuffCore's and stays swapped in for later tests in this class. With its
		// own roll at 0.99, the diamond from the fixture's zombie bonus table can only drop here
		// through the Wealth charm.
		DropManager.getInstance().dropRandom = new java.util.Random() {
			@Override
			public double nextDouble() {
				return 0.99; // GuffCore's own bonus roll fails
			}
		};
		EntityZombie zombie = zombie(10, 1);
		// At 1 health, the player's blow kills the zombie and its drops are made.
		zombie.func_70606_j(1);
		hit(zombie, player, 5);
		assertTrue(dropped().stream().anyMatch(s -> s.func_77973_b() == Items.field_151045_i), "GuffCore's bonus drop");
		assertEquals(20, charges(wealth));

		ItemStack infernus = charmed((ItemJewelry) ItemLibrary.itemBracelet, CharmBase.charmInfernus);
		equipment.setHand(infernus);
		// The block metadata of the iron ore subtype, needed both to place the block and to pass
		// it to the block's handler.
		int iron = BlockLibrary.blockOre.getBlock("iron").func_77960_j();
		world.func_147465_d(10, 60, 5, BlockLibrary.blockOre, iron, 3);
		double smithing = xp(player, SkillBase.smithing);
		// Calls the ore block's own handling of this player breaking it at 10, 60, 5. Infernus
		// then turns the drop into a bar in the player's inventory and grants the Smithing XP.
		BlockLibrary.blockOre.func_149636_a(world, player, 10, 60, 5, iron);
		ItemStack bar = ItemLibrary.itemBar.getItem("iron");
		assertTrue(java.util.Arrays.stream(player.field_71071_by.field_70462_a).anyMatch(s -> s != null && s.func_77969_a(bar)), "the ore comes out as a bar");
		assertEquals(6.25, xp(player, SkillBase.smithing) - smithing, 1e-6, "Smithing XP for one iron bar");
		assertEquals(10, charges(infernus));
	}

	@Test
	void searingAndDevotionChangeSkillActions() {
		EntityPlayerMP player = player("Cook", 20, 0);
		RSMCPlayer rsmc = ExtensionMethodsKt.getRSMCPlayer(player);
		InventoryEquipment equipment = rsmc.getEquipmentManager().getMEquipmentInventory();

		ItemStack searing = charmed((ItemJewelry) ItemLibrary.itemRing, CharmBase.charmSearing);
		equipment.setHand(searing);
		CookItemEvent cook = new CookItemEvent(rsmc, new ItemStack(Items.field_151147_al), 0, 0, 0, 80, 10.0, 3000L);
		MinecraftForge.EVENT_BUS.post(cook);
		// Worked number: 30 + (int) (50 / 1.2) = 30 + 41 = 71 turns of no-burn, and the 3000
		// cooldown is halved to 1500.
		assertEquals(30 + (int) (50 / 1.2), cook.getNoBurn());
		assertEquals(1500, cook.getCooldown());
		assertEquals(5, charges(searing));

		ItemStack devotion = charmed((ItemJewelry) ItemLibrary.itemNecklace, CharmBase.charmDevotion);
		equipment.setNeck(devotion);
		// A bury of 10 with Devotion at the neck is expected to count four times, giving 40.
		BuryBonesEvent.Pre bury = new BuryBonesEvent.Pre(rsmc, world, 0, 0, 0, 10);
		MinecraftForge.EVENT_BUS.post(bury);
		assertEquals(40, bury.getAmount(), "bones count four times");
		// A stack of 2 ashes is expected to become 8 (four times), and the 1000 cooldown to halve
		// to 500.
		ScatterAshesEvent ashes = new ScatterAshesEvent(rsmc, new ItemStack(Items.field_151100_aR, 2), 5.0, 1000L);
		MinecraftForge.EVENT_BUS.post(ashes);
		assertEquals(8, ashes.getItem().field_77994_a);
		assertEquals(500, ashes.getCooldown());
		assertEquals(20, charges(devotion));

		// A second Devotion in the hand, while the necklace still holds one, must make neither
		// act, so a new bury of 10 stays at 10.
		equipment.setHand(charmed((ItemJewelry) ItemLibrary.itemRing, CharmBase.charmDevotion));
		bury = new BuryBonesEvent.Pre(rsmc, world, 0, 0, 0, 10);
		MinecraftForge.EVENT_BUS.post(bury);
		assertEquals(10, bury.getAmount(), "the same charm at neck and hand acts through neither");
	}
}
