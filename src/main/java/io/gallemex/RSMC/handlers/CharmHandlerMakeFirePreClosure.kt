/*
 * Handles the Pre stage of fire making by calling CharmBase.onFirePre, so a charm can act before
 * the fire-making step finishes.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.MakeFireEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

internal object CharmHandlerMakeFirePreClosure : Function5<CharmBase, Charm?, ItemStack?, MakeFireEvent.Pre?, EntityPlayer?, Unit> {
    /**
     * The charm, stack, event and player go to onFirePre in the same order they arrive, and none
     * of them is checked here.
     */
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: MakeFireEvent.Pre?,
        player: EntityPlayer?
    ) = charmBase.onFirePre(charm, stack, event, player)
}
