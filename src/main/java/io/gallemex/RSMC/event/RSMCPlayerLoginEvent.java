/*
 * Event raised for a player at login, with a final flag telling listeners whether the player is
 * new.
 */
package io.gallemex.RSMC.event;

import io.gallemex.RSMC.player.RSMCPlayer;

public class RSMCPlayerLoginEvent extends RSMCPlayerEvent
{
    public final boolean isNewPlayer;
    
    public RSMCPlayerLoginEvent(RSMCPlayer rsmcPlayer, boolean isNewPlayer)
    {
        super(rsmcPlayer);
        this.isNewPlayer = isNewPlayer;
    }
}
