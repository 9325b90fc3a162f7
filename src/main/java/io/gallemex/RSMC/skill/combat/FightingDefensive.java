/*
 * Defensive style: defense +4, accuracy and power -2, normal cooldown; all experience goes to the
 * type's defensive skill.
 */
package io.gallemex.RSMC.skill.combat;

import io.gallemex.RSMC.entity.RSMCEntity;

public class FightingDefensive extends FightingStyle {
	
	public FightingDefensive(){
		super("defensive", -2, -2, 4, 1);
	}
	
	@Override
	public void handleExp(final double exp, final CombatType type, final RSMCEntity entity){
		entity.getSkill(type.getDefensiveSkill()).addXP(exp);
	}
	
}
