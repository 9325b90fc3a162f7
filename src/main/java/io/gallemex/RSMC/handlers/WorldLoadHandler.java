/*
 * Keeps WorldDataManager in step with world lifecycle events, acting only when field_72995_K is
 * false and func_76076_i() of the world info is 0.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.world.World;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;

public class WorldLoadHandler extends RSMCEventHandler {
    @SubscribeEvent
    public void loadWorld(ChunkEvent.Load event) {
        World world = event.world;

        // Runs on every qualifying chunk load, not once per world.
        if(!event.world.field_72995_K && world.func_72912_H().func_76076_i() == 0)
            WorldDataManager.init(world);
    }

    @SubscribeEvent
    public void unloadWorld(WorldEvent.Unload event) {
        // Data is saved before the manager is unloaded.
        saveWorld(event.world);

        if(!event.world.field_72995_K && event.world.func_72912_H().func_76076_i() == 0)
            WorldDataManager.unload();
    }

    @SubscribeEvent
    public void saveWorld(WorldEvent.Save event) {
        saveWorld(event.world);
    }

    private void saveWorld(World world) {
        if(!world.field_72995_K && world.func_72912_H().func_76076_i() == 0)
            WorldDataManager.saveManager();
    }
}
