/*
 * Copies the application context into a static field in onCreate so AppUtils can reach preferences
 * and the package manager without a Context; getAppContext returns null until then.
 */
package base.commons.core;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the helpers that are called without one.
 */
public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
