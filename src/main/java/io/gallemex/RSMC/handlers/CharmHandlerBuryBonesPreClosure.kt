/*
 * Hands the pre-burial bone event to a CharmBase's onBonesCovered hook, with all arguments passed
 * on unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.BuryBonesEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

object CharmHandlerBuryBonesPreClosure: (CharmBase, Charm?, ItemStack?, BuryBonesEvent.Pre?, EntityPlayer?) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: BuryBonesEvent.Pre?, player: EntityPlayer?) {
        // No order against the Post handler is enforced here; callers choose when each phase
        // fires.
        base.onBonesCovered(charm, stack, event, player)
    }
}
