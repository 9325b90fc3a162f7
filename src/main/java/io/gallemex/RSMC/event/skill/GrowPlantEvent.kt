/*
 * Plant-growth events at a world position, named by a plant type string; the world, position and
 * type are read-only.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.world.World

open class GrowPlantEvent(rsmcPlayer: RSMCPlayer, val theWorld: World, val x: Int, val y: Int, val z: Int, val plantType: String) :
    RSMCPlayerEvent(rsmcPlayer) {
    /**
     * Only Pre can be cancelled, while Post adds a mutable exp value and does not override
     * isCancelable.
     */
    class Pre(player: RSMCPlayer, world: World, i: Int, j: Int, k: Int, plant: String) : GrowPlantEvent(player, world, i, j, k, plant) {
        override fun isCancelable(): Boolean {
            return true
        }
    }

    class Post(player: RSMCPlayer, world: World, i: Int, j: Int, k: Int, plant: String, var exp: Double) : GrowPlantEvent(player, world, i, j, k, plant)
}
