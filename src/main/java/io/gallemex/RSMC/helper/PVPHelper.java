/*
 * Decides whether players stand in a PvP zone by scanning the block column beneath each one for
 * the arena block; a pair qualifies only if both do. A positive check also marks the player's
 * entity data under KEY_IN_PVP.
 */
package io.gallemex.RSMC.helper;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class PVPHelper {
	
	public static final String KEY_IN_PVP = "inPVP";
	
	public static boolean arePlayersInPvP(RSMCPlayer rsmcPlayer1, RSMCPlayer rsmcPlayer2) {
		return arePlayersInPvP(rsmcPlayer1.getThePlayer(), rsmcPlayer2.getThePlayer());
	}
	
	public static boolean arePlayersInPvP(EntityPlayer player1, EntityPlayer player2) {
		boolean player1PvP = isPlayerInPvP(player1);
		boolean player2PvP = isPlayerInPvP(player2);
		
		return player1PvP && player2PvP;
	}
	
	public static boolean isPlayerInPvP(EntityPlayer player) {
		World world = player.field_70170_p;
		// Flooring rather than casting keeps negative coordinates right: x = -0.5 floors to -1,
		// where a plain cast would give 0.
		int x = (int) Math.floor(player.field_70165_t);
		int y = (int) Math.floor(player.field_70163_u);
		int z = (int) Math.floor(player.field_70161_v);
		
		// an arena block anywhere below the player marks a PvP zone
		for (int i = y; i >= 0; i --) {
			if (world.func_147439_a(x, i, z) == BlockLibrary.blockArena) {
				player.getEntityData().func_74757_a(KEY_IN_PVP, true);
				return true;
			}
		}
		
		return false;
	}

}
