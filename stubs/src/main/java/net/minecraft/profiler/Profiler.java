// Stand-in for Minecraft 1.7.10 (host): only what the mods call.
package net.minecraft.profiler;

import java.util.ArrayList;
import java.util.List;

public class Profiler {
	private final List<String> sectionList = new ArrayList<String>();

	public void func_76320_a(String name) {
		sectionList.add(name);
	}

	public void func_76319_b() {
		if (!sectionList.isEmpty()) {
			sectionList.remove(sectionList.size() - 1);
		}
	}
}
