/*
 * Sends CombatDamageEvent to CharmBase.onDamage through the Function5 interface, with the same
 * signature and target as CharmHandlerOnCombatDamageClosure.
 */
package io.gallemex.RSMC.handlers

import io.gallemex.RSMC.event.CombatDamageEvent
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack

/**
 * Since the forwarding is the same in both objects, a change to the onDamage call needs to be made
 * in both places.
 */
internal object CharmHandlerOnCombatDamageClosure2 : Function5<CharmBase, Charm?, ItemStack?, CombatDamageEvent?, EntityPlayer?, Unit> {
    override fun invoke(
        charmBase: CharmBase,
        charm: Charm?,
        stack: ItemStack?,
        event: CombatDamageEvent?,
        player: EntityPlayer?
    ) = charmBase.onDamage(charm, stack, event, player)
}
