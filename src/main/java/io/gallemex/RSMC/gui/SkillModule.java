/*
 * Draws one skill's cell in the GuiSkills grid, builds its hover tooltip and reacts to clicks on
 * it. The grid column x and row y come from the SkillGuiModule base and become pixel positions in
 * render. Every method reads its numbers through the stored SkillAccess at the time it runs.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.network.PacketDispatcher;
import io.gallemex.RSMC.network.messages.client.RequestLeaderboard;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.SkillAccess;
import io.gallemex.RSMC.skill.SkillBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.opengl.GL11;

public class SkillModule extends SkillGuiModule {

	/**
	 * Groups thousands and keeps at most one decimal place, so 12345.67 prints as 12,345.7.
	 */
	public static DecimalFormat df = new DecimalFormat("#,###.#");

	private final SkillAccess skill;

	public SkillModule(SkillAccess s, GuiSkills parent, int x, int y, String name) {
        super(parent, x, y, name);
		skill = s;
	}

	@Override
	public void render(int mouseX, int mouseY, int mainX, int mainY, FontRenderer r) {

        // Draw icon
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		Minecraft.func_71410_x().field_71446_o.func_110577_a(skill.getBase().getSkillIcon());
        int x = getX();
        int y = getY();
		// Each grid column is 36 pixels wide and each row 18 pixels high. The icon is a 16 by 16
		// region of the skill texture bound just above.
		getParent().func_73729_b(mainX + 8 + x * 36, mainY + 18 + y * 18, 0, 0, 16, 16);

		float scale = 0.75F;

		String levelEffective = skill.getLevelEffective() + "";
		String levelCurrent = skill.getLevelCurrent() + "";
		// Widths are scaled by 0.75 to match the scaled text. Subtracting them right-aligns both
		// numbers at 33 pixels into the cell: a number 12 pixels wide becomes 9 and starts 24
		// pixels in.
		int w1 = Math.round(r.func_78256_a(levelEffective) * scale);
		int w2 = Math.round(r.func_78256_a(levelCurrent) * scale);

		// Draw effective level
		RenderUtils.drawScaledText(scale, levelEffective, mainX + 8 + x * 36 + 16 + 16 + 1 - w1, mainY + 18 + y * 18 + 1, 0xff0000);

		// Draw current level
		RenderUtils.drawScaledText(scale, levelCurrent, mainX + 8 + x * 36 + 16 + 16 + 1 - w2, mainY + 18 + y * 18 + 10, 0xff0000);

		// Draw segmentation line
		int lx = mainX + 8 + x * 36 + 33;
		int ly = mainY + 18 + y * 18 + 8;
		// The divider sits between the effective level on the top row and the current level on the
		// bottom row, and is as wide as the current level text.
		GuiSkills.func_73734_a(lx - w2, ly, lx, ly + 1, 0xff666666);

	}

	@Override
	public List<String> tooltip() {

		List<String> tempList = new ArrayList<String>();
		tempList.add(skill.getBase().getDisplayName() + " - Level " + skill.getLevelCurrent());
		// Progress lines are left out at the maximum level, where there is no next level to reach.
		if (skill.getLevelCurrent() < SkillBase.MAX_LEVEL) {
			tempList.add(df.format(skill.getExpProgress()) + " / " + df.format(skill.getLevelExp()) + " Xp");
			tempList.add(df.format(skill.getLevelExp() - skill.getExpProgress()) + " Xp to Lvl");
		}
		// Puts the section sign before the hex of 11, which gives formatting code b and colours
		// the total line.
		tempList.add("\u00a7" + Integer.toHexString(11) + df.format(skill.getTotalExp()) + " Total Xp");
		return tempList;

	}

	@Override
	public void click(GuiSkills menu, EntityPlayer player, int button) {

		RSMCPlayer playerData = ExtensionMethodsKt.getRSMCPlayer(player);
		// Left click opens the skill guide unless GuiScreen.func_146272_n() is true, in which case
		// it asks the server for this skill's leaderboard. Right click toggles tracking, and other
		// buttons do nothing.
		if (button == 0) {
			if (!GuiScreen.func_146272_n()) {
                Minecraft.func_71410_x().func_147108_a(new GuiSkillGuide(menu, skill));
            }
			else {
				PacketDispatcher.sendToServer(new RequestLeaderboard(RequestLeaderboard.LeaderType.SKILL, skill.getBase()));
			}
		}
		else if (button == 1) {
			playerData.getTrackedSkills().toggleTracked(skill.getBase());
		}

	}

}
