package io.gallemex.RSMC.event;

import io.gallemex.RSMC.player.RSMCPlayer;

/**
 * This event is called when a new {@link RSMCPlayer} is made.
 */
public class NewRsmcPlayerEvent extends RSMCPlayerEvent {

    public NewRsmcPlayerEvent(RSMCPlayer rsmcPlayer) {
        super(rsmcPlayer);
    }
}
