// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
	public final List<String> drawn = new ArrayList<String>();
	public int field_78288_b = 9;

	public int func_78276_b(String text, int x, int y, int color) {
		drawn.add(text);
		return x + func_78256_a(text);
	}

	public int func_78261_a(String text, int x, int y, int color) {
		drawn.add(text);
		return x + func_78256_a(text) + 1;
	}

	/**
	 * Every glyph is 6 wide here; the game uses per-character widths.
	 */
	public int func_78256_a(String text) {
		if (text == null) {
			return 0;
		}
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\u00a7' && i + 1 < text.length()) {
				i++;
			} else {
				width += 6;
			}
		}
		return width;
	}
}
