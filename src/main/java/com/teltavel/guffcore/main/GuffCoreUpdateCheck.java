/*
 * Client-side update notice whose constructor starts a background thread that reads a version
 * file. The file's address comes from the guffcore.updateUrl system property or a built-in
 * default. Its first three lines give the mod version, Minecraft version and download link, and
 * the remaining lines are broadcast messages. The thread fills the static fields and sets
 * updateChecked last, and the tick handler waits for that flag, then sends its chat lines once per
 * instance. A failed fetch logs a warning and leaves updateChecked false, so nothing is sent.
 */
package com.teltavel.guffcore.main;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;

/**
 * 
 * This is the update checker for GuffCore
 *
 */
public class GuffCoreUpdateCheck {

	private boolean messageSent;

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (messageSent) {
			return;
		}
		if (updateChecked) { // If we've checked for an update
			messageSent = true; // Only send message to a player once
			EntityPlayer player = event.player; // Entity player
			if (updateChecked) {
				if (updated) { // If an update is available
					player.func_145747_a(new ChatComponentText("GuffCore version " + latest
							+ " is available for Minecraft " + latestMC));
					player.func_145747_a(new ChatComponentText("Download: " + download));
				}
			} else { 
				player.func_145747_a(new ChatComponentText("You might not be connected to the internet."));
				player.func_145747_a(new ChatComponentText(
						"A new version of GuffCore might be available."));
			}
			// Only the first message line gets the [GuffCore] prefix; later lines are sent as
			// written.
			boolean header = true;
			for (String message : messages) {
				String s = (header) ? "[GuffCore] " : "";
				s += message;
				player.func_145747_a(new ChatComponentText(s));
				if (header) {
					header = false;
				}
			}
		}
	}
	
	public String getLabel() {
		return "GuffCore Update";
	}

	public GuffCoreUpdateCheck() {
		VersionCheckThread t = new VersionCheckThread();
		t.start();
	}

	private static class VersionCheckThread extends Thread {
		@Override
		public void run() {
			try {
				URL versionFile = new URL(System.getProperty("guffcore.updateUrl",
						"https://updates.example/GuffCoreVersion.txt"));
				String modVersion, mcVersion, downloadLink;
				List<String> msg = new ArrayList<>();
				try (BufferedReader reader = new BufferedReader(
						new InputStreamReader(versionFile.openStream()))) {
					modVersion = reader.readLine();
					mcVersion = reader.readLine();
					downloadLink = reader.readLine();
					for (String line; (line = reader.readLine()) != null;) {
						msg.add(line);
					}
				}
				if (versionIsGreater(modVersion)) {
					blockLog.log(Level.INFO, "GuffCore version " + modVersion
							+ " is available for Minecraft version " + mcVersion);
					latest = modVersion; 
					latestMC = mcVersion; 
					download = downloadLink;
					updated = true;
				}
				messages = msg;
				updateChecked = true;
			} catch (Exception ex) {
				blockLog.log(Level.WARN, "Something went wrong when checking for a GuffCore update!");
			}
		}
	}
	
	/**
	 * Strips everything from the first plus and then every dot, e.g. the current 1.0.0+939.dev
	 * gives 100 and a found 1.0.1 gives 101, so an update is reported; an identical string is
	 * never greater. A non-numeric remainder makes parseInt throw, which the thread's catch turns
	 * into the warning.
	 */
	private static boolean versionIsGreater(String versionFound) {
		boolean ret = false;
		if (!versionFound.equals(latest)) {
			int current = Integer.parseInt(latest.replaceAll("\\+.*", "").replace(".", ""));
			int found = Integer.parseInt(versionFound.replaceAll("\\+.*", "").replace(".", ""));
			ret = found > current;
		}
		return ret;
	}

	public static List<String> messages = new ArrayList<>();
	public static boolean updated = false;
	public static boolean updateChecked = false;
	public static String latest = GuffCore.MOD_VERSION;
	public static String latestMC = "1.7.10";
	public static String download = "unavailable";
	/**
	 * Read once when the class initializes; preInit assigns GuffCore.logger before it creates this
	 * class.
	 */
	public static Logger blockLog = GuffCore.logger;

}
