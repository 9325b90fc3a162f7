/*
 * Runecrafting skill pouch listed in CreativeTab.tabMagic that takes only itemEssence and
 * itemTalisman stacks, matched by item alone so any metadata variant fits.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.ItemStack;

public class ItemPouchRunecrafting
        extends ItemPouchSkill
{
    public ItemPouchRunecrafting(int slots, String name, int level, int bonus)
    {
        super(slots, name, SkillBase.runecrafting, level, bonus, CreativeTab.tabMagic);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack)
    {
        return ((stack.func_77973_b() == ItemLibrary.itemEssence))
                || (stack.func_77973_b() == ItemLibrary.itemTalisman);
    }
}
