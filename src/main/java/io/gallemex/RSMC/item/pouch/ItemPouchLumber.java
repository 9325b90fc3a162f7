/*
 * Woodcutting skill pouch listed in CreativeTab.tabLumber.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemHatchetLayered;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPouchLumber
        extends ItemPouchSkill {
    public ItemPouchLumber(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.woodcutting, level, bonus, CreativeTab.tabLumber);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack) {
        // ItemHatchetLayered is tested with instanceof, so its subclasses also pass. The other
        // four are exact item matches, with blockLog and blockSapling matched through their block
        // Items, so every metadata variant of each fits.
        return ((stack.func_77973_b() instanceof ItemHatchetLayered))
                || (stack.func_77973_b() == ItemLibrary.itemSeedBirdNest)
                || (stack.func_77973_b() == Items.field_151033_d)
                || (stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockLog))
                || (stack.func_77973_b() == Item.func_150898_a(BlockLibrary.blockSapling));
    }
}
