/*
 * Player events at a fixed world position: Pre carries a mutable amount, and Post carries the
 * bones stack and the experience.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack
import net.minecraft.world.World

open class BuryBonesEvent(player: RSMCPlayer, val world: World, val x: Int, val y: Int, val z: Int) : RSMCPlayerEvent(player) {
  /**
   * Both Pre and Post inherit this override, so either one can be cancelled.
   */
  override fun isCancelable(): Boolean = true

  class Pre(player: RSMCPlayer, world: World, x: Int, y: Int, z: Int, var amount: Int) : BuryBonesEvent(player, world, x, y, z)

  class Post(player: RSMCPlayer, world: World, x: Int, y: Int, z: Int, var bones: ItemStack, var exp: Double) : BuryBonesEvent(player, world, x, y, z)
}
