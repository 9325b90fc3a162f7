// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Built straight from a folder and mod id, not by FML's loader.
 */
public class FMLPreInitializationEvent {

	private final File configDirectory;
	private final String modId;

	public FMLPreInitializationEvent(File configDirectory, String modId) {
		this.configDirectory = configDirectory;
		this.modId = modId;
	}

	public File getModConfigurationDirectory() {
		return configDirectory;
	}

	public File getSuggestedConfigurationFile() {
		return new File(configDirectory, modId + ".cfg");
	}

	public Logger getModLog() {
		return LogManager.getLogger(modId);
	}
}
