/*
 * Static helpers: events go to one optional listener, a question counter is kept in memory, and
 * two flags live in one private preferences file reached through BaseApplication's stored context.
 */
package base.commons.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Events, the question counter shared by all quizzes, fonts from the assets and the flags kept in
 * SharedPreferences.
 */
public class AppUtils {
    public interface EventListener {
        void onEvent(String event, Map<String, String> extra);
    }

    private static final String PREFS_NAME = "app_utils";
    private static final String KEY_ADS_REMOVED = "ads_removed";
    private static final String KEY_RATE_SHOWN = "rate_shown";

    /**
     * Null until set; events sent before then are dropped, not queued.
     */
    private static EventListener eventListener;
    /**
     * Not synchronized, saved or reset here, so it counts across every quiz until the process
     * ends.
     */
    private static int questionCounter;

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public static void logEvent(String event) {
        // An empty map, not null, so a listener can always read extra.
        sendEvent(event, new HashMap<String, String>());
    }

    public static void logEventWithParam(String event, String key, String value) {
        Map<String, String> extra = new HashMap<>();
        extra.put(key, value);
        sendEvent(event, extra);
    }

    private static void sendEvent(String event, Map<String, String> extra) {
        if (eventListener != null) {
            eventListener.onEvent(event, extra);
        }
    }

    public static boolean isInstalledFromGooglePlay() {
        Context context = BaseApplication.getAppContext();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // The installer name may be null; equals on the literal then gives false instead of
        // throwing.
        return "com.android.vending".equals(installer);
    }

    public static void incrementQuestionCounter() {
        questionCounter++;
    }

    public static int getQuestionCounter() {
        return questionCounter;
    }

    public static void setFont(String path, TextView textView) {
        textView.setTypeface(loadTypeface(path, textView.getContext()));
    }

    public static Typeface loadTypeface(String path, Context context) {
        // Each call makes a new Typeface; Android throws if the path is not in the assets.
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    public static boolean isAdsRemoved() {
        // A key never written reads as false, so ads count as not removed by default.
        return preferences().getBoolean(KEY_ADS_REMOVED, false);
    }

    public static boolean isRateShown() {
        return preferences().getBoolean(KEY_RATE_SHOWN, false);
    }

    public static void markRateShown() {
        preferences().edit().putBoolean(KEY_RATE_SHOWN, true).apply();
    }

    private static SharedPreferences preferences() {
        // Throws before BaseApplication.onCreate has run, because the stored context is still null
        // then.
        return BaseApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
