/*
 * Sets up the app process. It first routes every AppUtils event into Firebase Analytics, then
 * starts logging, remote config, the analytics agent and the quiz repository. Last, it records
 * whether the app was installed from Google Play.
 */
package com.soldevel.whichanimalareyou;

import android.os.Bundle;

import analytics.agent.sdk.AnalyticsAgent;
import base.commons.core.AppUtils;
import base.commons.core.BaseApplication;
import base.commons.core.Logger;
import base.commons.core.RemoteConfig;

import com.soldevel.whichanimalareyou.model.QuizRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AnimalApplication extends BaseApplication
{
    /**
     * Left null until the first event arrives, then created once and reused for every later event.
     */
    private FirebaseAnalytics firebaseAnalytics;

	@Override
	public void onCreate() {
        super.onCreate();
        // The listener is registered before anything else in onCreate, so the install-source event
        // logged at the end already goes to Firebase.
        AppUtils.setEventListener(new AppUtils.EventListener() {
            @Override
            public void onEvent(String event, Map<String, String> extra) {
                Bundle bundle = new Bundle();
                // Each extra entry becomes a string parameter of the event bundle. A null extra
                // map would make this loop throw.
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                if (AnimalApplication.this.firebaseAnalytics == null) {
                    AnimalApplication.this.firebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.getAppContext());
                }
                AnimalApplication.this.firebaseAnalytics.logEvent(event, bundle);

            }
        });
        Logger.init(false, getPackageName());
        Logger.log("Application has initialized");
        RemoteConfig.getInstance().init(this, "conf.bs", "https://config.example/quiz/2.0.bs");
        AnalyticsAgent.Builder analyticsBuilder = new AnalyticsAgent.Builder();
        analyticsBuilder.setLogEnabled(false);
        analyticsBuilder.build(this, "YOUR_ANALYTICS_API_KEY");
        // The returned instance is discarded. The call only makes getInstance run during startup.
        QuizRepository.getInstance();
        // Exactly one of the two install-source values is logged on every process start.
        if (AppUtils.isInstalledFromGooglePlay()) {
            AppUtils.logEventWithParam("App_Install_Source", "source", "gp");
        } else {
            AppUtils.logEventWithParam("App_Install_Source", "source", "no-gp");
        }
	}

}
