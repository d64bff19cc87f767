package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for IronSource's mediation SDK: no ad network behind it. Its ads are blank and load at
 * once; each init, load, show and destroy is written to the log under the tag "IronSource".
 */
public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, BANNER }

    private static final String TAG = "IronSource";
    private static boolean interstitialReady;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.i(TAG, "init " + Arrays.toString(adUnits));
    }

    /**
     * Empty in this stub, unlike IronSource.
     */
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    /**
     * The size is ignored here, unlike IronSource.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        Log.i(TAG, "loadBanner");
        if (banner.bannerListener != null) {
            banner.bannerListener.onBannerAdLoaded();
        }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.i(TAG, "destroyBanner");
    }

    public static void loadInterstitial() {
        Log.i(TAG, "loadInterstitial");
        // Ready at once here; IronSource loads in the background.
        interstitialReady = true;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placement) {
        Log.i(TAG, "showInterstitial " + placement);
        interstitialReady = false;
    }
}
