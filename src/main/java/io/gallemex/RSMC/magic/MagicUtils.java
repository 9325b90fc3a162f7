/*
 * Validates and performs a spell cast for a living entity. castSpell looks up the named script
 * spell, then runs a chain of checks: the spell exists, global and per-spell cooldowns, PvP area,
 * magic level, the held caster's level, runes, and the spell's own cast condition. Each check
 * messages a player on failure and stops the cast. On success it consumes runes, spawns a
 * projectile or stationary spell entity, lets the spell react, then stamps both cooldowns.
 * Cooldowns are millisecond timestamps in the caster's entity data, so the checks and
 * updateCooldowns must use the same keys.
 */
package io.gallemex.RSMC.magic;

import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;
import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.entity.RSMCEntity;
import io.gallemex.RSMC.helper.PVPHelper;
import io.gallemex.RSMC.item.SpellCaster;
import io.gallemex.RSMC.registry.item.ItemData;
import io.gallemex.RSMC.scripts.MasterManagerRSMC;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.combat.FightingStyle;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class MagicUtils {
    /**
     * The seconds value is printed with digit grouping and one decimal, so 3.46 becomes "3.5".
     */
    private static final String TEXT_SPELL_COOLDOWN =
            "You must wait %1$,.1f seconds before casting this spell again!";
    /**
     * These message objects are shared statics, reused for every player who fails these checks.
     */
    private static final ChatComponentText
            MESSAGE_CANT_CAST_PVP =
            new ChatComponentText("This spell can't be cast in PvP areas!"),
            MESSAGE_NEED_RUNES =
                    new ChatComponentText("You need these runes:"),
            MESSAGE_INVALID_SPELL =
                    new ChatComponentText(
                            "You have not selected a spell to cast, or the spell no longer exists!");
    public static final String TEXT_GLOBAL_COOLDOWN =
            "You must wait %1$,.1f seconds before casting anymore spells!";
    public static final String TEXT_MAGIC_LEVEL =
            "You need a Magic level of at least %d to cast %s";

    /**
     * Main function to handle casting a spell, from casting to consuming runes.
     *
     * @param caster    The entity casting the spell
     * @param spellName the script name of the spell to be cast
     * @return true if spell was cast, false if there was an error
     */
    public static boolean castSpell(EntityLivingBase caster, String spellName) {
        // find the spell wanted
        ScriptSpell spellToBeCast = MasterManagerRSMC.getInstance().getSpellManager().getScript(spellName);

        // check that spell is valid
        if (!checkValidSpell(caster, spellToBeCast)) {
            return false;
        }

        // check global cooldown
        if (!checkGlobalCooldown(caster, spellToBeCast)) {
            return false;
        }

        // check spell cooldown
        if (!checkSpellCooldown(caster, spellToBeCast)) {
            return false;
        }

        // check pvp stuff
        if (!checkPvpStatus(caster, spellToBeCast)) {
            return false;
        }

        // Skill levels are read through the RSMC entity view rather than the vanilla entity.
        RSMCEntity rsmcCaster = ExtensionMethodsKt.getRSMCEntity(caster);

        // check caster is high enough level
        if (!checkSpellLevelReq(rsmcCaster, spellToBeCast)) {
            return false;
        }

        // get required runes
        List<ItemStack> requiredRunes = spellToBeCast.getRequiredRunes();

        // check for spell caster
        ItemStack inHand = caster.func_70694_bm();
        // Only a held SpellCaster adds its own level check and may shrink the rune list; the
        // reduced list is used both to check and to consume, so the two always agree.
        if (inHand != null && (inHand.func_77973_b() instanceof SpellCaster)) {
            // check spellcaster level
            if (!checkCasterLevel(caster, inHand)) {
                return false;
            }
            // update required runes by caster
            requiredRunes =
                    ((SpellCaster) inHand.func_77973_b()).getReducedList(inHand,
                            caster,
                            requiredRunes);
        }

        // check for required runes
        if (!checkCasterRunes(caster, requiredRunes)) {
            return false;
        }

        PlayerWrapper playerWrapper = EntityWrapper.wrapEntity(caster).getAsPlayer();
        WorldWrapper worldWrapper = WorldWrapper.wrap(caster.field_70170_p);

        // check spell type requirements
        if (!checkSpellShouldBeCast(spellToBeCast, playerWrapper, worldWrapper)) {
            return false;
        }

        // spell was successfully cast
        consumeRunes(requiredRunes, caster);
        addChatMessage(caster, new ChatComponentText(spellToBeCast.getScriptName() + " was cast!"));

        // create spell effect
        boolean
                isProjectile =
                doSpellEffect(spellToBeCast, caster.field_70170_p, playerWrapper);

        // Only stationary casts damage the held item by one, and inHand may be any held item, not
        // just a SpellCaster.
        if (!isProjectile && inHand != null) {
            inHand.func_77972_a(1, caster);
        }

        spellToBeCast.onSpellCast(playerWrapper, worldWrapper);

        // Cooldowns are stamped last, so a cast that fails any check never starts a cooldown.
        updateCooldowns(caster, spellToBeCast);

        return true;
    }

    /**
     * Non-players pay nothing; for players, each stack's size is the amount removed, after which
     * the player's container is updated.
     */
    private static void consumeRunes(List<ItemStack> spellRunes, EntityLivingBase caster) {
        if (!(caster instanceof EntityPlayer)) {
            return;
        }
        spellRunes.forEach(rune -> {
            InventoryUtils.consumeAmount(((EntityPlayer) caster).field_71071_by,
                    rune,
                    rune.field_77994_a,
                    true);
        });
        ((EntityPlayer) caster).field_71069_bz.func_75142_b();
    }

    /**
     * The spell's global delay in milliseconds is scaled by the fighting style's multiplier for
     * rapid-fighting spells. For example, delay 2000 with multiplier 0.8 gives 1600. With lastCast
     * 10000 and now 10500, the limit 11600 is still ahead, so the player is told to wait 1.1
     * seconds.
     */
    private static boolean checkGlobalCooldown(EntityLivingBase caster, ScriptSpell spell) {
        long cooldownTime = spell.getGlobalDelay();

        if (spell.getRapidFighting()) {
            FightingStyle
                    fightingStyle =
                    ExtensionMethodsKt.getRSMCEntity(caster).getCombatManager().getFightingStyle();
            cooldownTime *= fightingStyle.getCooldownMultiplier();
        }

        long lastCast = caster.getEntityData().func_74763_f("globalSpellCooldown");

        if (lastCast + cooldownTime > System.currentTimeMillis()) {
            double
                    waitTime =
                    ((lastCast + cooldownTime) - System.currentTimeMillis()) / 1000D;
            addChatMessage(caster, String.format(TEXT_GLOBAL_COOLDOWN, waitTime));
            return false;
        }
        return true;
    }

    /**
     * Works like the global check, but the timestamp key includes the script name, so each spell
     * keeps its own cooldown.
     */
    private static boolean checkSpellCooldown(EntityLivingBase caster, ScriptSpell spell) {
        long cooldownTime = spell.getSpellDelay();

        if (spell.getRapidFighting()) {
            FightingStyle
                    fightingStyle =
                    ExtensionMethodsKt.getRSMCEntity(caster).getCombatManager().getFightingStyle();
            cooldownTime *= fightingStyle.getCooldownMultiplier();
        }

        long
                lastCast =
                caster.getEntityData()
                        .func_74763_f("lastSpell_" + spell.getScriptName());

        if (lastCast + cooldownTime > System.currentTimeMillis()) {
            double
                    waitTime =
                    ((lastCast + cooldownTime) - System.currentTimeMillis()) / 1000D;
            addChatMessage(caster, String.format(TEXT_SPELL_COOLDOWN, waitTime));
            return false;
        }
        return true;
    }

    private static boolean checkValidSpell(EntityLivingBase caster, ScriptSpell spell) {
        boolean validSpell = spell != null;
        if (!validSpell) {
            addChatMessage(caster, MESSAGE_INVALID_SPELL);
        }
        return validSpell;
    }

    /**
     * A player outside a PvP area may always cast; inside one, or for any non-player, the spell
     * must allow PvP casting.
     */
    private static boolean checkPvpStatus(EntityLivingBase caster, ScriptSpell spellToBeCast) {
        boolean
                canUse =
                ((caster instanceof EntityPlayer) && !PVPHelper.isPlayerInPvP((EntityPlayer) caster))
                        || spellToBeCast.canCastInPvP();

        if (!canUse) {
            addChatMessage(caster, MESSAGE_CANT_CAST_PVP);
        }

        return canUse;
    }

    /**
     * Compares the effective magic level with the spell's requirement. With requirement 25 and
     * effective level 24 the cast fails with "You need a Magic level of at least 25 to cast" and
     * the spell name.
     */
    private static boolean checkSpellLevelReq(RSMCEntity caster, ScriptSpell spell) {
        int spellLevelReq = spell.getLevelRequirement();

        boolean
                hasLevel =
                caster.getSkillList().getSkill(SkillBase.magic).getEffectiveLevel() >= spellLevelReq;

        if (!hasLevel) {
            addChatMessage(caster,
                    new ChatComponentText(String.format(TEXT_MAGIC_LEVEL,
                            spellLevelReq,
                            spell.getScriptName())));
        }

        return hasLevel;
    }

    /**
     * Passes when the item's level requirements are all met; otherwise the message reports only
     * its magic requirement.
     */
    private static boolean checkCasterLevel(EntityLivingBase caster, ItemStack inHand) {
        if (ItemData.Levels.get(inHand).hasAllLevelReqs(ExtensionMethodsKt.getRSMCEntity(caster))) {
            return true;
        }

        int level = ItemData.Levels.get(inHand).get(SkillBase.magic).getLevel();

        addChatMessage(caster,
                new ChatComponentText("You need a Magic level of " + level + " to cast spells with this!"));

        return false;
    }

    /**
     * Non-players need no runes. Each required stack's size is compared against the count in the
     * player's inventory.
     */
    private static boolean checkCasterRunes(EntityLivingBase caster, List<ItemStack> spellRunes) {
        if (!(caster instanceof EntityPlayer)) {
            return true;
        }

        // check for required runes
        for (ItemStack rune : spellRunes) {
            // On the first shortfall the whole requirement is listed, not just the missing runes.
            // Needing 3 of one rune and 1 of another while holding 2 of the first prints the
            // header and both lines.
            if (InventoryUtils.getItemCount(((EntityPlayer) caster).field_71071_by, rune, true) < rune.field_77994_a) {
                // add correct display message
                addChatMessage(caster, MESSAGE_NEED_RUNES);
                // send the player the list of what runes they need
                for (ItemStack runeDisplay : spellRunes) {
                    addChatMessage(caster, new ChatComponentText(String.format("%dx %s",
                            runeDisplay.field_77994_a,
                            runeDisplay.func_82833_r())));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * The spell script decides the final veto, and no message is sent here when it refuses.
     */
    private static boolean checkSpellShouldBeCast(ScriptSpell spell, PlayerWrapper playerWrapper, WorldWrapper worldWrapper) {
        boolean shouldCast = spell.shouldSpellBeCast(playerWrapper, worldWrapper);
        return shouldCast;
    }

    /**
     * Returns true for a projectile so castSpell skips item damage. The player's angles in degrees
     * are turned into radians by 0.017453292, which is π/180.
     */
    private static boolean doSpellEffect(ScriptSpell spell,
                                         World world,
                                         PlayerWrapper playerWrapper) {
        // make and spawn spell
        EntityPlayer player = playerWrapper.thePlayer;

        if (spell.getIsProjectile()) {
            double velocity = spell.getVelocity();
            // The vertical speed is sin(-angle) times speed, and the remaining horizontal speed is
            // cos(-angle) times speed. At -30° with speed 2 this gives y = 1 and about 1.73
            // horizontally.
            double y_velocity =
                    (Math.sin((-player.field_70125_A * 0.017453292F))) * velocity;

            velocity = (Math.cos((-player.field_70125_A * 0.017453292F))) * velocity;

            // The horizontal speed is split by the second angle; at 0° all of it goes to z and
            // none to x.
            double x_velocity =
                    (Math.sin((-player.field_70759_as * 0.017453292F))) * velocity;
            double z_velocity =
                    (Math.cos((-player.field_70759_as * 0.017453292F))) * velocity;

            EntitySpellProjectile spellProjectile = new EntitySpellProjectile(world,
                    spell,
                    playerWrapper,
                    x_velocity,
                    y_velocity,
                    z_velocity);

            // Adding the entity to the world is what makes the spell act.
            world.func_72838_d(spellProjectile);

            return true;
        } else {
            // Non-projectile spells become a stationary entity built from the same spell and
            // player.
            EntitySpellStationary spellStationary = new EntitySpellStationary(world, spell, playerWrapper);

            world.func_72838_d(spellStationary);

            return false;
        }
    }

    /**
     * Both keys get the same current time, so the global and per-spell waits start together.
     */
    private static void updateCooldowns(EntityLivingBase caster, ScriptSpell spell) {
        caster.getEntityData()
                .func_74772_a("globalSpellCooldown", System.currentTimeMillis());
        caster.getEntityData()
                .func_74772_a("lastSpell_" + spell.getScriptName(),
                        System.currentTimeMillis());
    }

    /**
     * Each overload sends chat only to players, and String messages are wrapped in a text
     * component first.
     */
    private static void addChatMessage(RSMCEntity entity, String message) {
        if (entity.isPlayer()) {
            addChatMessage(entity, new ChatComponentText(message));
        }
    }

    /**
     * The RSMC variants test isPlayer and reach the vanilla player through the wrapper.
     */
    private static void addChatMessage(RSMCEntity entity, IChatComponent message) {
        if (entity.isPlayer()) {
            entity.asPlayer().getThePlayer().func_145747_a(message);
        }
    }

    private static void addChatMessage(EntityLivingBase entity, String message) {
        if (entity instanceof EntityPlayer) {
            addChatMessage(entity, new ChatComponentText(message));
        }
    }

    /**
     * Non-player entities silently receive nothing.
     */
    private static void addChatMessage(EntityLivingBase entity, IChatComponent message) {
        if (entity instanceof EntityPlayer) {
            ((EntityPlayer) entity).func_145747_a(message);
        }
    }
}
