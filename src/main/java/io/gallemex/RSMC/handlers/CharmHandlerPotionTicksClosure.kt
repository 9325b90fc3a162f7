/*
 * Wraps CharmBase::potionTicks as a reusable Function5 object, so calling it with a charm base
 * first runs that member on it.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.CrucibleEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Every invoke is forwarded by delegation; the four trailing nullable arguments reach potionTicks
 * in the declared order.
 */
internal object CharmHandlerPotionTicksClosure: Function5<CharmBase, Charm?, ItemStack?, CrucibleEvent.Ticks?, EntityPlayer?, Unit> by CharmBase::potionTicks {
}
