/*
 * Accurate style: accuracy +4, power and defense -2, normal cooldown; all experience goes to the
 * type's accuracy skill.
 */
package io.gallemex.RSMC.skill.combat;

import io.gallemex.RSMC.entity.RSMCEntity;

public class FightingAccurate extends FightingStyle {
	
	public FightingAccurate(){
		super("accurate", 4, -2, -2, 1);
	}
	
	@Override
	public void handleExp(final double exp, final CombatType type, final RSMCEntity entity){
		entity.getSkill(type.getAccuracySkill()).addXP(exp);
	}
	
}
