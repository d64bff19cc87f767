package com.applovin.impl.sdk.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the AppLovin SDK's JSON helper: a put that doesn't throw.
 */
public class JsonUtils {
    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.w("AppLovinSdk", "cannot put " + key + ": " + e.getMessage());
        }
    }
}
