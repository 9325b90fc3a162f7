/*
 * Quiver item that stores arrows and registers as an offhand leveled item needing ranged level 10,
 * with a maximum stack size of 1. Its contents are reported accessible only from inventory index
 * 35, the slot EquipmentSet reads as offhand, and only when the inventory count check returns
 * exactly one. Worn there, it adds a ranged experience bonus and shifts the ranged, magic and
 * defence stats.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.carrycase.ItemInventory;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/**
 * Offhand quiver item that holds arrows
 *
 */
public class ItemArrowQuiver extends ItemInventory implements ILeveledItem
{
    /**
     * One requirements object filled in the constructor and returned for every stack.
     */
    private SkillLevelReqs mSkillLevelReqs = new SkillLevelReqs();
    
    public ItemArrowQuiver()
    {
        super(9);
        mSkillLevelReqs.put(SkillBase.ranged, 10);
        this.func_77625_d(1);
        this.func_111206_d("rsmc:itemArrowQuiver");
        this.func_77655_b("itemArrowQuiver");
        this.func_77637_a(CreativeTab.tabLumber);
    }

    @Override
    public boolean isItemAccessible(ItemStack container, int slot, IInventory inv)
    {
        return slot == 35 && InventoryUtils.getItemCount(inv, container, false) == 1;
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack)
    {
        // Only the library's arrow item passes; any other item is refused.
        return stack.func_77973_b() == ItemLibrary.itemArrow;
    }

    @Override
    public double getExperienceBonus(SkillBase skill, ItemStack item)
    {
        if (skill == SkillBase.ranged)
            return 0.05;
        return 0;
    }

    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack)
    {
        return mSkillLevelReqs;
    }

    @Override
    public int getStatBonus(SkillBase skill, ItemStack item)
    {
        // Net effect: +10 ranged, +4 magic, -4 defence, 0 for any other skill.
        if (skill == SkillBase.ranged)
            return 10;
        if (skill == SkillBase.magic)
            return 4;
        if (skill == SkillBase.defence)
            return -4;
        return 0;
    }

    @Override
    public EnumItemType getItemType(ItemStack item)
    {
        // OFFHAND makes EquipmentSet keep this stack in its offhand field, provided the weapon is
        // one-handed.
        return EnumItemType.OFFHAND;
    }
}
