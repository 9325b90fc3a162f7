/*
 * Each frame builds an itemArrow stack carrying the entity's arrowMetadata, turns to the
 * interpolated yaw and pitch, and draws the stack's two icon passes four times. Lighting stays off
 * while drawing and is turned back on, with the colour reset to white, before the matrix is
 * popped.
 */
package io.gallemex.RSMC.entity;

import io.gallemex.RSMC.init.ItemLibrary;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Draws a flying arrow as its arrow item's icon (shaft and tinted head), on two crossed planes
 * along the direction of flight.
 */
public class RenderArrowDynamic extends Render {

    /**
     * Converts icon pixels to world units: the 16-pixel icon spans 16 × 0.04 = 0.64 blocks per
     * side.
     */
    private static final float SCALE = 0.04F;

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        EntityArrowDynamic arrow = (EntityArrowDynamic) entity;
        ItemStack stack = new ItemStack(ItemLibrary.itemArrow, 1, arrow.arrowMetadata);

        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glTranslatef((float) x, (float) y, (float) z);
        // Interpolates between field_70126_B and field_70177_z by partialTicks; for example 10 and
        // 30 at 0.5 give 20, and less 90 gives -70 degrees about y.
        GL11.glRotatef(arrow.field_70126_B + (arrow.field_70177_z - arrow.field_70126_B) * partialTicks - 90.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(arrow.field_70127_C + (arrow.field_70125_A - arrow.field_70127_C) * partialTicks, 0.0F, 0.0F, 1.0F);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(func_110775_a(entity));

        // Four quarter turns around the shaft give both faces of both planes
        for (int side = 0; side < 4; side++) {
            GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
            GL11.glPushMatrix();
            // The icon's diagonal (tail bottom left, head top right) is laid along +x
            GL11.glRotatef(-45.0F, 0.0F, 0.0F, 1.0F);
            // Negative y flips the icon vertically, and the -8, -8 shift below, counted in icon
            // pixels, centres the 16 by 16 icon on the shaft.
            GL11.glScalef(SCALE, -SCALE, SCALE);
            GL11.glTranslatef(-8.0F, -8.0F, 0.0F);
            // Each pass reads its own colour and icon for that pass index, so the second pass is
            // drawn over the first.
            for (int pass = 0; pass < 2; pass++) {
                int color = stack.func_77973_b().func_82790_a(stack, pass);
                float r = (float) (color >> 16 & 255) / 255;
                float g = (float) (color >> 8 & 255) / 255;
                float b = (float) (color & 255) / 255;
                GL11.glColor3f(r, g, b);
                RenderItem.getInstance().func_94149_a(0, 0, stack.func_77973_b().getIcon(stack, pass), 16, 16);
            }
            GL11.glPopMatrix();
        }

        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glPopMatrix();
    }

    @Override
    public ResourceLocation func_110775_a(Entity entity) {
        return TextureMap.field_110576_c;
    }
}
