/*
 * Raises a smelt's success value by 0.5 × power and spends 2 charges; cancelled events are
 * skipped.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.skill.SmeltEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmForging extends CharmBase
{
	public CharmForging(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onItemSmelted(Charm charm, ItemStack source, SmeltEvent.Item event, EntityPlayer player)
	{
		if(event.isCanceled())
			return;

		// Power 0.4 adds 0.2 to whatever success value the event already carries.
		event.setSuccess(event.getSuccess() + (0.5 * charm.getPower()));
		ItemJewelry.useCharges(source, 2);
	}
}
