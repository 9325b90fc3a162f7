package io.gallemex.RSMC.item;

import com.teltavel.guffcore.api.IValueTaggable;
import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.TaggingUtility;

import io.gallemex.RSMC.ItemMethodsKt;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.item.ItemStack;

public class ItemScrapMetal extends ItemSingleColor implements ItemData.MassData, IValueTaggable {
    public ItemScrapMetal() {
        super("itemScrapMetal", EnumMaterial.METAL, CreativeTab.tabSmithing);
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL))
            addMetal(entry);
    }

    private void addMetal(Material entry) {
        ItemStack stack = addItem(entry.getName(), new String[]{"Excess metal from Smithing"});
        int ticks = (int) Math.ceil((entry.getLevel() / 10.0) + 1);
        int smeltingLevel = LevelHelper.getSmithingLevel(entry.getLevel());
        ItemData.Levels.set(stack, new SkillLevelReqs(SkillBase.smithing, smeltingLevel));
        SmeltingShapedRecipe.registerItemCookNumber(stack, ticks);
    }

    public static ItemStack getScrapMetal(ItemStack bar, int amountUsed, ItemStack craftedItem) {
        double barWeight = ItemMethodsKt.getMass(bar) * amountUsed;
        double itemWeight = ItemMethodsKt.getMass(craftedItem);
        double excess = barWeight - itemWeight;
        if (excess > 0) {
            ItemStack ret = new ItemStack(ItemLibrary.itemScrapMetal, 1, bar.func_77960_j());
            TaggingUtility.setDouble(ret, "itemInfo", "mass", excess);
            return ret;
        }
        return null;
    }

    @Override
    public Double getMass(ItemStack stack) {
        return TaggingUtility.hasTag(stack, "itemInfo", "mass") ? TaggingUtility.getDouble(stack, "itemInfo", "mass") : 2.0;
    }

    //This is going to act as a MultiplierTaggable in terms of CV
    // - I need to get the base CV of the material used to make me
    // - And the base Mass of the material used to make me
    // -- Then I can return (base CV * weight stored on item) / baseWeight
    @Override
    public int getCV(ItemStack stack) {
        int meta = stack.func_77960_j();
        int metalCV = CVCalculator.getCV(ItemLibrary.itemBar, meta);
        double density = ItemMethodsKt.getMass(ItemLibrary.itemBar.getItem(meta));
        return (int) ((metalCV * getMass(stack)) / density);
    }

    @Override
    public void setCV(ItemStack stack, int cv) {
        // do nothing, this is a no op tag
    }
}
