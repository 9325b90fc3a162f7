package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.HitChanceEvent;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

/**
 * Same functionality as accuracy, but inverted. Lets the player defend instead of hit more often.
 */
public class CharmDefense extends CharmBase
{
	private final CombatType combatType;

	public CharmDefense(String n, String gem, Jewelry type, CombatType combat, ItemStack item)
	{
		super(n, gem, type, item);
		this.combatType = combat;
	}

	@Override
	public void onHitChance(Charm charm, ItemStack source, HitChanceEvent event, EntityPlayer player)
	{
		if(event.attacker == player)
			return;

		if(event.type != this.combatType)
			return;

		// Don't do anything if the attack would miss anyway
		if(event.hitTest > event.hitChance)
			return;

		// This is where we'd check whether the charm procs
		if(player.func_70681_au().nextDouble() >= (0.2 * charm.getPower()))
			return;

		// At this point we know that charm power caused it
		// Set the hit chance at 50 to enable a 50% chance of defense
		event.hitChance = 50;

		// Re-roll the hit test
		event.hitTest = player.func_70681_au().nextInt(100);
		if(event.hitTest > event.hitChance)
			// Dodge succeeded!
			player.func_145747_a(new ChatComponentText("You successfully dodge the attack"));
		else
			// Dodge failed :c
			player.func_145747_a(new ChatComponentText("You fail to dodge the attack"));

		ItemJewelry.useCharges(source, 5);
	}
}
