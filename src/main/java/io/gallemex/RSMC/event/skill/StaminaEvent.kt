/*
 * Event for a stamina change, with a mutable rate and a fixed isDrain flag.
 */
package io.gallemex.RSMC.event.skill

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

open class StaminaEvent (player: RSMCPlayer, var rate: Double, val isDrain: Boolean) : RSMCPlayerEvent(player)
