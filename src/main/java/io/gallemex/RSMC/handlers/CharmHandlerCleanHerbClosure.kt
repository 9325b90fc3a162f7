/*
 * Hands a herb cleaning event to a CharmBase's onHerbCleaned hook, with all arguments passed on
 * unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.CleanHerbEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Holds no state, so the single instance can serve every call.
 */
object CharmHandlerCleanHerbClosure: (CharmBase, Charm?, ItemStack?, CleanHerbEvent?, EntityPlayer?) -> Unit
{
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: CleanHerbEvent?, player: EntityPlayer?) {
        base.onHerbCleaned(charm, stack, event, player)
    }
}
