/*
 * Loads item currency values from JSON tables in a "Value" folder under the proxy directory into
 * the shared CVCalculator.currencyValues map, and sends that map to players. One shared instance
 * is created when the class loads, and its constructor creates the folder and sets needsDownload
 * when the folder was missing or empty. load() reads every ".json" table through JsonHandlerValue.
 * It also converts older comma-separated ".cvl" tables: their values are applied at once, each
 * table is rewritten as ".json", and the source is renamed to ".deprecated". load(boolean) clears
 * the map before reloading.
 */
package com.teltavel.guffcore.value;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltavel.guffcore.api.JsonHandler;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.packets.CVMessage;
import com.teltavel.guffcore.packets.PacketDispatcher;
import com.teltavel.guffcore.utility.CVCalculator;

import cpw.mods.fml.common.registry.GameData;

import java.io.File;
import java.io.PrintWriter;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

import org.apache.commons.io.FileUtils;

public class CVManager {
	/**
	 * Shared handler that turns converted legacy rows into JSON objects.
	 */
	private static final JsonHandler<Value> VALUE_JSON_HANDLER = new JsonHandlerValue();
	
	/**
	 * Set only by makeDirectory; callers read it through needsDownloaded.
	 */
	private boolean needsDownload = false;
	
	private static CVManager instance = new CVManager();

	private File dir = new File(GuffCore.guffCoreProxy.getDirectory() + "/Value");

	
	private CVManager() {
		// Runs on every construction, so init() recomputes the download flag from the folder's
		// current state.
		makeDirectory();
	}
	
	public static CVManager getInstance() {
		return instance;
	}
	
	private void makeDirectory() {
		if (!dir.exists()) {
			needsDownload = true;

			dir.mkdirs();
		} else {
			// A folder that exists but holds no entries also counts as needing a download.
			if (dir.list().length == 0) {
				needsDownload = true;
			}
		}
	}
	
	/**
	 * Sends the whole current map to one player; it does not reread the folder.
	 */
	public void loadCachedValues(EntityPlayer player) {
		System.out.println("Sending all new values to " + player.func_70005_c_());
		
		CVMessage scriptsPacket = new CVMessage(CVCalculator.currencyValues);
		PacketDispatcher.sendTo(scriptsPacket, player);
	}
	
	
	
	
	public void load(boolean sendBroadcast) {
		System.out.println("Reloading values from dir");
		
		// Clearing first means a value deleted from a table disappears instead of surviving from
		// the previous load.
		CVCalculator.currencyValues.clear();
		
		load();
		
		if (sendBroadcast) {
			CVMessage message = new CVMessage(CVCalculator.currencyValues);
			PacketDispatcher.sendToAll(message);
		}
	}
	
	/**
	 * Replaces the shared instance, rebuilding the folder path and the download flag.
	 */
	public static void init() {
		instance = new CVManager();
	}
	
	public File getDir() {
		return dir;
	}
	
	public boolean needsDownloaded() {
		return needsDownload;
	}
	
	public void load() {
		// The listing is taken once, so a ".json" written while converting a legacy table below is
		// not read again in this pass; its values were already applied directly.
		File[] tables = dir.listFiles();
		
		Gson gson = new Gson();
		
		for (File table : tables) {
			try {
				if (table.getName().endsWith(".json")) {
					String fileName = table.getName().replace(".json", "");
					
					fileName.substring(fileName.indexOf(".") + 1, fileName.length());
					
					// Each ".json" table must be a JSON array of objects; an exception here or in
					// the loop ends this file only, since the outer catch moves on to the next
					// file.
					JsonArray jsonArray = gson.fromJson(FileUtils.readFileToString(table), JsonArray.class);
					
					if (jsonArray != null) {
						JsonHandlerValue parser = new JsonHandlerValue();

						for (JsonElement json : jsonArray) {
							Value value = parser.fromJson(json.getAsJsonObject());
							
							// Entries whose id is not in the item registry come back null and are
							// skipped.
							if (value != null) {
								CVCalculator.setCV(value.item, value.meta, value.value);
							}
						}
					}
				} else if (table.getName().endsWith(".cvl")){
					
					System.out.println("Found legacy table " + table);

					
					String fileName = table.getName().replace(".cvl", "");
					
					fileName.substring(fileName.indexOf(".") + 1, fileName.length());
					
					
					List<String> lines = FileUtils.readLines(table);
					
					JsonArray jsonArray = new JsonArray();
					
					for (String currentLine : lines) {
						try {
							// Traced legacy line: "id:stone&2, Smooth Stone, value:5" splits on
							// commas; the first part loses spaces and "id:" to give "stone&2", so
							// id "stone" and meta 2; the name is "Smooth Stone"; the third part
							// splits on ":" to give cv 5. Without "&", meta stays 0.
							String[] information = currentLine.split(",");
					
					    	String[] idmeta = information[0].replace(" ", "").replace("id:", "").trim().split("&");
					    	String id = idmeta[0].trim();
					    	int meta = 0;
					    	
					    	if (idmeta.length == 2) {
					    		meta = Integer.parseInt(idmeta[1]);
					    	}
					    	
					    	String name = information[1].trim();
						    int cv = Integer.parseInt(information[2].trim().split(":")[1].trim());
						    
						    Item base = (Item)GameData.getItemRegistry().func_82594_a(id);
						    
						    if (base != null) {
								    
								Value value = new Value(name, base, meta, cv);
								
								CVCalculator.setCV(value.item, value.meta, value.value);

							    
							    JsonObject json = VALUE_JSON_HANDLER.toJson(value);
							    
							    jsonArray.add(json);
						    }

					    }
					    catch(Exception e) {
					    	// A malformed line is printed and skipped; the remaining lines still
					    	// load.
					    	e.printStackTrace();
					    }
					    
					}
					
					// Conversion happens only when at least one line gave a registered item, so a
					// table with none stays ".cvl" and is retried on the next load.
					if (jsonArray.size() > 0) {
						File dep = new File(table.getPath().replace(".cvl", ".deprecated"));
						
						// renameTo leaves the table object's path unchanged, so the output name
						// below is still derived from the ".cvl" path.
						if (!table.renameTo(dep)) {
							System.out.println("File was not renamed!");
						}
						
						File output = new File(table.getPath().replace(".cvl", ".json"));
						
						PrintWriter writer = new PrintWriter(output);
						
						// Writes one object per line: entries a, b, c give "[a,", "b,", "c]". The
						// size check above keeps the last index valid.
						writer.print("[");

				        for (int i = 0; i < jsonArray.size() - 1; i++) {
				        	writer.println(jsonArray.get(i).toString() + ",");
				        }
				        
				        writer.println(jsonArray.get(jsonArray.size() - 1) + "]");
				        
				        writer.close();
					}
				}
			} catch (Exception e) {

				// A failure in one table is printed and the loop continues with the next file.
				e.printStackTrace();
			}
		}
	}
}
