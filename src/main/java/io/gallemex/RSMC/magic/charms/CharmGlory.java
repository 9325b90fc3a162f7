/*
 * When the mod's ore block is harvested, a power-scaled chance adds one random gem to the drops
 * and spends 20 charges.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.block.BlockOre;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.item.ItemJewelry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.world.BlockEvent;

public class CharmGlory extends CharmBase
{
	public CharmGlory(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onHarvest(Charm charm, ItemStack source, BlockEvent.HarvestDropsEvent event, EntityPlayer player)
	{
		if(event.block != BlockLibrary.blockOre)
			return;

		// The chance is 1% × power, so at power 1 roughly 1 harvest in 100 qualifies.
		if(player.func_70681_au().nextDouble() > (0.01 * charm.getPower()))
			return;

		BlockOre blockOre = (BlockOre) BlockLibrary.blockOre;
		// The ore's metadata and 90 × power, truncated to an int (90 at power 1), are passed to
		// getRandomGem along with the player's random source.
		ItemStack gem = BlockOre.getRandomGem(event.blockMetadata, (int) (90 * charm.getPower()), player.func_70681_au());
		event.drops.add(gem);
		ItemJewelry.useCharges(source, 20);
	}
}
