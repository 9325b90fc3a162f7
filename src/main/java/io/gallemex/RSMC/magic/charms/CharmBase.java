/*
 * Registry and base behaviour for every charm type. Each constructor call checks that the name is
 * unused and that the gem name resolves through MaterialRegistry, then records the instance in a
 * name map and an ordered list. The static constants below fill both when the class initializes.
 * Charm stores only a charm's name in NBT and turns it back into an instance through getCharm,
 * then compares its own jewelry and gem with preferredType and preferredGem to get a power. The
 * hooks here do nothing, and subclasses override only the events they react to.
 */
package io.gallemex.RSMC.magic.charms;

import com.teltavel.guffcore.main.GuffCoreItems;

import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.event.CombatDamageEvent;
import io.gallemex.RSMC.event.HitChanceEvent;
import io.gallemex.RSMC.event.skill.BlockConstructedEvent;
import io.gallemex.RSMC.event.skill.BuryBonesEvent;
import io.gallemex.RSMC.event.skill.CatchFishEvent;
import io.gallemex.RSMC.event.skill.ChargeOrbEvent;
import io.gallemex.RSMC.event.skill.CleanHerbEvent;
import io.gallemex.RSMC.event.skill.CookItemEvent;
import io.gallemex.RSMC.event.skill.CraftItemEvent;
import io.gallemex.RSMC.event.skill.CrucibleEvent;
import io.gallemex.RSMC.event.skill.FletchItemEvent;
import io.gallemex.RSMC.event.skill.GrowPlantEvent;
import io.gallemex.RSMC.event.skill.HammerStrikeEvent;
import io.gallemex.RSMC.event.skill.JuiceFruitEvent;
import io.gallemex.RSMC.event.skill.MakeFireEvent;
import io.gallemex.RSMC.event.skill.PlantSeedEvent;
import io.gallemex.RSMC.event.skill.RuneCraftEvent;
import io.gallemex.RSMC.event.skill.ScatterAshesEvent;
import io.gallemex.RSMC.event.skill.SearchNestEvent;
import io.gallemex.RSMC.event.skill.SmeltEvent;
import io.gallemex.RSMC.event.skill.SmithEvent;
import io.gallemex.RSMC.event.skill.StaminaEvent;
import io.gallemex.RSMC.event.skill.StringBowEvent;
import io.gallemex.RSMC.event.skill.UsePotionEvent;
import io.gallemex.RSMC.event.skill.UseTalismanEvent;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.material.EnumMaterial;
import io.gallemex.RSMC.registry.material.Material;
import io.gallemex.RSMC.registry.material.MaterialRegistry;
import io.gallemex.RSMC.skill.combat.CombatType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;

public class CharmBase implements Comparable<CharmBase> {

    /**
     * Must stay above the charm constants: static initializers run in textual order, and every
     * constant's constructor writes into this map and the list below, which would still be null if
     * declared later.
     */
    private static final HashMap<String, CharmBase> charmsMap = new HashMap<String, CharmBase>();
    /**
     * Keeps charms in construction order, which for the constants is their declaration order;
     * getCharms exposes this list.
     */
    private static final List<CharmBase> charmsList = new ArrayList<CharmBase>();

    /* ---------------------------------------
       Ring Charms ---------------------------
       --------------------------------------- */
                                                                                                                                                                                                                                                                                    //Icon
    public static final CharmBase charmHomeport     = new CharmHomeport     ("homeport"   , "opal"            , Jewelry.RING , new ItemStack(Items.field_151104_aV));    // Bed
    /**
     * Plain CharmBase instances like this one register a name and preferences but inherit every
     * empty hook, so jewelry carrying them reacts to no event.
     */
    public static final CharmBase charmJadeRing     = new CharmBase         ("charmJadeRing"    , "jade"       , Jewelry.RING , new ItemStack(ItemLibrary.itemArrowShaft));      // Arrow Shaft
    /**
     * Some icons come from item helpers that already return an ItemStack, so they are passed
     * without wrapping; others wrap an Item or Block in new ItemStack.
     */
    public static final CharmBase charmSearing      = new CharmSearing      ("searing"    , "topaz"           , Jewelry.RING ,               ItemLibrary.itemFood.getItem("shrimp"));  // Shrimp
    /**
     * The first-column names are what Charm writes to NBT and looks up again through getCharm, so
     * renaming one makes saved items that hold the old name resolve to null.
     */
    public static final CharmBase charmRecoil       = new CharmRecoil       ("recoil"     , "sapphire"        , Jewelry.RING ,               ItemLibrary.getMetalItemStack("steel", "sword"));                    // Steel Sword
    public static final CharmBase charmMomentum     = new CharmMomentum     ("momentum"   , "emerald"         , Jewelry.RING ,               ItemLibrary.getMetalItemStack("steel", "spade"));                   // Steel Shovel
    /**
     * The stack is built from whatever BlockLibrary.blockSmelter holds when CharmBase first
     * initializes; later changes to that field do not reach this icon.
     */
    public static final CharmBase charmForging      = new CharmForging      ("forging"    , "ruby"            , Jewelry.RING , new ItemStack(BlockLibrary.blockSmelter));   // Smelter
    /**
     * Each gem string has to name a GEM entry already in MaterialRegistry, or the constructor
     * throws and CharmBase fails to initialize.
     */
    public static final CharmBase charmLife         = new CharmLife         ("life"       , "diamond"         , Jewelry.RING , new ItemStack(Items.field_151153_ao));    // Golden Apple
    /**
     * The three-argument ItemStack constructor gives a stack of size 1 with damage value 4 of the
     * token item.
     */
    public static final CharmBase charmWealth       = new CharmWealth       ("wealth"     , "dragonstone"     , Jewelry.RING , new ItemStack(GuffCoreItems.itemToken,1,4));    // Token
    /**
     * Every gem has at least one charm for each jewelry type; amulets have three each for emerald,
     * ruby and diamond, one per combat type.
     */
    public static final CharmBase charmOnyxRing     = new CharmBase         ("charmOnyxRing"    , "onyx"       , Jewelry.RING , new ItemStack(ItemLibrary.itemArrowShaft));      // Arrow Shaft

    /* ---------------------------------------
       Necklace Charms ---------------------------
       --------------------------------------- */

    public static final CharmBase charmDevotion     = new CharmDevotion     ("devotion"   , "opal"            , Jewelry.NECKLACE , ItemLibrary.itemBones.getItem("bones"));                       // Normal Bones
    public static final CharmBase charmJadeNecklace = new CharmBase         ("charmJadeNecklace"    , "jade"       , Jewelry.NECKLACE , new ItemStack(ItemLibrary.itemArrowShaft));  // Arrow Shaft
    /**
     * CharmAgile overrides only the stamina hooks, so of all events this necklace changes just
     * stamina rates and charge use.
     */
    public static final CharmBase charmAgile        = new CharmAgile        ("agile"      , "topaz"           , Jewelry.NECKLACE , ItemLibrary.getMetalItemStack("steel", "boots"));                              // Steel Boots
    public static final CharmBase charmSapphireNecklace = new CharmBase     ("charmSapphireNecklace"    , "sapphire"  , Jewelry.NECKLACE , new ItemStack(ItemLibrary.itemArrowShaft));   // Arrow Shaft
    public static final CharmBase charmBinding      = new CharmBinding      ("binding"    , "emerald"         , Jewelry.NECKLACE , new ItemStack(ItemLibrary.itemEssence));               // Rune Essence
    public static final CharmBase charmRubyNecklace = new CharmBase         ("charmRubyNecklace"    , "ruby"       , Jewelry.NECKLACE , new ItemStack(ItemLibrary.itemArrowShaft));     // Arrow Shaft
    public static final CharmBase charmPhoenix      = new CharmPhoenix      ("phoenix"    , "diamond"         , Jewelry.NECKLACE , new ItemStack(Items.field_151008_G));          // Feather
    public static final CharmBase charmDragonstoneNecklace = new CharmBase   ("charmDragonstoneNecklace"    , "dragonstone", Jewelry.NECKLACE , new ItemStack(ItemLibrary.itemArrowShaft));  // Arrow Shaft
    public static final CharmBase charmOnyxNecklace = new CharmBase         ("charmOnyxNecklace"    , "onyx"       , Jewelry.NECKLACE , new ItemStack(ItemLibrary.itemArrowShaft));     // Arrow Shaft

    /* ---------------------------------------
       Bracelet Charms ---------------------------
       --------------------------------------- */

    public static final CharmBase charmOpalBracelet = new CharmBase         ("charmOpalBracelet"    , "opal"       , Jewelry.BRACELET , new ItemStack(ItemLibrary.itemArrowShaft));    // Arrow Shaft
    public static final CharmBase charmJadeBracelet = new CharmBase         ("charmJadeBracelet"    , "jade"       , Jewelry.BRACELET , new ItemStack(ItemLibrary.itemArrowShaft));    // Arrow Shaft
    public static final CharmBase charmTopazBracelet = new CharmBase        ("charmTopazBracelet"   , "topaz"      , Jewelry.BRACELET , new ItemStack(ItemLibrary.itemArrowShaft));    // Arrow Shaft
    public static final CharmBase charmInfernus     = new CharmInfernus     ("infernus"   , "sapphire"        , Jewelry.BRACELET , ItemLibrary.itemOre.getItem("iron"));                          // Iron Ore
    public static final CharmBase charmCleaner      = new CharmCleaner      ("cleaner"    , "emerald"         , Jewelry.BRACELET , ItemLibrary.itemHerbGrimy.getItem("guam"));                    // Grimy Guam
    public static final CharmBase charmScorch       = new CharmScorch       ("scorch"     , "ruby"            , Jewelry.BRACELET , new ItemStack(Items.field_151033_d));                          // Flint and Steel
    public static final CharmBase charmForgemaster  = new CharmForgemaster  ("forgemaster", "diamond"         , Jewelry.BRACELET , ItemLibrary.getMetalItemStack("steel", "hammer"));                             // Steel Hammer
    public static final CharmBase charmDragonstoneBracelet = new CharmBase  ("charmDragonstoneBracelet"    , "dragonstone", Jewelry.BRACELET ,new ItemStack(ItemLibrary.itemArrowShaft));  // Arrow Shaft
    public static final CharmBase charmOnyxBracelet = new CharmBase         ("charmOnyxBracelet"    , "onyx"       , Jewelry.BRACELET , new ItemStack(ItemLibrary.itemArrowShaft));     // Arrow Shaft

    /* ---------------------------------------
       Amulet Charms ---------------------------
       --------------------------------------- */

    public static final CharmBase charmOpalAmulet   = new CharmBase         ("charmOpalAmulet"    , "opal"         , Jewelry.AMULET ,new ItemStack(ItemLibrary.itemArrowShaft));    // Arrow shaft.
    public static final CharmBase charmJadeAmulet  = new CharmBase          ("charmJadeAmulet"   , "jade"         , Jewelry.AMULET , new ItemStack(ItemLibrary.itemArrowShaft));    // Arrow Shaft
    public static final CharmBase charmTopazAmulet = new CharmBase          ("charmTopazAmulet"   , "topaz"       , Jewelry.AMULET ,new ItemStack(ItemLibrary.itemArrowShaft));       // Arrow Shaft
    /**
     * CharmApothecary overrides onPotionBrewed and potionTicks, the two crucible hooks near the
     * end of this class.
     */
    public static final CharmBase charmApothecary  = new CharmApothecary    ("apothecary"    , "sapphire"    , Jewelry.AMULET ,ItemLibrary.itemBerry.getItem("whiteberry"));                    // White Berry
    /**
     * CharmDefense takes an extra CombatType before the icon. Defender, evader and warder share
     * the emerald amulet preferences and differ only in name, combat type and icon, and a Charm
     * holds just one of them.
     */
    public static final CharmBase charmDefender    = new CharmDefense       ("defender"    , "emerald"       , Jewelry.AMULET , CombatType.MELEE,     ItemLibrary.getMetalItemStack("steel", "chest"));    // Steel Platebody
    public static final CharmBase charmEvader      = new CharmDefense       ("evader"    , "emerald"         , Jewelry.AMULET , CombatType.RANGED,    ItemLibrary.getMetalItemStack("jade", "chest"));  // Jade Platebody
    public static final CharmBase charmWarder      = new CharmDefense       ("warder"    , "emerald"         , Jewelry.AMULET , CombatType.MAGIC,     ItemLibrary.getMetalItemStack("jade", "chest"));   // Jade Platebody
    /**
     * The same three-way split by CombatType repeats for CharmHitAccuracy on ruby and CharmPower
     * on diamond.
     */
    public static final CharmBase charmTactician   = new CharmHitAccuracy    ("tactician"    , "ruby"        , Jewelry.AMULET , CombatType.MELEE,     ItemLibrary.getMetalItemStack("steel", "sword"));   // Steel Sword
    /**
     * getBow and getStaff yield an Item or Block, so their result is wrapped here, unlike
     * getMetalItemStack.
     */
    public static final CharmBase charmSureshot    = new CharmHitAccuracy    ("sureshot"    , "ruby"          , Jewelry.AMULET , CombatType.RANGED,    new ItemStack( ItemLibrary.getBow("longbow", "log")));          // Log Longbow
    public static final CharmBase charmOracle      = new CharmHitAccuracy    ("oracle"    , "ruby"            , Jewelry.AMULET , CombatType.MAGIC,     new ItemStack( ItemLibrary.getStaff("log", "no_element")));          // Log Staff
    public static final CharmBase charmVigor       = new CharmPower          ("vigor"    , "diamond"          , Jewelry.AMULET , CombatType.MELEE,     ItemLibrary.getMetalItemStack("steel", "scimitar"));       // Steel Scimitar
    public static final CharmBase charmOverdraw    = new CharmPower          ("overdraw"    , "diamond"       , Jewelry.AMULET , CombatType.RANGED,    ItemLibrary.itemArrow.getItem("steel"));        // Steel Arrow
    public static final CharmBase charmWrath       = new CharmPower          ("wrath"    , "diamond"          , Jewelry.AMULET , CombatType.MAGIC,     new ItemStack( ItemLibrary.itemSpellbook));        // Spellbook
    public static final CharmBase charmGlory       = new CharmGlory          ("glory"    , "dragonstone"         , Jewelry.AMULET , ItemLibrary.itemGemUncut.getItem("diamond"));                             // Uncut Diamond
    public static final CharmBase charmOnyxAmulet  = new CharmBase           ("charmOnyxAmulet"    , "onyx"            , Jewelry.AMULET , new ItemStack( ItemLibrary.itemArrowShaft));                 // Arrow Shaft

    /**
     * Registry key and the string Charm writes to NBT; it is unique across registered charms
     * because the constructor refuses duplicates.
     */
    private final String name;
    /**
     * Stored as the resolved Material rather than its name, so Charm.getPower can read its level
     * directly. With a matching type, a worn gem at the same gem id gives power 1.0, and one id
     * away gives 1.0 / (1/3 + 1) = 0.75.
     */
    private final Material preferredGem;
    /**
     * Compared with the worn jewelry in Charm.getPower: an exact match keeps full power, the same
     * position halves it, and anything else quarters it.
     */
    private final Jewelry preferredType;
    /**
     * getItemIcon returns this same stack, so any change a caller makes to it shows everywhere the
     * icon is used.
     */
    private final ItemStack itemIcon;

    /**
     * Returns null for a name that was never registered, such as a stale name read from item NBT;
     * Charm then holds a null charm, and its getPower returns 0.0.
     */
    public static CharmBase getCharm(String name) {
        return charmsMap.containsKey(name) ? charmsMap.get(name) : null;
    }

    /**
     * Validation runs before any assignment or registration, so a rejected call leaves both
     * collections untouched. A successful call registers this before a subclass constructor body
     * runs, so subclass fields are still unset when the instance first becomes visible through
     * getCharm.
     */
    public CharmBase(String n, String gem, Jewelry type, ItemStack item) {
        // A duplicate name throws IllegalArgumentException; for the constants this happens during
        // static initialization, so a single clash makes CharmBase fail to load.
        if(charmsMap.containsKey(n))
            throw new IllegalArgumentException("Charm " + n + " already exists!");

        // The gem is resolved in the EnumMaterial.GEM category, and a null result is treated as an
        // unknown gem and rejected.
        Material mat = MaterialRegistry.getEntry(EnumMaterial.GEM, gem);
        if(mat == null)
            throw new IllegalArgumentException("Gem " + gem + " does not exist!");

        name = n;
        preferredGem = mat;
        preferredType = type;
        itemIcon = item;
        // Registration happens last and in both collections, keeping map and list in step: every
        // charm in one is also in the other.
        charmsMap.put(n, this);
        charmsList.add(this);

    }

    /**
     * Returns the live registry list in construction order, not a copy, so changes to it alter the
     * registry itself; for alphabetical order, sort a copy with the name-based compareTo.
     */
    public static List<CharmBase> getCharms() {return charmsList;}

    public String getName() { return name; }
    public Material getPreferredGem() { return preferredGem; }
    public Jewelry getPreferredType() { return preferredType; }
    public ItemStack getItemIcon() { return itemIcon; }
    /**
     * SideOnly strips this from the dedicated server, so only client code may call it; the lookup
     * key is charm.<name>.name, for example charm.agile.name.
     */
    @SideOnly(Side.CLIENT)
    public String getDisplayName() {
        return LanguageRegistry.instance().getStringLocalization("charm." + getName() + ".name");
    }
    /**
     * Reads charm.<name>.desc and splits it on underscores into lines, so "Faster regen_Uses
     * charges" becomes two entries; the list from Arrays.asList is fixed-size.
     */
    @SideOnly(Side.CLIENT)
    public List<String> getDescription() { return Arrays.asList(LanguageRegistry.instance().getStringLocalization("charm." + getName() + ".desc").split("_")); }

    /**
     * Orders by name only; because names are unique in the registry, two distinct registered
     * charms never compare as 0.
     */
    @Override
    public int compareTo(CharmBase o) {
        return getName().compareTo(o.getName());
    }

    // Charm Methods! #################################################################################################
    //

    // Event Methods! Empty by default, subclasses override the ones they react to.

    public void onRightClick(Charm charm, ItemStack source, World world, EntityPlayer player) {}
    /**
     * Defaults to false; a subclass that acts on block use returns its own result.
     */
    public boolean onItemUse(Charm charm, ItemStack source, EntityPlayer player, World world, int blockX,int blockY,int blockZ, int side) { return false; }
    /**
     * Target of Charm.onEvent, which passes the Charm itself as the first argument so an override
     * can read its power.
     */
    public void onEvent(Charm charm, ItemStack source, PlayerEvent event, EntityPlayer player) {}
    /**
     * Every hook takes the Charm wrapper, the jewelry ItemStack and the player, so an override can
     * scale by charm.getPower() and spend charges on source, as CharmAgile and CharmApothecary do.
     */
    public void onOrbCharged(Charm charm, ItemStack source, ChargeOrbEvent event, EntityPlayer player) {}
    public void onBonesCovered(Charm charm, ItemStack source, BuryBonesEvent.Pre event, EntityPlayer player) {}
    public void onBoneBuried(Charm charm, ItemStack source, BuryBonesEvent.Post event, EntityPlayer player) {}
    public void onFishCaught(Charm charm, ItemStack source, CatchFishEvent event, EntityPlayer player) {}
    public void onHerbCleaned(Charm charm, ItemStack source, CleanHerbEvent event, EntityPlayer player) {}
    public void onItemCooked(Charm charm, ItemStack source, CookItemEvent event, EntityPlayer player) {}
    /**
     * Pre and Post variants are separate hooks; a subclass overrides whichever stage it needs, and
     * any it leaves alone stays a no-op.
     */
    public void onRecipeFormed(Charm charm, ItemStack source, CraftItemEvent.Pre event, EntityPlayer player) {}
    public void onItemCrafted(Charm charm, ItemStack source, CraftItemEvent.Post event, EntityPlayer player) {}
    public void onItemFletched(Charm charm, ItemStack source, FletchItemEvent event, EntityPlayer player) {}
    public void onFruitJuiced(Charm charm, ItemStack source, JuiceFruitEvent event, EntityPlayer player) {}
    public void onFirePre(Charm charm, ItemStack source, MakeFireEvent.Pre event, EntityPlayer player) {}
    public void onFirePost(Charm charm, ItemStack source, MakeFireEvent.Post event, EntityPlayer player) {}
    public void onRuneCraftPre(Charm charm, ItemStack source, RuneCraftEvent.Pre event, EntityPlayer player) {}
    public void onRuneCraftPost(Charm charm, ItemStack source, RuneCraftEvent.Post event, EntityPlayer player) {}
    public void onAshesScattered(Charm charm, ItemStack source, ScatterAshesEvent event, EntityPlayer player) {}
    public void onNestSearched(Charm charm, ItemStack source, SearchNestEvent event, EntityPlayer player) {}
    public void onItemSmelted(Charm charm, ItemStack source, SmeltEvent.Item event, EntityPlayer player) {}
    public void smeltingTicks(Charm charm, ItemStack source, SmeltEvent.Ticks event, EntityPlayer player) {}
    public void onItemSmithed(Charm charm, ItemStack source, SmithEvent.Item event, EntityPlayer player) {}
    public void smithingHits(Charm charm, ItemStack source, SmithEvent.Hits event, EntityPlayer player) {}
    public void onBowStrung(Charm charm, ItemStack source, StringBowEvent event, EntityPlayer player) {}
    public void onPotionUsed(Charm charm, ItemStack source, UsePotionEvent event, EntityPlayer player) {}
    public void onTalismanUsed(Charm charm, ItemStack source, UseTalismanEvent event, EntityPlayer player) {}
    public void onHammerStrike(Charm charm, ItemStack source, HammerStrikeEvent event, EntityPlayer player) {}
    public void onBlockConstruct(Charm charm, ItemStack source, BlockConstructedEvent event, EntityPlayer player) {}
    public void plantSeedPre(Charm charm, ItemStack source, PlantSeedEvent.Pre event, EntityPlayer player) {}
    public void plantSeedPost(Charm charm, ItemStack source, PlantSeedEvent.Post event, EntityPlayer player) {}
    public void growPlantPre(Charm charm, ItemStack source, GrowPlantEvent.Pre event, EntityPlayer player) {}
    public void growPlantPost(Charm charm, ItemStack source, GrowPlantEvent.Post event, EntityPlayer player) {}
    /**
     * Overridden by CharmApothecary to raise the output potion's potency.
     */
    public void onPotionBrewed(Charm charm, ItemStack source, CrucibleEvent.Brew event, EntityPlayer player) {}
    /**
     * Overridden by CharmApothecary to divide the required ticks by 1 + 0.25 × power.
     */
    public void potionTicks(Charm charm, ItemStack source, CrucibleEvent.Ticks event, EntityPlayer player) {}
    /**
     * BreakSpeed, BreakEvent, PlaceEvent and HarvestDropsEvent are Forge events passed straight
     * through, unlike the mod's own skill events above.
     */
    public void onEfficiency(Charm charm, ItemStack source, PlayerEvent.BreakSpeed event, EntityPlayer player) {}
    public void onBlockBreak(Charm charm, ItemStack source, BlockEvent.BreakEvent event, EntityPlayer player) {}
    public void onBlockPlace(Charm charm, ItemStack source, BlockEvent.PlaceEvent event, EntityPlayer player) {}
    public void onHarvest(Charm charm, ItemStack source, BlockEvent.HarvestDropsEvent event, EntityPlayer player) {}
    public void onHitChance(Charm charm, ItemStack source, HitChanceEvent event, EntityPlayer player) {}
    public void onDamage(Charm charm, ItemStack source, CombatDamageEvent event, EntityPlayer player) {}
    /**
     * LivingHealEvent, LivingDeathEvent and LivingDropsEvent are Forge living-entity events; the
     * player is passed separately from the event.
     */
    public void onHeal(Charm charm, ItemStack source, LivingHealEvent event, EntityPlayer player) {}
    public void onDeath(Charm charm, ItemStack source, LivingDeathEvent event, EntityPlayer player) {}
    public void onDrops(Charm charm, ItemStack source, LivingDropsEvent event, EntityPlayer player) {}
    /**
     * Both stamina hooks share StaminaEvent; CharmAgile overrides the pair, dividing the drain
     * rate and multiplying the regen rate by the same factor.
     */
    public void onStaminaDrain(Charm charm, ItemStack source, StaminaEvent event, EntityPlayer player) {}
    public void onStaminaRegen(Charm charm, ItemStack source, StaminaEvent event, EntityPlayer player) {}

}
