// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
	protected static RenderItem field_146296_j = new RenderItem();
	public Minecraft field_146297_k;
	public int field_146294_l;
	public int field_146295_m;
	protected List field_146292_n = new ArrayList();
	protected FontRenderer field_146289_q;

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		for (int i = 0; i < field_146292_n.size(); i++) {
			((GuiButton) field_146292_n.get(i)).func_146112_a(field_146297_k, mouseX, mouseY);
		}
	}

	protected void func_73869_a(char typedChar, int keyCode) {
		if (keyCode == Keyboard.KEY_ESCAPE) {
			field_146297_k.func_147108_a(null);
		}
	}

	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton == 0) {
			for (int i = 0; i < field_146292_n.size(); i++) {
				GuiButton button = (GuiButton) field_146292_n.get(i);
				if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
					// No click sound plays first, as it does in the game.
					func_146284_a(button);
				}
			}
		}
	}

	protected void func_146284_a(GuiButton button) {
	}

	public void func_146280_a(Minecraft mc, int width, int height) {
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		field_146292_n.clear();
		func_73866_w_();
	}

	public void func_73866_w_() {
	}

	public void func_73876_c() {
	}

	public void func_146281_b() {
	}

	/**
	 * Draws nothing; the game darkens the screen behind the GUI.
	 */
	public void func_146276_q_() {
	}

	public boolean func_73868_f() {
		return true;
	}

	protected void func_146285_a(ItemStack stack, int x, int y) {
		List list = stack.func_82840_a(field_146297_k.field_71439_g, false);
		func_146283_a(list, x, y);
	}

	protected void func_146283_a(List text, int x, int y) {
		drawHoveringText(text, x, y, field_146289_q);
	}

	/**
	 * All lines go to one point with no box; the game stacks the lines and frames them.
	 */
	protected void drawHoveringText(List text, int x, int y, FontRenderer font) {
		for (Object line : text) {
			font.func_78261_a((String) line, x, y, -1);
		}
	}

	public static boolean func_146272_n() {
		return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
	}
}
