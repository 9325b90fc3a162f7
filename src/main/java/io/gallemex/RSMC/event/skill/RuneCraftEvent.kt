/*
 * Event for crafting runes, naming the rune and whether a talisman was used, with Pre and Post
 * subclasses carrying the stage-specific numbers.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

open class RuneCraftEvent (
     rsmcPlayer: RSMCPlayer,
    var rune: String,
    var usedTalisman: Boolean)
    : RSMCPlayerEvent(rsmcPlayer) {

    /**
     * Declared on the base, so Pre and Post both inherit a cancelable result without overriding
     * it.
     */
    override fun isCancelable(): Boolean = true

    /**
     * Pre adds the count of essence that goes into the craft.
     */
    class Pre (
        rsmcPlayer: RSMCPlayer,
        rune: String,
        usedTalisman: Boolean,
        var essenceCrafted: Int)
        : RuneCraftEvent(rsmcPlayer, rune, usedTalisman) {
    }

    /**
     * Post adds the experience, cooldown and number of runes crafted, all of which a handler can
     * overwrite.
     */
    class Post (
         rsmcPlayer: RSMCPlayer,
         rune: String,
         usedTalisman: Boolean,
         var exp: Double,
         var cooldown: Long,
         var amountCrafted: Int
    ) : RuneCraftEvent(rsmcPlayer, rune, usedTalisman) {}


}
