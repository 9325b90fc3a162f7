/*
 * Acts when a hit by another entity would leave the player between 0 and 0.2 × power of their max
 * health. It heals 30% × power of max health, cancels the damage and spends charges equal to the
 * item's max damage.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.CombatDamageEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

public class CharmPhoenix extends CharmBase
{
	public CharmPhoenix(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onDamage(Charm charm, ItemStack source, CombatDamageEvent event, EntityPlayer player)
	{
		if(event.attacker == player)
			return;

		float percent = (player.func_110143_aJ() - event.amount) / player.func_110138_aP();
		if(percent <= 0 || percent > 0.2 * charm.getPower())
			return;

		// We know charm power caused it to proc
		float restore = player.func_110138_aP() * 0.3F * (float) charm.getPower();
		player.func_70691_i(restore);
		player.func_145747_a(new ChatComponentText("Your Phoenix charm melts away as it heals you..."));
		event.setCanceled(true);
		ItemJewelry.useCharges(source, source.func_77958_k());
	}
}
