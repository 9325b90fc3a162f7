/*
 * Speeds block breaking by multiplying break speed by 1 + power / 2. Charges (2) are spent per
 * block actually broken, not per speed query.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;

public class CharmMomentum extends CharmBase
{
	public CharmMomentum(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onEfficiency(Charm charm, ItemStack source, PlayerEvent.BreakSpeed event, EntityPlayer player)
	{
		if(event.isCanceled())
			return;

		// Cancelled speed events are left alone. At power 1, breaking speed is multiplied by 1.5.
		event.newSpeed *= 1.0 + charm.getPower() / 2;
	}

	@Override
	public void onBlockBreak(Charm charm, ItemStack source, BlockEvent.BreakEvent event, EntityPlayer player)
	{
		ItemJewelry.useCharges(source, 2);
	}
}
