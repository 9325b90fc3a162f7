/*
 * Mining skill pouch listed in CreativeTab.tabSmithing, holding mining tools, ores and block items
 * of certain materials.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemPickaxeLayered;
import io.gallemex.RSMC.item.ItemShovelLayered;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPouchMining
        extends ItemPouchSkill {
    public ItemPouchMining(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.mining, level, bonus, CreativeTab.tabSmithing);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack) {
        Block block = Block.func_149634_a(stack.func_77973_b());

        // A block item passes when its func_149688_o() material is one of three Material
        // constants, except Blocks.field_150347_e, which is refused here even if its material
        // matches. Failing block items still fall through to the checks below.
        if ((block != null) && (block != Blocks.field_150347_e) && ((block.func_149688_o() == Material.field_151578_c) || (block.func_149688_o() == Material.field_151595_p) || (block.func_149688_o() == Material.field_151576_e))) {
            return true;
        }

        // Tools are tested with instanceof, so subclasses of ItemShovelLayered and
        // ItemPickaxeLayered pass, while ores are exact item matches for itemOre and the blockOre
        // item.
        return ((stack.func_77973_b() instanceof ItemShovelLayered))
                || ((stack.func_77973_b() instanceof ItemPickaxeLayered))
                || (stack.func_77973_b() == ItemLibrary.itemOre)
                || (stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockOre));
    }
}
