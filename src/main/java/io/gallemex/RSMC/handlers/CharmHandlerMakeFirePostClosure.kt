/*
 * Handles the Post stage of fire making by calling CharmBase.onFirePost, which pairs with the Pre
 * handler that calls onFirePre.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.MakeFireEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Only MakeFireEvent.Post is accepted in the fourth position, so Pre and Post events cannot be
 * mixed up when dispatching.
 */
internal object CharmHandlerMakeFirePostClosure: Function5<CharmBase, Charm?, ItemStack?, MakeFireEvent.Post?, EntityPlayer?, Unit> {
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: MakeFireEvent.Post?,
        player: EntityPlayer?
    ) = charmBase.onFirePost(charm, stack, event, player)
}
