/*
 * Loads mob drop tables from the Drops directory into three maps keyed by entity id, and picks
 * drops from them by weight. The constructor makes the directory and sets needsDownload when the
 * directory is new or empty. init swaps in a fresh instance, whose maps stay empty until load
 * runs. load clears all tables and parses every .txt file line by line. The getters then pick one
 * entry from the primary or bonus table, or hand back the whole always list.
 */
package com.teltavel.guffcore.drops;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import cpw.mods.fml.common.registry.GameData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.EntityList;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.io.FileUtils;

/**
 * Holds the mob drop tables read from the Drops directory.
 * <p>
 * Each table is a file named {@code <EntityName>.<primary|bonus|always>.txt} with one JSON object a line:
 * {@code {"name":s,"itemName":"modid:name","meta":int (optional),"weight":float,"min":int,"max":int}}
 */
public class DropManager {

	private static final String PRIMARY = "primary";
	private static final String BONUS = "bonus";
	private static final String ALWAYS = "always";

	private boolean needsDownload = false;

	private static DropManager instance = new DropManager();

	private File dir = new File(GuffCore.guffCoreProxy.getDirectory() + "/Drops");

	public Random dropRandom = new Random();

	private HashMap<Integer, List<WeightedRandomObject<Drop>>> primaryDrops = new HashMap<Integer, List<WeightedRandomObject<Drop>>>();
	private HashMap<Integer, List<WeightedRandomObject<Drop>>> bonusDrops = new HashMap<Integer, List<WeightedRandomObject<Drop>>>();
	private HashMap<Integer, List<WeightedRandomDrop>> alwaysDrops = new HashMap<Integer, List<WeightedRandomDrop>>();

	private DropManager() {
		makeDirectory();
	}

	public static DropManager getInstance() {
		return instance;
	}

	public static void init() {
		instance = new DropManager();
	}

	private void makeDirectory() {
		if (!dir.exists()) {
			needsDownload = true;

			dir.mkdirs();
		} else {
			if (dir.list().length == 0) {
				needsDownload = true;
			}
		}
	}

	public boolean needsDownloaded() {
		return needsDownload;
	}

	public WeightedRandomDrop getPrimaryDrop(int entityId) {
		return pick(primaryDrops.get(entityId));
	}

	public WeightedRandomDrop getBonusDrop(int entityId) {
		return pick(bonusDrops.get(entityId));
	}

	public List<WeightedRandomDrop> getAlwaysDrops(int entityId) {
		List<WeightedRandomDrop> drops = alwaysDrops.get(entityId);
		// An entity with no list gets a new empty list, which is not stored, so adding to it
		// changes no table.
		return drops != null ? drops : new ArrayList<WeightedRandomDrop>();
	}

	/**
	 * Returns null for an entity with no table, and WeightedRandomFloat also gives null when the
	 * weights sum to zero. The cast holds because fromJson builds only WeightedRandomDrop entries.
	 */
	private WeightedRandomDrop pick(List<WeightedRandomObject<Drop>> drops) {
		if (drops == null) {
			return null;
		}
		return (WeightedRandomDrop) WeightedRandomFloat.getRandomItem(dropRandom, drops);
	}

	public void load() {
		System.out.println("Reloading drops from dir");

		primaryDrops.clear();
		bonusDrops.clear();
		alwaysDrops.clear();

		File[] tables = dir.listFiles();

		Gson gson = new Gson();

		for (File table : tables) {
			if (!table.getName().endsWith(".txt")) {
				continue;
			}
			try {
				// <EntityName>.<type>, where the entity name may hold dots itself
				String fileName = table.getName().replace(".txt", "");
				// For example, "Zombie.primary" splits at its last dot into the entity "Zombie"
				// and the type "primary"; a name with no dot is skipped.
				int split = fileName.lastIndexOf(".");
				if (split < 0) {
					continue;
				}
				String entityName = fileName.substring(0, split);
				String type = fileName.substring(split + 1, fileName.length());

				Integer entityId = getEntityId(entityName);
				if (entityId == null) {
					System.err.println(table.getName() + " is for an unknown entity, ignoring");
					continue;
				}

				for (String line : FileUtils.readLines(table)) {
					if (line.trim().isEmpty()) {
						continue;
					}
					// Each line has its own catch, so a bad line loses only that drop, while the
					// outer catch skips the rest of a file that can't be read.
					try {
						JsonObject json = gson.fromJson(line, JsonObject.class);
						WeightedRandomDrop drop = fromJson(json);
						if (drop == null) {
							System.err.println(table.getName() + " contains an invalid item: " + line);
							continue;
						}

						// A type other than primary, bonus or always still has its lines parsed,
						// but none of them are stored.
						if (type.equals(PRIMARY)) {
							getList(primaryDrops, entityId).add(drop);
						} else if (type.equals(BONUS)) {
							getList(bonusDrops, entityId).add(drop);
						} else if (type.equals(ALWAYS)) {
							getList(alwaysDrops, entityId).add(drop);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static <T> List<T> getList(HashMap<Integer, List<T>> map, int entityId) {
		List<T> list = map.get(entityId);
		if (list == null) {
			list = new ArrayList<T>();
			map.put(entityId, list);
		}
		return list;
	}

	private static WeightedRandomDrop fromJson(JsonObject json) {
		// A line missing itemName, weight, min or max gets null from json.get and throws, and the
		// per-line catch prints the error.
		Item item = (Item) GameData.getItemRegistry().func_82594_a(json.get("itemName").getAsString());
		if (item == null) {
			return null;
		}

		int meta = 0;
		if (json.has("meta")) {
			meta = json.get("meta").getAsInt();
		}

		// bonus drops are listed with negative weights
		float weight = Math.abs(json.get("weight").getAsFloat());
		int min = json.get("min").getAsInt();
		int max = json.get("max").getAsInt();

		// The drop is always a single item with the given metadata, which defaults to 0; min and
		// max are carried on the Drop.
		return new WeightedRandomDrop(weight, new Drop(new ItemStack(item, 1, meta), min, max));
	}

	private static Integer getEntityId(String entityName) {
		// Resolves the name to a class, then scans the id map for an entry with that class and
		// returns its key. An unknown name, or a class with no id, gives null.
		Object entityClass = EntityList.field_75625_b.get(entityName);
		if (entityClass == null) {
			return null;
		}
		for (Object entry : EntityList.field_75623_d.entrySet()) {
			Map.Entry<?, ?> mapping = (Map.Entry<?, ?>) entry;
			if (entityClass.equals(mapping.getValue())) {
				return (Integer) mapping.getKey();
			}
		}
		return null;
	}

}
