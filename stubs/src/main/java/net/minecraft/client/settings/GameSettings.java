// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
	public KeyBinding field_151444_V = new KeyBinding("key.sprint", Keyboard.KEY_LCONTROL, "key.categories.movement");
	public KeyBinding field_151445_Q = new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
	public int field_74320_O;
	public boolean field_74330_P;

	public static String func_74298_c(int keyCode) {
		// Mouse-button labels aren't translated here, unlike the game.
		return keyCode < 0 ? "Button " + (keyCode + 101) : Keyboard.getKeyName(keyCode);
	}
}
