/*
 * After a fire is lit, multiplies its burn time by 1 + 0.2 × power and restarts the remaining time
 * from the new value. It also divides the fire-making cooldown by 1 + power and spends 5 charges.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.block.TileEntityFiremaking;
import io.gallemex.RSMC.event.skill.MakeFireEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmScorch extends CharmBase
{
	public CharmScorch(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onFirePost(Charm charm, ItemStack source, MakeFireEvent.Post event, EntityPlayer player)
	{
		// This cast requires the tile at the event's coordinates to be a TileEntityFiremaking.
		TileEntityFiremaking fire = (TileEntityFiremaking) event.getTheWorld().func_147438_o(event.getX(), event.getY(), event.getZ());
		// At power 1, a default of 100 ticks becomes 120.
		fire.defaultBurnTime = (int) (fire.defaultBurnTime * (1.0 + (0.2 * charm.getPower())));
		fire.remainingBurnTime = fire.defaultBurnTime;
		event.setCooldown((long) (event.getCooldown() / (1.0 + charm.getPower())));
		ItemJewelry.useCharges(source, 5);
	}
}
