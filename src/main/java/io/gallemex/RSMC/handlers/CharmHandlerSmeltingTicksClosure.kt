/*
 * Turns CharmBase::smeltingTicks into a stateless Function5 singleton that any caller holding a
 * CharmBase can invoke.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.SmeltEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Delegation means this object adds no logic; the result is whatever smeltingTicks does, returning
 * Unit.
 */
internal object CharmHandlerSmeltingTicksClosure: Function5<CharmBase, Charm?, ItemStack?, SmeltEvent.Ticks?, EntityPlayer?, Unit> by CharmBase::smeltingTicks {
}
