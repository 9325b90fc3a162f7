/*
 * Event for lighting a fire, split into Pre and Post subclasses that share a base holding world,
 * block coordinates, log type and cooldown.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.world.World

open class MakeFireEvent(rsmcPlayer: RSMCPlayer, val theWorld: World, val x: Int, val y: Int, val z: Int, val logType: String, var cooldown: Long)
    : RSMCPlayerEvent(rsmcPlayer)
{
    /**
     * Only Pre overrides isCancelable to return true, so Pre is the stage a handler can cancel.
     */
    class Pre(player: RSMCPlayer, world: World, x: Int, y: Int, z: Int, log: String, cooldown: Long)
        : MakeFireEvent(player, world, x, y, z, log, cooldown)
    {
        override fun isCancelable(): Boolean = true
    }

    /**
     * Post always passes a cooldown of 0L to the base and adds a mutable exp value of its own.
     */
    class Post(player: RSMCPlayer, world: World, x: Int, y: Int, z: Int, log: String, var exp: Double)
        : MakeFireEvent(player, world, x, y, z, log, 0L)
}
