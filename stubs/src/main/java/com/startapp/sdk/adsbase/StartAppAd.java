package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Stand-in for StartApp's StartAppAd (interstitial): plain, loads at once; a show is displayed, then hidden. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    /** Calls onReceiveAd on the main looper. */
    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveAd(this));
    }

    /** Calls adDisplayed, then adHidden, on the main looper. */
    public void showAd(AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
    }

    /** Does nothing: the stand-in shows no splash of its own. */
    public static void disableSplash() {
    }

    /** Does nothing: the stand-in shows no automatic interstitials. */
    public static void disableAutoInterstitial() {
    }
}
