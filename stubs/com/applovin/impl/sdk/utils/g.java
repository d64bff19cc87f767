package com.applovin.impl.sdk.utils;

import android.util.Log;

import com.applovin.impl.sdk.d.b;
import com.applovin.impl.sdk.n;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin SDK's request helpers: the endpoint and backup URLs of a path, from
 * the base-URL settings, the request headers, and error reports written to the log.
 */
public class g {
    public static void a(int errorCode, n sdk) {
        Log.w("AppLovinSdk", "request failed with error code " + errorCode);
    }

    public static String a(String path, n sdk) {
        return sdk.a(b.BASE_URL) + path;
    }

    public static String b(String path, n sdk) {
        return sdk.a(b.BACKUP_BASE_URL) + path;
    }

    public static Map<String, String> a(n sdk) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }
}
