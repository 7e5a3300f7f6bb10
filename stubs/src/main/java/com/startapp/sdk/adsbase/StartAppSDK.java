package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for StartApp's StartAppSDK: init only records the app id. */
public class StartAppSDK {
    /** The app id given to the last init, or null before any. */
    public static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
