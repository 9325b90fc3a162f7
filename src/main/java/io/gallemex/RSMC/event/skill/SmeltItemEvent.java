/*
 * Events for a player smelting items. The base event carries mutable output stacks, the skill,
 * experience and a success chance, and three nested subclasses share that payload. Pre reports
 * itself cancelable, Post adds nothing, and Ticks adds a mutable required tick count.
 */
package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.item.ItemStack;

public class SmeltItemEvent extends RSMCPlayerEvent {

    /**
     * Public and non-final, so a listener may edit or replace the array, skill, experience or
     * chance on the event it receives.
     */
    public ItemStack[] output;
    public Skill skill;
    public double exp;
    /**
     * Filled from the constructor's chance argument; no range is enforced here.
     */
    public double success;

    public SmeltItemEvent(RSMCPlayer rsmcPlayer, ItemStack[] out, Skill sk, double xp, double chance) {
        super(rsmcPlayer);
        output = out;
        skill = sk;
        exp = xp;
        success = chance;
    }

    /** Cancelable. */
    public static class Pre extends SmeltItemEvent {
        public Pre(RSMCPlayer rsmcPlayer, ItemStack[] out, Skill sk, double xp, double chance) {
            super(rsmcPlayer, out, sk, xp, chance);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    public static class Post extends SmeltItemEvent {
        public Post(RSMCPlayer rsmcPlayer, ItemStack[] out, Skill sk, double xp, double chance) {
            super(rsmcPlayer, out, sk, xp, chance);
        }
    }

    public static class Ticks extends SmeltItemEvent {
        /**
         * Mutable, so a listener can lengthen or shorten the required time.
         */
        public int requiredTicks;

        public Ticks(RSMCPlayer rsmcPlayer, ItemStack[] out, Skill sk, double xp, double chance, int ticks) {
            super(rsmcPlayer, out, sk, xp, chance);
            requiredTicks = ticks;
        }
    }
}
