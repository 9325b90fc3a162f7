/*
 * Provides a leather item with one sub-item per LEATHER material, all sharing the given
 * description. For each stack it registers an anvil hit count and a smelting tick count derived
 * from the material's level through LevelHelper, so the anvil and smelting shaped recipes can look
 * them up per item.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.recipes.AnvilShapedRecipe;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import java.util.List;

import net.minecraft.item.ItemStack;

public class ItemLeather extends ItemSingleColor
{
    public ItemLeather(String baseName, String baseDesc)
    {
        super(baseName, EnumMaterial.LEATHER, CreativeTab.tabLumber);
        List<Material> leather = MaterialRegistry.getEntries(EnumMaterial.LEATHER);
        for (Material leather1 : leather)
        {
            ItemStack stack = this.addItem(leather1.getName(), leather1.getMass(), new String[]{baseDesc});

            // Both numbers depend only on the material level, so leathers of equal level get
            // identical values.
            int anvilHits = LevelHelper.getAnvilHits(leather1.getLevel());
            int smeltingTicks = LevelHelper.getSmeltingTicks(leather1.getLevel());
            SmeltingShapedRecipe.registerItemCookNumber(stack, smeltingTicks);
            AnvilShapedRecipe.registerItemHitNumber(stack, anvilHits);
        }
    }
}
