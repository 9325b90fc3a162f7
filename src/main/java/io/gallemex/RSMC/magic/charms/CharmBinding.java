/*
 * Boosts rune crafting by charm power. The pre-craft hook multiplies the essence output, and the
 * post-craft hook shortens the cooldown and spends charges.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.skill.RuneCraftEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmBinding extends CharmBase
{
	public CharmBinding(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onRuneCraftPre(Charm charm, ItemStack source, RuneCraftEvent.Pre event, EntityPlayer player)
	{
		if(event.isCanceled())
			return;

		// Cancelled events are left alone. At power 0.5, 10 essence becomes (int)(10 × 1.5) = 15.
		event.setEssenceCrafted((int) (event.getEssenceCrafted() * (1.0 + charm.getPower())));
	}

	@Override
	public void onRuneCraftPost(Charm charm, ItemStack source, RuneCraftEvent.Post event, EntityPlayer player)
	{
		event.setCooldown((long) (event.getCooldown() / (1.0 + charm.getPower())));
		// Crafting with a talisman costs 10 charges; crafting without one costs 5.
		ItemJewelry.useCharges(source, event.getUsedTalisman() ? 10 : 5);
	}
}
