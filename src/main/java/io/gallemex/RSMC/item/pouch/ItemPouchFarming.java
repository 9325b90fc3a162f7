/*
 * Farming skill pouch listed in CreativeTab.tabFarming, holding hoes, compost, organic items and
 * seeds.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemHoeLayered;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPouchFarming
        extends ItemPouchSkill
{
    public ItemPouchFarming(int slots, String name, int level, int bonus)
    {
        super(slots, name, SkillBase.farming, level, bonus, CreativeTab.tabFarming);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack)
    {
        // && binds tighter than ||, so the itemHerb exclusion covers only the organic clause. An
        // itemHerb stack is still accepted if it is an ItemHoeLayered, the compost block's item,
        // or typed as seed.
        return ((stack.func_77973_b() instanceof ItemHoeLayered))
                || (stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockCompost))
                || ((ItemTypeDictionary.itemIsOfType(stack.func_77973_b(), ItemType.organic))
                && (stack.func_77973_b() != ItemLibrary.itemHerb))
                || (ItemTypeDictionary.itemIsOfType(stack.func_77973_b(), ItemType.seed));
    }
}
