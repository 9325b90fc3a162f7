/*
 * Hands a break-speed event to a CharmBase's efficiency hook, with all arguments passed on
 * unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.player.PlayerEvent

/**
 * An object with no state, so one instance serves every call.
 */
object CharmHandlerBreakSpeedClosure: (CharmBase, Charm?, ItemStack?, PlayerEvent.BreakSpeed?, EntityPlayer?) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: PlayerEvent.BreakSpeed?, player: EntityPlayer?) {
        base.onEfficiency(charm, stack, event, player)
    }
}
