/*
 * Turns a fletching event into a charm callback, so callers that hold only a generic five-argument
 * function can reach CharmBase.onItemFletched.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.FletchItemEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

internal object CharmHandlerFletchItemClosure : Function5<CharmBase, Charm?, ItemStack?, FletchItemEvent?, EntityPlayer?, Unit> {
    /**
     * Passes all four nullable arguments through unchanged, so any null checks are up to
     * CharmBase.
     */
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: FletchItemEvent?,
        player: EntityPlayer?
    ) = charmBase.onItemFletched(charm, stack, event, player)
}
