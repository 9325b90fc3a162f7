package io.gallemex.RSMC.skill.combat;

import io.gallemex.RSMC.entity.RSMCEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.util.StatCollector;

/**
 * Very similar to Runescape but more defined; still eligible for expansion depending on the entity parameter of {@link #handleExp(double, CombatType, RSMCEntity)}.
 *
 */
public abstract class FightingStyle {
	
	private static HashMap<String, FightingStyle> fightingStyles = new HashMap<>();
	private static List<FightingStyle> fightingStyleList = new ArrayList<>();
	
	public static FightingStyle ACCURATE = new FightingAccurate();
	public static FightingStyle AGGRESSIVE = new FightingAggressive();
	public static FightingStyle DEFENSIVE = new FightingDefensive();
	public static FightingStyle CONTROLLED = new FightingControlled("controlled", 0D, 0D, 0D, 1D);
	public static FightingStyle RAPID = new FightingControlled("rapid", -2D, -2D, -2D, 10D / 12D);
	
	/**
	 * Name of fighting style, used for retrieving the style in {@link #getFightingStyle(String)}.
	 */
	private final String name;
	
	/**
	 * Accuracy modifier.
	 */
	private final double accuracy;
	
	/**
	 * Power modifier.
	 */
	private final double power;
	
	/**
	 * Defense modifier.
	 */
	private final double defense;
	
	/**
	 * Value which multiplies the speed cooldown on combat; a 1.0 means no change, whereas a value below results in faster attacks, and above means slower.
	 * Controlled cooldown multiplier is 1.0.
	 */
	private final double cooldownMultiplier;
	
	/**
	 * Accepts 4 parameters: ACC, POW, DEF, SPEED MULT.
	 * Throws an IllegalArgumentException if the name is already registered.
	 */
	public FightingStyle(final String name, final double accuracyMod, final double powerMod, final double defenseMod, final double cooldownMod){
		if(!fightingStyles.containsKey(name)){
			this.name = name;
			this.accuracy = accuracyMod;
			this.power = powerMod;
			this.defense = defenseMod;
			this.cooldownMultiplier = cooldownMod;
			fightingStyles.put(name, this);
			fightingStyleList.add(this);
		}else{
			throw new IllegalArgumentException(name + " is already a registered fighting style!");
		}
	}
	
	/**
	 * Gets the accuracy modifier.
	 * @return accuracy modifier
	 */
	public double getAccuracy(){
		return this.accuracy;
	}
	
	/**
	 * Gets the power modifier.
	 * @return power modifier
	 */
	public double getPower(){
		return this.power;
	}
	
	/**
	 * Gets the defense modifier.
	 * @return defense modifier
	 */
	public double getDefense(){
		return this.defense;
	}
	
	/**
	 * Gets the attack cooldown multiplier.
	 * @return cooldown of attack multiplier
	 */
	public double getCooldownMultiplier(){
		return this.cooldownMultiplier;
	}
	
	public String getName(){
		return this.name;
	}
	
	/**
	 * Gets the display name of the FightingStyle (if the client has a good localization)
	 * <p>
	 * This performs {@code StatCollector.func_74838_a("fighting." + getName() + ".name")}.
	 * @return displayable localized name
	 */
	public String getDisplayName(){
		return StatCollector.func_74838_a("fighting." + this.getName() + ".name");
	}
	
	public abstract void handleExp(final double exp, final CombatType type, final RSMCEntity entity);
	
	public static List<FightingStyle> getFightingStyles(){
		return fightingStyleList;
	}
	
	public static FightingStyle getFightingStyle(final String name){
		return name != null && fightingStyles.containsKey(name) ? fightingStyles.get(name) : CONTROLLED;
	}
	
}
