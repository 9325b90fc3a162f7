/*
 * Per-player hooks for login, logout, dimension change and respawn, of which only login has a
 * body.
 */
package com.teltavel.guffcore.main;

import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.value.CVManager;

import java.util.Iterator;

import net.minecraft.entity.player.EntityPlayer;

public class GuffCorePlayerTracker {

	public static void onPlayerLogin(EntityPlayer player) {
		
		// On the server, each script manager of every master manager loads cached scripts for the
		// player, and cached values follow; on the client, the value mappings are reloaded with
		// load(false) instead.
		if (!player.field_70170_p.field_72995_K) {
			for (MasterManager<?> master : MasterHandler.managers.values()) {
				for (Iterator iterator = master.getManagers().values().iterator(); iterator.hasNext();) {
					ScriptManager<?> manager = (ScriptManager<?>) iterator.next();
					manager.loadCachedScripts(player);
				}
			}
			
			CVManager.getInstance().loadCachedValues(player);
		} else {
			CVManager.getInstance().load(false);
		}
		
		
	}

	public static void onPlayerLogout(EntityPlayer player) {

	}

	public static void onPlayerChangedDimension(EntityPlayer player) {

	}

	public static void onPlayerRespawn(EntityPlayer player) {

	}

}
