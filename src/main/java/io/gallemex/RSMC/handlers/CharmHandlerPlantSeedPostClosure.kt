/*
 * Wraps CharmBase.plantSeedPost as a stateless Function5, where the first argument is the receiver
 * and the other four are forwarded as onHitChance-style hook parameters.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.PlantSeedEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

internal object CharmHandlerPlantSeedPostClosure : Function5<CharmBase, Charm?, ItemStack?, PlantSeedEvent.Post?, EntityPlayer?, Unit> by CharmBase::plantSeedPost
