/*
 * Saves the player from a hit that would leave them with a small but positive share of their max
 * health. It teleports them to their bed, or to the world spawn if they have none, cancels the
 * damage, and spends charges equal to the item's max damage.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.CombatDamageEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.storage.WorldInfo;

public class CharmLife extends CharmBase
{
	public CharmLife(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onDamage(Charm charm, ItemStack source, CombatDamageEvent event, EntityPlayer player)
	{
		if(event.attacker == player)
			return;

		// This is the health left after the hit as a fraction of max health. At power 1 the charm
		// triggers only when 0 < fraction ≤ 0.2, so a hit that drops health to zero or below is
		// not caught.
		float percent = (player.func_110143_aJ() - event.amount) / player.func_110138_aP();
		if(percent <= 0 || percent > 0.2 * charm.getPower())
			return;

		// We know that the charm power caused it to proc
		ChunkCoordinates spawn = player.getBedLocation(player.field_71093_bK);
		// With no bed, the world's spawn x, y and z from WorldInfo are used instead.
		if(spawn != null)

			player.func_70634_a(spawn.field_71574_a, spawn.field_71572_b, spawn.field_71573_c);
		else
		{
			WorldInfo info = player.field_70170_p.func_72912_H();
			int x = info.func_76079_c();
			int y = info.func_76075_d();
			int z = info.func_76074_e();
			player.func_70634_a(x, y, z);
		}


		player.func_145747_a(new ChatComponentText("Your Life charm melts away as it saves you..."));
		event.setCanceled(true);
		// The charge cost equals the item's max damage rather than a fixed count.
		ItemJewelry.useCharges(source, source.func_77958_k());
	}
}
