// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.client.gui.achievement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.stats.Achievement;

public class GuiAchievement {
	public final List<Achievement> shown = new ArrayList<Achievement>();

	public void func_146255_b(Achievement achievement) {
		shown.add(achievement);
	}
}
