/*
 * Hands a crafting Pre event to a CharmBase's onRecipeFormed hook, with all arguments passed on
 * unchanged.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.CraftItemEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

object CharmHandlerCraftRecipeClosure: (CharmBase, Charm?, ItemStack?, CraftItemEvent.Pre?, EntityPlayer?) -> Unit
{
    // Takes only the Pre phase of CraftItemEvent; the parameter type does not admit other phases.
    override fun invoke(base: CharmBase, charm: Charm?, stack: ItemStack?, event: CraftItemEvent.Pre?, player: EntityPlayer?) {
        base.onRecipeFormed(charm, stack, event, player)
    }
}
