/*
 * Magic pouch listed in CreativeTab.tabMagic, built on SkillBase.magic and holding runes,
 * spellbooks and staves.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.registry.item.ItemType;
import io.gallemex.RSMC.registry.item.ItemTypeDictionary;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.item.ItemStack;

public class ItemPouchRune extends ItemPouchSkill {
    public ItemPouchRune(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.magic, level, bonus, CreativeTab.tabMagic);

        // The same level is also put for SkillBase.will and SkillBase.warding in the
        // ItemData.Levels entry fetched for this item with 0.
        ItemData.Levels.get(this, 0).put(SkillBase.will, level).put(SkillBase.warding, level);

    }

    public boolean isItemValid(ItemStack container, ItemStack stack) {
        // Staves are recognised by their ItemTypeDictionary type rather than by class, so any item
        // typed as staff fits.
        return (stack.func_77973_b() == ItemLibrary.itemRune)
                || (stack.func_77973_b() == ItemLibrary.itemSpellbook)
                || (ItemTypeDictionary.itemIsOfType(stack.func_77973_b(), ItemType.staff));
    }
}
