/*
 * Hands the post-burial bone event to a CharmBase's onBoneBuried hook, with all arguments passed
 * on unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.BuryBonesEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * The Pre handler calls onBonesCovered instead, so each burial phase reaches its own hook.
 */
object CharmHandlerBuryBonesPostClosure: (CharmBase, Charm?, ItemStack?, BuryBonesEvent.Post?, EntityPlayer?) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: BuryBonesEvent.Post?, player: EntityPlayer?) {
        base.onBoneBuried(charm, stack, event, player)
    }
}
