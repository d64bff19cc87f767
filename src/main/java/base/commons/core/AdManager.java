/*
 * Wraps the static IronSource interstitial calls in one lazily created instance: init starts a
 * load, and showInterstitial shows an ad only when one is ready and AppUtils says ads are not
 * removed.
 */
package base.commons.core;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

/**
 * Keeps an IronSource interstitial loaded and shows it on request.
 */
public class AdManager {
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The flag is taken as the screens pass it; nothing here depends on it.
     */
    public void init(Activity activity, boolean flag) {
        IronSource.loadInterstitial();
    }

    public void showInterstitial(String placement, Activity activity) {
        if (IronSource.isInterstitialReady() && !AppUtils.isAdsRemoved()) {
            IronSource.showInterstitial(placement);
            // Loading again right after a show lets the next call find an ad ready.
            IronSource.loadInterstitial();
        }
    }
}
