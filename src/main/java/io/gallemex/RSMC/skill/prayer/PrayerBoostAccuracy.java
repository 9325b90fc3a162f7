/*
 * A prayer that adds a fixed accuracy amount only for its own combat type and drains a twentieth
 * of that amount, so a boost of 0.1 drains 0.005.
 */
package io.gallemex.RSMC.skill.prayer;

import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.EntityLivingBase;

public class PrayerBoostAccuracy extends PrayerBase
{
    private final CombatType boost;
    private final double amount;

    public PrayerBoostAccuracy(String name, int level, CombatType type, double amount, PrayerRenderer renderer)
    {
        super(name, level, amount / 20, renderer);
        boost = type;
        this.amount = amount;
    }

    @Override
    public double getAccuracyBoost(EntityLivingBase entity, CombatType type)
    {
        // Exact match of combat type; any other type gets 0.
        if(boost == type)
            return amount;
        return 0;
    }
}
