/*
 * One catchable hunter entry: its level requirement, experience, fail level and catch chances are
 * fixed at construction, while its biomes and rewards are appended through chained calls.
 * HunterRegistry.addEntry reads the biome list once, when the entry is added, so biomes must be
 * attached before registration.
 */
package io.gallemex.RSMC.skill.hunter;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.world.biome.BiomeGenBase;

public class HunterData
{
    private final String entryName;
    private final int levelRequirement;
    private final int     lowFailLevel;
    private final double experience, baseCatchChance, highCatchChance;

    /**
     * Read by the registry only at registration; biomes added afterwards are not indexed in any
     * biome lookup.
     */
    private final List<BiomeGenBase> biomes  = new ArrayList<>();
    private final List<ItemStack>    rewards = new ArrayList<>();

    public HunterData(String name, double experience, int levelRequirement, int lowFailLevel, double baseCatchChance, double highCatchChance)
    {
        this.entryName = name;
        this.experience = experience;
        this.levelRequirement = levelRequirement;
        this.lowFailLevel = lowFailLevel;
        this.baseCatchChance = baseCatchChance;
        this.highCatchChance = highCatchChance;
    }

    /**
     * Returns this so reward and biome calls can be chained after the constructor; adding the same
     * stack twice keeps both.
     */
    public HunterData addReward(ItemStack stack)
    {
        rewards.add(stack);
        return this;
    }

    public HunterData addBiome(BiomeGenBase biome)
    {
        biomes.add(biome);
        return this;
    }

    public int getLevelRequirement()
    {
        return levelRequirement;
    }

    public double getExperience()
    {
        return experience;
    }

    /**
     * Returns the live list, so a caller's changes alter this entry's rewards.
     */
    public List<ItemStack> getRewards()
    {
        return rewards;
    }

    public List<BiomeGenBase> getBiomes()
    {
        return biomes;
    }

    public String getEntryName()
    {
        return entryName;
    }

    public int getLowFailLevel()
    {
        return lowFailLevel;
    }

    public double getBaseCatchChance()
    {
        return baseCatchChance;
    }

    public double getHighCatchChance()
    {
        return highCatchChance;
    }
}
