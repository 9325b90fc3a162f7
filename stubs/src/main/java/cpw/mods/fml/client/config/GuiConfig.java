// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.client.config;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public class GuiConfig extends GuiScreen {
	public final GuiScreen parentScreen;
	public final List<IConfigElement> configElements;
	public final String modID;
	public final boolean allRequireWorldRestart;
	public final boolean allRequireMcRestart;
	public String title;

	public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID, boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
		this.parentScreen = parentScreen;
		this.configElements = configElements;
		this.modID = modID;
		this.allRequireWorldRestart = allRequireWorldRestart;
		this.allRequireMcRestart = allRequireMcRestart;
		this.title = title;
	}

	/**
	 * Returns the path from its last config folder on (run/config/a.cfg gives config/a.cfg),
	 * unlike FML's /.minecraft prefix.
	 */
	public static String getAbridgedConfigPath(String path) {
		int index = path.replace('\\', '/').lastIndexOf("/config/");
		return index >= 0 ? path.substring(index + 1) : path;
	}
}
