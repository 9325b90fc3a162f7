/*
 * Downloads a JSON object mapping skill names to guide video URLs on a background thread and
 * answers lookups from it. fetchVideoList starts a thread running DownloadVideoTask, whose
 * callback stores the parsed object in the static field. Until that finishes, or if the download
 * or parsing fails, getVideoURL returns null for every skill.
 */
package io.gallemex.RSMC.gui;

import io.gallemex.RSMC.RSMC;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillGuideVideoProvider {

    /**
     * The base comes from the guffcore.downloadRoot system property, or the built-in default if it
     * is not set; the guide file path is then appended.
     */
    private static final String         sVideoListURL = System.getProperty("guffcore.downloadRoot", "https://downloads.example/Mods/") + "RSMC/Guides/GuideVideos.json";
    /**
     * Stays null until a download succeeds; each later successful fetch replaces it.
     */
    private static JSONObject           mVideos;

    public static void fetchVideoList() {
        RSMC.logger.debug("Fetching skill video list");

        try {
            final URL url = new URL(sVideoListURL);

            DownloadVideoTask task = new DownloadVideoTask(url, new DownloadCallback() {
                @Override
                public void onDownload(JSONObject json) {
                    mVideos = json;
                    RSMC.logger.debug("Downloaded skill video list");
                }
            });

            // Every call starts its own thread, so the method returns before the list is ready.
            new Thread(task).start();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static String getVideoURL(String skillName) {
        if (mVideos == null || !mVideos.has(skillName)) {
            return null;
        }
        try {
            // A key whose value cannot be read as a string logs the exception and falls through to
            // return null.
            return mVideos.getString(skillName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    interface DownloadCallback {
        void onDownload(JSONObject json);
    }

    public static class DownloadVideoTask implements Runnable {
        private final URL               mUrl;
        private final DownloadCallback  mCallback;

        public DownloadVideoTask(URL url, DownloadCallback callback) {
            this.mUrl       = url;
            this.mCallback  = callback;
        }

        @Override
        public void run() {
            InputStream inputStream = null;

            try {
                inputStream = this.mUrl.openStream();
                String content = IOUtils.toString(inputStream, Charset.forName("UTF-8"));
                JSONObject json = new JSONObject(content);

                // The callback runs only after the whole body has been read and parsed; any read
                // or parse failure is printed and the callback is skipped.
                this.mCallback.onDownload(json);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not parsing succeeded; a failed close is only
                // printed.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
