/*
 * A cancelable living event that carries the attacker, the combat type and a damage amount;
 * isCancelable returns true, and amount is left writable for handlers.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.living.LivingEvent;

public class CombatDamageEvent extends LivingEvent {

    public final EntityLivingBase attacker;
    public final CombatType type;
    public float amount;

    public CombatDamageEvent(EntityLivingBase entity, EntityLivingBase attacker, CombatType type, float amount){
        super(entity);
        this.attacker = attacker;
        this.type = type;
        this.amount = amount;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
