// Stand-in for Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.event;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class ForgeEventFactory {

	public static float fireBlockHarvesting(ArrayList<ItemStack> drops, World world, Block block, int x, int y, int z, int meta, int fortune, float dropChance, boolean silkTouch, EntityPlayer player) {
		// Here fortune and silkTouch are ignored, whereas Forge passes both into the event it
		// fires.
		BlockEvent.HarvestDropsEvent event = new BlockEvent.HarvestDropsEvent(x, y, z, world, block, meta, dropChance, drops, player);
		MinecraftForge.EVENT_BUS.post(event);
		return event.dropChance;
	}
}
