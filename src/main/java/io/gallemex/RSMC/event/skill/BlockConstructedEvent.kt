/*
 * Cancelable player event for building a block: it holds the hammer, hit count, experience, world
 * and block position, and every field is a var that handlers can replace.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack
import net.minecraft.world.World

class BlockConstructedEvent(rsmcPlayer: RSMCPlayer, var hammer: ItemStack, var hits: Int, var exp: Double, var world: World, var x: Int, var y: Int, var z: Int) :
    RSMCPlayerEvent(rsmcPlayer) {
    override fun isCancelable(): Boolean {
        return true
    }
}
