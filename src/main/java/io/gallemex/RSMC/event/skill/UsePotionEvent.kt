package io.gallemex.RSMC.event.skill

import cpw.mods.fml.common.eventhandler.Cancelable

import io.gallemex.RSMC.event.RSMCPlayerEvent
import io.gallemex.RSMC.player.RSMCPlayer
import io.gallemex.RSMC.skill.herblore.PotionEffect

import net.minecraft.item.ItemStack

/**
 * @param staticPotency   Allows modifying the potency based on a flat number with no regard to the magnitude of the effect
 * @param dynamicPotency  Allows modifying the potency based on the current "default" potency of the effect
 * @param effect The effect applied by these potions
 * @param cooldown The duration before another potion can be admninistered.
 */
@Cancelable
class UsePotionEvent(
    rsmcPlayer: RSMCPlayer,
    var potion: ItemStack,
    var staticPotency: Int,
    var dynamicPotency: Double,
    var effect: PotionEffect,
    var cooldown: Long,
    private val useOnBlock: Boolean = false
): RSMCPlayerEvent(rsmcPlayer){
    fun wasBlockUse(): Boolean = useOnBlock
}
