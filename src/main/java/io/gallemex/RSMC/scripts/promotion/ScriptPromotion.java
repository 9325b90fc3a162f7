/*
 * Wraps a promotion script whose hooks for combat, drops, interaction, pickups, experience and
 * login can be limited to a time window. The constructor reads startDate and endDate from the
 * script once. Every hook goes through the overridden invokeFunctionWithTypeSafety, which runs the
 * script function only while the current time lies strictly between those dates and otherwise
 * returns the caller's default. Each hook passes false as that default.
 */
package io.gallemex.RSMC.scripts.promotion;

import com.teltavel.guffcore.scripting.EntityItemWrapper;
import com.teltavel.guffcore.scripting.EntityWrapper;
import com.teltavel.guffcore.scripting.LivingWrapper;
import com.teltavel.guffcore.scripting.PlayerWrapper;
import com.teltavel.guffcore.scripting.WorldWrapper;

import io.gallemex.RSMC.event.XPEvent;
import io.gallemex.RSMC.scripts.ScriptBaseRSMC;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.EntityInteractEvent;

public class ScriptPromotion extends ScriptBaseRSMC {
    /**
     * Read once at construction, so later changes in the script do not move the window. Null when
     * getFieldSafety falls back to its default.
     */
    private Date startDate;
    private Date endDate;

    public ScriptPromotion(String fileName, String _string) {
        super(fileName, _string);
        // The cast throws ClassCastException if the script's startDate holds a value that is not a
        // Date; the same applies to endDate below.
        startDate = (Date) getFieldSafety("startDate", null);
        endDate = (Date) getFieldSafety("endDate", null);
    }

    // When both dates are set, script functions only run inside that time span.
    @Override
    protected <T> T invokeFunctionWithTypeSafety(String name, T def, Object... params) {
        // The window applies only when both dates are set. If either is null, the function always
        // runs.
        if (startDate != null && endDate != null) {
            Date current = Calendar.getInstance(TimeZone.getTimeZone("America/New_York")).getTime();
            // Both bounds are exclusive. With a start of 10:00 and an end of 12:00, a call at
            // 11:00 runs the script, while a call at exactly 10:00 or 12:00 returns def.
            if (current.after(startDate) && current.before(endDate))
                return super.invokeFunctionWithTypeSafety(name, def, params);
            // def is returned without calling the script, so outside the window every hook below
            // yields false.
            return def;
        }
        return super.invokeFunctionWithTypeSafety(name, def, params);
    }

    public boolean onEntityHit(PlayerWrapper player, LivingWrapper entity, LivingHurtEvent hurtEvent) {
        return invokeFunctionWithTypeSafety("onEntityHit", false, player, entity, hurtEvent);
    }

    public boolean onEntityKill(PlayerWrapper player, LivingWrapper entity, LivingDeathEvent deathEvent) {
        return invokeFunctionWithTypeSafety("onEntityKill", false, player, entity, deathEvent);
    }

    /**
     * The script function is named onEntityDrop, in the singular, unlike this method.
     */
    public boolean onEntityDrops(PlayerWrapper player, LivingWrapper entity, LivingDropsEvent dropsEvent) {
        return invokeFunctionWithTypeSafety("onEntityDrop", false, player, entity, dropsEvent);
    }

    public boolean onPlayerUpdate(PlayerWrapper player, LivingEvent.LivingUpdateEvent updateEvent) {
        return invokeFunctionWithTypeSafety("onPlayerUpdate", false, player, updateEvent);
    }

    public boolean onEntityInteract(PlayerWrapper player, EntityWrapper entity, EntityInteractEvent interactEvent) {
        return invokeFunctionWithTypeSafety("onEntityInteract", false, player, entity, interactEvent);
    }

    public boolean onPlayerInteract(PlayerWrapper player, WorldWrapper world) {
        return invokeFunctionWithTypeSafety("onPlayerInteract", false, player, world);
    }

    /**
     * The block coordinates and side are passed to the script as plain ints after the player and
     * world.
     */
    public boolean onBlockClicked(PlayerWrapper player, WorldWrapper world, int x, int y, int z, int side) {
        return invokeFunctionWithTypeSafety("onBlockClicked", false, player, world, x, y, z, side);
    }

    public boolean onBlockActivate(PlayerWrapper player, WorldWrapper world, int x, int y, int z, int side) {
        return invokeFunctionWithTypeSafety("onBlockActivate", false, player, world, x, y, z, side);
    }

    public boolean onItemPickup(PlayerWrapper player, EntityItemWrapper item) {
        return invokeFunctionWithTypeSafety("onItemPickup", false, player, item);
    }

    /**
     * Takes a LivingWrapper rather than a PlayerWrapper, so the first argument the script receives
     * is typed as any living entity.
     */
    public boolean onExpAdded(LivingWrapper player, XPEvent expEvent) {
        return invokeFunctionWithTypeSafety("onExpAdded", false, player, expEvent);
    }

    public boolean onPlayerLogin(PlayerWrapper playerWrapper) {
        return invokeFunctionWithTypeSafety("onPlayerLogin", false, playerWrapper);
    }
}
