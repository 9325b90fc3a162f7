/*
 * Ranged pouch listed in CreativeTab.tabLumber, built on SkillBase.ranged and holding bows, arrows
 * and ItemThiefArmor.
 */
package io.gallemex.RSMC.item.pouch;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.item.ItemBow;
import io.gallemex.RSMC.item.ItemThiefArmor;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.item.ItemStack;

public class ItemPouchRanged
        extends ItemPouchSkill
{
    private final SkillLevelReqs skillLevelReqs = new SkillLevelReqs();

    public ItemPouchRanged(int slots, String name, int level, int bonus) {
        super(slots, name, SkillBase.ranged, level, bonus, CreativeTab.tabLumber);

        // The same level is also put for SkillBase.sight and SkillBase.evasion in the
        // ItemData.Levels entry fetched for this item with 0.
        ItemData.Levels.get(this, 0).put(SkillBase.sight, level).put(SkillBase.evasion, level);
    }

    public boolean isItemValid(ItemStack container, ItemStack stack)
    {
        // ItemBow and ItemThiefArmor use instanceof, so their subclasses pass, while arrows must
        // be exactly itemArrow.
        return ((stack.func_77973_b() instanceof ItemBow))
                || (stack.func_77973_b() == ItemLibrary.itemArrow)
                || ((stack.func_77973_b() instanceof ItemThiefArmor));
    }
}
