/*
 * Runs timed work for each living entity by keeping a tick counter in the entity's own data under
 * updateTickNum. Each update picks the server or client branch and runs the every-tick hook. It
 * then runs each hook whose period divides the counter and finally stores counter + 1. On the
 * server this drains prayer every tick and refills stats and scans nearby blocks on tick 0. It
 * also strips armor the player lacks levels for each second, heals by one every six seconds and
 * restores stats each minute.
 */
package io.gallemex.RSMC.handlers;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.CombatCalculator;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.prayer.PrayerBase;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingUpdateTickHandler extends RSMCEventHandler
{
	private static final String KEY_TICK = "updateTickNum";
	private static final int TICKS_IN_ONE_SECOND = 20;
	/**
	 * At 20 ticks per second these are 120 and 1200 ticks.
	 */
	private static final int TICKS_IN_SIX_SECONDS = TICKS_IN_ONE_SECOND * 6;
	private static final int TICKS_IN_ONE_MINUTE = TICKS_IN_ONE_SECOND * 60;

	@SubscribeEvent
	public void handleTickUpdate(final LivingEvent.LivingUpdateEvent event)
	{
		final NBTTagCompound entityData = event.entityLiving.getEntityData();

		// get the tick that it's on from the NBT
		final int tickNum = entityData.func_74762_e(KEY_TICK);
		final boolean isServer = !event.entityLiving.field_70170_p.field_72995_K;

		if (isServer) everyTickServerTickEvent(event);
		if (!isServer) everyTickClientTickEvent(event);

		// if this is the first tick since spawning
		if (tickNum == 0)
		{
			// Because 0 is also a multiple of 20, 120 and 1200, tick 0 runs the first-tick hook
			// plus the one-second, six-second and one-minute hooks. Later, tick 120 runs the
			// one-second and six-second hooks, and tick 1200 runs all three.
			if (isServer) firstTickServerTickEvent(event);
			if (!isServer) firstTickClientTickEvent(event);
		}

		// every one second
		if (tickNum % TICKS_IN_ONE_SECOND == 0)
		{
			if (isServer) oneSecondServerTickEvent(event);
			if (!isServer) oneSecondClientTickEvent(event);
		}

		// every six seconds
		if (tickNum % TICKS_IN_SIX_SECONDS == 0)
		{
			if (isServer) sixSecondServerTickEvent(event);
			if (!isServer) sixSecondClientTickEvent(event);
		}

		if (tickNum % TICKS_IN_ONE_MINUTE == 0)
		{
			if (isServer) oneMinuteServerTickEvent(event);
			if (!isServer) oneMinuteClientTickEvent(event);
		}

		// increment NBT by 1
		entityData.func_74768_a(KEY_TICK, tickNum + 1);
	}

	/**
	 * All five client hooks return at once, so on the client only the counter advances.
	 */
	private void everyTickClientTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		return;
	}

	private void firstTickClientTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		return;
	}

	private void oneSecondClientTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		return;
	}

	private void sixSecondClientTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		return;
	}

	private void oneMinuteClientTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		return;
	}

	private void everyTickServerTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		drainPrayer(event.entityLiving);
	}

	private void drainPrayer(final EntityLivingBase entity)
	{
		// Nothing drains unless the prayer manager reports prayers active, and an empty selection
		// drains nothing either.
		if (!ExtensionMethodsKt.getRSMCEntity(entity).getPrayerManager().getPrayersActive()) return;

		final List<PrayerBase> prayers = ExtensionMethodsKt.getRSMCEntity(entity).getPrayerManager().getSelectedPrayers();
		if (!prayers.isEmpty())
		{
			double drain = 0;
			for (final PrayerBase p : prayers)
			{
				drain += p.getDrain(entity);
			}

			final int bonus = CombatCalculator.INSTANCE.getTotalWorn(entity, SkillBase.prayer);
			// The summed drain is scaled by 50 / (50 + worn prayer bonus): a raw drain of 1.0 with
			// bonus 25 becomes 50 / 75 ≈ 0.667, and bonus 0 leaves it unchanged.
			drain = 50 * drain / (50 + bonus);

			if (drain > 0)
			{
				RSMC.logger.info("Drain this tick: " + drain);
				final RSMCEntity rsmc = ExtensionMethodsKt.getRSMCEntity(entity);
				rsmc.getPointManager().subtractPrayer(drain);
				// After this tick's subtraction, a total of zero or below calls togglePrayers() on
				// the manager.
				if (rsmc.getPointManager().getPrayer() <= 0) rsmc.getPrayerManager().togglePrayers();
			}
		}
	}

	private void firstTickServerTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		ExtensionMethodsKt.getRSMCEntity(event.entityLiving).refillStats();

		// mark the entity as spawned if a mob spawner is nearby
		for (int i = -5; i <= 5; i++)
		{
			for (int j = -5; j <= 5; j++)
			{
				for (int k = -5; k <= 5; k++)
				{
					if (event.entity.field_70170_p.func_147439_a((int)event.entity.field_70165_t + i, (int)event.entity.field_70163_u + j, (int)event.entity.field_70161_v + k) == Blocks.field_150474_ac)
					{
						event.entity.getEntityData().func_74757_a("WasSpawned", true);
						break;
					}
				}
			}
		}
	}

	private void oneSecondServerTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		if (event.entityLiving instanceof EntityPlayer)
		{
			checkPlayerArmorLevelReq((EntityPlayer)event.entityLiving);
		}
	}

	private void sixSecondServerTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		healEntityByOne(event.entityLiving);
	}

	private void oneMinuteServerTickEvent(final LivingEvent.LivingUpdateEvent event)
	{
		restoreEntityStats(event.entityLiving);
	}

	private void checkPlayerArmorLevelReq(final EntityPlayer player)
	{
		// loop through all the armor that it is wearing
		for (final ItemStack armorStack : player.field_71071_by.field_70460_b)
		{
			if (armorStack != null)
			{
				// get the skill level requirements for the armor
				final SkillLevelReqs reqs = ItemData.Levels.get(armorStack);
				// check if the player has the skill levels required to wear the armor
				if (!reqs.missingReqs(player, true).isEmpty())
				{
					// The player doesn't have the required levels to wear the armor, so it is taken off
					final int invPos = InventoryUtils.getInventorySlot(player.field_71071_by, armorStack);
					player.field_71071_by.func_70299_a(invPos, null);
					if (!player.field_71071_by.func_70441_a(armorStack))
					{
						// Drops the item like the player died
						player.func_71019_a(armorStack, false);
					}
				}
			}
		}
	}

	private void healEntityByOne(final EntityLivingBase entity)
	{
		// Heals 1 point every six-second period, then calls onHealthRegen on every selected
		// prayer.
		final float healAmount = 1;
		entity.func_70691_i(healAmount);

		for (final PrayerBase p : ExtensionMethodsKt.getRSMCEntity(entity).getPrayerManager().getSelectedPrayers())
		{
			p.onHealthRegen(entity);
		}
	}

	private void restoreEntityStats(final EntityLivingBase entity)
	{
		// Non-player entities always restore; players restore only when their
		// field_71075_bZ.field_75098_d flag is false.
		if (!(entity instanceof EntityPlayer) || !((EntityPlayer)entity).field_71075_bZ.field_75098_d)
		{
			ExtensionMethodsKt.getRSMCEntity(entity).restoreStatsByOne();
		}
	}
}
