/*
 * Loads promotion scripts over HTTP instead of from local files. It fetches a list file, root.txt,
 * under a remote root, then downloads each listed name from that same root and returns the texts
 * keyed by name. newScript wraps each text in a ScriptPromotion. needsDownloaded always reports
 * false.
 */
package io.gallemex.RSMC.scripts.promotion;

import io.gallemex.RSMC.scripts.ScriptManagerRSMC;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class ScriptManagerPromotion extends ScriptManagerRSMC<ScriptPromotion> {
    // the same root as GuffCore's Downloader (system property guffcore.downloadRoot)
    private static final String ROOT_PATH = System.getProperty("guffcore.downloadRoot", "https://downloads.example/mods/") + "RSMC/" +
            "Download/Promotion/";
    private static final String TYPE_NAME = "Promotion";

    @Override
    public String getTypeName() {
        return TYPE_NAME;
    }

    @Override
    public ScriptPromotion newScript(String fileName, String scriptString) {
        ScriptPromotion script = new ScriptPromotion(fileName, scriptString);
        return script;
    }

    @Override
    public boolean needsDownloaded() {
        return false;
    }

    // Promotion scripts are fetched from the remote list instead of the local disk.
    @Override
    public HashMap<String, String> readScriptsFromDisk() {
        HashMap<String, String> ret = new HashMap<>();
        // Declared outside the try so that names read before a failure are kept. A failed list
        // read leaves this list partial or empty, and an empty list yields an empty map.
        List<String> promotionNames = new ArrayList<>();
        try {
            String listPath = ROOT_PATH + "root.txt";
            URL url = new URL(listPath);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                String line;
                // Each line is taken verbatim as one name, with no trimming or blank-line
                // filtering. For example, lines a and b lead to fetches of ROOT_PATH+a and
                // ROOT_PATH+b.
                while ((line = reader.readLine()) != null) {
                    promotionNames.add(line);
                }
            }
        }
        catch (Exception e) {
            // A list failure is only printed; the method still continues and returns whatever was
            // collected.
            e.printStackTrace();
        }

        for (String name : promotionNames) {
            try {
                URL url = new URL(ROOT_PATH + name);
                try (InputStream in = url.openStream()) {
                    // Both this call and the list reader above decode with the platform default
                    // charset.
                    String promotionString = IOUtils.toString(in);
                    // The listed name is the map key, so a name listed twice is fetched twice and
                    // the later text replaces the earlier one.
                    ret.put(name, promotionString);
                }
            } catch (Exception e) {
                // A failed fetch drops only that name; the loop carries on with the rest.
                e.printStackTrace();
            }
        }

        return ret;
    }
}
