/*
 * Static index of hunter entries, filled only through addEntry and keyed three ways: by trap type,
 * by biome, and by the type and biome pair. Each index is kept twice, once as plain entries and
 * once as weighted wrappers, and one wrapper per entry is shared by all weighted indexes. Plain
 * lookups return the stored list, or null when nothing was added for that key. The entity-aware
 * overloads filter the type and biome list by the entity's hunter effective level and return an
 * empty list instead of null.
 */
package io.gallemex.RSMC.skill.hunter;

import com.teltavel.guffcore.utility.StackMap;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.world.biome.BiomeGenBase;

public class HunterRegistry
{
    private static final HashMap<HunterTrapType, List<HunterData>>                                TYPE_MAPPINGS          = new HashMap<>();
    private static final HashMap<HunterTrapType, List<WeightedRandomObject<HunterData>>>          WEIGHTED_TYPE_MAPPINGS = new HashMap<>();
    private static final HashMap<BiomeGenBase, List<HunterData>>                                  BIOME_MAPPINGS         = new HashMap<>();
    private static final HashMap<BiomeGenBase, List<WeightedRandomObject<HunterData>>>            WEIGHTED_BIOME_MAPPINGS= new HashMap<>();
    /**
     * Two-key map from a trap type and biome pair to the entries that match both.
     */
    private static final StackMap<HunterTrapType, BiomeGenBase, List<HunterData>>                 TYPE_BIOME_MAPPINGS    = new StackMap<>();
    private static final StackMap<HunterTrapType, BiomeGenBase, List<WeightedRandomObject<HunterData>>>  WEIGHTED_TYPE_BIOME_MAPPINGS = new StackMap<>();

    public static void addEntry (HunterTrapType type, float weight, HunterData entry)
    {
        // A single wrapper is added to every weighted index, so an entry carries the same weight
        // whichever lookup finds it.
        final WeightedRandomObject<HunterData> weighted = new WeightedRandomObject<>(weight, entry);
        get(TYPE_MAPPINGS, type).add(entry);
        get(WEIGHTED_TYPE_MAPPINGS, type).add(weighted);
        // An entry with no biomes is still indexed by type but never appears in biome or type and
        // biome lookups, including the filtered ones.
        for(BiomeGenBase biome : entry.getBiomes())
        {
            get(BIOME_MAPPINGS, biome).add(entry);
            get(WEIGHTED_BIOME_MAPPINGS, biome).add(weighted);

            get(TYPE_BIOME_MAPPINGS, type, biome).add(entry);
            get(WEIGHTED_TYPE_BIOME_MAPPINGS, type, biome).add(weighted);
        }
    }

    /**
     * Hands back the stored list itself, so callers' changes reach the registry.
     */
    public static List<HunterData> getData(HunterTrapType type)
    {
        return TYPE_MAPPINGS.get(type);
    }

    public static List<WeightedRandomObject<HunterData>> getWeightedData(HunterTrapType type)
    {
        return WEIGHTED_TYPE_MAPPINGS.get(type);
    }

    public static List<HunterData> getData(BiomeGenBase biome)
    {
        return BIOME_MAPPINGS.get(biome);
    }

    public static List<WeightedRandomObject<HunterData>> getWeightedData(BiomeGenBase biome)
    {
        return WEIGHTED_BIOME_MAPPINGS.get(biome);
    }

    public static List<HunterData> getData(HunterTrapType type, BiomeGenBase biome)
    {
        return TYPE_BIOME_MAPPINGS.get(type, biome);
    }

    public static List<WeightedRandomObject<HunterData>> getWeightedData(HunterTrapType type, BiomeGenBase biome)
    {
        return WEIGHTED_TYPE_BIOME_MAPPINGS.get(type, biome);
    }

    public static List<HunterData> getData(HunterTrapType type, BiomeGenBase biome, RSMCEntity entity)
    {
        List<HunterData> data = new ArrayList<>();
        List<HunterData> entries = getData(type, biome);
        // Empty result rather than null when nothing is registered for the pair.
        if(entries == null || entries.isEmpty()) return data;

        for(HunterData entry : getData(type, biome))
        {
            // Inclusive check: requirement 20 with effective level 20 keeps the entry, requirement
            // 21 drops it.
            if(entry.getLevelRequirement() <= entity.getSkill(SkillBase.hunter).getEffectiveLevel())
                data.add(entry);
        }
        return data;
    }

    public static List<WeightedRandomObject<HunterData>> getWeightedData(HunterTrapType type, BiomeGenBase biome, RSMCEntity entity)
    {
        List<WeightedRandomObject<HunterData>> data = new ArrayList<>();
        List<WeightedRandomObject<HunterData>> entries = getWeightedData(type, biome);
        if(entries == null || entries.isEmpty()) return data;

        for(WeightedRandomObject<HunterData> entry : getWeightedData(type, biome))
        {
            // Same filter as the plain overload, applied through the wrapper, so the kept wrappers
            // keep their original weights.
            if(entry.theObject.getLevelRequirement() <= entity.getSkill(SkillBase.hunter).getEffectiveLevel())
                data.add(entry);
        }
        return data;
    }

    /**
     * Get-or-create: stores an empty list under a new key so addEntry can append straight away.
     */
    private static <K, T> List<T> get(HashMap<K, List<T>> map, K key)
    {
        if (map.containsKey(key))
            return map.get(key);

        List<T> ret = new ArrayList<T>();
        map.put(key, ret);
        return ret;
    }

    private static <K1, K2, T> List<T> get(StackMap<K1, K2, List<T>> map, K1 key1, K2 key2)
    {
        // Presence is tested by a null value here, whereas the single-key version uses
        // containsKey.
        if (map.get(key1, key2) != null)
            return map.get(key1, key2);

        List<T> ret = new ArrayList<T>();
        map.put(key1, key2, ret);
        return ret;
    }
}
