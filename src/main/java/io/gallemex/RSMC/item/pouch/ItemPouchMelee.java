/*
 * Melee pouch listed in CreativeTab.tabMelee, built on SkillBase.attack and holding weapons and
 * melee armour.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.item.ItemMeleeArmor;
import io.gallemex.RSMC.item.ItemWeaponBase;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.ItemStack;

public class ItemPouchMelee
        extends ItemPouchSkill {
    public ItemPouchMelee(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.attack, level, bonus, CreativeTab.tabMelee);

        // The same level is also put for SkillBase.defence and SkillBase.strength in the
        // ItemData.Levels entry fetched for this item with 0.
        ItemData.Levels.get(this, 0).put(SkillBase.defence, level).put(SkillBase.strength, level);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack) {
        // Both checks use instanceof, so any subclass of ItemWeaponBase or ItemMeleeArmor is
        // accepted.
        return ((stack.func_77973_b() instanceof ItemWeaponBase))
                || ((stack.func_77973_b() instanceof ItemMeleeArmor));
    }
}
