/*
 * Holds a script category's root directory, taken from getRoot and created if missing, and a map
 * of its ScriptManagers by type name, which each manager fills in itself when it is constructed.
 */
package com.teltavel.guffcore.api.scripts;

import java.io.File;
import java.util.HashMap;

public abstract class MasterManager<M extends ScriptManager> {
	
	private File dir;
	
	public HashMap<String, M> managers = new HashMap<String, M>();
	
	public MasterManager() {
		
		this.dir = getRoot();
		
		makeDirectory();
	}
	
	public HashMap<String, M> getManagers() {return managers;}
	
	public abstract void init();
	
	public File getDir() {return dir;}
	
	private void makeDirectory() {
		
		if (!dir.exists())
		{
			dir.mkdirs();
        }
	}
	
	public abstract File getRoot();
	
	public abstract String getBaseName();
}
