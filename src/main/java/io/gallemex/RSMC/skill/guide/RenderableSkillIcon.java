/*
 * Draws a skill's 16x16 icon texture as a guide entry's icon. It uses the same offset as
 * RenderableItemStack.
 */
package io.gallemex.RSMC.skill.guide;

import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.opengl.GL11;

public class RenderableSkillIcon implements GuideRenderable {

	private final SkillBase skillBase;

	public RenderableSkillIcon(SkillBase skillBase) {
		this.skillBase = skillBase;
	}

	@Override
	public void render(GuiScreen screen, int xLeft, int yOffset) {
		// reset the colour before drawing the skill icon texture
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The skill's icon texture must be bound before drawing, because the rectangle samples
		// from the bound texture starting at its origin.
		Minecraft.func_71410_x().field_71446_o.func_110577_a(skillBase.getSkillIcon());
		RenderUtils.drawTexturedModalRectangle(screen, xLeft + 2, yOffset + 1, 0, 0, 16, 16);
	}
}
