package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.KeyBindings;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class RSMCGuiScreen extends GuiScreen {
	
	@Override
	protected void func_73869_a(char c, int keyCode) {
		super.func_73869_a(c, keyCode);
		
		if (c == '\u0001') {
			field_146297_k.func_147108_a(null);
		}
		else if (keyCode == KeyBindings.skills.func_151463_i()) {
			field_146297_k.func_147108_a(null);
		}
		else if (keyCode == Minecraft.func_71410_x().field_71474_y.field_151445_Q.func_151463_i()) {
			field_146297_k.func_147108_a(null);
		}
	}
}
