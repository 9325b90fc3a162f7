/*
 * Carries the talisman stack and cooldown of a player's talisman use; listeners may change either
 * or cancel the use.
 */
package io.gallemex.RSMC.event.skill

import cpw.mods.fml.common.eventhandler.Cancelable

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer

import net.minecraft.item.ItemStack

@Cancelable
class UseTalismanEvent (
    rsmcPlayer: RSMCPlayer,
    var talisman: ItemStack,
    var cooldown: Long,
): RSMCPlayerEvent(rsmcPlayer){

}
