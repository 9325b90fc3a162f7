/*
 * Wraps two base player-render hooks. A call on the player's field_71071_by with index 3 - pass
 * runs before the base pass setup and again after the base overlay pass.
 */
package io.gallemex.RSMC.player;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.RenderPlayer;

public class RenderPlayerSpecialEquipment extends RenderPlayer{

    @Override
    protected int func_77032_a(AbstractClientPlayer player, int pass, float partialTicks) {
        // Pass 0 maps to index 3, and pass 3 maps to index 0.
        player.field_71071_by.func_70440_f((3 - pass));
        return super.func_77032_a(player, pass, partialTicks);
    }

    @Override
    protected void func_82408_c(AbstractClientPlayer player, int pass, float partialTicks) {
        this.renderOverlay(player,pass,partialTicks);
    }

    private void renderOverlay(AbstractClientPlayer player, int pass, float partialTicks) {
        super.func_82408_c(player, pass, partialTicks);
        player.field_71071_by.func_70440_f((3 - pass));
    }
}
