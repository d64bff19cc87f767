/*
 * Keeps one JSON config in a singleton: init loads the saved file synchronously, then a background
 * thread downloads the URL, parses the reply, saves it over the file and only then swaps it in.
 * getInt falls back to a default at any missing step, so callers read values the same way before
 * and after the fetch.
 */
package base.commons.core;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A JSON config: the local copy is used at once, and the copy fetched from the URL replaces it,
 * in use and on disk for the next start.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    /**
     * Volatile and replaced whole, never edited, so the fetch thread's swap becomes visible to
     * readers on other threads.
     */
    private volatile JSONObject config = new JSONObject();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public void init(Context context, String fileName, final String url) {
        final File localFile = new File(context.getFilesDir(), fileName);
        try {
            config = new JSONObject(read(new FileInputStream(localFile)));
        } catch (Exception e) {
            // A missing, unreadable or malformed file leaves an empty object, so every getInt
            // returns its default.
            config = new JSONObject();
            Logger.log("no local config: " + e.getMessage());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String reply = read(new URL(url).openStream());
                    // Parsing comes before the write, so a reply that is not JSON never overwrites
                    // the saved file; a failed write also keeps the fetched copy out of use.
                    JSONObject fetched = new JSONObject(reply);
                    FileOutputStream out = new FileOutputStream(localFile);
                    out.write(reply.getBytes("UTF-8"));
                    out.close();
                    config = fetched;
                } catch (Exception e) {
                    Logger.log("config fetch failed: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Walks the JSON objects along path and returns the int at its end, or defaultValue.
     */
    public int getInt(int defaultValue, String[] path) {
        JSONObject node = config;
        for (int i = 0; i < path.length - 1; i++) {
            node = node.optJSONObject(path[i]);
            if (node == null) {
                return defaultValue;
            }
        }
        // For the path Data, InterstitialShowInterval the loop enters Data once and this reads the
        // last key; path needs at least one element, since an empty one indexes -1.
        return node.optInt(path[path.length - 1], defaultValue);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
