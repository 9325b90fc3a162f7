/*
 * Registers the mod's material-based blocks and items in the Forge ore dictionary, so recipes that
 * use names such as the 'bar' and 'block' entries in DefaultCraftingLibrary accept them. Each
 * material category from MaterialRegistry has its own loop. Every name is a fixed prefix plus the
 * material name capitalized by WordUtils.capitalize. Lumber entries also go under shared names, so
 * any wood type counts as 'logWood', 'plankWood' or 'treeLeaves'.
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.text.WordUtils;

public class OreDictionaryLibrary {

    public static void loadLibrary() {
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.ORE)) {
            // Registering ores into the ore dictionary

            // Register the block...
            ItemStack ore = BlockLibrary.blockOre.getBlock(entry.getName());
            // A material named 'copper' gives 'oreCopper'; WordUtils.capitalize also capitalizes
            // each word after whitespace, so spaces in a name stay in the key.
            String put = "ore" + WordUtils.capitalize(entry.getName());
            OreDictionary.registerOre(put, ore);

            // Then the ore item, unless the material overrides the drop
            if (!entry.dropOverride()) {
                put = "item" + WordUtils.capitalize(entry.getName());
                ore = ItemLibrary.itemOre.getItem(entry.getName());
                OreDictionary.registerOre(put, ore);
            }
        }
        // Register the metal storages and bars
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            String s = entry.getName();
            ItemStack obj = BlockLibrary.blockStorageMetal.getBlock(s);
            String put = "block" + WordUtils.capitalize(s);
            OreDictionary.registerOre(put, obj);

            obj = ItemLibrary.itemBar.getItem(s);
            put = "bar" + WordUtils.capitalize(s);
            OreDictionary.registerOre(put, obj);
        }
        // Register the wood blocks
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            ItemStack block = BlockLibrary.blockLog.getBlock(entry.getName());
            String put = "log" + WordUtils.capitalize(entry.getName());
            OreDictionary.registerOre(put, block);
            // The shared name lets recipes that ask for 'logWood' accept the log of any lumber
            // material.
            OreDictionary.registerOre("logWood", block);

            block = BlockLibrary.blockPlanks.getBlock(entry.getName());
            put = "plank" + WordUtils.capitalize(entry.getName());
            OreDictionary.registerOre(put, block);
            OreDictionary.registerOre("plankWood", block);

            block = BlockLibrary.blockLeaves.getBlock(entry.getName());
            put = "leaves" + WordUtils.capitalize(entry.getName());
            OreDictionary.registerOre(put, block);
            OreDictionary.registerOre("treeLeaves", block);
        }
        // And gems
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
            ItemStack gem = ItemLibrary.itemGem.getItem(entry.getName());
            String put = "gem" + WordUtils.capitalize(entry.getName());
            OreDictionary.registerOre(put, gem);

            // Also uncut gems
            gem = ItemLibrary.itemGemUncut.getItem(entry.getName());
            // The separate 'gemUncut' prefix means uncut and cut stacks of one material never
            // share a name.
            put = "gemUncut" + WordUtils.capitalize(entry.getName());
            OreDictionary.registerOre(put, gem);
        }
    }

}
