/*
 * Connects the Forge BlockEvent.HarvestDropsEvent to CharmBase.onHarvest, so charms can act on the
 * drops when a block is harvested.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.world.BlockEvent

/**
 * The fourth type parameter limits this object to harvest-drop events, and the caller supplies the
 * CharmBase whose onHarvest method receives the call.
 */
internal object CharmHandlerOnHarvestClosure : Function5<CharmBase, Charm?, ItemStack?, BlockEvent.HarvestDropsEvent?, EntityPlayer?, Unit> {
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: BlockEvent.HarvestDropsEvent?,
        player: EntityPlayer?
    ) = charmBase.onHarvest(charm, stack, event, player)
}
