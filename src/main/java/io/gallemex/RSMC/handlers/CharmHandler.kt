/*
 * Routes skill, block, healing, death, drop, combat and player events to the charms on a player's
 * neck and hand equipment slots. Each subscriber runs at lowest priority and picks the player
 * whose charms should react. It then gives passEvent a function with the shape (CharmBase, Charm,
 * ItemStack, event, player). passEvent reads the player's RSMC equipment inventory and hands the
 * event to the neck item and then the hand item through passCharm. When a charm's call leaves its
 * stack at zero or fewer, that slot is set to null.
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
import io.gallemex.RSMC.magic.charms.Charm
import io.gallemex.RSMC.magic.charms.CharmBase
import io.gallemex.RSMC.entity.getRSMCPlayer
import io.gallemex.RSMC.charm
import io.gallemex.RSMC.isCharmed
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.ItemStack
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingDropsEvent
import net.minecraftforge.event.entity.living.LivingHealEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.BlockEvent

/**
 * Charm Handler
 * Passes event to CharmBase#someAction() if needed
 * There are too many methods...
 */
class CharmHandler {
    /**
     * Every subscriber uses LOWEST priority, so charms run after higher-priority listeners on the
     * same bus and see the values they changed or their cancellation, which makes passEvent return
     * without calling any charm.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun buryBonesPre(event: BuryBonesEvent.Pre) {
        // Handlers for PlayerEvent subtypes use the two-argument passEvent, which takes the player
        // from event.entityPlayer; the closure object passed must match passEvent's function type
        // for that event class.
        passEvent(event, CharmHandlerBuryBonesPreClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun buryBonesPost(event: BuryBonesEvent.Post) {
        passEvent(event, CharmHandlerBuryBonesPostClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun catchFish(event: CatchFishEvent) {
        passEvent(event, CharmHandlerCatchFishClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun cleanHerb(event: CleanHerbEvent) {
        passEvent(event, CharmHandlerCleanHerbClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun cookItem(event: CookItemEvent) {
        passEvent(event, CharmHandlerCookItemClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun craftRecipe(event: CraftItemEvent.Pre) {
        passEvent(event, CharmHandlerCraftRecipeClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun itemCrafted(event: CraftItemEvent.Post) {
        passEvent(event, CharmHandlerItemCraftedClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun fletchItem(event: FletchItemEvent) {
        passEvent(event, CharmHandlerFletchItemClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun juiceFruit(event: JuiceFruitEvent) {
        passEvent(event, CharmHandlerJuiceFruitClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun makeFirePre(event: MakeFireEvent.Pre) {
        passEvent(event, CharmHandlerMakeFirePreClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun makeFirePost(event: MakeFireEvent.Post) {
        passEvent(event, CharmHandlerMakeFirePostClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun craftRunePre(event: RuneCraftEvent.Pre) {
        passEvent(event, CharmHandlerCraftRunePreClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun craftRunePost(event: RuneCraftEvent.Post) {
        passEvent(event, CharmHandlerCraftRunePostClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun scatterAshes(event: ScatterAshesEvent) {
        passEvent(event, CharmHandlerScatterAshesClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun searchNest(event: SearchNestEvent) {
        passEvent(event, CharmHandlerSearchNestClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun smeltItem(event: SmeltEvent.Item) {
        passEvent(event, CharmHandlerSmeltItemClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun smeltingTicks(event: SmeltEvent.Ticks) {
        passEvent(event, CharmHandlerSmeltingTicksClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun smithItem(event: SmithEvent.Item) {
        passEvent(event, CharmHandlerSmithItemClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun smithingHits(event: SmithEvent.Hits) {
        passEvent(event, CharmHandlerSmithingHitsClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun stringBow(event: StringBowEvent) {
        passEvent(event, CharmHandlerStringBowClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun usePotion(event: UsePotionEvent) {
        passEvent(event, CharmHandlerUsePotionClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun useTalisman(event: UseTalismanEvent) {
        passEvent(event, CharmHandlerUseTalismanClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun hammerUsed(event: HammerStrikeEvent) {
        passEvent(event, CharmHandlerHammerUsedClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun blockConstruct(event: BlockConstructedEvent) {
        // The one handler using an inline lambda instead of a closure object; it forwards all five
        // arguments unchanged to CharmBase.onBlockConstruct.
        passEvent(event, { charm, c, stack, e, player -> charm.onBlockConstruct(c, stack, e, player)})
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun plantSeedPre(event: PlantSeedEvent.Pre) {
        passEvent(event, CharmHandlerPlantSeedPreClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun plantSeedPost(event: PlantSeedEvent.Post) {
        passEvent(event, CharmHandlerPlantSeedPostClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun plantGrowPre(event: GrowPlantEvent.Pre) {
        passEvent(event, CharmHandlerPlantGrowPreClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun plantGrowPost(event: GrowPlantEvent.Post) {
        passEvent(event, CharmHandlerPlantGrowPostClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun brewPotion(event: CrucibleEvent.Brew) {
        passEvent(event, CharmHandlerBrewPotionClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun potionTicks(event: CrucibleEvent.Ticks) {
        passEvent(event, CharmHandlerPotionTicksClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onStamina(event: StaminaEvent) {
        // The same StaminaEvent type goes to one of two closures depending on isDrain, so draining
        // and gaining stamina reach charms through separate callbacks.
        if (event.isDrain) {
            passEvent(event, CharmHandlerOnStaminaClosure)
        } else {
            passEvent(event, CharmHandlerOnStaminaClosure2)
        }
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun breakSpeed(event: PlayerEvent.BreakSpeed) {
        passEvent(event, CharmHandlerBreakSpeedClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun breakBlock(event: BlockEvent.BreakEvent) {
        // BlockEvent.BreakEvent and PlaceEvent are not PlayerEvents, so the player is given
        // explicitly through the three-argument overload.
        passEvent(event, event.player, CharmHandlerBreakBlockClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun placeBlock(event: BlockEvent.PlaceEvent) {
        passEvent(event, event.player, CharmHandlerPlaceBlockClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onHarvest(event: BlockEvent.HarvestDropsEvent) {
        // harvester can be null, for example when drops are not tied to a player, and passEvent
        // needs a non-null player to read the equipment from.
        if (event.harvester != null)
            passEvent(event, event.harvester, CharmHandlerOnHarvestClosure)
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onHeal(event: LivingHealEvent) {
        if (event.entityLiving is EntityPlayer) {
            // Only players carry RSMC equipment, so heals of other living entities are ignored;
            // the cast is checked by the is test above it.
            passEvent(event, event.entityLiving as EntityPlayer, CharmHandlerOnHealClosure)
        }
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onDeath(event: LivingDeathEvent) {
        if (event.entityLiving is EntityPlayer) {
            passEvent(event, event.entityLiving as EntityPlayer, CharmHandlerOnDeathClosure)
        }
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onDrops(event: LivingDropsEvent) {
        // The charms reached here belong to the EntityPlayer returned by
        // event.source.func_76346_g(), not to the entity whose drops these are; any other result,
        // including null, skips the event.
        if (event.source.func_76346_g() is EntityPlayer) {
            passEvent(event, event.source.func_76346_g() as EntityPlayer, CharmHandlerOnDropsClosure)
        }
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onHitChance(event: HitChanceEvent) {
        // Attacker and target are checked separately with different closures, so a
        // player-versus-player hit passes the event twice, first to the attacker's charms and then
        // to the target's. If the first pass cancels the event, the second pass calls nothing.
        if (event.attacker is EntityPlayer) {
            passEvent(event, event.attacker as EntityPlayer, CharmHandlerOnHitChanceClosure)
        }
        if (event.entityLiving is EntityPlayer) {
            passEvent(event, event.entityLiving as EntityPlayer, CharmHandlerOnHitChanceClosure2)
        }
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onCombatDamage(event: CombatDamageEvent) {
        // Same two-sided dispatch as onHitChance: the attacker's charms run before the target's,
        // and a cancel in the first pass stops the second.
        if (event.attacker is EntityPlayer) {
            passEvent(event, event.attacker as EntityPlayer, CharmHandlerOnCombatDamageClosure)
        }
        if (event.entityLiving is EntityPlayer) {
            passEvent(event, event.entityLiving as EntityPlayer, CharmHandlerOnCombatDamageClosure2)
        }
    }
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun onPlayerEvent(event: PlayerEvent) {
        // Takes the base PlayerEvent class, so it is not limited to one event kind; Forge's bus
        // also delivers PlayerEvent subclasses such as BreakSpeed to this listener in addition to
        // their own handlers.
        passEvent(event, CharmHandlerOnPlayerEventClosure)
    }

    /**
     * Checker if the charm of both items are matching
     * @return true the charm on both item1 and item2 are matching
     */
    private fun charmMatch(item1: ItemStack?, item2: ItemStack?): Boolean {
        // Returns false when either stack is null or uncharmed, so a single charmed slot is still
        // processed. Returns true only when both slots hold charms with equal CharmBase values,
        // and the caller then passes the event to neither slot.
        return item1 != null && item1.isCharmed && item2 != null && item2.isCharmed && item1.charm.charm == item2.charm.charm
    }

    //Only pass to target[s]
    /**
     * Pass event to charm for a player
     * @param event event to pass
     * @param method unique method from CharmBase
     */
    private fun <T : PlayerEvent> passEvent(event: T, method: (charm: CharmBase, c: Charm, item: ItemStack, event: T, player: EntityPlayer) -> Unit) {
        // Only gets the player from the event and defers to the general overload, so the
        // cancellation and slot logic live in one place.
        passEvent(event, event.entityPlayer, method)
    }

    //Only pass to target[s]
    /**
     * Pass event to charm for a player
     * @param event event to pass
     * @param method unique method from CharmBase
     */
    private fun <T : Event> passEvent(event: T, player: EntityPlayer, method: (charm: CharmBase, c: Charm, item: ItemStack, event: T, player: EntityPlayer) -> Unit) {
        // A cancelled event reaches no charm. For events that cannot be cancelled, Forge reports
        // isCanceled as false.
        if (event.isCanceled)
            return
        val inv = player.getRSMCPlayer().equipmentManager.mEquipmentInventory
        //Ensure the charm on neck and hand are different
        if (!charmMatch(inv.neck, inv.hand)) {
            // The neck goes first. If its charm cancels the event, passCharm's own cancel check
            // stops the hand charm from running. A neck stack used up to zero is removed before
            // the hand is processed.
            if (passCharm(inv.neck, event, player, method))
                inv.neck = null
            // The slot is cleared only when passCharm reports the stack used up; a stack that
            // still has items stays equipped.
            if (passCharm(inv.hand, event, player, method))
                inv.hand = null
        }
    }

    /**
     * Helper method to pass an Event to charm on a ItemStack
     * @param item item to check charm on
     * @param method unique method from CharmBase
     * @return should the shit be deleted
     */
    private fun <T : Event> passCharm(item: ItemStack?, event: T, player: EntityPlayer, method: (charm: CharmBase, c: Charm, item: ItemStack, event: T, player: EntityPlayer) -> Unit): Boolean {
        // Checked again here, not just in passEvent, because the neck charm may have cancelled the
        // event before the hand slot is handled.
        if (event.isCanceled)
            return false
        if (item != null && item.isCharmed) {
            // A stack can report isCharmed yet hold no CharmBase; such a stack is skipped and
            // never removed.
            val charm = item.charm.charm ?: return false
            method(charm, item.charm, item, event, player)
            // The result tells the caller whether to empty the slot. For example, a charm that
            // lowers field_77994_a from 1 to 0 makes this return true, and passEvent sets that
            // slot to null.
            return item.field_77994_a <= 0
        }
        // Null and uncharmed stacks are left in place.
        return false
    }
}
