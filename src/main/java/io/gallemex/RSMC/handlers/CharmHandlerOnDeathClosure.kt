/*
 * Sends the Forge LivingDeathEvent to CharmBase.onDeath, so a charm can respond when the living
 * entity in that event dies.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.living.LivingDeathEvent

internal object CharmHandlerOnDeathClosure : Function5<CharmBase, Charm?, ItemStack?, LivingDeathEvent?, EntityPlayer?, Unit> {
    /**
     * Forwards the call as is, and the Unit result carries no value back to the caller.
     */
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: LivingDeathEvent?,
        player: EntityPlayer?
    ) = charmBase.onDeath(charm, stack, event, player)
}
