/*
 * Registers each GEM material as an uncut-gem subtype with a Crafting level requirement equal to
 * the gem's level, plus smelting and anvil costs derived from that level; colours come from the
 * same gem materials.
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

import java.util.List;

import net.minecraft.item.ItemStack;

public class ItemGemUncut extends ItemBase {
    public ItemGemUncut() {
        super("itemGemUncut", CreativeTab.tabCrafting);
        List<Material> gems = MaterialRegistry.getEntries(EnumMaterial.GEM);
        gems.forEach(this::addGem);
    }

    private void addGem(Material entry) {
        int anvilHits = LevelHelper.getAnvilHits(entry.getLevel());
        int smeltingTicks = LevelHelper.getSmeltingTicks(entry.getLevel());

        // The stack returned by addItem is reused for the requirement and both recipe
        // registrations.
        ItemStack itemStack = addItem(entry.getName(), 0.2, new String[]{"An uncut gem", "for Crafting"});
        // A gem of level 20 needs Crafting 20.
        ItemData.Levels.set(itemStack, new SkillLevelReqs(SkillBase.crafting, entry.getLevel()));
        SmeltingShapedRecipe.registerItemCookNumber(itemStack, smeltingTicks);
        AnvilShapedRecipe.registerItemHitNumber(itemStack, anvilHits);
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass) {
        // Metadata maps to the gem name and its material colour on every pass.
        String name = idNameMap.get(stack.func_77960_j());
        return MaterialRegistry.getEntry(EnumMaterial.GEM, name).getMaterialColor();
    }
}
