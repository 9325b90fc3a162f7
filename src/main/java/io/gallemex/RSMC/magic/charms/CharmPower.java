/*
 * Acts on damage of the charm's own combat type where the player is not the entity being hurt. A
 * 0.2 × power chance raises the damage by 10% × power, with a floor of 1, and spends 5 charges.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.CombatDamageEvent;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmPower extends CharmBase
{
	private final CombatType combatType;

	public CharmPower(String n, String gem, Jewelry type, CombatType combat, ItemStack item)
	{
		super(n, gem, type, item);
		this.combatType = combat;
	}

	@Override
	public void onDamage(Charm charm, ItemStack source, CombatDamageEvent event, EntityPlayer player)
	{
		if (player == event.entityLiving)
			return;

		if (event.type != this.combatType)
			return;

		if (player.func_70681_au().nextDouble() < 0.2 * charm.getPower())
		{
			// At power 1, 4 damage becomes 4.4, while 0.5 damage is raised to the floor of 1.
			event.amount = (float) Math.max(event.amount * (1.0 + (charm.getPower() * 0.1)), 1);
			ItemJewelry.useCharges(source, 5);
		}
	}
}
