/*
 * Presents CharmBase::onBowStrung as a Function5 singleton, forwarding each call to that member on
 * the given charm base.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.StringBowEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Creates no copies or state; every invocation goes directly to onBowStrung.
 */
internal object CharmHandlerStringBowClosure: Function5<CharmBase, Charm?, ItemStack?, StringBowEvent?, EntityPlayer?, Unit> by CharmBase::onBowStrung {
}
