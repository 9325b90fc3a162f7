/*
 * Crafting skill pouch listed in CreativeTab.tabCrafting whose isItemValid accepts a fixed set of
 * items.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPouchCrafting
        extends ItemPouchSkill
{
    public ItemPouchCrafting(int slots, String name, int level, int bonus)
    {
        super(slots, name, SkillBase.crafting, level, bonus, CreativeTab.tabCrafting);
    }

    @Override
    public boolean isItemValid(ItemStack container, ItemStack stack)
    {
        // Every clause compares only the stack's item, so metadata and other stack data are
        // ignored. Blocks such as blockFlax and the two vanilla Blocks entries match through the
        // Item that Item.func_150898_a returns for them. Accepting another item means adding
        // another == clause.
        return (stack.func_77973_b() == ItemLibrary.itemChisel)
                || (stack.func_77973_b() == ItemLibrary.itemGemUncut)
                || (stack.func_77973_b() == ItemLibrary.itemGem)
                || (stack.func_77973_b() == ItemLibrary.itemAmulet)
                || (stack.func_77973_b() == ItemLibrary.itemAmuletUnstrung)
                || (stack.func_77973_b() == ItemLibrary.itemBracelet)
                || (stack.func_77973_b() == ItemLibrary.itemNecklace)
                || (stack.func_77973_b() == ItemLibrary.itemRing)
                || (stack.func_77973_b() == Item.func_150898_a(Blocks.field_150359_w))
                || (stack.func_77973_b() == ItemLibrary.itemOrb)
                || (stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockFlax))
                || (stack.func_77973_b() == Item.func_150898_a(Blocks.field_150325_L))
                || (stack.func_77973_b() == ItemLibrary.itemWoolBall);
    }
}
