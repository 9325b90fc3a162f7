/*
 * Registers each GEM material as a cut-gem subtype of one item, with smelting and anvil costs
 * derived from the gem's level; every render pass is tinted with the gem's colour.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.recipes.AnvilShapedRecipe;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.item.ItemStack;

public class ItemGem extends ItemBase {
    public ItemGem() {
        super("itemGem", CreativeTab.tabCrafting);
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
            addGem(entry);
        }
    }

    private void addGem(Material entry) {
        addItem(entry.getName(), 0.1, new String[]{"A gem for", "jewelry"});
        int anvilHits = LevelHelper.getAnvilHits(entry.getLevel());
        int smeltingTicks = LevelHelper.getSmeltingTicks(entry.getLevel());

        // Looks the stack up by name, so addItem must have run first.
        SmeltingShapedRecipe.registerItemCookNumber(nameStackMap.get(entry.getName()), smeltingTicks);
        AnvilShapedRecipe.registerItemHitNumber(nameStackMap.get(entry.getName()), anvilHits);
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        // Metadata maps to the gem name, then to its material colour.
        String name = idNameMap.get(stack.func_77960_j());
        return MaterialRegistry.getEntry(EnumMaterial.GEM, name).getMaterialColor();
    }
}
