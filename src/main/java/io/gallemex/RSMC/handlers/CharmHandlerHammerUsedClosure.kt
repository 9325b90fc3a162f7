/*
 * Sends a hammer strike to CharmBase.onHammerStrike through the shared five-argument function
 * shape that the charm handlers use.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.skill.HammerStrikeEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

internal object CharmHandlerHammerUsedClosure : Function5<CharmBase, Charm?, ItemStack?, HammerStrikeEvent?, EntityPlayer?, Unit> {
    /**
     * The event is typed as HammerStrikeEvent, so the caller must pass that type, or null, in the
     * fourth position.
     */
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: HammerStrikeEvent?,
        player: EntityPlayer?
    ) = charmBase.onHammerStrike(charm, stack, event, player)
}
