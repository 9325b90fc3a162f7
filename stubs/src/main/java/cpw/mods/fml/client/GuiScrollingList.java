// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.Tessellator;

public abstract class GuiScrollingList {
	protected final Minecraft client;
	protected final int listWidth;
	protected final int listHeight;
	protected final int top;
	protected final int bottom;
	protected final int right;
	protected final int left;
	protected final int slotHeight;
	protected float scrollDistance;
	private int scrollUpActionId;
	private int scrollDownActionId;

	public GuiScrollingList(Minecraft client, int width, int height, int top, int bottom, int left, int entryHeight) {
		this.client = client;
		this.listWidth = width;
		this.listHeight = height;
		this.top = top;
		this.bottom = bottom;
		this.slotHeight = entryHeight;
		this.left = left;
		this.right = width + left;
	}

	protected abstract int getSize();

	protected abstract void elementClicked(int index, boolean doubleClick);

	protected abstract boolean isSelected(int index);

	protected abstract void drawBackground();

	protected abstract void drawSlot(int index, int right, int slotTop, int slotHeight, Tessellator tessellator);

	protected int getContentHeight() {
		return getSize() * slotHeight;
	}

	/**
	 * Empty body in this stub, so the two fade bands at the end of drawScreen draw nothing; FML
	 * fills this rectangle with a vertical colour gradient.
	 */
	protected void drawGradientRect(int left, int top, int right, int bottom, int color1, int color2) {
	}

	public void registerScrollButtons(List buttons, int upActionId, int downActionId) {
		scrollUpActionId = upActionId;
		scrollDownActionId = downActionId;
	}

	public void actionPerformed(GuiButton button) {
		if (button.field_146124_l) {
			if (button.field_146127_k == scrollUpActionId) {
				scrollDistance -= slotHeight * 2 / 3;
			} else if (button.field_146127_k == scrollDownActionId) {
				scrollDistance += slotHeight * 2 / 3;
			}
			applyScrollLimits();
		}
	}

	private void applyScrollLimits() {
		int max = getContentHeight() - (bottom - top - 4);
		if (max < 0) {
			max /= 2;
		}
		if (scrollDistance > max) {
			scrollDistance = max;
		}
		if (scrollDistance < 0.0F) {
			scrollDistance = 0.0F;
		}
	}

	public int func_27256_c(int x, int y) {
		int relativeY = y - top + (int) scrollDistance - 4;
		int index = relativeY / slotHeight;
		return x >= left && x <= right && relativeY >= 0 && index >= 0 && index < getSize() && y >= top && y <= bottom ? index : -1;
	}

	/**
	 * Ignores mouseX and mouseY here, so it never calls elementClicked or isSelected and draws no
	 * scroll bar; FML's drawScreen handles clicks, dragging and the scroll wheel.
	 */
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		applyScrollLimits();
		drawBackground();
		Tessellator tessellator = Tessellator.field_78398_a;
		int baseY = top + 4 - (int) scrollDistance;
		for (int index = 0; index < getSize(); index++) {
			int slotTop = baseY + index * slotHeight;
			int slotBuffer = slotHeight - 4;
			if (slotTop <= bottom && slotTop + slotBuffer >= top) {
				drawSlot(index, right - 6, slotTop, slotBuffer, tessellator);
			}
		}
		drawGradientRect(left, top, right, top + 4, 0xFF000000, 0);
		drawGradientRect(left, bottom - 4, right, bottom, 0, 0xFF000000);
	}
}
