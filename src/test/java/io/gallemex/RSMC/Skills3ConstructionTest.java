/*
 * Exercises the Construction skill through the shared Skills3Base helpers against one static
 * world. Placing a block checks the player's level, hammer strikes with nails count hits in the
 * block's WorldDataManager compound, and XP arrives only when the block is finished. The owner
 * recorded in that compound is the only one who may break the block, and breaking it takes back
 * the base XP. Each test uses its own x coordinate so blocks left by one test never meet
 * another's. A listener registered on the global Forge bus stays registered, so its flag is
 * switched off in a finally block.
 */
package io.gallemex.RSMC;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import io.gallemex.RSMC.event.skill.BlockConstructedEvent;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.world.WorldDataManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

/** Construction: blocks placed by level, built up with hammer and nails, owned, and their XP taken back when broken. */
class Skills3ConstructionTest extends Skills3Base {

	static double construction(EntityPlayerMP player) {
		return skill(player, SkillBase.construction).getTotalXP();
	}

	/**
	 * Stone bricks take two strikes. The first records currentHits 1 and the owner's name with no
	 * XP; the second adds 25 * 1.1 = 27.5 XP, and by then all four nails given are used.
	 */
	@Test
	void blockPlacedAtItsLevelIsBuiltWithHammerAndNails() {
		EntityPlayerMP player = login("Builder");
		chat(player);
		assertFalse(place(player, 0, 1, 0, Blocks.field_150417_aV, 0)); // stone bricks need 15
		assertEquals(Arrays.asList("Your Construction level isn't high enough! (Have: 1/1, Need: 15)"), chat(player));
		assertTrue(world.func_147437_c(0, 1, 0));
		// Level 15 is the requirement named in the refusal message above.
		level(player, "construction", 15);
		double xp = construction(player);
		assertTrue(place(player, 0, 1, 0, Blocks.field_150417_aV, 0));
		hold(player, new ItemStack(ItemLibrary.getMetalItem("stone", "hammer")));
		player.field_71071_by.func_70441_a(ItemLibrary.itemNails.getItem("iron", 4));
		strike(player, 0, 1, 0);
		assertEquals(1, WorldDataManager.getCompoundAt(0, 1, 0, false).func_74762_e("currentHits"));
		assertEquals("Builder", WorldDataManager.getCompoundAt(0, 1, 0, false).func_74779_i("player"));
		assertEquals(xp, construction(player), 1e-9);
		strike(player, 0, 1, 0);
		assertEquals(2, WorldDataManager.getCompoundAt(0, 1, 0, false).func_74762_e("currentHits"));
		assertEquals(xp + 25 * 1.1, construction(player), 1e-9);
		assertEquals(0, count(player, ItemLibrary.itemNails.getItem("iron")));
	}

	@Test
	void ownedBlockResistsOthersAndGivesItsXpBackWhenBroken() {
		EntityPlayerMP owner = login("Mason");
		EntityPlayerMP other = login("Vandal");
		// Building cobblestone gives 15 * 1.1 = 16.5 XP. Breaking it takes back the base 15,
		// leaving 1.5, and removes the block's stored compound.
		place(owner, 10, 1, 0, Blocks.field_150347_e, 0); // cobblestone: level 0, one hit, 15 XP
		build(owner, 10, 1, 0);
		assertEquals(15 * 1.1, construction(owner), 1e-9);
		chat(other);
		assertFalse(breakBlock(other, 10, 1, 0));
		assertEquals(Arrays.asList("That isn't yours to destroy!"), chat(other));
		assertSame(Blocks.field_150347_e, world.func_147439_a(10, 1, 0));
		assertTrue(breakBlock(owner, 10, 1, 0));
		assertEquals(15 * 1.1 - 15, construction(owner), 1e-9);
		assertNull(WorldDataManager.getCompoundAt(10, 1, 0, false));
	}

	/**
	 * The chat list holds exactly the two failures, in order: first the attempt at x = 20, then
	 * the second build at x = 30 after a single hit has finished the cobblestone. The successful
	 * first build there adds no message.
	 */
	@Test
	void hammerSaysWhyNothingWasBuilt() {
		EntityPlayerMP player = login("Tinker");
		level(player, "construction", 15);
		place(player, 20, 1, 0, Blocks.field_150417_aV, 0);
		chat(player);
		build(player, 20, 1, 0); // bronze nails are too weak for level 15
		place(player, 30, 1, 0, Blocks.field_150347_e, 0);
		build(player, 30, 1, 0);
		build(player, 30, 1, 0); // already built
		assertEquals(Arrays.asList("You don't have enough nails to build!", "There are no construction blocks here!"), chat(player));
		assertEquals(0, WorldDataManager.getCompoundAt(20, 1, 0, false).func_74762_e("currentHits"));
	}

	@Test
	void cancelledConstructionStopsTheHammer() {
		EntityPlayerMP player = login("Idler");
		AtomicBoolean cancel = new AtomicBoolean(true);
		// The listener is never unregistered, so the flag decides whether later builds in other
		// tests are cancelled.
		MinecraftForge.EVENT_BUS.register(new Object() {
			@SubscribeEvent
			public void onConstructed(BlockConstructedEvent event) {
				event.setCanceled(cancel.get());
			}
		});
		try {
			place(player, 40, 1, 0, Blocks.field_150347_e, 0);
			// The preemptive timeout fails the test if a cancelled construction keeps build
			// striking instead of returning within five seconds.
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> build(player, 40, 1, 0));
			assertEquals(0, WorldDataManager.getCompoundAt(40, 1, 0, false).func_74762_e("currentHits"));
			assertEquals(0.0, construction(player), 1e-9);
		} finally {
			// This reset sits in finally so the still-registered listener lets every later build
			// go ahead, even when an assertion here fails.
			cancel.set(false);
		}
	}
}
