/*
 * Pulls the cooking no-burn value toward 30 and divides the cooking cooldown by 1 + power. It
 * spends 5 charges per cooked item.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.skill.CookItemEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmSearing extends CharmBase
{
	public CharmSearing(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onItemCooked(Charm charm, ItemStack source, CookItemEvent event, EntityPlayer player)
	{
		// Only the part above 30 is divided, so at power 1 a value of 60 becomes 30 + (int)(30 /
		// 1.2) = 55.
		event.setNoBurn(30 + (int) ((event.getNoBurn() - 30) / (1.0 + (0.2 * charm.getPower()))));
		event.setCooldown((long) (event.getCooldown() / (1.0 + charm.getPower())));
		ItemJewelry.useCharges(source, 5);
	}
}
