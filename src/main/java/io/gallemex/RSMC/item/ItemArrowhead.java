package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

/**
 * Adds one arrowhead variant per registered metal, each weighing a fifth of its metal's mass. For
 * example, a metal of mass 5 gives arrowheads of mass 1.0.
 */
public class ItemArrowhead extends ItemSingleColor {
	public ItemArrowhead() {
		super("itemArrowhead", EnumMaterial.METAL, CreativeTab.tabLumber);
		
		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
			addItem(entry.getName(), 0.2 * entry.getMass(), new String[]{"Some arrowheads", "for Fletching"});
		}
	}
}
