// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.registry;

import net.minecraft.util.StatCollector;

public class LanguageRegistry {

	private static final LanguageRegistry INSTANCE = new LanguageRegistry();

	public static LanguageRegistry instance() {
		return INSTANCE;
	}

	public String getStringLocalization(String key) {
		return StatCollector.func_74838_a(key);
	}
}
