/*
 * Forwards the four player events it subscribes to (login, logout, respawn and dimension change)
 * to the matching static method of GuffCorePlayerTracker, passing only the event's player and
 * keeping no state of its own.
 */
package com.teltavel.guffcore.main;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

public class PlayerEventHandler {

	@SubscribeEvent
	public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		GuffCorePlayerTracker.onPlayerLogin(event.player);
	}

	@SubscribeEvent
	public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		GuffCorePlayerTracker.onPlayerLogout(event.player);
	}

	@SubscribeEvent
	public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		GuffCorePlayerTracker.onPlayerRespawn(event.player);
	}

	@SubscribeEvent
	public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		GuffCorePlayerTracker.onPlayerChangedDimension(event.player);
	}

}
