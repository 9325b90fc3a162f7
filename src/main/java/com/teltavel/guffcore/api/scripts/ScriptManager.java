/*
 * Keeps the scripts of one type in a subdirectory, named by getTypeName, under the master's
 * directory, as a map from file name to a script object the subclass builds. Scripts come from .js
 * files on disk or from source strings, and each batch is tagged with an instance id. A new id
 * clears the map first, so one load or one received batch replaces the previous set. Disk loads
 * and cached scripts can be sent to players as one ScriptMessage per script.
 */
package com.teltavel.guffcore.api.scripts;

import com.teltavel.guffcore.packets.PacketDispatcher;
import com.teltavel.guffcore.packets.ScriptMessage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

import org.apache.commons.io.FileUtils;

public abstract class ScriptManager<S extends ScriptBase> {
	
	private File mDir;
	private boolean mNeedsDownload = false;
	
	private HashMap<String, S> mScripts = new HashMap<String, S>();
	
	private String lastInstanceId;
	
	private MasterManager mMaster;

	/**
	 * getTypeName is called here before the subclass's own field initializers have run; the
	 * manager then registers itself in the master's map, replacing any manager with the same type
	 * name.
	 */
	public ScriptManager(MasterManager master)
	{
		this.mDir = new File(master.getDir() + "/" + getTypeName());
		
		this.mMaster = master;
		
		makeDirectory();
		
		mMaster.getManagers().put(getTypeName(), this);
	}
	
	public File getDir() {return mDir;}
	
	private void makeDirectory() {

        if (!mDir.exists())
        {
        	// A missing directory means the scripts still have to be downloaded
            mNeedsDownload = true;
        	
        	mDir.mkdirs();
        }
	}
	
	public boolean needsDownloaded() {
		
		return mNeedsDownload;
	}
	
	public abstract String getTypeName();

	public S getScript(String name)
	{
		return (S) mScripts.get(name);
	}
	
	public void resetScripts()
	{
		mScripts.clear();
	}
	
	public abstract S newScript(String name, String script);
	
	/**
	 * The first call always resets, since lastInstanceId starts as null; with ids A, A, B the map
	 * ends up holding only the B script.
	 */
	public void addScriptFromSource(String name, String script, String instanceId)
	{
		if(!instanceId.equals(lastInstanceId))
		{
			resetScripts();
			lastInstanceId = instanceId;
		}
		
		mScripts.put(name, newScript(name, script));
	}
	
	public void loadCachedScripts(EntityPlayer player) 
	{
		// A fresh id means that addScriptFromSource, when fed these messages, clears its old set
		// once and then keeps all the rest.
		String instanceId = UUID.randomUUID().toString();
		
		// a copy: in one process (single player) the client's handler refills this same map while it is sent
		for(Map.Entry<String, S> entry : new HashMap<String, S>(mScripts).entrySet())
		{
			ScriptMessage scriptsPacket = new ScriptMessage(getTypeName(), entry.getKey(), entry.getValue().getScriptString(), mMaster.getBaseName(), instanceId);
			PacketDispatcher.sendTo(scriptsPacket, player);
		}
	}
	
	protected HashMap<String, String> readScriptsFromDisk()
	{
		HashMap<String, String> scriptsSourceMap = new HashMap<String, String>();
		
		File scriptsFolder = mDir;
		
		String[] files = scriptsFolder.list();
		
		for(String filename : files)
		{
			// Only names ending in .js are read, and the full file name, extension included,
			// becomes the script's key; a file that fails to read is printed and skipped.
			if(filename.endsWith(".js"))
			{
				File file = new File(mDir + "/" + filename);
	
				String source = null;
	
				try {
					source = FileUtils.readFileToString(file);
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}
	
				scriptsSourceMap.put(filename, source);
			}
		}
		
		return scriptsSourceMap;
	}
	
	public void readScriptsFromDisk(boolean sendBroadcast)
	{
		HashMap<String, String> scriptsFromSource = readScriptsFromDisk();
		
		String instanceId = UUID.randomUUID().toString();
		
		for(String name : scriptsFromSource.keySet())
		{
			String source = scriptsFromSource.get(name);
			
			addScriptFromSource(name, source, instanceId);
			
			if(sendBroadcast)
			{
				ScriptMessage scriptsPacket = new ScriptMessage(getTypeName(), name, source, mMaster.getBaseName(), instanceId);
				PacketDispatcher.sendToAll(scriptsPacket);
			}
		}
	}

	public HashMap<String, S> getScripts() {
		return mScripts;
	}

	public void setScripts(HashMap<String, S> mScripts) {
		this.mScripts = mScripts;
	}
}
