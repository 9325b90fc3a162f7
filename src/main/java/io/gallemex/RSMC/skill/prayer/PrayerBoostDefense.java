/*
 * A prayer that adds a fixed defensive amount and drains amount / 20, so a boost of 0.15 drains
 * 0.0075.
 */
package io.gallemex.RSMC.skill.prayer;

import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.EntityLivingBase;

public class PrayerBoostDefense extends PrayerBase
{
    private final CombatType boost;
    private final double amount;

    public PrayerBoostDefense(String name, int level, CombatType type, double amount, PrayerRenderer renderer)
    {
        super(name, level, amount / 20, renderer);
        boost = type;
        this.amount = amount;
    }

    @Override
    public double getDefensiveBoost(EntityLivingBase entity, CombatType type)
    {
        // Compares defensive skills rather than combat types, so the boost applies to any incoming
        // type that shares the prayer type's defensive skill.
        if(boost.getDefensiveSkill() == type.getDefensiveSkill())
            return amount;
        return 0;
    }
}
