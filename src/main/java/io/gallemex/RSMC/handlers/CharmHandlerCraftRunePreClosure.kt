/*
 * Hands a rune crafting Pre event to a CharmBase's onRuneCraftPre hook, with all arguments passed
 * on unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.RuneCraftEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

object CharmHandlerCraftRunePreClosure: (CharmBase, Charm?, ItemStack?, RuneCraftEvent.Pre?, EntityPlayer?) -> Unit {
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: RuneCraftEvent.Pre?, player: EntityPlayer?) {
        // Nulls pass straight through; only base is guaranteed non-null by the signature.
        base.onRuneCraftPre(charm, stack, event, player)
    }
}
