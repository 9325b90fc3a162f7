/*
 * Hands a fish catch event to a CharmBase's onFishCaught hook, with all arguments passed on
 * unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.CatchFishEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

object CharmHandlerCatchFishClosure: (CharmBase, Charm?, ItemStack?, CatchFishEvent?, EntityPlayer?) -> Unit
{
    // Nothing is returned, so whatever onFishCaught does is the call's only effect.
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: CatchFishEvent?, player: EntityPlayer?) {
        base.onFishCaught(charm, stack, event, player)
    }
}
