/*
 * Registers one links sub-item for each metal material, weighing 0.9 times that material's mass,
 * so a metal of mass 10 gives links of mass 9.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

public class ItemMetalLinks extends ItemSingleColor {
    public ItemMetalLinks() {
        super("itemMetalLinks", EnumMaterial.METAL, CreativeTab.tabSmithing);
        for(Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)){
            addLinks(entry);
        }
    }

    private void addLinks(Material entry){
        addItem(entry.getName(), entry.getMass()*0.9, "Metal links for", "smithing chainbodies");
    }
}
