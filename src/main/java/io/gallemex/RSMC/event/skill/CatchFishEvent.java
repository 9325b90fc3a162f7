/*
 * Cancelable player event for a caught fish. It carries the caught ItemStack, the biome and an
 * experience amount, and all three fields stay writable for handlers.
 */
package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.item.ItemStack;
import net.minecraft.world.biome.BiomeGenBase;

public class CatchFishEvent extends RSMCPlayerEvent {

    public ItemStack fish;
    public BiomeGenBase biome;
    public double exp;

    public CatchFishEvent(RSMCPlayer rsmcPlayer, ItemStack item, BiomeGenBase biome, double exp) {
        super(rsmcPlayer);
        this.fish = item;
        this.biome = biome;
        this.exp = exp;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
