/*
 * Shortens smelting and smithing by dividing the required ticks and hits by 1 + 0.25 × power.
 * Charges are spent only when an item is actually smelted or smithed.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.skill.SmeltEvent;
import io.gallemex.RSMC.event.skill.SmithEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmForgemaster extends CharmBase
{
	public CharmForgemaster(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void smeltingTicks(Charm charm, ItemStack source, SmeltEvent.Ticks event, EntityPlayer player)
	{
		// At power 1, 100 ticks become 100 / 1.25 = 80. The cast rounds down, so 3 / 1.25 = 2.4
		// becomes 2.
		event.setRequiredTicks((int) (event.getRequiredTicks() / (1.0 + (0.25 * charm.getPower()))));
	}

	@Override
	public void smithingHits(Charm charm, ItemStack source, SmithEvent.Hits event, EntityPlayer player)
	{
		event.setRequiredHits((int) (event.getRequiredHits() / (1.0 + (0.25 * charm.getPower()))));
	}

	@Override
	public void onItemSmelted(Charm charm, ItemStack source, SmeltEvent.Item event, EntityPlayer player)
	{
		// The cost is 10 charges per finished item, not per tick or hit.
		ItemJewelry.useCharges(source, 10);
	}

	@Override
	public void onItemSmithed(Charm charm, ItemStack source, SmithEvent.Item event, EntityPlayer player)
	{
		ItemJewelry.useCharges(source, 10);
	}
}
