/*
 * Crafting events that carry an output array whose slots may be null, an optional skill and an
 * experience amount.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.skill.Skill

import net.minecraft.item.ItemStack

open class CraftItemEvent(rsmcPlayer: RSMCPlayer, var output: Array<ItemStack?>, var skill: Skill?, var exp: Double) :
    RSMCPlayerEvent(rsmcPlayer) {
    /**
     * Only Pre overrides isCancelable, so Post stays as the base player event defines it, and
     * handlers should not cancel a Post.
     */
    class Pre(rsmcPlayer: RSMCPlayer, out: Array<ItemStack?>, sk: Skill?, xp: Double) : CraftItemEvent(rsmcPlayer, out, sk, xp) {
        override fun isCancelable(): Boolean {
            return true
        }
    }

    class Post(rsmcPlayer: RSMCPlayer, out: Array<ItemStack?>, sk: Skill?, xp: Double) : CraftItemEvent(rsmcPlayer, out, sk, xp)
}
