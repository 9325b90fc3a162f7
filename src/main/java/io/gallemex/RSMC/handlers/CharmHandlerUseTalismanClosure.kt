/*
 * Wraps CharmBase::onTalismanUsed in a singleton Function5 that forwards the charm base, charm,
 * stack, event and player.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.UseTalismanEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Because it is internal, only code in the same module can use this handle.
 */
internal object CharmHandlerUseTalismanClosure: Function5<CharmBase, Charm?, ItemStack?, UseTalismanEvent?, EntityPlayer?, Unit> by CharmBase::onTalismanUsed {
}
