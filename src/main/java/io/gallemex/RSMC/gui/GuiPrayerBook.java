/*
 * Draws the screen for a prayer book container: a 176×214 background, a 9×5 grid of prayer icons
 * with overlays, a centred title, and hover tooltips. renderPrayers walks container slots 0–44 row
 * by row. Each SlotPrayer draws its prayer, then gets one translucent overlay when the prayer's
 * level exceeds the player's effective prayer level, or another when the prayer manager lists it
 * as selected. func_73863_a finds the slot under the mouse and shows either the prayer's name,
 * level and description or a SlotPrayerBookButton's tooltip. Both drawTooltip overloads use the
 * same box layout, keep the box on screen, and add formatting codes to uncoloured lines.
 */
package io.gallemex.RSMC.gui;

import com.teltavel.guffcore.block.GuiGuffContainer;

import io.gallemex.RSMC.entity.ExtensionMethodsKt;
import io.gallemex.RSMC.inventory.ContainerPrayerBook;
import io.gallemex.RSMC.inventory.SlotPrayer;
import io.gallemex.RSMC.inventory.SlotPrayerBookButton;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.prayer.PrayerBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GuiPrayerBook extends GuiGuffContainer {
	public static int BOOK_WIDTH = 9;
	public static int BOOK_HEIGHT = 5;

	private static final ResourceLocation background = new ResourceLocation("rsmc", "textures/gui/spellbook.png");
	private EntityPlayer usingPlayer;
	private final ContainerPrayerBook thePrayerBook;

	public GuiPrayerBook(EntityPlayer player, ContainerPrayerBook book) {
		super(book);
		this.thePrayerBook = book;
		this.usingPlayer = player;
		// Both dimensions feed the centring in func_146976_a and the background blit.
		this.field_146999_f = 176;
		this.field_147000_g = 214;
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.field_146297_k.field_71446_o.func_110577_a(background);
		int xEdge = (this.field_146294_l - this.field_146999_f) / 2;
		int yEdge = (this.field_146295_m - this.field_147000_g) / 2;
		this.func_73729_b(xEdge, yEdge, 0, 0, this.field_146999_f, this.field_147000_g);
		// Prayers are drawn over the background and before the title, so the title text stays
		// visible.
		renderPrayers(xEdge, yEdge);

		String bookString = StatCollector.func_74838_a("container.prayerBook");
		int strWth = field_146289_q.func_78256_a(bookString);
		// The title is centred using its measured width and placed 3 pixels below the top of the
		// background.
		field_146289_q.func_78276_b(bookString, (this.field_146294_l - strWth) / 2, yEdge + 3, 4210752);
	}

	private void renderPrayers(int xEdge, int yEdge) {
		for (int y = 0; y < 5; ++y) {
			for (int x = 0; x < 9; ++x) {
				// Slots are numbered row by row, nine to a row; for example, x = 2, y = 1 gives
				// index 11.
				int index = x + y * 9;
				Slot slot = thePrayerBook.func_75139_a(index);
				if (slot instanceof SlotPrayer) {
					PrayerBase prayer = ((SlotPrayer)slot).getPrayer();
					if (prayer == null)
						return;
					prayer.render(this, xEdge + slot.field_75223_e, yEdge + slot.field_75221_f);
					// The level check comes first, so a prayer above the player's level shows only
					// the locked overlay even if it is selected.
					if (prayer.getLevel() > ExtensionMethodsKt.getRSMCPlayer(usingPlayer).getSkillList().getSkill(SkillBase.prayer).getEffectiveLevel()) {
						Gui.func_73734_a(xEdge + slot.field_75223_e, yEdge + slot.field_75221_f, xEdge + slot.field_75223_e + 16,yEdge + slot.field_75221_f + 16,
								0x77777777);
					} else if (ExtensionMethodsKt.getRSMCPlayer(usingPlayer).getPrayerManager().getSelectedPrayers().contains(prayer)) {
						Gui.func_73734_a(xEdge + slot.field_75223_e, yEdge + slot.field_75221_f, xEdge + slot.field_75223_e + 16, yEdge + slot.field_75221_f + 16,
								0x7700FF00);
					}
				}
			}
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// The superclass draws first, so any tooltip is drawn on top of the slots.
		super.func_73863_a(mouseX, mouseY, partialTicks);
		for (int x = 0; x < this.field_147002_h.field_75151_b.size(); x++) {
			Slot slot = (Slot) this.field_147002_h.func_75139_a(x);
			if(slot == null)
				continue;
			// Hit-tests the slot's 16×16 square. The loop stops at the first hovered slot that
			// yields a tooltip.
			if (this.func_146978_c(slot.field_75223_e, slot.field_75221_f, 16, 16, mouseX, mouseY)) {
				// A SlotPrayer with a null prayer draws nothing here and falls through to the
				// button check.
				if (slot instanceof SlotPrayer) {
					PrayerBase prayer = ((SlotPrayer) slot).getPrayer();
					if (prayer != null) {
						drawTooltip(prayer, mouseX, mouseY);
						return;
					}
				}
				if (slot instanceof SlotPrayerBookButton) {
					List<String> tips = ((SlotPrayerBookButton) slot).getTooltip();
					drawTooltip(tips, mouseX, mouseY);
					return;
				}
			}
		}
	}

	public static DecimalFormat df = new DecimalFormat("#,###.#");

	/**
	 * The first line holds the display name and required level; the prayer's description lines
	 * follow in order.
	 */
	public List makeListForTooltip(PrayerBase prayer) {
		List tempList = new ArrayList<>();

		tempList.add(prayer.getDisplayName() + " - Level " + prayer.getLevel());

		tempList.addAll(prayer.getDescription());

		return tempList;
	}

	/**
	 * Draws a tooltip box for the given lines near the mouse, moved where needed so it stays
	 * within the screen.
	 */
	public void drawTooltip(List<String> stringsToDraw, int mouseX, int mouseY) {
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		RenderHelper.func_74518_a();

		// The box width is that of the widest line, as measured by the font renderer.
		int width = 0;
		Iterator iterator = stringsToDraw.iterator();

		while (iterator.hasNext()) {
			String string = (String) iterator.next();
			int stringWidth = field_146289_q.func_78256_a(string);

			if (stringWidth > width) {
				width = stringWidth;
			}
		}

		// The box starts 12 pixels right of and 12 pixels above the mouse.
		int x = mouseX + 12;
		int y = mouseY - 12;
		int height = 8;

		// One line needs 8 pixels. More lines add 2 for the gap after the first plus 10 each; for
		// example, 3 lines give 8 + 2 + 20 = 30.
		if (stringsToDraw.size() > 1) {
			height += 2 + (stringsToDraw.size() - 1) * 10;
		}
		int minY = y - 4;
		int maxY = y + height + 4;
		// Vertical clamping: a box running past field_146295_m is moved up to end 4 pixels inside
		// it; otherwise a box starting above 0 is moved down to y = 4.
		if (maxY > field_146295_m)
			y = field_146295_m - height - 4;
		else if (minY < 0)
			y = 4;

		int minX = x - 4;
		int maxX = x + width + 4;

		// Horizontal clamping works the same way, against field_146294_l and the left edge.
		if (maxX > field_146294_l)
			x = field_146294_l - width - 4;
		else if (minX < 0)
			x = 4;

		// Five fills in one colour build the box body and its 1-pixel outer border, leaving the
		// corners open.
		int var10 = -267386864;
		this.func_73733_a(x - 3, y - 4, x + width + 3, y - 3, var10, var10);
		this.func_73733_a(x - 3, y + height + 3, x + width + 3, y + height + 4, var10, var10);
		this.func_73733_a(x - 3, y - 3, x + width + 3, y + height + 3, var10, var10);
		this.func_73733_a(x - 4, y - 3, x - 3, y + height + 3, var10, var10);
		this.func_73733_a(x + width + 3, y - 3, x + width + 4, y + height + 3, var10, var10);

		int var11 = 1347420415;
		// Clears the low bit of each colour channel and shifts right one place, halving every
		// channel while keeping the top byte. The border gradient therefore runs from var11 to
		// this darker value.
		int var12 = (var11 & 16711422) >> 1 | var11 & -16777216;
		this.func_73733_a(x - 3, y - 3 + 1, x - 3 + 1, y + height + 3 - 1, var11, var12);
		this.func_73733_a(x + width + 2, y - 3 + 1, x + width + 3, y + height + 3 - 1, var11, var12);
		this.func_73733_a(x - 3, y - 3, x + width + 3, y - 3 + 1, var11, var11);
		this.func_73733_a(x - 3, y + height + 2, x + width + 3, y + height + 3, var12, var12);

		for (int var13 = 0; var13 < stringsToDraw.size(); ++var13) {
			String var14 = (String) stringsToDraw.get(var13);

			// Lines that already start with a formatting code keep it. Otherwise the first line
			// gets code 4 and every later line gets code 7.
			if (!var14.startsWith("\247")) {
				if (var13 == 0) {
					var14 = "\247" + Integer.toHexString(4) + var14;
				} else {
					var14 = "\2477" + var14;
				}
			}
			field_146289_q.func_78261_a(var14, x, y, -1);

			// The 2 extra pixels after the first line match the 2 added to the height above.
			if (var13 == 0)
				y += 2;

			y += 10;
		}
	}

	public void drawTooltip(PrayerBase prayer, int mouseX, int mouseY) {
		// Builds the lines from makeListForTooltip, then lays them out exactly as the list
		// overload does.
		List<String> stringsToDraw = makeListForTooltip(prayer);
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		RenderHelper.func_74518_a();

		int width = 0;
		Iterator iterator = stringsToDraw.iterator();

		while (iterator.hasNext()) {
			String string = (String) iterator.next();
			int stringWidth = field_146289_q.func_78256_a(string);

			if (stringWidth > width) {
				width = stringWidth;
			}
		}

		int x = mouseX + 12;
		int y = mouseY - 12;
		int height = 8;

		if (stringsToDraw.size() > 1) {
			height += 2 + (stringsToDraw.size() - 1) * 10;
		}
		int minY = y - 4;
		int maxY = y + height + 4;
		if (maxY > field_146295_m)
			y = field_146295_m - height - 4;
		else if (minY < 0)
			y = 4;

		int minX = x - 4;
		int maxX = x + width + 4;

		if (maxX > field_146294_l)
			x = field_146294_l - width - 4;
		else if (minX < 0)
			x = 4;

		int var10 = -267386864;
		this.func_73733_a(x - 3, y - 4, x + width + 3, y - 3, var10, var10);
		this.func_73733_a(x - 3, y + height + 3, x + width + 3, y + height + 4, var10, var10);
		this.func_73733_a(x - 3, y - 3, x + width + 3, y + height + 3, var10, var10);
		this.func_73733_a(x - 4, y - 3, x - 3, y + height + 3, var10, var10);
		this.func_73733_a(x + width + 3, y - 3, x + width + 4, y + height + 3, var10, var10);

		int var11 = 1347420415;
		int var12 = (var11 & 16711422) >> 1 | var11 & -16777216;
		this.func_73733_a(x - 3, y - 3 + 1, x - 3 + 1, y + height + 3 - 1, var11, var12);
		this.func_73733_a(x + width + 2, y - 3 + 1, x + width + 3, y + height + 3 - 1, var11, var12);
		this.func_73733_a(x - 3, y - 3, x + width + 3, y - 3 + 1, var11, var11);
		this.func_73733_a(x - 3, y + height + 2, x + width + 3, y + height + 3, var12, var12);

		for (int var13 = 0; var13 < stringsToDraw.size(); ++var13) {
			String var14 = (String) stringsToDraw.get(var13);

			if (!var14.startsWith("\247")) {
				if (var13 == 0) {
					var14 = "\247" + Integer.toHexString(4) + var14;
				} else {
					var14 = "\2477" + var14;
				}
			}
			field_146289_q.func_78261_a(var14, x, y, -1);

			if (var13 == 0)
				y += 2;

			y += 10;
		}
	}
}
