/*
 * Cancelable player event for cooking an item at a block position, with mutable noBurn, experience
 * and cooldown values.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack

class CookItemEvent(rsmcPlayer: RSMCPlayer, var item: ItemStack, var x: Int, var y: Int, var z: Int, var noBurn: Int, var exp: Double, var cooldown: Long) : RSMCPlayerEvent(rsmcPlayer) {
    override fun isCancelable(): Boolean {
        return true
    }
}
