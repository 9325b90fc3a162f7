/*
 * Describes one item's skill requirements, stat bonuses and experience bonuses, built by chaining
 * setters that each return this. The ILeveledItem getters ignore the stack passed in, so every
 * stack sharing one ItemData gets the same values, and a skill with no entry yields 0.
 */
package io.gallemex.RSMC.skill.item;

import com.google.common.collect.Maps;

import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;

import java.util.HashMap;

import net.minecraft.item.ItemStack;

public class ItemData implements ILeveledItem
{
    private HashMap<SkillBase, Integer> statBonus = Maps.newHashMap();
    private HashMap<SkillBase, Double> expBonus = Maps.newHashMap();
    private SkillLevelReqs mSkillLevelReqs = new SkillLevelReqs();
    private EnumItemType itemType;

    public ItemData(EnumItemType type)
    {
        this.itemType = type;
    }

    public ItemData setSkillRequirement(SkillBase skill, int req)
    {
        // Setting the same skill again replaces its earlier requirement.
        this.mSkillLevelReqs.put(skill, req);
        return this;
    }

    public ItemData setStatBonus(SkillBase skill, int bonus)
    {
        this.statBonus.put(skill, bonus);
        return this;
    }

    public ItemData setExpBonus(SkillBase skill, double bonus)
    {
        this.expBonus.put(skill, bonus);
        return this;
    }

    public ItemData setSkillrequirements(HashMap<SkillBase, Integer> reqs)
    {
        return this;
    }

    public ItemData setStatBonuses(HashMap<SkillBase, Integer> bonus)
    {
        // putAll overwrites bonuses for skills already present and keeps the rest.
        this.statBonus.putAll(bonus);
        return this;
    }

    public ItemData setExpBonuses(HashMap<SkillBase, Double> bonus)
    {
        this.expBonus.putAll(bonus);
        return this;
    }

    @Override
    public SkillLevelReqs getLevelReqs(ItemStack itemStack)
    {
        // Returns the internal requirements object itself, so changes a caller makes to it alter
        // this item's data.
        return mSkillLevelReqs;
    }

    @Override
    public int getStatBonus(SkillBase skill, ItemStack item)
    {
        // A missing skill returns 0 here, because unboxing the null from get would throw.
        Integer stat = this.statBonus.get(skill);
        return stat == null ? 0 : stat;
    }

    @Override
    public double getExperienceBonus(SkillBase skill, ItemStack item)
    {
        Double exp = this.expBonus.get(skill);
        // The int 0 widens to 0.0 for skills with no experience bonus.
        return exp == null ? 0 : exp;
    }

    @Override
    public EnumItemType getItemType(ItemStack item)
    {
        return this.itemType;
    }


}
