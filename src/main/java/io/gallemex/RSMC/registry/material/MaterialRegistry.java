/*
 * Static registry of materials, grouped by EnumMaterial category. registerMaterial types each
 * material, appends it to its category's ordered list and indexes it by name. The lookup,
 * weighted-list and level-sorted helpers all read from that shared state.
 */
package io.gallemex.RSMC.registry.material;

import com.teltavel.guffcore.utility.WeightedRandomObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class MaterialRegistry {

	/**
	 * Lists keep registration order. They are created on first access through getEntries.
	 */
	private static LinkedHashMap<EnumMaterial, List<Material>> materialEntries = new LinkedHashMap<EnumMaterial, List<Material>>();
	/**
	 * Second index per category for name lookups. It is kept in step by registerMaterial only.
	 */
	private static HashMap<EnumMaterial, HashMap<String, Material>> byNameEntries = new HashMap<EnumMaterial, HashMap<String, Material>>();
	
	public static void registerMaterial(EnumMaterial type, Material material){
		// Must come first, because setType builds the unlocalized name that later lookups of the
		// material rely on.
		material.setType(type);
		List<Material> entries = getEntries(type);
		entries.add(material);
		if (byNameEntries.get(type) == null) {
			LinkedHashMap<String, Material> map = new LinkedHashMap<String, Material>();
			byNameEntries.put(type, map);
		}
		// Registering a name twice leaves both materials in the list, while the name lookup keeps
		// the later one.
		byNameEntries.get(type).put(material.getName(), material);
	}
	
	/**
	 * Never returns null. An unknown type gets an empty list stored for it, and the returned list
	 * is the live one, so adding to it changes the registry.
	 */
	public static List<Material> getEntries(EnumMaterial type) {
		if (materialEntries.get(type) == null) {
			List<Material> entries = new ArrayList<Material>();
			materialEntries.put(type, entries);
		}
		return materialEntries.get(type);
	}
	
	/**
	 * Returns null when the type has no registrations or the name is absent.
	 */
	public static Material getEntry(EnumMaterial type, String name){
		if (byNameEntries.get(type) == null)
			return null;
		return byNameEntries.get(type).get(name);
	}
	
	/**
	 * Builds a fresh list on every call. Each entry carries the material's getWeight value as its
	 * weight.
	 */
	public static List<WeightedRandomObject<Material>> newWeightedList(EnumMaterial type){
		List<WeightedRandomObject<Material>> materials = new ArrayList<WeightedRandomObject<Material>>();
		for (Material material : getEntries(type))
			materials.add(new WeightedRandomObject(material.getWeight(), material));
		return materials;
	}
	
	/**
	 * Sorts a copy, so the registry order is untouched. Collections.sort is stable, so materials
	 * of equal level stay in registration order.
	 */
	public static List<Material> sortedLevelEntries(EnumMaterial type, boolean highest){
		List<Material> ret = new ArrayList<Material>();
		ret.addAll(getEntries(type));
		Collections.sort(ret, (!highest ? LOW_FIRST : HIGH_FIRST));
		return ret;
	}
	
	private final static Comparator<Material> LOW_FIRST = new LevelSorter(1);
	private final static Comparator<Material> HIGH_FIRST = new LevelSorter(-1);

	private static class LevelSorter implements Comparator<Material>
	{
		private final int type;
		
		public LevelSorter(int type){
			this.type = type;
		}
		
		@Override
		public int compare(Material o1, Material o2)
		{
			// Integer.compare gives -1, 0 or 1, so a factor of -1 reverses the order. LOW_FIRST
			// sorts levels 5, 1, 10 as 1, 5, 10, and HIGH_FIRST gives 10, 5, 1.
			return this.type * Integer.compare(o1.getLevel(), o2.getLevel());
		}
	}

}
