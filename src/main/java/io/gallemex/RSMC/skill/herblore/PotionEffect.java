package io.gallemex.RSMC.skill.herblore;

import com.teltavel.guffcore.utility.StackMap;

import cpw.mods.fml.common.registry.LanguageRegistry;

import io.gallemex.RSMC.skill.SkillBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public abstract class PotionEffect {

	private static final List<PotionEffect> effectList = new ArrayList<PotionEffect>();
	private static final HashMap<String, PotionEffect> effectMappings = new HashMap<String, PotionEffect>();

	private static final HashMap<PotionEffect, ItemStack> potionEffects = new HashMap<PotionEffect, ItemStack>();
	private static final StackMap<Item, Integer, PotionEffect> itemMappings = new StackMap<Item, Integer, PotionEffect>();

	private final String effectName;

	//All the potion effects that exist at compile time.
	public static final PotionEffect
	potionEffectAttack = new PotionEffectSkill("attack", SkillBase.attack),
	potionEffectStrength = new PotionEffectSkill("strength", SkillBase.strength),
	potionEffectDefence = new PotionEffectSkill("defence", SkillBase.defence),
	potionEffectRanged = new PotionEffectSkill("ranged", SkillBase.ranged),
	potionEffectSight = new PotionEffectSkill("sight", SkillBase.sight),
	potionEffectEvasion = new PotionEffectSkill("evasion", SkillBase.evasion),
	potionEffectMagic = new PotionEffectSkill("magic", SkillBase.magic),
	potionEffectWill = new PotionEffectSkill("will", SkillBase.will),
	potionEffectWarding = new PotionEffectSkill("warding", SkillBase.warding),
	potionEffectMining = new PotionEffectSkill("mining", SkillBase.mining),
	potionEffectSmithing = new PotionEffectSkill("smithing", SkillBase.smithing),
	potionEffectWoodcutting = new PotionEffectSkill("woodcutting", SkillBase.woodcutting),
	potionEffectFiremaking = new PotionEffectSkill("firemaking", SkillBase.firemaking),
	potionEffectFletching = new PotionEffectSkill("fletching", SkillBase.fletching),
	potionEffectConstruction = new PotionEffectSkill("construction", SkillBase.construction),
	potionEffectFishing = new PotionEffectSkill("fishing", SkillBase.fishing),
	potionEffectCooking = new PotionEffectSkill("cooking", SkillBase.cooking),
	potionEffectCrafting = new PotionEffectSkill("crafting", SkillBase.crafting),
	potionEffectRunecrafting = new PotionEffectSkill("runecrafting", SkillBase.runecrafting),
	potionEffectAgility = new PotionEffectSkill("agility", SkillBase.agility),
	potionEffectThieving = new PotionEffectSkill("thieving", SkillBase.thieving),
	potionEffectHunter = new PotionEffectSkill("hunter", SkillBase.hunter),
	potionEffectSlayer = new PotionEffectSkill("slayer", SkillBase.slayer),
	potionEffectFarming = new PotionEffectSkill("farming", SkillBase.farming),
	potionEffectPlantCure = new PotionEffectPlantCure("plantCure"),
	potionEffectRestoreStamina = new PotionEffectRestoreStamina("restoreStamina"),
	potionEffectRestorePrayer = new PotionEffectRestorePoints("restorePrayer", SkillBase.prayer),
	potionEffectRestoreSummoning = new PotionEffectRestorePoints("restoreSummoning", SkillBase.summoning),
	potionEffectRestoreHealth = new PotionEffectRestoreHealth("restoreHealth"),
	potionEffectGrowPlant = new PotionEffectGrowPlant("growPlant");

	public PotionEffect(String effectName) {
		this.effectName = effectName;
		effectMappings.put(effectName, this);
		effectList.add(this);
	}

	public String getDisplayName() {
		return LanguageRegistry.instance().getStringLocalization("potion." + this.getEffectName() + ".name");
	}


	public String getEffectName() {
		return this.effectName;
	}

	/**
	 * @param potion the potion itself
	 * @param world The player's current world
	 * @param player The player consuming the potion
	 * @param staticPotency The static potency of the potion
	 * @param dynamicPotency The dynamic potency of the potion
	 * @return true if the potion should be consumed (Eg: used in a valid context), false otherwise.
	 */
	public abstract boolean onConsumed(ItemStack potion, World world, EntityPlayer player, int staticPotency, double dynamicPotency);

	/**
	 * @param potion the potion itself
	 * @param world The player's current world
	 * @param player The player consuming the potion
	 * @param x The X location of the block being used
	 * @param y The Y location of the block being used
	 * @param z The Z location of the block being used
	 * @param staticPotency The static potency of the potion
	 * @param dynamicPotency The dynamic potency of the potion
	 * @return true if the potion should be consumed (Eg: used in a valid context), false otherwise.
	 */
	public abstract boolean onUse(ItemStack potion, World world, EntityPlayer player, int x, int y, int z, int staticPotency, double dynamicPotency);

	/**
	 * @param staticPotency The static potency of the potion effect
	 * @param dynamicPotency The dynamic potency of the potion effect
	 * @param player The player that is mousing over the potion effect
	 * @return A String detailing what the potion effect actually does
	 */
	public abstract String getDescription(int staticPotency, double dynamicPotency, EntityPlayer player);

	public abstract boolean consumable();

	public static List<PotionEffect> allEffects() {
		return effectList;
	}

	public static PotionEffect getEffectByName(String effectName) {
		return effectMappings.get(effectName);
	}
}
