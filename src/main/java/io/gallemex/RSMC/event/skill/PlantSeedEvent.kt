/*
 * Event for planting a seed, in Pre and Post stages that share a base holding world, coordinates
 * and the seed stack.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack
import net.minecraft.world.World

/**
 * The seed is a var, so a handler may swap the planted stack, while the world and position stay
 * fixed.
 */
open class PlantSeedEvent(player: RSMCPlayer, val world: World, val x: Int, val y: Int, val z: Int, var seed: ItemStack)
        : RSMCPlayerEvent(player)
{

    class Pre(player: RSMCPlayer, world: World, x: Int, y: Int, z: Int, seed: ItemStack)
        : PlantSeedEvent(player, world, x, y, z, seed) {
        /**
         * Only Pre is made cancelable here; Post adds a mutable exp value instead.
         */
        override fun isCancelable(): Boolean = true
    }

    class Post(player: RSMCPlayer, world: World, x: Int, y: Int, z: Int, seed: ItemStack, var exp: Double)
        : PlantSeedEvent(player, world, x, y, z, seed)

}
