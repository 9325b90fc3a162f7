/*
 * Implements a protection prayer that lowers incoming damage of one combat type. The game calls
 * damageReceived with the hurt event, and the amount on the event is cut by a fraction that
 * depends on whether both sides are players.
 */
package io.gallemex.RSMC.skill.prayer;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class PrayerProtect extends PrayerBase
{
    private final CombatType protection;

    public PrayerProtect(String name, int level, CombatType type, double drain, PrayerRenderer renderer)
    {
        // The drain given here is divided by 20 before it is passed up, so a drain of 1.0 is
        // stored as 0.05.
        super(name, level, drain/20D, renderer);

        protection = type;
        this.setOverhead(true);
    }

    @Override
    public void damageReceived(LivingHurtEvent event, EntityLivingBase victim, EntityLivingBase attacker, CombatType type)
    {
        // Damage of any other combat type passes through unchanged.
        if (this.protection == type)
        {
            RSMCEntity victimRSMC = ExtensionMethodsKt.getRSMCEntity(victim);
            RSMCEntity attackRSMC = ExtensionMethodsKt.getRSMCEntity(attacker);
            // The amount kept is 75% when both attacker and victim are players and 50% otherwise.
            float amt = attackRSMC.isPlayer() && victimRSMC.isPlayer() ? 0.75F : 0.5F;
            // The cut never takes damage below 1 and never raises it. For 10 player-vs-player
            // damage, max(7.5, 1) gives 7.5. For 1.5 from a mob, max(0.75, 1) gives 1, then
            // min(1.5, 1) gives 1. For 0.6, the result stays 0.6.
            event.ammount = Math.min(event.ammount, Math.max(event.ammount * amt, 1));
        }
    }
}
