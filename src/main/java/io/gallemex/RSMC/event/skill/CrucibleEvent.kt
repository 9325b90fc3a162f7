/*
 * Crucible events that hold an output stack and experience: Brew can be cancelled, while Ticks
 * adds a mutable requiredTicks count and does not override isCancelable.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack

open class CrucibleEvent(rsmcPlayer: RSMCPlayer, var output: ItemStack, var exp: Double) : RSMCPlayerEvent(rsmcPlayer) {
    class Brew(rsmcPlayer: RSMCPlayer, out: ItemStack, xp: Double) : CrucibleEvent(rsmcPlayer, out, xp) {
        override fun isCancelable(): Boolean {
            return true
        }
    }

    class Ticks(rsmcPlayer: RSMCPlayer, out: ItemStack, xp: Double, var requiredTicks: Int) : CrucibleEvent(rsmcPlayer, out, xp)
}
