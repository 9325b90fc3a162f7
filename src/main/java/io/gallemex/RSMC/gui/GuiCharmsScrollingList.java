/*
 * Scrolling list of charms for a charming-table screen. The constructor copies every charm from
 * CharmBase.getCharms whose display name is not empty, then sorts them. Clicks, hovers and
 * selection checks are passed back to the table by list index, and the background drawing and the
 * font also come from the table.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.magic.charms.CharmBase;
import io.gallemex.RSMC.render.RenderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;

public class GuiCharmsScrollingList extends RSMCGuiScrollingList {
    private static final int CHARM_HEIGHT = 18;
    private static final int WIDTH = 126;
    private static final int HEIGHT = 90;

    private final GuiCharmingTable mCharmingTable;
    /**
     * Filled and sorted once in the constructor, so later changes to what CharmBase.getCharms
     * returns do not show here.
     */
    private final List<CharmBase> mCharmList = new ArrayList<>();
    
    public GuiCharmsScrollingList(GuiCharmingTable charmingTable, int xPos, int yPos) {
        super(charmingTable.field_146297_k, WIDTH, HEIGHT, yPos, yPos + HEIGHT, xPos, CHARM_HEIGHT);
        for (CharmBase charm : CharmBase.getCharms()) {
            if (!charm.getDisplayName().isEmpty()) {
                mCharmList.add(charm);
            }
        }
        Collections.sort(mCharmList);
        
        mCharmingTable = charmingTable;
    }

    @Override
    protected int getSize() {
        return  mCharmList.size();
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick) {
        CharmBase clickedCharm = mCharmList.get(index);
        mCharmingTable.onCharmClicked(clickedCharm);
    }

    @Override
    protected void elementMouseOver(int index) {
        CharmBase hoveredCharm = mCharmList.get(index);
        mCharmingTable.onCharmHovered(hoveredCharm);
    }

    @Override
    protected boolean isSelected(int index) {
        // The index is a position in this sorted, filtered list, not in CharmBase.getCharms.
        return mCharmingTable.isCharmSelected(index);
    }

    @Override
    protected void drawBackground() {
        mCharmingTable.func_146276_q_();
    }

    @Override
    protected int getContentHeight() {
        // Adds one unit beyond the rows: 5 charms give 5 * 18 + 1 = 91.
        return (getSize()) * CHARM_HEIGHT + 1;
    }

    @Override
    protected void drawSlot(int pos, int insideLeft, int yOffset, int slotHeight, Tessellator tessellator) {
        CharmBase charm = mCharmList.get(pos);
        
        // The icon is drawn 2 right of left and 1 below the row's top; the name starts 18 further
        // right and 5 below the row's top.
        RenderUtils.drawItemStack(charm.getItemIcon(), left + 2, yOffset + 1, true);
        
        FontRenderer fontRenderer = mCharmingTable.getFontRenderer();
        fontRenderer.func_78276_b(charm.getDisplayName(), left + 4 + 16, yOffset + 5, 0xFFFFFF);
    }

    @Override
    protected void drawGradientRect(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        // Do nothing; don't want any gradients.
    }
}
