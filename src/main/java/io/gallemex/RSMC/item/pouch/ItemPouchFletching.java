/*
 * Fletching skill pouch listed in CreativeTab.tabLumber.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class ItemPouchFletching
        extends ItemPouchSkill
{
    public ItemPouchFletching(int slots, String name, int level, int bonus)
    {
        super(slots, name, SkillBase.fletching, level, bonus, CreativeTab.tabLumber);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack)
    {
        // Five ItemLibrary fletching items plus the vanilla Items.field_151008_G pass. Each is an
        // exact item match, so subclasses and other items are rejected whatever their metadata.
        return (stack.func_77973_b() == ItemLibrary.itemArrowhead)
                || (stack.func_77973_b() == ItemLibrary.itemArrowShaft)
                || (stack.func_77973_b() == ItemLibrary.itemBowstring)
                || (stack.func_77973_b() == ItemLibrary.itemShortbowUnstrung)
                || (stack.func_77973_b() == ItemLibrary.itemLongbowUnstrung)
                || (stack.func_77973_b() == Items.field_151008_G);
    }
}
