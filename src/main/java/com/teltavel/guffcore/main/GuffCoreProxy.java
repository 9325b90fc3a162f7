/*
 * Common sided proxy that owns the mod's data directory. preInit records the configuration
 * directory and creates its GuffCore subfolder, which getDirectory returns for main.cfg and other
 * users. The directory fields are static, so every proxy instance shares them.
 */
package com.teltavel.guffcore.main;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

@SuppressWarnings("deprecation")
public class GuffCoreProxy {
	

	public static List<File> cvlFiles = new ArrayList<File>();
	private static File configDirectory;
	/**
	 * The directory where Guff's Core and dependants will store their data, for easier access and
	 * management
	 */
	private static File directory;

	public void preInit(FMLPreInitializationEvent e) {
		configDirectory = e.getModConfigurationDirectory();
		// Gives the GuffCore folder under the configuration directory; creating it here means
		// checkDirectory, called next, acts only if creation failed or the folder is gone.
		GuffCoreProxy.directory = new File(e.getModConfigurationDirectory() + "/" + GuffCore.MOD_ID + "/");
		GuffCoreProxy.directory.mkdirs();
	}
	
	public File getDirectory() {
		return GuffCoreProxy.directory;
	}

	public File getConfigDirectory() {
		return GuffCoreProxy.configDirectory;
	}

	public void checkDirectory() {
		File folderMA = getDirectory();
		if (!folderMA.exists()) {
			System.out.println(folderMA.getName() + " could not be found, attempting to create...");
			boolean flag = folderMA.mkdirs();
			if (flag) {
				System.out.println(folderMA.getName() + " was created!");
			}
		}
	}

	public void saveCalculatedCV(Item item, int meta, int cv, boolean isBaseComponent) {}

	public EntityPlayer getPlayerEntity(MessageContext ctx) {
		// Reads the server-side handler, so it only applies to messages handled on the server.
		return ctx.getServerHandler().field_147369_b;
	}

}
