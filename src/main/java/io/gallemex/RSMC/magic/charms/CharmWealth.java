/*
 * When a living entity drops loot, a 10% × power chance requests a bonus drop for the wrapped
 * entity through doBonusDrop. The 20 charges are spent only if that call returns true.
 */
package io.gallemex.RSMC.magic.charms;

import com.teltavel.guffcore.main.GuffCoreEventContainer;
import com.teltavel.guffcore.scripting.LivingWrapper;

import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public class CharmWealth extends CharmBase
{
	public CharmWealth(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onDrops(Charm charm, ItemStack source, LivingDropsEvent event, EntityPlayer player)
	{
		// The roll comes first, so at power 0.5 only about 5% of drop events reach doBonusDrop.
		if(player.func_70681_au().nextDouble() > (0.1 * charm.getPower()))
			return;

		if(GuffCoreEventContainer.doBonusDrop(LivingWrapper.wrapEntity(event.entityLiving).getAsLiving(), event.drops))
			ItemJewelry.useCharges(source, 20);
	}
}
