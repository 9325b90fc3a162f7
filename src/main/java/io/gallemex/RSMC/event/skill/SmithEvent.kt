/*
 * Event for smithing, whose base holds replaceable output stacks, skill and experience; Item is
 * the cancelable variant and Hits adds a hit count.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.skill.Skill

import net.minecraft.item.ItemStack

open class SmithEvent (
	rsmcPlayer: RSMCPlayer,
	var output: Array<ItemStack>,
	var skill: Skill,
	var exp: Double)
    : RSMCPlayerEvent(rsmcPlayer)
{

    /**
     * Only this subclass overrides isCancelable to return true.
     */
    class Item (rsmcPlayer: RSMCPlayer, out: Array<ItemStack>, sk: Skill, exp: Double) : SmithEvent(rsmcPlayer, out, sk, exp)
    {
        override fun isCancelable(): Boolean = true
    }

    /**
     * Hits adds a mutable requiredHits value on top of the shared fields.
     */
    class Hits (rsmcPlayer: RSMCPlayer, out: Array<ItemStack>, sk: Skill, xp: Double, var requiredHits: Int)
        : SmithEvent(rsmcPlayer, out, sk, xp)
}
