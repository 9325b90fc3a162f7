/*
 * Runs registered ITickingEntity listeners on every living entity at a fixed interval, keeping a
 * per-listener counter in each entity's getEntityData() compound. addInstance registers a listener
 * under a key made from its class's simple name and interval, and rejects duplicates.
 * removeInstance unregisters a listener and queues its key so leftover counters are deleted on
 * later entity updates.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.RSMC;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.entity.living.LivingEvent;

public class EntityTickSubscriber extends RSMCEventHandler {

    private List<TickingEntityContainer> containers = new ArrayList<>();
    private List<String> removedKeys = new ArrayList<>();

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        // Removed keys are purged once per container on each update, and only while at least one
        // container is registered.
        for (TickingEntityContainer container: containers) {
            container.tick(event.entityLiving);
            checkRemovedKeys(event.entityLiving);
        }
    }

    private void checkRemovedKeys(EntityLivingBase entity) {
        NBTTagCompound data = entity.getEntityData();
        for (String removedKey: removedKeys) {
            data.func_82580_o(removedKey);
        }
    }

    /**
     * Two listeners of the same class with the same interval produce the same ID, so the second
     * addInstance throws.
     */
    private boolean isIDUnique(String id) {
        for (TickingEntityContainer container: containers) {
            if (container.uniqueID.equals(id))
                return false;
        }
        return true;
    }

    public void addInstance(int tickInterval, ITickingEntity listener) {
        TickingEntityContainer container = new TickingEntityContainer(tickInterval, listener);
        if (!isIDUnique(container.uniqueID))
            throw new RuntimeException("ITickingEntity identifier is not unique!");

        containers.add(container);
        // Re-adding a removed key takes it off the purge list, so counters for it stop being
        // deleted.
        removedKeys.remove(container.entityKey);
        RSMC.logger.debug("Adding ITickingEntity listener with key of " + container.entityKey);

    }

    public void removeInstance(int tickInterval, ITickingEntity tickerInstance) {

        TickingEntityContainer containerToRemove = null;

        for (TickingEntityContainer container: containers) {
            // Matching is by interval and object identity. Only the first match is removed, and no
            // match does nothing.
            if (container.interval == tickInterval && container.listener == tickerInstance) {
                containerToRemove = container;
                break;
            }
        }

        if (containerToRemove != null) {
            removedKeys.add(containerToRemove.entityKey);
            RSMC.logger.debug("Removing ITickingEntity listener with key of " + containerToRemove.entityKey);
            containers.remove(containerToRemove);
        }
    }

    private class TickingEntityContainer {

        public int interval;
        public String entityKey;
        public String uniqueID;
        public ITickingEntity listener;
        private static final String KEY_TICK_PREFIX = "tickingEntity_";

        public TickingEntityContainer(int interval, ITickingEntity listener) {
            this.interval = interval;
            this.listener = listener;
            this.uniqueID = listener.getClass().getSimpleName() + "_" + interval;
            this.entityKey = KEY_TICK_PREFIX + uniqueID;
        }

        public void tick(EntityLivingBase entity) {
            NBTTagCompound entityData = entity.getEntityData();
            // The counter reads 0 when the key is absent. The listener fires when the counter
            // reaches interval and is then reset to 0, so it runs every interval+1 updates.
            // Example: with interval 20, it fires on the 21st update, then every 21 after that;
            // with interval 0, it fires on every update.
            int tickNum = entityData.func_74762_e(entityKey);

            if (tickNum >= interval) {
                tickNum = -1;
                listener.onEntityTick(interval, entity);
            }

            entityData.func_74768_a(entityKey, tickNum + 1);
        }
    }
}
