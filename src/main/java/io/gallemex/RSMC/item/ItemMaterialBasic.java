/*
 * Creates one sub-item for every registered material of the given type, each with the same weight
 * and description lines, in the order MaterialRegistry.getEntries returns them.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import java.util.Collection;

import net.minecraft.creativetab.CreativeTabs;

public class ItemMaterialBasic extends ItemSingleColor{
	public ItemMaterialBasic(String name, EnumMaterial type, CreativeTabs tab, double weight, String... desc) {
		super(name, type, tab);
		Collection<Material> entries = MaterialRegistry.getEntries(type);

		for(Material m : entries){
			addItem(m.getName(), weight, desc);
		}
	}
}
