/*
 * Events for a player smithing items, carrying mutable output stacks, skill and experience. Pre
 * reports itself cancelable, Post adds nothing, and Hits adds a mutable count of required hits.
 * There is no success chance, unlike the smelting events.
 */
package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.Skill;

import net.minecraft.item.ItemStack;

public class SmithItemEvent extends RSMCPlayerEvent {

    /**
     * Public and non-final, so a listener may rewrite any of these fields on the event it
     * receives.
     */
    public ItemStack[] output;
    public Skill skill;
    public double exp;

    public SmithItemEvent(RSMCPlayer rsmcPlayer, ItemStack[] out, Skill sk, double xp) {
        super(rsmcPlayer);
        output = out;
        skill = sk;
        exp = xp;
    }

    /** Cancelable. */
    public static class Pre extends SmithItemEvent {
        public Pre(RSMCPlayer rsmcPlayer, ItemStack[] out, Skill sk, double xp) {
            super(rsmcPlayer, out, sk, xp);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    public static class Post extends SmithItemEvent {
        public Post(RSMCPlayer rsmcPlayer, ItemStack[] out, Skill sk, double xp) {
            super(rsmcPlayer, out, sk, xp);
        }
    }

    public static class Hits extends SmithItemEvent {
        /**
         * Mutable, so a listener can raise or lower how many hits the item needs.
         */
        public int requiredHits;

        public Hits(RSMCPlayer rsmcPlayer, ItemStack[] out, Skill sk, double xp, int hits) {
            super(rsmcPlayer, out, sk, xp);
            requiredHits = hits;
        }
    }
}
