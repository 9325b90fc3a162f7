/*
 * Cooking skill pouch listed in CreativeTab.tabCooking holding only itemFood and itemBurnt stacks,
 * compared by item so every metadata variant of those items fits.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.ItemStack;

public class ItemPouchFood
        extends ItemPouchSkill {
    public ItemPouchFood(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.cooking, level, bonus, CreativeTab.tabCooking);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack) {
        return ((stack.func_77973_b() == ItemLibrary.itemFood))
                || ((stack.func_77973_b() == ItemLibrary.itemBurnt));
    }
}
