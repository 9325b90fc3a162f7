/*
 * Connects the Forge LivingDropsEvent to CharmBase.onDrops, so charms can act on the items dropped
 * when a living entity dies.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.living.LivingDropsEvent

/**
 * A stateless object: each call passes its four nullable arguments to onDrops and returns Unit.
 */
internal object CharmHandlerOnDropsClosure : Function5<CharmBase, Charm?, ItemStack?, LivingDropsEvent?, EntityPlayer?, Unit> {
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: LivingDropsEvent?,
        player: EntityPlayer?
    ) = charmBase.onDrops(charm, stack, event, player)
}
