/*
 * Scrolling list of the guides in the current category, 170x216 pixels with 18-pixel rows. Its
 * size and rows come from the owning GuiSkillGuide's public mGuides on every call, so a category
 * switch shows up without rebuilding the list. Each row is drawn by its Guide, and hovering is
 * forwarded to the parent's tooltip logic.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.skill.guide.Guide;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;

public class GuiSkillGuideGuideList extends RSMCGuiScrollingList {

    private static final int GUIDE_HEIGHT = 18;
    private static final int WIDTH = 170;
    private static final int HEIGHT = 216;

    private final GuiSkillGuide mSkillGuide;
    private final Minecraft mc;
    private final RenderItem mItemRender;

    public GuiSkillGuideGuideList(GuiSkillGuide skillGuide, List<Guide> guides, int xPos, int yPos) {
        // The list spans from yPos down to yPos + 216 at x position xPos, with one row every 18
        // pixels.
        super(skillGuide.getMC(), WIDTH, HEIGHT,
                yPos, yPos + HEIGHT, xPos, GUIDE_HEIGHT);

        this.mSkillGuide = skillGuide;
        this.mc = mSkillGuide.getMC();
        this.mItemRender = mSkillGuide.getItemRender();
    }

    @Override
    protected int getSize() {
        return mSkillGuide.mGuides.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        mSkillGuide.guideClicked(index);
    }

    @Override
    protected void elementMouseOver(int index) {
        // The parent draws the hovered guide's tooltip only while its key check passes.
        mSkillGuide.guideHover(index);
    }

    @Override
    protected boolean isSelected(int index) {
        return mSkillGuide.isGuideSelected(index);
    }

    @Override
    protected void drawBackground() {
        mSkillGuide.func_146276_q_();
    }

    @Override
    protected int getContentHeight() {
        // The 25 placeholder guides give 25 * 18 + 1 = 451 pixels, taller than the 216-pixel view.
        return getSize() * GUIDE_HEIGHT + 1;
    }

    @Override
    protected void drawSlot(int pos, int slotWidth, int yOffset, int slotHeight, Tessellator tessellator) {
        Guide guide = mSkillGuide.mGuides.get(pos);
        // The guide receives the row's left edge and top plus the parent screen, through which it
        // reaches the font, item renderer and z level.
        guide.renderGuide(left, yOffset, mSkillGuide);
    }

    @Override
    protected void drawGradientRect(int left, int top, int right, int bottom, int color1, int color2) {
    }
}
