/*
 * Draws the floating label above a living entity in the world: its name and combat level, and a
 * red line above it while the player cannot pickpocket the entity. The label turns to face the
 * camera entity and is not drawn for the camera entity itself or beyond 64 blocks.
 */
package io.gallemex.RSMC.render;

import io.gallemex.RSMC.client.EntityLabelGenerator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.opengl.GL11;

public class RenderEntityExtras {

	private static final double LABEL_RANGE = 64.0D;
	private static final float TEXT_SCALE = 0.025F;
	private static final String NO_PICKPOCKET = EnumChatFormatting.RED + "Can't pickpocket";

	public static void renderExtras(EntityLivingBase entity, float partialTicks, EntityLivingBase camera, boolean showNoPickpocket) {
		if (entity == camera || entity.func_70068_e(camera) > LABEL_RANGE * LABEL_RANGE) {
			return;
		}

		FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
		String label = EntityLabelGenerator.getCombatLevelLabel(entity);

		GL11.glPushMatrix();
		translateAbove(entity, partialTicks, camera, 0.6D);
		GL11.glDisable(GL11.GL_LIGHTING);
		fontRenderer.func_78261_a(label, -fontRenderer.func_78256_a(label) / 2, 0, 0xFFFFFF);
		if (showNoPickpocket) {
			fontRenderer.func_78261_a(NO_PICKPOCKET, -fontRenderer.func_78256_a(NO_PICKPOCKET) / 2, -10, 0xFFFFFF);
		}
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}

	/**
	 * Moves the origin to offset blocks above the entity's head, relative to the camera entity,
	 * turns it to face the camera and scales it so one unit is one text pixel, with y pointing
	 * down as on screen.
	 */
	static void translateAbove(EntityLivingBase entity, float partialTicks, EntityLivingBase camera, double offset) {
		double x = interpolate(entity.field_70142_S, entity.field_70165_t, partialTicks) - interpolate(camera.field_70142_S, camera.field_70165_t, partialTicks);
		double y = interpolate(entity.field_70137_T, entity.field_70163_u, partialTicks) - interpolate(camera.field_70137_T, camera.field_70163_u, partialTicks);
		double z = interpolate(entity.field_70136_U, entity.field_70161_v, partialTicks) - interpolate(camera.field_70136_U, camera.field_70161_v, partialTicks);

		GL11.glTranslatef((float) x, (float) (y + entity.field_70131_O + offset), (float) z);
		GL11.glRotatef(-camera.field_70177_z, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(camera.field_70125_A, 1.0F, 0.0F, 0.0F);
		GL11.glScalef(-TEXT_SCALE, -TEXT_SCALE, TEXT_SCALE);
	}

	private static double interpolate(double last, double current, float partialTicks) {
		return last + (current - last) * partialTicks;
	}
}
