package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for StartApp's StartAppSDK: init has nothing to set up, as there is no ad server. */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
