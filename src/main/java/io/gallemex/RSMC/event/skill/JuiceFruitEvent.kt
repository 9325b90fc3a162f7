/*
 * Event for one player juicing fruit, holding the fruit, the result, the water stack, the
 * experience and the cooldown.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack

/**
 * Every value is a var, so any handler can replace the stacks, experience or cooldown on the event
 * it receives.
 */
class JuiceFruitEvent(
        rsmcPlayer: RSMCPlayer,
		var fruit: ItemStack,
		var result: ItemStack,
		var water: ItemStack,
		var exp: Double,
		var cooldown: Long
    ) : RSMCPlayerEvent(rsmcPlayer)
{
    override fun isCancelable(): Boolean = true
}
