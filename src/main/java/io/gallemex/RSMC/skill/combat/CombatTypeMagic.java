/*
 * Magic damage scales the incoming amount by level, worn-stat and prayer bonuses instead of
 * building a max hit from the power level, then rolls a uniform hit.
 */
package io.gallemex.RSMC.skill.combat;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.skill.CombatCalculator;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.prayer.PrayerBase;

public class CombatTypeMagic extends CombatType {
	
	public CombatTypeMagic(final String typeName, final SkillBase accuracy, final SkillBase power, final SkillBase defense, final SkillBase protection, final double experience){
		super(typeName, accuracy, power, defense, protection, experience);
	}
	
	@Override
	public float calculateDamage(final RSMCEntity attacker, final RSMCEntity victim, final float amount){
		// Level curve: 1 / (1 + e^(-magic level / 50)) - 0.5
		final float level = attacker.getSkill(this.getPowerSkill()).getEffectiveLevel();
		// For non-negative input each curve runs from 0 up to just under 0.5; level 50 gives
		// 1/(1+e^-1) - 0.5, about 0.23.
		final float levelCurve = (1F / (1F + (float) Math.exp(-level / 50F))) - 0.5F;
		// Stats curve: 1 / (1 + e^(-worn magic / 100)) - 0.5
		final float stats = CombatCalculator.INSTANCE.getTotalWorn(attacker.getEntity(), this.getPowerSkill());
		final float statsCurve = (1F / (1F + (float) Math.exp(-stats / 100F))) - 0.5F;
		// Prayer effect
		float prayer = 0.0F;
		if(attacker.getPrayerManager().getPrayersActive()) {
			for(final PrayerBase base : attacker.getPrayerManager().getSelectedPrayers()) {
				prayer += base.getPowerBoost(attacker.getEntity(), this);
			}
		}
		// The floor of 1 keeps the nextInt bound positive. For example, amount 10 with a level
		// curve of 0.23 and no worn stats or prayer gives 12.3, so the hit is 1 to 12.
		final float damage = Math.max(amount * (1F + levelCurve + statsCurve + prayer), 1F);
		
		return attacker.getEntity().func_70681_au().nextInt((int) damage) + 1;
	}
	
}
