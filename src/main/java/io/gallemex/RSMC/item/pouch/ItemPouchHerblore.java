/*
 * Herblore skill pouch listed in CreativeTab.tabHerblore.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPouchHerblore
        extends ItemPouchSkill
{
    public ItemPouchHerblore(int slots, String name, int level, int bonus)
    {
        super(slots, name, SkillBase.herblore, level, bonus, CreativeTab.tabHerblore);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack)
    {
        // The first three checks hand the whole stack to the ItemData.Herblore lists, while the
        // last three compare only the item, with the crucible matched through its block's Item. A
        // stack passes if any single check holds.
        return (ItemData.Herblore.Herbs.has(stack))
                || (ItemData.Herblore.Ingredients.has(stack))
                || (ItemData.Herblore.Liquids.has(stack))
                || (stack.func_77973_b() == ItemLibrary.itemVial)
                || (stack.func_77973_b() == ItemLibrary.itemPotion)
                || (stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockPotionCrucible));
    }
}
