/*
 * A prayer that adds a fixed power amount for its own combat type only, draining amount / 20, so a
 * boost of 0.05 drains 0.0025.
 */
package io.gallemex.RSMC.skill.prayer;

import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.EntityLivingBase;

public class PrayerBoostPower extends PrayerBase
{
    private final CombatType boost;
    private final double amount;

    public PrayerBoostPower(String name, int level, CombatType type, double amount, PrayerRenderer renderer)
    {
        super(name, level, amount / 20, renderer);
        boost = type;
        this.amount = amount;
    }

    @Override
    public double getPowerBoost(EntityLivingBase entity, CombatType type)
    {
        // Exact match of combat type; any other type gets 0.
        if(boost == type)
            return amount;
        return 0;
    }
}
