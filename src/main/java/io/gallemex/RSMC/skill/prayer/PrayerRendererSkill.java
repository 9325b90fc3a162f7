/*
 * Draws a skill's 16-pixel icon as the picture of a prayer entry in a GUI.
 */
package io.gallemex.RSMC.skill.prayer;

import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.opengl.GL11;

public class PrayerRendererSkill implements PrayerRenderer
{
    private final SkillBase skillBase;

    public PrayerRendererSkill(SkillBase skillBase)
    {
        this.skillBase = skillBase;
    }

    @Override
    public void render(GuiScreen gui, int xLeft, int yTop) {
        // Resets the tint to white so the icon shows its own colours, whatever colour was set
        // before.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(skillBase.getSkillIcon());
        RenderUtils.drawTexturedModalRectangle(gui, xLeft, yTop, 0, 0, 16, 16);
    }
}
