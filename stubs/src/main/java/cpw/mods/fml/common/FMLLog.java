// Stand-in for FML 1.7.10 (host): only what the mods call.
package cpw.mods.fml.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog {

	private static final Logger LOG = LogManager.getLogger("FML");

	public static void info(String format, Object... data) {
		LOG.info(String.format(format, data));
	}
}
