/*
 * Living event that carries the attacker, the combat type and two writable doubles, hitChance and
 * hitTest, which start from the constructor's chance and test arguments.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.skill.combat.CombatType;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.living.LivingEvent;

public class HitChanceEvent extends LivingEvent {

    public final EntityLivingBase attacker;
    public final CombatType type;
    public double hitChance;
    public double hitTest;

    public HitChanceEvent(EntityLivingBase entity, EntityLivingBase attacker, CombatType type, double chance, double test){
        super(entity);
        this.attacker = attacker;
        this.type = type;
        this.hitChance = chance;
        this.hitTest = test;
    }
}
