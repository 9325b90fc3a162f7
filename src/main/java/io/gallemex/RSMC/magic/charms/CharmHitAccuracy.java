package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.HitChanceEvent;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmHitAccuracy extends CharmBase
{
	private final CombatType combatType;

	public CharmHitAccuracy(String n, String gem, Jewelry type, CombatType combat, ItemStack item)
	{
		super(n, gem, type, item);
		this.combatType = combat;
	}

	@Override
	public void onHitChance(Charm charm, ItemStack source, HitChanceEvent event, EntityPlayer player)
	{
		if(player == event.entityLiving)
			return;

		// Don't do anything if this is not the charm's combat type
		if(event.type != this.combatType)
			return;

		// Don't do anything if we're already getting a hit
		if(event.hitTest <= event.hitChance)
			return;

		// This is where we'd check whether the charm procs
		if(player.func_70681_au().nextDouble() >= (0.2 * charm.getPower()))
			return;

		// At this point we know that charm power caused it
		// Re-roll the hit test in a lower range
		event.hitTest = player.func_70681_au().nextInt(75);
		ItemJewelry.useCharges(source, 5);
	}
}
