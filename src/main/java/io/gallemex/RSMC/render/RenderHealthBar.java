/*
 * Draws a small health bar above a living entity in the world, facing the camera entity: a black
 * frame, red for missing health and green for the share of func_110138_aP that is left.
 */
package io.gallemex.RSMC.render;

import net.minecraft.client.gui.Gui;
import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

public class RenderHealthBar {

	private static final int HALF_WIDTH = 20;
	private static final int HEIGHT = 4;

	public static void renderHealthBar(EntityLivingBase entity, float partialTicks, EntityLivingBase camera) {
		float percent = Math.min(entity.func_110143_aJ() / entity.func_110138_aP(), 1.0F);
		int filled = Math.round(2 * HALF_WIDTH * percent);

		GL11.glPushMatrix();
		RenderEntityExtras.translateAbove(entity, partialTicks, camera, 0.3D);
		GL11.glDisable(GL11.GL_LIGHTING);
		Gui.func_73734_a(-HALF_WIDTH - 1, -1, HALF_WIDTH + 1, HEIGHT + 1, 0xff000000);
		Gui.func_73734_a(-HALF_WIDTH, 0, HALF_WIDTH, HEIGHT, 0xffb20000);
		Gui.func_73734_a(-HALF_WIDTH, 0, -HALF_WIDTH + filled, HEIGHT, 0xff00b200);
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}
}
