/*
 * Draws extra overlays for each living entity when a RenderLivingEntityExtras event fires, using
 * two independent subscribers to the same event. One draws a health bar only for a short window
 * after a timestamp kept in the entity's data. The other always draws name-tag extras, flagged
 * when the local player's pickpocket data rejects the entity.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.event.client.RenderLivingEntityExtras;
import io.gallemex.RSMC.player.PickpocketData;
import io.gallemex.RSMC.render.RenderEntityExtras;
import io.gallemex.RSMC.render.RenderHealthBar;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;

public class RenderExtraHandler extends RSMCEventHandler {
    @SubscribeEvent
    public void renderHealthBar(RenderLivingEntityExtras event) {
        long lastDamagedTime = event.entity.getEntityData().func_74763_f("lastHealthTime");
        // The difference is in milliseconds, so the bar stays visible for ten seconds after the
        // timestamp was written.
        if (System.currentTimeMillis() - lastDamagedTime < 10000) {
            EntityLivingBase cameraEntity = Minecraft.func_71410_x().field_71451_h;
            RenderHealthBar.renderHealthBar(event.entity, event.partialTicks, cameraEntity);
        }
    }

    @SubscribeEvent
    public void renderNameTag(RenderLivingEntityExtras event) {
        EntityLivingBase cameraEntity = Minecraft.func_71410_x().field_71451_h;
        PickpocketData pickpocketData = ExtensionMethodsKt.getRSMCPlayer(Minecraft.func_71410_x().field_71439_g).getPickpocketData();
        boolean showNoPickpocket = !pickpocketData.canPickpocket(event.entity);
        RenderEntityExtras.renderExtras(event.entity, event.partialTicks, cameraEntity, showNoPickpocket);
    }
}
