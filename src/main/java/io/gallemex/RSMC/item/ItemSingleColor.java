/*
 * Tints each sub-item with the colour of the configured material's registry entry whose name
 * idNameMap gives for the stack's func_77960_j value. The pass is ignored, so every pass gets that
 * colour.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.MaterialRegistry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class ItemSingleColor extends ItemBase {
    private EnumMaterial material;

    public ItemSingleColor(String name, EnumMaterial type) {
        // The two-argument form puts the item in no creative tab.
        this(name, type, null);
    }

    public ItemSingleColor(String name, EnumMaterial type, CreativeTabs tab) {
        super(name, tab);
        this.material = type;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        return MaterialRegistry.getEntry(material, idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }
}
