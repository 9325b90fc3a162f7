/*
 * Offers CharmBase::onPotionUsed as a named, stateless function object invoked with a CharmBase
 * receiver and four nullable arguments.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.UsePotionEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * The delegate reference is unbound, so the receiver comes from the first argument on each call.
 */
internal object CharmHandlerUsePotionClosure: Function5<CharmBase, Charm?, ItemStack?, UsePotionEvent?, EntityPlayer?, Unit> by CharmBase::onPotionUsed {
}
