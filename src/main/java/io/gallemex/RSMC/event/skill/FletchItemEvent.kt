/*
 * Cancelable player event that holds a results array whose slots may be null, the knife stack,
 * experience and cooldown, all of which handlers can replace.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack

class FletchItemEvent(rsmcPlayer: RSMCPlayer, var results: Array<ItemStack?>, var knife: ItemStack, var exp: Double, var cooldown: Long) : RSMCPlayerEvent(rsmcPlayer) {
    override fun isCancelable(): Boolean {
        return true
    }
}
