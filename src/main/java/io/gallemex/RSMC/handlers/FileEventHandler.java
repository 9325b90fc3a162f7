/*
 * On each player save-to-file event, and only when the player's world is not the remote (client)
 * side, calls saveNBTData on the player's RSMC wrapper with a newly created compound tag.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class FileEventHandler extends RSMCEventHandler
{
	@SubscribeEvent
	public void saveToFile(PlayerEvent.SaveToFile event)
	{
		if(!event.entityPlayer.field_70170_p.field_72995_K)
		    ExtensionMethodsKt.getRSMCPlayer(event.entityPlayer).saveNBTData(new NBTTagCompound());
	}
}
