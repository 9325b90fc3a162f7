/*
 * Declares a single callback, onEntityTick, which takes an int count and a living entity.
 */
package io.gallemex.RSMC.handlers;

import net.minecraft.entity.EntityLivingBase;

public interface ITickingEntity
{
    void onEntityTick(int timesClicked, EntityLivingBase entity);
}
