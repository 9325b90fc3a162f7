package io.gallemex.RSMC.skill.combat;

import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.skill.CombatCalculator;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.prayer.PrayerBase;

import java.util.HashMap;

/**
 * A type of combat damage.
 *
 */
public class CombatType {
	
	/**
	 * Map of combat types.
	 */
	private static final HashMap<String, CombatType> COMBAT_TYPES = new HashMap<>();
	
	public static final CombatType MELEE = new CombatType("melee", SkillBase.attack, SkillBase.strength, SkillBase.defence, SkillBase.warding, 0.4);
	public static final CombatType RANGED = new CombatType("ranged", SkillBase.ranged, SkillBase.sight, SkillBase.evasion, SkillBase.defence, 0.4);
	public static final CombatType MAGIC = new CombatTypeMagic("magic", SkillBase.magic, SkillBase.will, SkillBase.warding, SkillBase.evasion, 0.4);
	
	/**
	 * Unique identifier for this combat type.
	 */
	private final String name;
	
	/**
	 * Localization key for combat type.
	 */
	private final String unlocalizedName;
	
	/**
	 * Accuracy skill for this type, most likely the "Attack" skill.
	 */
	private final SkillBase accuracySkill;
	
	/**
	 * Power skill for this type, Strength, Sight, Will.
	 */
	private final SkillBase powerSkill;
	
	/**
	 * Defensive skill for this type, Defence for instance.
	 */
	private final SkillBase defensiveSkill;
	
	/**
	 * Protection skill for this type, Warding for melee for instance.
	 */
	private final SkillBase protectiveSkill;
	
	/**
	 * Experience for using this type in combat.
	 */
	private final double experience;
	
	/**
	 * Creates a combat type, if the name is already in use this will throw an IllegalArgumentException.
	 * @param typeName unique identifier for this type
	 * @param accuracy accuracy skill
	 * @param power power skill
	 * @param defense defense skill
	 * @param protection protection skill
	 * @param experience experience for using combat type
	 */
	public CombatType(final String typeName, final SkillBase accuracy, final SkillBase power, final SkillBase defense, final SkillBase protection, final double experience){
		if(COMBAT_TYPES.containsKey(typeName))
			throw new IllegalArgumentException(typeName + " is already in use!");
		this.name = typeName;
		this.unlocalizedName = "combat." + name + ".name";
		this.accuracySkill = accuracy;
		this.powerSkill = power;
		this.defensiveSkill = defense;
		this.protectiveSkill = protection;
		this.experience = experience;
		COMBAT_TYPES.put(typeName.toLowerCase(), this);
	}
	
	/**
	 * Name of this combat type, use this to retrieve the CombatType in {@link #getType(String)}.
	 * @return name for this combat type
	 */
	public String getName(){
		return this.name;
	}
	
	/**
	 * Formatted name of this combat type.
	 * @return displayable name for this combat type.
	 */
	@SideOnly(Side.CLIENT)
	public String getDisplayName(){
		return LanguageRegistry.instance().getStringLocalization(this.unlocalizedName);
	}
	
	public SkillBase getAccuracySkill(){
		return this.accuracySkill;
	}
	
	public SkillBase getPowerSkill(){
		return this.powerSkill;
	}
	
	public SkillBase getDefensiveSkill(){
		return this.defensiveSkill;
	}
	
	public SkillBase getProtectiveSkill(){
		return this.protectiveSkill;
	}
	
	public double getExperience(){
		return this.experience;
	}
	
	public float calculateDamage(final RSMCEntity attacker, final RSMCEntity victim, final float amount){
		// The attacker param is the entity attacking, and the victim is the entity being attacked.
		final float powerLevel = attacker.getSkill(this.getPowerSkill()).getEffectiveLevel(); // Power skill effective level
		float multiplier = 1.0F;
		
		if(attacker.getPrayerManager().getPrayersActive()){
			for(final PrayerBase prayer : attacker.getPrayerManager().getSelectedPrayers()){
				multiplier += prayer.getPowerBoost(attacker.getEntity(), this);
			}
		}
		
		final float effectiveStrength = (powerLevel * multiplier) + 8F + (float) attacker.getCombatManager().getFightingStyle().getPower();
		final float wornBonus = CombatCalculator.INSTANCE.getTotalWorn(attacker.getEntity(), this.getPowerSkill());
		final float max = Math.max(1, 5 + effectiveStrength + ((effectiveStrength * wornBonus) / 64F));
		return (attacker.getEntity().func_70681_au().nextInt((int)max) + 1); // Random damage from 1 to max
	}
	
	/**
	 * Gets a type from a name.
	 * @param name
	 * @return CombatType by the name given
	 */
	public static CombatType getType(final String name){
		return COMBAT_TYPES.containsKey(name.toLowerCase()) ? COMBAT_TYPES.get(name.toLowerCase()) : null;
	}
	
}
