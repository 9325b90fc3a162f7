/*
 * When Config.disableVanilaOreGen is set, every minable generation event except the CUSTOM, DIRT
 * and GRAVEL types gets a DENY result.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.util.Config;

import net.minecraftforge.event.terraingen.OreGenEvent;

public class OreGenEventHandler extends RSMCEventHandler
{
    @SubscribeEvent
    public void onOreGenerate(final OreGenEvent.GenerateMinable event)
    {
        if (Config.disableVanilaOreGen)
            if (event.type != OreGenEvent.GenerateMinable.EventType.CUSTOM && event.type != OreGenEvent.GenerateMinable.EventType.DIRT && event.type != OreGenEvent.GenerateMinable.EventType.GRAVEL)
                event.setResult(Event.Result.DENY);
    }
}
