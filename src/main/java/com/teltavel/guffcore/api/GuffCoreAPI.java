/*
 * Holds the mod's shared static registries of value and drop listers, and resolves the mod's
 * working directory for the running side. DropLister sorts each added drop entry into one of three
 * lists by the sign of its weight. Its list() writes each list to its own text file, one compact
 * JSON object per line, sorted by label. As with value lists, a file is written only when it does
 * not exist yet, and a failing entry is logged and skipped.
 */
package com.teltavel.guffcore.api;

import com.google.gson.JsonObject;
import com.teltavel.guffcore.main.GuffCore;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;

public class GuffCoreAPI {


	public static String getModDirectory(){
		// The client path appends "/GuffCore" to a field of the client instance, the server uses a
		// relative path, and any other side gets an empty string.
		switch (FMLCommonHandler.instance().getEffectiveSide()) {
		case CLIENT:
			return Minecraft.func_71410_x().field_71412_D + "/GuffCore";
		case SERVER:
			return "./GuffCore";
		default:
			return "";
		}
	}




	/**
	 * This set is static and shared. The listers shown do not override equals, so registering the
	 * same instance twice keeps one entry, but two separate instances are both kept.
	 */
	public static Set<CVLister> cvListers = new HashSet();

	public static void registerCVLister(CVLister lister) {
		cvListers.add(lister);
	}


	public static Set<DropLister> dropListers = new HashSet();

	public static void registerDropLister(DropLister lister) {
		dropListers.add(lister);
	}

public abstract static class DropLister{
	private final List<DropData> primaryDropsList = new ArrayList();
	private final List<DropData> bonusDropsList = new ArrayList();
	private final List<DropData> alwaysDropsList = new ArrayList();
	private final String dir;

	public DropLister(){
		// Drop files go to the Drops subdirectory of the proxy's directory, which is read once at
		// construction.
		dir = GuffCore.guffCoreProxy.getDirectory() + "/Drops/";
	}


	/**
	 * Writes three files, <name>.primary.txt, <name>.bonus.txt and <name>.always.txt, each only if
	 * it is absent.
	 */
	public final void list() {
		list(new File(this.dir + getDropListName() + ".primary.txt"), this.primaryDropsList);
		list(new File(this.dir + getDropListName() + ".bonus.txt"), this.bonusDropsList);
		list(new File(this.dir + getDropListName() + ".always.txt"), this.alwaysDropsList);
	}

	private void list(File file, List<DropData> list){
		Collections.sort(list, new DropSorter());
		System.out.println("Listing commencing for " + file.getName());

		if (!file.exists()){
			try{
				file.createNewFile();
				PrintStream pw = new PrintStream(file);
				for (DropData dropData : list){
					try{
						// A string key takes precedence over an item. An item entry includes
						// "meta" only when meta is above 0, so meta 0 and negative meta both write
						// no meta property.
						if (dropData.stringKey != null){
							addDropData(pw, dropData.name, dropData.stringKey, dropData.weight, dropData.min, dropData.max);
						} else if (dropData.meta > 0){
							addDropData(pw, dropData.name, dropData.item, dropData.meta, dropData.weight, dropData.min, dropData.max);
						} else {
							addDropData(pw, dropData.name, dropData.item, dropData.weight, dropData.min, dropData.max);
						}

					} catch (Exception e){
						System.err.println("Somehow caught a problem during drop listing! " + getDropListName() + " entry: " + dropData.name);
						e.printStackTrace();
					}
				}
				pw.close();
			} catch (Exception e){
				System.err.println("Caught exception during drop listing! " + getDropListName());
				e.printStackTrace();
			}

		}
	}

	public final void addDropData(String name, String key, float weight, int min, int max){
		this.getList(weight).add(new DropData(name, key, weight, min, max));
	}

	private final List<DropData> getList(float weight){
		// Negative weight goes to bonus, exactly zero goes to always, and anything else goes to
		// primary. For example, -0.5 lands in the bonus file, and NaN, which fails both tests,
		// lands in primary.
		return weight < 0 ? bonusDropsList : weight == 0 ? alwaysDropsList : primaryDropsList;
	}

	public final void addDropData(String name, Item item, int meta, float weight, int min, int max){
		getList(weight).add(new DropData(name, item, meta, weight, min, max));
	}

	public final void addDropData(String name, Item item, float weight, int min, int max){
		getList(weight).add(new DropData(name, item, weight, min, max));
	}

	private void addDropData(PrintStream pf, String name, String key, float weight, int min, int max) {
		JsonObject obj = new JsonObject();
		obj.addProperty("name", name);
		obj.addProperty("itemName",key);
		obj.addProperty("weight", weight);
		obj.addProperty("min", min);
		obj.addProperty("max", max);
		this.printDropData(pf, obj);
	}

	private void addDropData(PrintStream pf, String name, Item item, int meta, float weight, int min, int max) {
		JsonObject obj = new JsonObject();
		obj.addProperty("name", name);
		// The item name is written as modId:name from the registry's unique identifier. If this
		// lookup throws, the per-entry catch logs it and the entry is skipped.
		obj.addProperty("itemName", GameRegistry.findUniqueIdentifierFor(item).modId + ":" + GameRegistry.findUniqueIdentifierFor(item).name);
		obj.addProperty("meta", meta);
		obj.addProperty("weight", weight);
		obj.addProperty("min", min);
		obj.addProperty("max", max);
		this.printDropData(pf, obj);
	}

	private void addDropData(PrintStream pf, String name, Item item, float weight, int min, int max) {
		JsonObject obj = new JsonObject();
		obj.addProperty("name", name);
		obj.addProperty("itemName", GameRegistry.findUniqueIdentifierFor(item).modId + ":" + GameRegistry.findUniqueIdentifierFor(item).name);
		obj.addProperty("weight", weight);
		obj.addProperty("min", min);
		obj.addProperty("max", max);
		printDropData(pf, obj);
	}

	private void printDropData(PrintStream pf, JsonObject obj) {
		// Prints the object's compact JSON text, for example
		// {"name":"Bone","itemName":"mod:item","weight":1.0,"min":0,"max":2}, with properties in
		// the order they were added.
		pf.println(obj);
	}

	public abstract String getDropListName();

	private class DropSorter implements Comparator<DropData>{	
		@Override
		public int compare(DropData o1, DropData o2) {
			return o1.name.compareTo(o2.name);
		}		
	}

	private class DropData {
		public final String name;
		public final float weight;
		public final int min;
		public final int max;
		/**
		 * Only one of stringKey and item is set, depending on the constructor; item stays null for
		 * string-keyed entries.
		 */
		public String stringKey;
		public Item item;
		public int meta = 0;


		public DropData(String name, String key, float weight, int min, int max){
			this.name = name;
			this.stringKey = key;
			this.weight = weight;
			this.min = min;
			this.max = max;
		}
		public DropData(String name, Item item, float weight, int min, int max){
			this.name = name;
			this.item = item;
			this.weight = weight;
			this.min = min;
			this.max = max;
		}
		public DropData(String name, Item item, int meta, float weight, int min, int max){
			this.name = name;
			this.item = item;
			this.meta = meta;
			this.weight = weight;
			this.min = min;
			this.max = max;
		}

	}
}
}
