/*
 * Acts when iron ore drops from the mod's ore block, with a chance of 0.5 × power. It swaps every
 * matching iron ore stack in the drops for an equal-sized stack of iron bars, grants smithing
 * experience and spends 10 charges.
 */
package io.gallemex.RSMC.magic.charms;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.world.BlockEvent;

public class CharmInfernus extends CharmBase
{
	public CharmInfernus(String n, String gem, Jewelry type, ItemStack item)
	{
		super(n, gem, type, item);
	}

	@Override
	public void onHarvest(Charm charm, ItemStack source, BlockEvent.HarvestDropsEvent event, EntityPlayer player)
	{
		if(event.block != BlockLibrary.blockOre)
			return;

		if(event.blockMetadata != BlockLibrary.blockOre.getBlock("iron").func_77960_j())
			return;

		if(player.func_70681_au().nextDouble() >= 0.5 * charm.getPower())
			return;
		
		List<ItemStack> drops = event.drops;
		ItemStack ore = ItemLibrary.itemOre.getItem("iron");
		// Matches are collected in separate lists and applied after the loop. Changing drops while
		// iterating it would throw ConcurrentModificationException.
		List<ItemStack> toRemove = new ArrayList<>();
		List<ItemStack> toAdd = new ArrayList<>();
		double exp = 0;
		for(ItemStack stack : drops)
		{
			// A stack counts only if both its item and its metadata match the iron ore.
			if(stack.func_77973_b() != ore.func_77973_b())
				continue;
			if(stack.func_77960_j() != ore.func_77960_j())
				continue;
			toRemove.add(stack);
			toAdd.add(ItemLibrary.itemBar.getItem("iron", stack.field_77994_a));
			// Each ore is worth 6.25 experience before scaling, so 2 ore at power 0.8 grants 12.5
			// × 0.8 = 10 smithing experience.
			exp += 6.25 * stack.field_77994_a;
		}
		
		drops.removeAll(toRemove);
		drops.addAll(toAdd);
		
		ExtensionMethodsKt.getRSMCPlayer(player).addXp(SkillBase.smithing, exp * charm.getPower());
		
		ItemJewelry.useCharges(source, 10);
	}
}
