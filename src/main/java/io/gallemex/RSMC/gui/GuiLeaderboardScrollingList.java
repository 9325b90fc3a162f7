/*
 * Lists skill lists for GuiLeaderboard in a 150×200 scrolling area, with one 18-pixel row for each
 * entry. The shared LeaderboardRenderer draws each row. A double click on a row calls func_71053_j
 * on the viewing player, then opens a GuiSkills screen for that row's skill list and its owner. No
 * row is ever reported as selected.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.skill.SkillListAccess;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

public class GuiLeaderboardScrollingList extends RSMCGuiScrollingList {

	private static final int WIDTH = 150;
	private static final int HEIGHT = 200;

	private final GuiLeaderboard leaderboard;
	private final LeaderboardRenderer renderer;
	private final List<SkillListAccess> skillLists;

	public GuiLeaderboardScrollingList(GuiLeaderboard leaderboard, int xPos, int yPos, List<SkillListAccess> skillLists, LeaderboardRenderer renderer) {
		// The top is yPos and the bottom is yPos + HEIGHT, the left edge is xPos, and each slot is
		// 18 pixels tall.
		super(leaderboard.getMC(), WIDTH, HEIGHT, yPos, yPos + HEIGHT, xPos, 18);
		this.leaderboard = leaderboard;
		this.skillLists = skillLists;
		this.renderer = renderer;
	}

	@Override
	protected int getSize() {
		return this.skillLists.size();
	}

	@Override
	protected void elementClicked(int index, boolean doubleClick) {
		// Single clicks do nothing; only a double click opens the entry.
		if (!doubleClick) {
			return;
		}
		SkillListAccess skillList = skillLists.get(index);
		leaderboard.getViewingPlayer().func_71053_j();
		Minecraft.func_71410_x().func_147108_a(new GuiSkills(leaderboard.getViewingPlayer(), skillList, skillList.getOwner()));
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
		leaderboard.func_146276_q_();
	}

	@Override
	protected int getContentHeight() {
		// One pixel beyond the rows themselves; for example, 5 entries give 5 × 18 + 1 = 91.
		return (this.getSize() * this.slotHeight) + 1;
	}

	@Override
	protected void drawSlot(int listIndex, int slotLeft, int yOffset, int slotHeight, Tessellator tessellator) {
		// Rows are drawn at the list's inherited left edge and the given yOffset, using the
		// leaderboard's font renderer.
		renderer.draw(skillLists.get(listIndex), leaderboard.getFontRenderer(), left, yOffset);
	}

	@Override
	protected void drawGradientRect(int left, int top, int right, int bottom, int color1, int color2) {

	}
}
