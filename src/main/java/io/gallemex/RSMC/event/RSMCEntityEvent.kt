/*
 * Forge living event that carries an RSMCEntity and hands that entity's underlying entity to
 * LivingEvent.
 */
package io.gallemex.RSMC.event

import io.gallemex.RSMC.entity.RSMCEntity

import net.minecraftforge.event.entity.living.LivingEvent

open class RSMCEntityEvent(val rsmcEntity: RSMCEntity) : LivingEvent(rsmcEntity.entity)
