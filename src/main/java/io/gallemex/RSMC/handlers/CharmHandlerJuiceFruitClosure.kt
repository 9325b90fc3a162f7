/*
 * Sends fruit-juicing events to CharmBase.onFruitJuiced, matching the Function5 shape so a
 * dispatcher can store this object next to the other charm handlers.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.JuiceFruitEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

internal object CharmHandlerJuiceFruitClosure : Function5<CharmBase, Charm?, ItemStack?, JuiceFruitEvent?, EntityPlayer?, Unit> {
    /**
     * Returns whatever onFruitJuiced returns, which is Unit here, and adds no logic of its own.
     */
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: JuiceFruitEvent?,
        player: EntityPlayer?
    ) = charmBase.onFruitJuiced(charm, stack, event, player)
}
