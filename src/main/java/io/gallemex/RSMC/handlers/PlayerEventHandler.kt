/*
 * Forwards the FML login, logout, respawn and dimension-change events, and the Forge clone event,
 * to the player wrapper from getRSMCPlayer, logging each at debug level first. The handler keeps
 * no state of its own; all per-player work happens in the wrapper's callbacks.
 */
package io.gallemex.RSMC.handlers

import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.gameevent.PlayerEvent

import io.gallemex.RSMC.RSMC
import io.gallemex.RSMC.entity.getRSMCPlayer

import net.minecraftforge.event.entity.player.PlayerEvent.Clone

class PlayerEventHandler : RSMCEventHandler() {

    @SubscribeEvent
    fun onPlayerLogin(event: PlayerEvent.PlayerLoggedInEvent) {
        RSMC.logger.debug("PlayerLoggedInEvent: ${event.player.func_70005_c_()}")
        val rsmcPlayer = event.player.getRSMCPlayer()
        rsmcPlayer.onPlayerLogin();
    }

    @SubscribeEvent
    fun onPlayerLogout(event: PlayerEvent.PlayerLoggedOutEvent) {
        RSMC.logger.debug("PlayerLoggedOutEvent: ${event.player.func_70005_c_()}")
        event.player.getRSMCPlayer().onPlayerLogout();
    }

    @SubscribeEvent
    fun onPlayerRespawn(event: PlayerEvent.PlayerRespawnEvent) {
        RSMC.logger.debug("PlayerRespawnEvent: ${event.player.func_70005_c_()}")
        event.player.getRSMCPlayer().onPlayerRespawn();
    }

    @SubscribeEvent
    fun onPlayerChangedDimension(event: PlayerEvent.PlayerChangedDimensionEvent) {
        RSMC.logger.debug("PlayerChangedDimensionEvent: ${event.player.func_70005_c_()}")
        event.player.getRSMCPlayer().onPlayerChangedDimension();
    }

    @SubscribeEvent
    fun onPlayerClone(event: Clone) {
        RSMC.logger.debug("PlayerCloneEvent: $event, was death: ${event.wasDeath}")
        // the new player object starts empty after death and after leaving the End alike
        val oldPlayer = event.original.getRSMCPlayer();
        val newPlayer = event.entityPlayer.getRSMCPlayer();
        // State moves from the old wrapper to the new one on every clone, because wasDeath is only
        // logged and never checked.
        newPlayer.onPlayerClone(oldPlayer);
    }

}
