// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.List;

public class StatList
{
	static final List<StatBase> registered = new ArrayList<StatBase>();

	public static final StatBase[] field_75934_C = new StatBase[4096];
}
