/*
 * Prayer registry and base prayer type. Each constructor call registers the new prayer under its
 * name in a static map and list, so creating the static constants when the class loads fills the
 * registry, and a repeated name throws. The base hooks for regen, death and damage do nothing, and
 * the accuracy, defence and power boosts return zero until a subclass overrides them. On the
 * client, the name builds the localization keys for display text and for a description split on
 * underscores. A renderer supplied at construction draws the prayer's icon.
 */
package io.gallemex.RSMC.skill.prayer;

import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.combat.CombatType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class PrayerBase
{
    /**
     * Must stay declared above the prayer constants: static fields initialise in textual order,
     * and each constant's constructor writes into these two collections.
     */
    private static final HashMap<String, PrayerBase> PRAYERS_BY_NAME = new HashMap<>();
    /**
     * Kept in construction order, so it lists the constants in declaration order.
     */
    private static final List<PrayerBase> PRAYERS = new ArrayList<>();

    //Protect
    public static final PrayerBase protectMelee = new PrayerProtect("protectMelee", 50, CombatType.MELEE, (double) 1 / 40, new PrayerRendererItem(ItemLibrary.getMetalItemStack("dragon", "sword"))).addGroup(PrayerGroup.PROTECT);
    /**
     * The cast comes before the division, so the drain is 0.025; plain int division 1 / 40 would
     * give 0.
     */
    public static final PrayerBase protectRanged = new PrayerProtect("protectRanged", 50, CombatType.RANGED, (double) 1 / 40, new PrayerRendererItem(new ItemStack(ItemLibrary.getBow("shadowbark", "longbow")))).addGroup(PrayerGroup.PROTECT);
    public static final PrayerBase protectMagic = new PrayerProtect("protectMagic", 50, CombatType.MAGIC, (double) 1 / 40, new PrayerRendererItem(ItemLibrary.itemRune.getItem("infinity"))).addGroup(PrayerGroup.PROTECT);

    //Melee Boosts
    public static final PrayerBase boostAccuracyMeleeLow = new PrayerBoostAccuracy("boostAccuracyMeleeLow", 1, CombatType.MELEE, 0.05D, new PrayerRendererSkill(SkillBase.attack)).addGroup(PrayerGroup.BOOST_ACCURACY);
    /**
     * Accuracy tiers need levels 1, 16 and 33 for amounts 0.05, 0.1 and 0.15; each boost subclass
     * sets its drain to amount / 20, giving 0.0025, 0.005 and 0.0075.
     */
    public static final PrayerBase boostAccuracyMeleeMed = new PrayerBoostAccuracy("boostAccuracyMeleeMed", 16, CombatType.MELEE, 0.1D, new PrayerRendererSkill(SkillBase.attack)).addGroup(PrayerGroup.BOOST_ACCURACY);
    public static final PrayerBase boostAccuracyMeleeHigh = new PrayerBoostAccuracy("boostAccuracyMeleeHigh", 33, CombatType.MELEE, 0.15D, new PrayerRendererSkill(SkillBase.attack)).addGroup(PrayerGroup.BOOST_ACCURACY);

    /**
     * Power tiers need levels 4, 19 and 36, and defence tiers 7, 22 and 39, with the same amounts
     * as accuracy; ranged and magic repeat this pattern with their own renderer skills.
     */
    public static final PrayerBase boostPowerMeleeLow = new PrayerBoostPower("boostPowerMeleeLow", 4, CombatType.MELEE, 0.05D, new PrayerRendererSkill(SkillBase.strength)).addGroup(PrayerGroup.BOOST_POWER);
    public static final PrayerBase boostPowerMeleeMed = new PrayerBoostPower("boostPowerMeleeMed", 19, CombatType.MELEE, 0.1D, new PrayerRendererSkill(SkillBase.strength)).addGroup(PrayerGroup.BOOST_POWER);
    public static final PrayerBase boostPowerMeleeHigh = new PrayerBoostPower("boostPowerMeleeHigh", 36, CombatType.MELEE, 0.15D, new PrayerRendererSkill(SkillBase.strength)).addGroup(PrayerGroup.BOOST_POWER);

    public static final PrayerBase boostDefenseMeleeLow = new PrayerBoostDefense("boostDefenseMeleeLow", 7, CombatType.MELEE, 0.05D, new PrayerRendererSkill(SkillBase.defence)).addGroup(PrayerGroup.BOOST_DEFENSE);
    public static final PrayerBase boostDefenseMeleeMed = new PrayerBoostDefense("boostDefenseMeleeMed", 22, CombatType.MELEE, 0.1D, new PrayerRendererSkill(SkillBase.defence)).addGroup(PrayerGroup.BOOST_DEFENSE);
    public static final PrayerBase boostDefenseMeleeHigh = new PrayerBoostDefense("boostDefenseMeleeHigh", 39, CombatType.MELEE, 0.15D, new PrayerRendererSkill(SkillBase.defence)).addGroup(PrayerGroup.BOOST_DEFENSE);

    //Ranged Boosts
    public static final PrayerBase boostAccuracyRangedLow = new PrayerBoostAccuracy("boostAccuracyRangedLow", 1, CombatType.RANGED, 0.05D, new PrayerRendererSkill(SkillBase.ranged)).addGroup(PrayerGroup.BOOST_ACCURACY);
    public static final PrayerBase boostAccuracyRangedMed = new PrayerBoostAccuracy("boostAccuracyRangedMed", 16, CombatType.RANGED, 0.1D, new PrayerRendererSkill(SkillBase.ranged)).addGroup(PrayerGroup.BOOST_ACCURACY);
    public static final PrayerBase boostAccuracyRangedHigh = new PrayerBoostAccuracy("boostAccuracyRangedHigh", 33, CombatType.RANGED, 0.15D, new PrayerRendererSkill(SkillBase.ranged)).addGroup(PrayerGroup.BOOST_ACCURACY);

    public static final PrayerBase boostPowerRangedLow = new PrayerBoostPower("boostPowerRangedLow", 4, CombatType.RANGED, 0.05D, new PrayerRendererSkill(SkillBase.sight)).addGroup(PrayerGroup.BOOST_POWER);
    public static final PrayerBase boostPowerRangedMed = new PrayerBoostPower("boostPowerRangedMed", 19, CombatType.RANGED, 0.1D, new PrayerRendererSkill(SkillBase.sight)).addGroup(PrayerGroup.BOOST_POWER);
    public static final PrayerBase boostPowerRangedHigh = new PrayerBoostPower("boostPowerRangedHigh", 36, CombatType.RANGED, 0.15D, new PrayerRendererSkill(SkillBase.sight)).addGroup(PrayerGroup.BOOST_POWER);

    public static final PrayerBase boostDefenseRangedLow = new PrayerBoostDefense("boostDefenseRangedLow", 7, CombatType.RANGED, 0.05D, new PrayerRendererSkill(SkillBase.evasion)).addGroup(PrayerGroup.BOOST_DEFENSE);
    public static final PrayerBase boostDefenseRangedMed = new PrayerBoostDefense("boostDefenseRangedMed", 22, CombatType.RANGED, 0.1D, new PrayerRendererSkill(SkillBase.evasion)).addGroup(PrayerGroup.BOOST_DEFENSE);
    public static final PrayerBase boostDefenseRangedHigh = new PrayerBoostDefense("boostDefenseRangedHigh", 39, CombatType.RANGED, 0.15D, new PrayerRendererSkill(SkillBase.evasion)).addGroup(PrayerGroup.BOOST_DEFENSE);

    //Magic Boosts
    public static final PrayerBase boostAccuracyMagicLow = new PrayerBoostAccuracy("boostAccuracyMagicLow", 1, CombatType.MAGIC, 0.05D, new PrayerRendererSkill(SkillBase.magic)).addGroup(PrayerGroup.BOOST_ACCURACY);
    public static final PrayerBase boostAccuracyMagicMed = new PrayerBoostAccuracy("boostAccuracyMagicMed", 16, CombatType.MAGIC, 0.1D, new PrayerRendererSkill(SkillBase.magic)).addGroup(PrayerGroup.BOOST_ACCURACY);
    public static final PrayerBase boostAccuracyMagicHigh = new PrayerBoostAccuracy("boostAccuracyMagicHigh", 33, CombatType.MAGIC, 0.15D, new PrayerRendererSkill(SkillBase.magic)).addGroup(PrayerGroup.BOOST_ACCURACY);

    public static final PrayerBase boostPowerMagicLow = new PrayerBoostPower("boostPowerMagicLow", 4, CombatType.MAGIC, 0.05D, new PrayerRendererSkill(SkillBase.will)).addGroup(PrayerGroup.BOOST_POWER);
    public static final PrayerBase boostPowerMagicMed = new PrayerBoostPower("boostPowerMagicMed", 19, CombatType.MAGIC, 0.1D, new PrayerRendererSkill(SkillBase.will)).addGroup(PrayerGroup.BOOST_POWER);
    public static final PrayerBase boostPowerMagicHigh = new PrayerBoostPower("boostPowerMagicHigh", 36, CombatType.MAGIC, 0.15D, new PrayerRendererSkill(SkillBase.will)).addGroup(PrayerGroup.BOOST_POWER);

    public static final PrayerBase boostDefenseMagicLow = new PrayerBoostDefense("boostDefenseMagicLow", 7, CombatType.MAGIC, 0.05D, new PrayerRendererSkill(SkillBase.warding)).addGroup(PrayerGroup.BOOST_DEFENSE);
    public static final PrayerBase boostDefenseMagicMed = new PrayerBoostDefense("boostDefenseMagicMed", 22, CombatType.MAGIC, 0.1D, new PrayerRendererSkill(SkillBase.warding)).addGroup(PrayerGroup.BOOST_DEFENSE);
    public static final PrayerBase boostDefenseMagicHigh = new PrayerBoostDefense("boostDefenseMagicHigh", 39, CombatType.MAGIC, 0.15D, new PrayerRendererSkill(SkillBase.warding)).addGroup(PrayerGroup.BOOST_DEFENSE);

    /**
     * Unique registry key; level and drain are fixed at construction.
     */
    private final String name;
    private final int level;
    private final double drain;

    public static PrayerBase getPrayer(String name)
    {
        // Unknown names give null.
        return check(name) ? PRAYERS_BY_NAME.get(name) : null;
    }

    public static boolean check(String name)
    {
        return PRAYERS_BY_NAME.containsKey(name);
    }

    public static List<PrayerBase> getPrayers()
    {
        // Returns the live registry list, so a caller's changes affect every later caller.
        return PRAYERS;
    }

    /**
     * The constructor rejects duplicate names before reaching here, which keeps the map and the
     * list holding the same prayers.
     */
    private static void addPrayer(PrayerBase prayer)
    {
        PRAYERS_BY_NAME.put(prayer.getName(), prayer);
        PRAYERS.add(prayer);
    }

    /**
     * Stays false unless setOverhead(true) is called; none of the constants here call it.
     */
    private boolean overhead = false;
    /**
     * A prayer may join several groups; every constant here joins exactly one.
     */
    private final Set<PrayerGroup> prayerGroups = new HashSet<>();
    private final PrayerRenderer renderer;

    public PrayerBase(String name, int level, double drain, PrayerRenderer renderer)
    {
        // Throws before any field is set or registration happens, so a rejected prayer never
        // enters the registry.
        if (getPrayer(name) != null)
            throw new IllegalArgumentException("Name " + name + " is already in use when adding a prayer!");
        this.name = name;
        this.level = level;
        this.drain = drain;
        this.renderer = renderer;
        // Runs inside the super call, so at registration a subclass's own fields, such as its
        // combat type, are still unset.
        PrayerBase.addPrayer(this);
    }

    public PrayerBase setOverhead(boolean flag)
    {
        overhead = flag;
        return this;
    }

    /**
     * Returns this for chaining, as every constant does; the declared return type is PrayerBase.
     */
    public PrayerBase addGroup(PrayerGroup group)
    {
        prayerGroups.add(group);
        return this;
    }

    public String getName()
    {
        return name;
    }

    @SideOnly(Side.CLIENT)
    public String getDisplayName()
    {
        // For protectMelee the key is "prayer.protectMelee.name".
        return LanguageRegistry.instance().getStringLocalization("prayer." + getName() + ".name");
    }

    @SideOnly(Side.CLIENT)
    public List<String> getDescription()
    {
        // A localized text "First line_Second line" becomes the fixed-size list ["First line",
        // "Second line"].
        return Arrays.asList(LanguageRegistry.instance().getStringLocalization("prayer." + getName() + ".desc").split("_"));
    }

    @SideOnly(Side.CLIENT)
    public void render(GuiScreen screen, int xLeft, int yTop)
    {
        renderer.render(screen, xLeft, yTop);
    }

    public int getLevel()
    {
        return level;
    }

    public void onHealthRegen(EntityLivingBase user)
    {
    }

    /**
     * The base ignores the user and returns the constructor's drain.
     */
    public double getDrain(EntityLivingBase user)
    {
        return drain;
    }

    public void onEntityDeath(LivingDeathEvent event, EntityLivingBase victim, EntityLivingBase attacker, CombatType type)
    {
    }

    /**
     * Zero means a prayer that does not override these adds nothing to that boost.
     */
    public double getAccuracyBoost(EntityLivingBase entity, CombatType type)
    {
        return 0D;
    }

    public double getDefensiveBoost(EntityLivingBase entity, CombatType type)
    {
        return 0D;
    }

    public double getPowerBoost(EntityLivingBase entity, CombatType type)
    {
        return 0D;
    }
    
    public boolean isOverhead()
    {
    	return overhead;
    }

    public Set<PrayerGroup> getPrayerGroups()
    {
        // Returns the live set, so a caller's changes alter this prayer's groups.
        return prayerGroups;
    }

    public void damageReceived(LivingHurtEvent event, EntityLivingBase victim, EntityLivingBase attacker, CombatType type)
    {
    }
}
