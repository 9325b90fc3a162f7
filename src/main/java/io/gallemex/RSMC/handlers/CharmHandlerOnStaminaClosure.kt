/*
 * Forwards each invoke call to onStaminaDrain on the CharmBase given as the first argument,
 * passing along the charm, stack, StaminaEvent and player.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.StaminaEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

internal object CharmHandlerOnStaminaClosure : Function5<CharmBase, Charm?, ItemStack?, StaminaEvent?, EntityPlayer?, Unit> by CharmBase::onStaminaDrain
