package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

import org.lwjgl.opengl.GL11;

/**
 * One entry of a skill guide: an icon, a name and description lines, optionally with a level
 * (LevelledGuide) and extra drawings under the tooltip text.
 */
public abstract class Guide implements Comparable<Guide> {
	protected static final DecimalFormat sDf = new DecimalFormat("#,###.#");

	private static final int ROW_WIDTH = 164;

	/**
	 * What the player can do with the subject of the guide, as in "You can now [verb] [name]".
	 */
	protected String mVerb = "use";

	public String getVerb() {
		return mVerb;
	}

	public void setVerb(String verb) {
		mVerb = verb;
	}

	public abstract String getName();

	public abstract List<String> getDescription();

	@SideOnly(Side.CLIENT)
	public abstract GuideRenderable getRenderable();

	/**
	 * Height in pixels that drawTooltipExtras needs below the tooltip text.
	 */
	@SideOnly(Side.CLIENT)
	public int getExtraTooltipHeight() {
		return 0;
	}

	@SideOnly(Side.CLIENT)
	public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
	}

	/**
	 * The chat message sent when a player reaches the level of this guide.
	 */
	public IChatComponent generateNotification() {
		return new ChatComponentText("You can now " + getVerb() + " " + getName());
	}

	/**
	 * Draws this guide as one row of the guide list: the icon, the name and, for a levelled guide,
	 * the level on the right in green when the player has it and red otherwise.
	 */
	@SideOnly(Side.CLIENT)
	public void renderGuide(int x, int y, GuiSkillGuide gui) {
		FontRenderer font = gui.getFontRenderer();

		getRenderable().render(gui, x, y);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		font.func_78276_b(getName(), x + 22, y + 5, 0xFFFFFF);

		if (this instanceof LevelledGuide) {
			int level = ((LevelledGuide) this).getLevel();
			if (level > 0) {
				String levelText = "" + level;
				int color = gui.mSkill.getLevelEffective() >= level ? 0x00FF00 : 0xFF0000;
				font.func_78276_b(levelText, x + ROW_WIDTH - font.func_78256_a(levelText), y + 5, color);
			}
		}
	}

	/**
	 * Draws a framed tooltip beside the cursor with the name, the level, the description and the
	 * extras of this guide.
	 */
	@SideOnly(Side.CLIENT)
	public void drawTooltip(GuiSkillGuide gui, int mouseX, int mouseY) {
		FontRenderer font = gui.getFontRenderer();

		List<String> lines = new ArrayList<String>();
		lines.add("\u00a7f" + getName());
		if (this instanceof LevelledGuide && ((LevelledGuide) this).getLevel() > 0) {
			lines.add("\u00a7eLevel " + ((LevelledGuide) this).getLevel());
		}
		for (String line : getDescription()) {
			lines.add(line.startsWith("\u00a7") ? line : "\u00a77" + line);
		}

		int width = 0;
		for (String line : lines) {
			width = Math.max(width, font.func_78256_a(line));
		}

		int extraHeight = getExtraTooltipHeight();
		int textHeight = 8 + (lines.size() > 1 ? 2 + (lines.size() - 1) * 10 : 0);
		int height = textHeight + extraHeight;
		if (extraHeight > 0) {
			width = Math.max(width, 64);
		}

		int x = mouseX + 12;
		int y = mouseY - 12;

		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);

		gui.setZLevel(300.0F);
		int background = 0xF0100010;
		gui.drawGradientRectangle(x - 3, y - 4, x + width + 3, y - 3, background, background);
		gui.drawGradientRectangle(x - 3, y + height + 3, x + width + 3, y + height + 4, background, background);
		gui.drawGradientRectangle(x - 3, y - 3, x + width + 3, y + height + 3, background, background);
		gui.drawGradientRectangle(x - 4, y - 3, x - 3, y + height + 3, background, background);
		gui.drawGradientRectangle(x + width + 3, y - 3, x + width + 4, y + height + 3, background, background);
		int borderTop = 0x505000FF;
		int borderBottom = (borderTop & 0xFEFEFE) >> 1 | borderTop & 0xFF000000;
		gui.drawGradientRectangle(x - 3, y - 3 + 1, x - 3 + 1, y + height + 3 - 1, borderTop, borderBottom);
		gui.drawGradientRectangle(x + width + 2, y - 3 + 1, x + width + 3, y + height + 3 - 1, borderTop, borderBottom);
		gui.drawGradientRectangle(x - 3, y - 3, x + width + 3, y - 3 + 1, borderTop, borderTop);
		gui.drawGradientRectangle(x - 3, y + height + 2, x + width + 3, y + height + 3, borderBottom, borderBottom);

		int lineY = y;
		for (int i = 0; i < lines.size(); i++) {
			font.func_78261_a(lines.get(i), x, lineY, -1);
			lineY += i == 0 ? 12 : 10;
		}

		if (extraHeight > 0) {
			drawTooltipExtras(gui, x, y + textHeight + 2);
		}

		gui.setZLevel(0.0F);
	}

	/**
	 * Orders guides by level; guides without a level come first. Sorting is stable, so guides of the
	 * same level keep the order they were added in.
	 */
	@Override
	public int compareTo(Guide o) {
		return Integer.compare(sortLevel(this), sortLevel(o));
	}

	private static int sortLevel(Guide guide) {
		return guide instanceof LevelledGuide ? ((LevelledGuide) guide).getLevel() : Integer.MIN_VALUE;
	}
}
