/*
 * Plain event carrying the living entity being drawn and the partialTicks value; both fields are
 * final and set only by the constructor.
 */
package io.gallemex.RSMC.event.client;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.EntityLivingBase;

/**
 * Fired for rendering extra content onto living entities
 *
 */
public class RenderLivingEntityExtras extends Event {

    public final EntityLivingBase entity;
    public final float partialTicks;

    public RenderLivingEntityExtras(EntityLivingBase entity, float partialTicks) {
        this.entity = entity;
        this.partialTicks = partialTicks;
    }
}
