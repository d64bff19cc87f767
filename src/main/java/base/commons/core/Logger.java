/*
 * Static switch for debug logging: enabled starts false, so nothing reaches android.util.Log until
 * init turns it on; log then writes under the tag given to init, logWithTag under any tag.
 */
package base.commons.core;

import android.util.Log;

/**
 * Writes to android.util.Log while enabled; log(msg) uses the tag given to init.
 */
public class Logger {
    private static boolean enabled;
    private static String defaultTag = "Logger";

    public static void init(boolean enabled, String tag) {
        Logger.enabled = enabled;
        Logger.defaultTag = tag;
    }

    public static void log(String msg) {
        logWithTag(defaultTag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
