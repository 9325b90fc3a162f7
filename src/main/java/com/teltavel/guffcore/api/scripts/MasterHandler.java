package com.teltavel.guffcore.api.scripts;

import com.teltavel.guffcore.utility.Downloader;

import java.util.HashMap;

/**
 * This class contains the {@link MasterManager}'s
 */
public class MasterHandler {
	
	public static HashMap<String, MasterManager> managers = new HashMap<String, MasterManager>();
	
	public static void register(MasterManager<?> manager) {
		
		if (managers.get(manager.getBaseName()) == null) {
			
			managers.put(manager.getBaseName(), manager);
		}
	}
	
	/**
	 * Loads the scripts from disk and adds them to the managers
	 */
	public static void loadAll() {
		
		for (MasterManager<?> master : managers.values()) {
			
			for (ScriptManager manager : master.getManagers().values()) {
				
				manager.readScriptsFromDisk(false);
			}
		}
	}
	
	/**
	 * Initializes the {@link MasterManager}'s
	 */
	public static void init() {
		
		for (MasterManager<?> master : managers.values()) {
			
			master.init();
		}
	}
	
	/**
	 * Downloads the scripts of every manager whose directory was just created
	 */
	public static void download() {
		
		Downloader downloader;
		
		for (MasterManager<?> master : managers.values()) {
			
			for (ScriptManager manager : master.getManagers().values()) {
			
				if (manager.needsDownloaded()) {
					
					downloader = new Downloader(master.getBaseName(), manager.getTypeName());
					
					downloader.download();
				}
			}
		}
	}
}
