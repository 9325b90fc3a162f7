/*
 * Keeps RSMCPlayer wrappers in memory: one per player name on the server side and a single local
 * one on the client side. On login a wrapper is found or created, and saved data is loaded from a
 * CompressedStreamTools NBT file. Each RSMCNBTData listener then sends its data to the client, and
 * an RSMCPlayerLoginEvent is posted. Logout saves and then drops the wrapper. Dimension changes
 * and respawns resend listener data and then call overrideStats or refillStats. The save file
 * holds one root compound with one sub-tag per listener, keyed by getNBTTagName.
 */
package io.gallemex.RSMC.player;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.event.RSMCPlayerLoginEvent;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.StaminaMessage;
import io.gallemex.RSMC.util.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;

public class PlayerTracker {

    /**
     * Server-side wrappers keyed by func_70005_c_(); entries leave on logout or through
     * clearLoggedInPlayers.
     */
    private static HashMap<String, RSMCPlayer> sPlayersByName = new HashMap<String, RSMCPlayer>();
    /**
     * The single client-side wrapper, replaced each time a client-side player starts being
     * tracked.
     */
    private static RSMCPlayer sLocalPlayer;

    /**
     * Returns a new list, so later changes to the map do not alter a list already handed out.
     */
    public static List<RSMCPlayer> getAllPlayers(){
        List<RSMCPlayer> allPlayerList = new ArrayList<>();
        for(String key : sPlayersByName.keySet()) {
            allPlayerList.add(sPlayersByName.get(key));
        }
        return allPlayerList;
    }

    public static RSMCPlayer startTrackingPlayer(EntityPlayer player) {
        // The branch getSideName labels CLIENT: a fresh wrapper is made each time, nothing is read
        // from disk, and the map is untouched.
        if(player.field_70170_p.field_72995_K){
            debugLog("Start tracking client player", player);
            sLocalPlayer = new RSMCPlayer(player);
            return sLocalPlayer;
        }

        debugLog("Start tracking server player", player);

        String playerName = player.func_70005_c_();
        RSMCPlayer rsmcPlayer = sPlayersByName.get(playerName);

        // An existing wrapper is reused, so repeated calls for the same name do not reload the
        // file. Data is loaded before the wrapper is put in the map, so a failed load leaves the
        // name untracked.
        if (rsmcPlayer == null) {
            rsmcPlayer = new RSMCPlayer(player);
            loadRsmcPlayerData(rsmcPlayer);
            sPlayersByName.put(playerName, rsmcPlayer);
            debugLog("Tracking untracked player", player);
        }

        return rsmcPlayer;
    }

    private static void untrackPlayer(EntityPlayer player) {
        debugLog("Remove player tracking", player);
        sPlayersByName.remove(player.func_70005_c_());
    }

    public static RSMCPlayer getPlayer(EntityPlayer player) {
        if(player.field_70170_p.field_72995_K) {
            return sLocalPlayer;
        }

        // Looks the wrapper up by name and points it at this entity through updateThePlayer;
        // returns null when the name is not tracked.
        RSMCPlayer rsmcPlayer = sPlayersByName.get(player.func_70005_c_());

        if (rsmcPlayer != null) {
            rsmcPlayer.updateThePlayer(player);
        }

        return rsmcPlayer;
    }

    public static RSMCPlayer getPlayer(String commandSenderName) {
        // Uses the FML effective side instead of a world flag; on the client the name is ignored
        // and the local wrapper is returned.
        Side side = FMLCommonHandler.instance().getEffectiveSide();
        if (side == Side.CLIENT) {
            return sLocalPlayer;
        }

        return sPlayersByName.get(commandSenderName);
    }

    // player joins server
    public static void onPlayerLogin(EntityPlayer player) {
        debugLog("Player logged in", player);
        RSMCPlayer rsmcPlayer = startTrackingPlayer(player);


        // Send data to client
        for (RSMCNBTData dataListener : rsmcPlayer.RSMCDataListeners) {
            dataListener.sendDataToClient();
        }

        // Fire custom event to anyone messing with the players data
        MinecraftForge.EVENT_BUS.post(
                new RSMCPlayerLoginEvent(
                        rsmcPlayer,
                        rsmcPlayer.newPlayer
                )
        );

        if(rsmcPlayer.newPlayer) {
            debugLog("New RSMC player", player);
            // savePlayer skips any wrapper whose newPlayer is true, so clearing it here lets later
            // saves write a file.
            rsmcPlayer.newPlayer = false;
        }

        // Set stamina to 100% as it has to be re-initialised after login
        if(!player.field_70170_p.field_72995_K && !Config.replaceHungerWithStamina) {
            StaminaMessage staminaPacket = new StaminaMessage(100.0);
            PacketDispatcher.sendTo(staminaPacket, player);
        }
    }


    // player quits server
    public static void onPlayerLogout(EntityPlayer player) {
        debugLog("Player logged out", player);
        // Saving must come first, because savePlayer finds the wrapper through getPlayer; once it
        // is untracked, nothing would be written.
        savePlayer(player);
        untrackPlayer(player);
    }


    // player travels between dimensions
    public static void onPlayerChangedDimension(EntityPlayer player) {
        RSMC.logger.debug("Player changed dimension: " + player + " | " + player.func_110124_au(), new Object[0]);
        RSMCPlayer rsmcPlayer = getPlayer(player);
        RSMC.logger.debug(rsmcPlayer);
        for (RSMCNBTData dataListener : rsmcPlayer.RSMCDataListeners) {
            dataListener.sendDataToClient();
        }

        // Stats are overridden only after the listeners have resent their data.
        rsmcPlayer.overrideStats();
    }
    public static void onPlayerRespawn(EntityPlayer player) {
        debugLog("Player respawned", player);
        RSMCPlayer rsmcPlayer = getPlayer(player);
        for (RSMCNBTData dataListener : rsmcPlayer.RSMCDataListeners) {
            dataListener.sendDataToClient();
        }

        // Respawn refills stats, whereas a dimension change overrides them.
        rsmcPlayer.refillStats();
    }

    /**
     * Performs full player save to IO
     */
    public static void savePlayer(EntityPlayer player) {

        RSMCPlayer rsmcPlayer = getPlayer(player);
        // Untracked players and players still flagged new are not written, so no file is created
        // for them.
        if (rsmcPlayer == null || rsmcPlayer.newPlayer) {
            return;
        }

        // The timestamp is set before writing, so it changes even when the write below fails.
        rsmcPlayer.lastSavedTime = System.currentTimeMillis();

        try {
            File playerFile = getSaveFile(player);

            // Delete old player data
            if (playerFile.exists()) {
                if (!playerFile.delete()) {
                    RSMC.logger.error("Could not delete RSMC player data file", new Object[0]);
                }
                if (!playerFile.createNewFile()) {
                    RSMC.logger.error("Could not create RSMC player data file", new Object[0]);
                }
            }

            // Try-with-resources closes the stream even if a listener or the write throws.
            try (FileOutputStream tagOutputStream = new FileOutputStream(playerFile)) {
            NBTTagCompound rootTag = new NBTTagCompound();

            for (RSMCNBTData dataListener : rsmcPlayer.RSMCDataListeners) {
                // Each data listener can append to the tag compound
                NBTTagCompound dataTag = dataListener.saveData();

                // Each listener gets its own sub-tag; two listeners with the same tag name would
                // overwrite each other, and the later one would be kept.
                rootTag.func_74782_a(dataListener.getNBTTagName(), dataTag);
            }

            CompressedStreamTools.func_74799_a(rootTag, tagOutputStream);
            }
        } catch (IOException e) {
            // Write errors are only printed: the caller is not told and no retry follows.
            e.printStackTrace();
        }
    }

    /**
     * Load player data from IO
     */
    private static void loadRsmcPlayerData(RSMCPlayer rsmcPlayer) {
        EntityPlayer player = rsmcPlayer.getThePlayer();
        File playerFile = getSaveFile(player);

        // With no file, nothing is restored and newPlayer keeps the value the wrapper started
        // with.
        if (!playerFile.exists()) {
            debugLog("New RSMC player", player);

        } else {

            try {
                try (FileInputStream tagInputStream = new FileInputStream(playerFile)) {
                NBTTagCompound entireTag = CompressedStreamTools.func_74796_a(tagInputStream);

                for (RSMCNBTData dataListener : rsmcPlayer.RSMCDataListeners) {
                    // Each listener reads only the sub-tag under its own name.
                    NBTTagCompound dataTag = entireTag.func_74775_l(dataListener.getNBTTagName());

                    // A missing sub-tag is logged and that listener is not restored, while the
                    // other listeners still are.
                    if (dataTag == null) {
                        RSMC.logger.warn("NBT Tag not found for tag name: " + dataListener.getNBTTagName(),
                                new Object[0]);

                    } else {
                        dataListener.restoreData(dataTag);
                    }

                }

                }
                // The wrapper is marked as not new only after the whole file has been read.
                rsmcPlayer.newPlayer = false;

            } catch (IOException e) {
                // Read errors become unchecked, so startTrackingPlayer fails before the wrapper
                // enters the map.
                throw new RuntimeException("Failed to read RSMC player data file", e);
            }
        }
    }

    /**
     * Clears only the server map; the local client wrapper is kept.
     */
    public static void clearLoggedInPlayers(){
        RSMC.logger.debug("Clearing players by name map", new Object[0]);
        sPlayersByName.clear();
    }

    private static File getSaveFile(EntityPlayer player) {
        File savePath;

        // With perWorldStats on, files go under "RSMC/playerdata" in the chunk save location of
        // func_71218_a(0); otherwise they go under RSMC.dataDir/playerdata.
        if (Config.perWorldStats) {
            File worldFolder = MinecraftServer.func_71276_C().func_71218_a(0).getChunkSaveLocation();
            savePath = new File(worldFolder, "RSMC");
        } else {
            savePath = RSMC.dataDir;
        }
        savePath = new File(savePath, "playerdata");

        // A folder that cannot be created is only logged, so the file operations that follow would
        // then fail with IOException.
        if (!savePath.exists() && !savePath.mkdirs()) {
            RSMC.logger.error("Could not create RSMC player data folder at path: "
                    + savePath.getAbsolutePath(), new Object[0]);
        }

        // For example, an id whose toString() is "abc" gives the file name "abc.RSMC.dat".
        String fileName = player.func_110124_au().toString() + "."
                + "RSMC"
                + ".dat";

        File saveFile = new File(savePath, fileName);

        return saveFile;
    }

    private static String getSideName(EntityPlayer player){
        // Returns "NULL" rather than throwing when the player or its world is null.
        if(player == null || player.field_70170_p == null) return "NULL";
        return player.field_70170_p.field_72995_K ? "CLIENT" : "SERVER";
    }

    private static void debugLog(String event, EntityPlayer player){
        // A null player is logged as "NULL" as well, so debug calls never throw on missing input.
        String playerName = player == null ? "NULL" : player.func_70005_c_();
        RSMC.logger.debug("[" + getSideName(player) + "] (" + playerName + ") " + event, new Object[0]);
    }
}
