/*
 * Cancelable player event that holds the uncharged orb, the cosmic and other rune stacks, the
 * charged result, experience and cooldown, all as vars that handlers can replace.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack

class ChargeOrbEvent(rsmcPlayer: RSMCPlayer, var unchargedOrb: ItemStack, var cosmicRunes: ItemStack, var otherRunes: ItemStack, var chargedOrb: ItemStack, var exp: Double, var cooldown: Long) : RSMCPlayerEvent(rsmcPlayer) {
    override fun isCancelable(): Boolean {
        return true
    }
}
