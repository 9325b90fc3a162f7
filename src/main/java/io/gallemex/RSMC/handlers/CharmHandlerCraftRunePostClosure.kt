/*
 * Hands a rune crafting Post event to a CharmBase's onRuneCraftPost hook, with all arguments
 * passed on unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.RuneCraftEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Typed to RuneCraftEvent.Post, so a Pre event cannot reach onRuneCraftPost through this object.
 */
object CharmHandlerCraftRunePostClosure: (CharmBase, Charm?, ItemStack?, RuneCraftEvent.Post?, EntityPlayer?) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: RuneCraftEvent.Post?, player: EntityPlayer?) {
        base.onRuneCraftPost(charm, stack, event, player)
    }
}
