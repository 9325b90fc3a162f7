/*
 * Scrolling list of the skill guide's category names, 64x188 pixels with 18-pixel rows, that
 * reports clicks back to the owning GuiSkillGuide and asks it which row is selected. It shares the
 * parent's category list, so row count and row text follow that list.
 */
package io.gallemex.RSMC.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;

public class GuiSkillGuideCategoryList extends RSMCGuiScrollingList {

    private static final int CATEGORY_HEIGHT = 18;
    private static final int WIDTH = 64;
    private static final int HEIGHT = 188;

    private final GuiSkillGuide mSkillGuide;
    private final List<String> mCategories;
    private final Minecraft mc;

    public GuiSkillGuideCategoryList(GuiSkillGuide skillGuide, List<String> categories, int xPos, int yPos) {
        // The list spans from yPos down to yPos + 188, starting at x position xPos, with one row
        // every 18 pixels.
        super(skillGuide.getMC(), WIDTH, HEIGHT,
                yPos, yPos + HEIGHT, xPos, CATEGORY_HEIGHT);

        this.mSkillGuide = skillGuide;
        this.mCategories = categories;
        this.mc = skillGuide.field_146297_k;
    }

    @Override
    protected int getSize() {
        return mCategories.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        // The parent records the selection and reloads its guides for that category.
        mSkillGuide.categoryClicked(index);
    }

    @Override
    protected void elementMouseOver(int index) {
    }

    @Override
    protected boolean isSelected(int index) {
        return mSkillGuide.isCategorySelected(index);
    }

    @Override
    protected void drawBackground() {
        mSkillGuide.func_146276_q_();
    }

    @Override
    protected int getContentHeight() {
        // Five categories give 5 * 18 + 1 = 91 pixels of content.
        return getSize() * CATEGORY_HEIGHT + 1;
    }

    @Override
    protected void drawSlot(int pos, int slotWidth, int yOffset, int slotHeight, Tessellator tessellator) {
        String category = mCategories.get(pos);
        FontRenderer fontRenderer = mSkillGuide.getFontRenderer();
        // White text inset 2 pixels from the list's left edge and 5 pixels below the row's top.
        fontRenderer.func_78276_b(category, left + 2, yOffset + 5, 0xFFFFFF);
    }

    @Override
    protected void drawGradientRect(int left, int top, int right, int bottom, int color1, int color2) {
    }
}
