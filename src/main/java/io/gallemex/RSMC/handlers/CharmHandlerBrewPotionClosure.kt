/*
 * Hands a crucible brew event to a CharmBase's potion-brewed hook, with all arguments passed on
 * unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.CrucibleEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

object CharmHandlerBrewPotionClosure: (CharmBase , Charm?, ItemStack?, CrucibleEvent.Brew?, EntityPlayer?) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: CrucibleEvent.Brew?, player: EntityPlayer?) {
        // No null checks happen here; a null charm, stack, event or player is left to
        // onPotionBrewed.
        base.onPotionBrewed(charm, stack, event, player)
    }
}
