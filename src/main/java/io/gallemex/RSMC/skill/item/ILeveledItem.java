/*
 * Contract for items that supply, per stack, skill level requirements, per-skill stat and
 * experience bonuses, and an equipment category; ItemData implements it.
 */
package io.gallemex.RSMC.skill.item;

import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import net.minecraft.item.ItemStack;

public interface ILeveledItem
{
    public SkillLevelReqs getLevelReqs(ItemStack itemStack);
    public int getStatBonus(SkillBase type, ItemStack itemStack);
    public double getExperienceBonus(SkillBase type, ItemStack itemStack);
    public EnumItemType getItemType(ItemStack itemStack);
}
