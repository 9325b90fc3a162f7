/*
 * Multiplies the output of herb cleaning and fruit juicing by 1 + 3 × power. It also divides their
 * cooldowns by 1 + 0.5 × power and spends 10 charges per use.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.event.skill.CleanHerbEvent;
import io.gallemex.RSMC.event.skill.JuiceFruitEvent;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class CharmCleaner extends CharmBase
{
	public CharmCleaner(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onHerbCleaned(Charm charm, ItemStack source, CleanHerbEvent event, EntityPlayer player)
	{
		ItemStack herb = event.getHerb();
		// The stack size is scaled before the cast truncates, so power 0.5 turns 2 herbs into
		// (int)(2 × 2.5) = 5.
		herb.field_77994_a = (int) (herb.field_77994_a * (1.0 + 3 * charm.getPower()));
		event.setCooldown((long) (event.getCooldown() / (1.0 + (0.5 * charm.getPower()))));
		ItemJewelry.useCharges(source, 10);
	}

	@Override
	public void onFruitJuiced(Charm charm, ItemStack source, JuiceFruitEvent event, EntityPlayer player)
	{
		// Here the multiplier itself is truncated first, so power 0.5 gives (int)2.5 = 2. Any
		// power below one third gives 1, which leaves all three stacks unchanged.
		int amount = (int) (1.0 + 3 * charm.getPower());
		event.getFruit().field_77994_a *= amount;
		event.getResult().field_77994_a *= amount;
		event.getWater().field_77994_a *= amount;
		event.setCooldown((long) (event.getCooldown() / (1.0 + (0.5 * charm.getPower()))));
		ItemJewelry.useCharges(source, 10);
	}
}
