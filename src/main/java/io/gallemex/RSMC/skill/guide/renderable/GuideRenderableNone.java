/*
 * A renderable that draws nothing, for guide entries without a picture.
 */
package io.gallemex.RSMC.skill.guide.renderable;

import net.minecraft.client.gui.GuiScreen;

public class GuideRenderableNone implements GuideRenderable {

    @Override
    public void render(GuiScreen parent, int x, int y) {
    }
}
