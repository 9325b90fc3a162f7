/*
 * Draws a spell's icon as a guide entry's picture, using the texture id of the ScriptSpell given
 * at construction.
 */
package io.gallemex.RSMC.skill.guide.renderable;

import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;

import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.opengl.GL11;

public class GuideRenderableSpell implements GuideRenderable {
    private final ScriptSpell scriptSpell;

    public GuideRenderableSpell(ScriptSpell spell) {
        this.scriptSpell = spell;
    }

    @Override
    public void render(GuiScreen parent, int x, int y) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.scriptSpell.spellIconID);
        // The white colour stops a tint left by earlier draws from colouring the icon's texture.
        GL11.glColor3f(1.0F, 1.0F, 1.0F);

        RenderUtils.drawTexturedModalRectangle(parent, x + 2, y + 1, 0, 0, 16, 16);
    }
}
