/*
 * Multiplies the amount gained from scattering ashes and burying bones by 1 + 3 × power, and
 * spends 10 charges per use. Only the ash hook also divides a cooldown, by 1 + power.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.skill.BuryBonesEvent;
import io.gallemex.RSMC.event.skill.ScatterAshesEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmDevotion extends CharmBase
{
	public CharmDevotion(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onAshesScattered(Charm charm, ItemStack source, ScatterAshesEvent event, EntityPlayer player)
	{
		ItemStack item = event.getItem();
		// Power 0.5 turns a stack of 2 ashes into (int)(2 × 2.5) = 5.
		item.field_77994_a = (int) (item.field_77994_a * (1.0 + 3 * charm.getPower()));
		event.setCooldown((long) (event.getCooldown() / (1.0 + charm.getPower())));
		ItemJewelry.useCharges(source, 10);
	}

	@Override
	public void onBonesCovered(Charm charm, ItemStack source, BuryBonesEvent.Pre event, EntityPlayer player)
	{
		// Burying changes only the amount; no cooldown is touched here.
		event.setAmount((int) (event.getAmount() * (1.0 + 3 * charm.getPower())));
		ItemJewelry.useCharges(source, 10);
	}
}
