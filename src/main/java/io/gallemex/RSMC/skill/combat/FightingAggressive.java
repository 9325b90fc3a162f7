/*
 * Aggressive style: power +4, accuracy and defense -2, normal cooldown; all experience goes to the
 * type's power skill.
 */
package io.gallemex.RSMC.skill.combat;

import io.gallemex.RSMC.entity.RSMCEntity;

public class FightingAggressive extends FightingStyle {
	
	public FightingAggressive(){
		super("aggressive", -2, 4, -2, 1);
	}
	
	@Override
	public void handleExp(final double exp, final CombatType type, final RSMCEntity entity){
		entity.getSkill(type.getPowerSkill()).addXP(exp);
	}
	
}
