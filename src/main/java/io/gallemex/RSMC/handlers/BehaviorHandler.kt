/*
 * Forwards the mod's skill and combat events, plus Forge block, break-speed and living-entity
 * events, to every loaded behavior script. Each subscriber pairs one event class with a fixed hook
 * name and hands both to passEvent. passEvent fetches the current scripts from the
 * MasterManagerRSMC singleton and calls invoke on each one with that name and the same event
 * object. No state is kept here, and none of these methods runs until an instance is registered on
 * the bus that posts these events.
 */
package io.gallemex.RSMC.handlers

import cpw.mods.fml.common.eventhandler.Event
import cpw.mods.fml.common.eventhandler.EventPriority
import cpw.mods.fml.common.eventhandler.SubscribeEvent

import io.gallemex.RSMC.event.CombatDamageEvent
import io.gallemex.RSMC.event.HitChanceEvent
import io.gallemex.RSMC.event.skill.BlockConstructedEvent
import io.gallemex.RSMC.event.skill.BuryBonesEvent
import io.gallemex.RSMC.event.skill.CatchFishEvent
import io.gallemex.RSMC.event.skill.ChargeOrbEvent
import io.gallemex.RSMC.event.skill.CleanHerbEvent
import io.gallemex.RSMC.event.skill.CookItemEvent
import io.gallemex.RSMC.event.skill.CraftItemEvent
import io.gallemex.RSMC.event.skill.CrucibleEvent
import io.gallemex.RSMC.event.skill.FletchItemEvent
import io.gallemex.RSMC.event.skill.GrowPlantEvent
import io.gallemex.RSMC.event.skill.HammerStrikeEvent
import io.gallemex.RSMC.event.skill.JuiceFruitEvent
import io.gallemex.RSMC.event.skill.MakeFireEvent
import io.gallemex.RSMC.event.skill.PlantSeedEvent
import io.gallemex.RSMC.event.skill.RuneCraftEvent
import io.gallemex.RSMC.event.skill.ScatterAshesEvent
import io.gallemex.RSMC.event.skill.SearchNestEvent
import io.gallemex.RSMC.event.skill.SmeltEvent
import io.gallemex.RSMC.event.skill.SmithEvent
import io.gallemex.RSMC.event.skill.StaminaEvent
import io.gallemex.RSMC.event.skill.StringBowEvent
import io.gallemex.RSMC.event.skill.UsePotionEvent
import io.gallemex.RSMC.event.skill.UseTalismanEvent
import io.gallemex.RSMC.scripts.MasterManagerRSMC

import net.minecraftforge.event.entity.living.LivingAttackEvent
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingHealEvent
import net.minecraftforge.event.entity.living.LivingHurtEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent

class BehaviorHandler {


    /**
     * Every subscriber uses LOW priority, so scripts run after listeners at NORMAL and higher
     * priority and see any fields those listeners changed. Because receiveCanceled is not set, the
     * bus skips these methods for an event that an earlier listener has already canceled, so
     * scripts never see canceled events.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    fun buildBlock(event: BlockConstructedEvent) = passEvent("onBlockBuilt",event)

    /**
     * Pre and Post go to separate hooks with unrelated names, so a script must use
     * "onBonesCovered" and "onBoneBuried" exactly rather than a Pre/Post pattern.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    fun buryBonesPre(event: BuryBonesEvent.Pre) = passEvent("onBonesCovered",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun buryBonesPost(event: BuryBonesEvent.Post) = passEvent("onBoneBuried",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun catchFish(event: CatchFishEvent) = passEvent("onFishCaught",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun orbCharged(event: ChargeOrbEvent) = passEvent("onOrbCharged",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun cleanHerb(event: CleanHerbEvent) = passEvent("onHerbCleaned",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun cookItem(event: CookItemEvent) = passEvent("onItemCooked",event)

    /**
     * CraftItemEvent.Pre goes to "onRecipeFormed" and Post goes to "onItemCrafted", so a script
     * can react before and after a craft separately.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    fun craftRecipe(event: CraftItemEvent.Pre) = passEvent("onRecipeFormed",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun itemCrafted(event: CraftItemEvent.Post) = passEvent("onItemCrafted",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun brewPotion(event: CrucibleEvent.Brew) = passEvent("onPotionBrewed",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun potionTicks(event: CrucibleEvent.Ticks) = passEvent("onPotionTicks",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun fletchItem(event: FletchItemEvent) = passEvent("onItemFletched",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun growPre(event: GrowPlantEvent.Pre) = passEvent("onGrowthPre",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun growPost(event: GrowPlantEvent.Post) = passEvent("onGrowthPost",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun hammerStrike(event: HammerStrikeEvent) = passEvent("onHammerStrike",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun juiceFruit(event: JuiceFruitEvent) = passEvent("onFruitJuiced",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun makeFirePre(event: MakeFireEvent.Pre) = passEvent("onFirePre",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun makeFirePost(event: MakeFireEvent.Post) = passEvent("onFirePost",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun seedPre(event: PlantSeedEvent.Pre) = passEvent("onSeedPre",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun seedPost(event: PlantSeedEvent.Post) = passEvent("onSeedPost",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun craftRunePre(event: RuneCraftEvent.Pre) = passEvent("onRuneCraftPre",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun craftRunePost(event: RuneCraftEvent.Post) = passEvent("onRuneCraftPost",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun scatterAshes(event: ScatterAshesEvent) = passEvent("onAshesScattered",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun searchNest(event: SearchNestEvent) = passEvent("onNestSearched",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun smeltItem(event: SmeltEvent.Item) = passEvent("onItemSmelted",event)

    /**
     * This name and "smithingHits" lack the "on" prefix that the other hooks use. Renaming any of
     * these strings changes which hook the scripts are asked for, and scripts still keyed to the
     * old name stop receiving the event.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    fun smeltingTicks(event: SmeltEvent.Ticks) = passEvent("smeltingTicks",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun smithItem(event: SmithEvent.Item) = passEvent("onItemSmithed",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun smithingHits(event: SmithEvent.Hits) = passEvent("smithingHits",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun onStamina(event: StaminaEvent) = passEvent("onStamina",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun stringBow(event: StringBowEvent) = passEvent("onBowStrung",event)

    /**
     * Scripts receive the UsePotionEvent object itself, so changing its potency, effect or
     * cooldown fields, or canceling it, changes what the code that posted it sees afterward.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    fun usePotion(event: UsePotionEvent) = passEvent("onPotionUsed",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun useTalisman(event: UseTalismanEvent) = passEvent("onTalismanUsed",event)


    /**
     * The Forge events from here on fire for ordinary block actions, not only for the mod's
     * skills; BreakSpeed reaches scripts as "onEfficiency".
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    fun breakSpeed(event: PlayerEvent.BreakSpeed) = passEvent("onEfficiency",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun breakBlock(event: BlockEvent.BreakEvent) = passEvent("onBlockBreak",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun placeBlock(event: BlockEvent.PlaceEvent) = passEvent("onBlockPlace",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun onHarvest(event: BlockEvent.HarvestDropsEvent) = passEvent("onHarvest",event)


    /**
     * These living-entity events fire for any living entity, players or not, so scripts on these
     * hooks also receive mob attacks, damage, healing and deaths.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    fun onAttack(event: LivingAttackEvent) = passEvent("onAttack",event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun onDamage(event: LivingHurtEvent) = passEvent("onDamage", event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun onHeal(event: LivingHealEvent) = passEvent("onHeal", event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun onDeath(event: LivingDeathEvent) = passEvent("onDeath", event)

    /**
     * HitChanceEvent and CombatDamageEvent are the mod's own combat events and take the same path
     * as the Forge ones.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    fun onHitChance(event: HitChanceEvent) = passEvent("onHitChance", event)

    @SubscribeEvent(priority = EventPriority.LOW)
    fun onCombatDamage(event: CombatDamageEvent) = passEvent("onCombatDamage", event)

    /**
     * T is passed on as invoke's type argument and matches the static type of the event that each
     * subscriber hands in.
     */
    private fun <T: Event> passEvent(name: String, event: T){
        // The script map is read from the singleton on every event, so scripts added or removed
        // between events are picked up without registering this handler again. An empty map leaves
        // the event untouched. Scripts run in the map's iteration order, and each one sees the
        // changes made by the scripts before it.
        for(script in MasterManagerRSMC.getInstance().behaviorManager.scripts.values){
            // If an invoke throws, the exception leaves passEvent and the remaining scripts are
            // not called for this event.
            script.invoke<T>(name,event)
        }
    }
}
