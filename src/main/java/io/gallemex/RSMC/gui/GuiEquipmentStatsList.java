/*
 * Scrolling list that shows one line per skill with its worn stat, coloured by sign. The owning
 * GuiEquipment supplies the sorted skills and their values through setStats, and it also provides
 * the background drawing and the font. Rows do nothing when clicked or hovered, and none is ever
 * selected.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.skill.SkillBase;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;

public class GuiEquipmentStatsList extends RSMCGuiScrollingList {

    private static final int CATEGORY_HEIGHT = 12;
    private static final int HEIGHT = 112;
    private static final int WIDTH = 88;

    private final GuiEquipment mGuiEquipment;
    private Map<SkillBase, Integer> mStats;
    private List<SkillBase> mSortedStatSkills;

    public GuiEquipmentStatsList(GuiEquipment guiEquipment, int xPos, int yPos) {
        super(guiEquipment.field_146297_k, WIDTH, HEIGHT, yPos, yPos + HEIGHT, xPos, CATEGORY_HEIGHT);

        mGuiEquipment = guiEquipment;
    }

    /**
     * Keeps the caller's list and map as references without copying them. Only their sizes are
     * checked, so each listed skill should also be a key of the map.
     */
    public void setStats(List<SkillBase> sortedStatSkills, Map<SkillBase, Integer> stats) {
        if (!(sortedStatSkills.size() == stats.size())) {
            throw new IllegalArgumentException("SkillBases and Stats must be the same size!");
        }
        mSortedStatSkills = sortedStatSkills;
        mStats = stats;
    }

    @Override
    protected int getSize() {
        // Reads the list set by setStats, so setStats must be called first.
        return mSortedStatSkills.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {

    }

    @Override
    protected void elementMouseOver(int index) {

    }

    @Override
    protected boolean isSelected(int index) {
        return false;
    }

    @Override
    protected void drawBackground() {
        mGuiEquipment.func_146276_q_();
    }

    @Override
    protected int getContentHeight() {
        // Adds one unit beyond the rows: 9 stats give 109, which fits within HEIGHT 112, while 10
        // stats give 121.
        return (getSize()) * CATEGORY_HEIGHT + 1;
    }

    @Override
    protected void drawSlot(int pos, int insideLeft, int yOffset, int slotHeight, Tessellator tessellator) {
        SkillBase skillBase = mSortedStatSkills.get(pos);
        Integer stat = mStats.get(skillBase);
        
        FontRenderer fontRenderer = mGuiEquipment.getFontRenderer();
        
        // Red if negative, otherwise green
        int color = stat < 0 ? 0xFF0000 : 0x00FF00;
        // A skill with stat -3 draws as its name followed by ": -3" in red, and a stat of 0 draws
        // green.
        String label = skillBase.getDisplayName() + ": " + stat;
        fontRenderer.func_78276_b(label, left + 2, yOffset + 2, color);
    }

    @Override
    protected void drawGradientRect(int left, int top, int right, int bottom, int topColor, int bottomColor) {

    }
}
