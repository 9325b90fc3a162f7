/*
 * Hands a cook item event to a CharmBase's onItemCooked hook, with all arguments passed on
 * unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.CookItemEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

object CharmHandlerCookItemClosure: (CharmBase, Charm?, ItemStack?, CookItemEvent?, EntityPlayer?) -> Unit
{
    // A null event or player is not filtered here; onItemCooked must cope with it.
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: CookItemEvent?, player: EntityPlayer?) {
        base.onItemCooked(charm, stack, event, player)
    }
}
