/*
 * Shows a leaderboard screen: a 176×226 background centred on the screen, a heading string, and a
 * scrolling list of skill lists drawn by a supplied LeaderboardRenderer. func_73866_w_ builds the
 * scroll list at an offset inside the background, and func_73863_a draws through it, so that
 * method must run before the first draw. Pressing the key from KeyBindings.skills switches back to
 * the GuiSkills screen given at construction. The public getters expose the font renderer, item
 * renderer, client, z level and gradient drawing so the list and renderer can draw through this
 * screen.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.KeyBindings;
import io.gallemex.RSMC.skill.SkillListAccess;

import java.text.DecimalFormat;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiLeaderboard extends RSMCGuiScreen {

	private static final DecimalFormat df = new DecimalFormat("#,###.#");
	private static final ResourceLocation guideBackground = new ResourceLocation("rsmc", "textures/gui/leaderboard.png");

	/**
	 * Size of the texture region drawn from the background. Both the centring arithmetic and the
	 * list offset depend on it.
	 */
	private static final int xSize = 176;
	private static final int ySize = 226;

	private final EntityPlayer viewingPlayer;
	private final GuiSkills parentSkills;

	private GuiLeaderboardScrollingList scrollingList;
	private final LeaderboardRenderer renderer;
	/**
	 * The same list instance is handed to the scroll list, so its size and order decide the rows
	 * shown.
	 */
	private final List<SkillListAccess> skillLists;

	private final String toDisplay;

	private int mouseX;
	private int mouseY;

	public GuiLeaderboard(EntityPlayer player, GuiSkills guiSkills, LeaderboardRenderer leaderboardRenderer, List<SkillListAccess> skills, String displayText) {
		this.viewingPlayer = player;
		this.parentSkills = guiSkills;
		this.renderer = leaderboardRenderer;
		this.skillLists = skills;
		this.toDisplay = displayText;
	}

	public EntityPlayer getViewingPlayer() {
		return this.viewingPlayer;
	}


	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// Clearing before the scroll buttons register keeps a repeated call from stacking
		// duplicate buttons.
		this.field_146292_n.clear();
		// Centres the background horizontally; for example, 320 gives (320 - 176) / 2 = 72.
		int xEdge = (this.field_146294_l - xSize) / 2;
		int yEdge = (this.field_146295_m - ySize) / 2;
		// A fresh list is built on every call, placed 13 pixels in from the background's top-left
		// corner, and replaces any earlier one.
		scrollingList = new GuiLeaderboardScrollingList(this, xEdge + 13, yEdge + 13, this.skillLists, this.renderer);
		scrollingList.registerScrollButtons(this.field_146292_n, 7, 8);
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		// The superclass handling runs first. This screen only adds the switch to parentSkills
		// when keyCode equals the skills binding's code.
		super.func_73869_a(typedChar, keyCode);
		if (keyCode == KeyBindings.skills.func_151463_i()) {
			this.field_146297_k.func_147108_a(this.parentSkills);
		}
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		super.func_73864_a(mouseX, mouseY, mouseButton);
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		int xCenter = this.field_146294_l / 2;
		int yCenter = this.field_146295_m / 2;
		int xEdge = (this.field_146294_l - xSize) / 2;
		int yEdge = (this.field_146295_m - ySize) / 2;

		// The draw order sets the layering: background, texture, superclass elements, heading,
		// then the list on top of everything.
		func_146276_q_();
		// Resets the GL colour to opaque white so the background texture is drawn without a
		// leftover tint.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		field_146297_k.field_71446_o.func_110577_a(guideBackground);
		func_73729_b(xEdge, yEdge, 0, 0, xSize, ySize);
		super.func_73863_a(mouseX, mouseY, partialTicks);

		// The heading is centred horizontally and placed 4 pixels below the top of the background.
		func_73732_a(this.field_146289_q, this.toDisplay, field_146294_l / 2, yEdge + 4, 0xFFFF00);
		scrollingList.drawScreen(mouseX, mouseY, partialTicks);
	}

	private void drawTextNoShadow(String text, int xPos, int yPos, int color) {
		int centerX = xPos - this.field_146289_q.func_78256_a(text) / 2;
		this.field_146289_q.func_78276_b(text, centerX, yPos, color);
	}

	public FontRenderer getFontRenderer() {
		return this.field_146289_q;
	}


	public RenderItem getItemRender() {
		return this.field_146296_j;
	}

	public Minecraft getMC() {
		return this.field_146297_k;
	}

	public float getZLevel() {
		return this.field_73735_i;
	}

	public void setZLevel(float zLevel) {
		this.field_73735_i = zLevel;
	}

	/**
	 * Gives outside callers access to the inherited gradient-fill method.
	 */
	public void drawGradientRectangle(int left, int top, int right, int bottom, int color1, int color2) {
		func_73733_a(left, top, right, bottom, color1, color2);
	}
}
