/*
 * Exposes one Java method per skill event, and each one forwards its event to invokeFunction under
 * a fixed script function name. Events with Pre and Post types map to distinct functions, such as
 * onFirePre and onFirePost. invoke() covers any other Event with a name chosen by the caller.
 * Instances are created by ScriptManagerBehavior.newScript. The methods return nothing, so a
 * caller sees a script's effect only through what the script changes.
 */
package io.gallemex.RSMC.scripts.behavior;

import cpw.mods.fml.common.eventhandler.Event;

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
import io.gallemex.RSMC.scripts.ScriptBaseRSMC;

public class ScriptBehavior extends ScriptBaseRSMC {
    public ScriptBehavior(String fileName, String _spellString) {
        super(fileName, _spellString);
    }

    /**
     * Generic entry point. The name is used exactly as given, so it must match the script's
     * function name. The typed methods below fix that name for each event class.
     */
    public <T extends Event> void invoke(String name, T event) {
        invokeFunction(name, event);
    }

    /**
     * Each typed method passes its event as the only argument. The script therefore gets nothing
     * else, such as the player, unless the event object carries it.
     */
    public void buildBlock(BlockConstructedEvent blockEvent) {
        invokeFunction("onBlockBuilt", blockEvent);
    }

    public void buryBones(BuryBonesEvent buryEvent) {
        invokeFunction("onBoneBuried", buryEvent);
    }

    public void catchFish(CatchFishEvent catchEvent) {
        invokeFunction("onFishCaught", catchEvent);
    }

    public void chargeOrb(ChargeOrbEvent chargeEvent) {
        invokeFunction("onOrbCharged", chargeEvent);
    }

    public void cleanHerb(CleanHerbEvent cleanEvent) {
        invokeFunction("onHerbCleaned", cleanEvent);
    }

    public void cookItem(CookItemEvent cookEvent) {
        invokeFunction("onItemCooked", cookEvent);
    }

    public void craftItem(CraftItemEvent craftEvent) {
        invokeFunction("onItemCrafted", craftEvent);
    }

    /**
     * Crucible events are split by nested type: Brew goes to onPotionBrewed and Ticks goes to
     * onPotionTicks. A script that wants both must define both functions.
     */
    public void craftPotion(CrucibleEvent.Brew potionEvent) {
        invokeFunction("onPotionBrewed", potionEvent);
    }

    public void potionTicks(CrucibleEvent.Ticks potionEvent) {
        invokeFunction("onPotionTicks", potionEvent);
    }

    public void fletchItem(FletchItemEvent fletchEvent) {
        invokeFunction("onItemFletched", fletchEvent);
    }

    public void growPlantPre(GrowPlantEvent.Pre growEvent) {
        invokeFunction("onGrowthPre", growEvent);
    }

    public void growPlantPost(GrowPlantEvent.Post growEvent) {
        invokeFunction("onGrowthPost", growEvent);
    }

    public void hammerStrike(HammerStrikeEvent hammerEvent) {
        invokeFunction("onHammerStrike", hammerEvent);
    }

    public void juiceFruit(JuiceFruitEvent juiceEvent) {
        invokeFunction("onFruitJuiced", juiceEvent);
    }

    /**
     * Fire events follow the same Pre/Post split as growth, seeding and rune crafting, with each
     * stage calling its own function.
     */
    public void makeFirePre(MakeFireEvent.Pre fireEvent) {
        invokeFunction("onFirePre", fireEvent);
    }

    public void makeFirePost(MakeFireEvent.Post fireEvent) {
        invokeFunction("onFirePost", fireEvent);
    }

    public void plantSeedPre(PlantSeedEvent.Pre seedEvent) {
        invokeFunction("onSeedPre", seedEvent);
    }

    public void plantSeedPost(PlantSeedEvent.Post seedEvent) {
        invokeFunction("onSeedPost", seedEvent);
    }

    public void craftRunePre(RuneCraftEvent.Pre runePre) {
        invokeFunction("onRuneCraftPre", runePre);
    }

    public void craftRunePost(RuneCraftEvent.Post runePost) {
        invokeFunction("onRuneCraftPost", runePost);
    }

    public void scatterAshes(ScatterAshesEvent scatterEvent) {
        invokeFunction("onAshesScattered", scatterEvent);
    }

    public void searchNest(SearchNestEvent searchEvent) {
        invokeFunction("onNestSearched", searchEvent);
    }

    public void smeltItem(SmeltEvent smeltEvent) {
        invokeFunction("onItemSmelted", smeltEvent);
    }

    /**
     * Unlike most handlers, the script function name here is the same as the Java method name,
     * with no "on" prefix. A script must therefore define smeltingTicks itself.
     */
    public void smeltingTicks(SmeltEvent.Ticks smeltEvent) {
        invokeFunction("smeltingTicks", smeltEvent);
    }

    public void smithItem(SmithEvent smithEvent) {
        invokeFunction("onItemSmithed", smithEvent);
    }

    /**
     * This also uses the method name, smithingHits, as the script function name, not an
     * "on"-prefixed one.
     */
    public void smithingHits(SmithEvent.Hits smithEvent) {
        invokeFunction("smithingHits", smithEvent);
    }

    public void stamina(StaminaEvent staminaEvent) {
        invokeFunction("onStamina", staminaEvent);
    }

    public void stringBow(StringBowEvent bowEvent) {
        invokeFunction("onBowStrung", bowEvent);
    }

    public void usePotion(UsePotionEvent potionEvent) {
        invokeFunction("onPotionUsed", potionEvent);
    }

    public void useTalisman(UseTalismanEvent talismanEvent) {
        invokeFunction("onTalismanUsed", talismanEvent);
    }
}
