/*
 * Style whose modifiers come from the caller; it backs both the controlled and rapid styles.
 */
package io.gallemex.RSMC.skill.combat;

import io.gallemex.RSMC.entity.RSMCEntity;

public class FightingControlled extends FightingStyle {
	
	public FightingControlled(final String name, final double accuracy, final double power, final double defense, final double cooldownMultiplier){
		super(name, accuracy, power, defense, cooldownMultiplier);
	}
	
	@Override
	public void handleExp(final double exp, final CombatType type, final RSMCEntity entity){
		// Each of the three skills gets a third, so 9 experience gives 3 apiece.
		entity.getSkill(type.getAccuracySkill()).addXP(exp / 3.0);
		entity.getSkill(type.getPowerSkill()).addXP(exp / 3.0);
		entity.getSkill(type.getDefensiveSkill()).addXP(exp / 3.0);
	}
	
}
