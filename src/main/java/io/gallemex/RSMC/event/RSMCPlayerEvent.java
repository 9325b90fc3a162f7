/*
 * Player event that keeps the RSMCPlayer it was built from; OpenedSkills is a subclass that adds
 * nothing.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraftforge.event.entity.player.PlayerEvent;

public class RSMCPlayerEvent extends PlayerEvent {

    private RSMCPlayer rsmcPlayer;

    public RSMCPlayerEvent(RSMCPlayer rsmcPlayer) {
        // The base event takes the player from getThePlayer, so a null rsmcPlayer throws
        // NullPointerException here.
        super(rsmcPlayer.getThePlayer());
        this.rsmcPlayer = rsmcPlayer;
    }

    public RSMCPlayer getRSMCPlayer() {
        return rsmcPlayer;
    }

    public static class OpenedSkills extends RSMCPlayerEvent {
        public OpenedSkills(RSMCPlayer rsmcPlayer) {
            super(rsmcPlayer);
        }


    }

}
