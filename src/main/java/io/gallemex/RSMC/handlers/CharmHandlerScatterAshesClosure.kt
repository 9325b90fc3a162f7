/*
 * Gives CharmBase::onAshesScattered a named singleton handle; invoking it with a CharmBase
 * receiver and four nullable arguments calls that member.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.ScatterAshesEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Holds no state of its own, so one shared instance serves every call.
 */
internal object CharmHandlerScatterAshesClosure: Function5<CharmBase, Charm?, ItemStack?, ScatterAshesEvent?, EntityPlayer?, Unit> by CharmBase::onAshesScattered {
}
