// Stand-in for Minecraft Forge 1.7.10 (host): only what the mods call.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.stats.Achievement;

public class AchievementPage
{
	private static final List<AchievementPage> pages = new ArrayList<AchievementPage>();

	private final String name;
	private final List<Achievement> achievements;

	public AchievementPage(String name, Achievement... achievements)
	{
		this.name = name;
		this.achievements = new ArrayList<Achievement>(Arrays.asList(achievements));
	}

	/**
	 * Accepts a duplicate page name, which Forge rejects with an exception.
	 */
	public static void registerAchievementPage(AchievementPage page)
	{
		pages.add(page);
	}
}
