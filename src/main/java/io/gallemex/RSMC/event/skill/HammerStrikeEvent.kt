/*
 * Cancelable player event for one hammer hit at a fixed world position, where the hammer stack and
 * hit count stay mutable.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack
import net.minecraft.world.World

class HammerStrikeEvent(rsmcPlayer: RSMCPlayer, var hammer: ItemStack, var hits: Int, val world: World, val x: Int, val y: Int, val z: Int) : RSMCPlayerEvent(rsmcPlayer) {
    override fun isCancelable(): Boolean {
        return true
    }
}
