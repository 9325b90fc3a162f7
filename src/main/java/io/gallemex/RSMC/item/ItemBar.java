/*
 * Registers one bar sub-item per metal material with its mass and tooltip text, then derives from
 * the material's level a smithing level requirement, an anvil hit count and a smelting time for
 * that bar.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.recipes.AnvilShapedRecipe;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.item.ItemStack;

public class ItemBar extends ItemSingleColor {
    public ItemBar() {
        super("itemBar", EnumMaterial.METAL, CreativeTab.tabSmithing);

        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            addItem(entry.getName(), entry.getMass(), "Used to make metal items", "on a Smithing anvil");

            // getItem has to follow addItem, since the stack looked up here is the one just
            // registered under the material's name.
            ItemStack stack = getItem(entry.getName());
            int smeltingTicks = LevelHelper.getSmeltingTicks(entry.getLevel());
            int anvilHits = LevelHelper.getAnvilHits(entry.getLevel());
            int smeltingLevel = LevelHelper.getSmithingLevel(entry.getLevel());

            // The requirement is tied to the smithing skill and keyed on this bar's stack, as are
            // the hit and tick counts below.
            ItemData.Levels.set(stack, new SkillLevelReqs(SkillBase.smithing, smeltingLevel));
            AnvilShapedRecipe.registerItemHitNumber(stack, anvilHits);
            SmeltingShapedRecipe.registerItemCookNumber(stack, smeltingTicks);
        }

    }


}
