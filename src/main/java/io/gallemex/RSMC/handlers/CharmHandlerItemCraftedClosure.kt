/*
 * Connects the post-craft stage of CraftItemEvent to CharmBase.onItemCrafted, so charms react
 * after crafting rather than before it.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.CraftItemEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * A singleton object holds no state of its own, so one instance can serve every dispatch.
 */
internal object CharmHandlerItemCraftedClosure : Function5<CharmBase, Charm?, ItemStack?, CraftItemEvent.Post?, EntityPlayer?, Unit> {
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: CraftItemEvent.Post?,
        player: EntityPlayer?
    ) = charmBase.onItemCrafted(charm, stack, event, player)
}
