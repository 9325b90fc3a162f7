/*
 * Opens a URL in the desktop browser. A null URL, or a platform without browse support, does
 * nothing, and a malformed URL or a launch failure is logged rather than thrown.
 */
package io.gallemex.RSMC.util;

import io.gallemex.RSMC.RSMC;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class ModUtils {

	public static void openWebpage(String url) {
		if (url == null) {
			return;
		}
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			try {
				Desktop.getDesktop().browse(new URI(url));
			} catch (IOException | URISyntaxException e) {
				RSMC.logger.error("Could not open " + url, e);
			}
		}
	}
}
