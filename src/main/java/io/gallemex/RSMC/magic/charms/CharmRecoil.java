/*
 * Reflects part of the damage from a hit by another entity back at its attacker, using a
 * DamageSourcePickpocket tied to the player. It spends charges equal to the recoil.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.CombatDamageEvent;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.util.DamageSourcePickpocket;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmRecoil extends CharmBase
{
	public CharmRecoil(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onDamage(Charm charm, ItemStack source, CombatDamageEvent event, EntityPlayer player)
	{
		if(event.attacker == player)
			return;

		float dealt = event.amount;
		// Recoil is at least 1. At power 0.5, 30 damage recoils 1.5, while 5 damage would give
		// 0.25 and is raised to 1.
		float recoil = (float) Math.max(dealt * 0.1 * charm.getPower(), 1);
		event.attacker.func_70097_a(new DamageSourcePickpocket(player), recoil);
		// The cast truncates the recoil, so 1.5 recoil costs 1 charge.
		ItemJewelry.useCharges(source, (int)recoil);
	}
}
