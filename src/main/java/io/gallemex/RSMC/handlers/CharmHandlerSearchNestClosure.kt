/*
 * Exposes CharmBase::onNestSearched as a Function5 singleton, passing the charm, stack, nest event
 * and player straight through unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.SearchNestEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * The first type argument is the receiver the member runs on; the remaining four are its
 * parameters.
 */
internal object CharmHandlerSearchNestClosure: Function5<CharmBase, Charm?, ItemStack?, SearchNestEvent?, EntityPlayer?, Unit> by CharmBase::onNestSearched {
}
