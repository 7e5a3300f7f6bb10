package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Audience Network's InterstitialAd: loads by placement id; a show is seen and closed at once. */
public class InterstitialAd implements Ad {
    final String placementId;
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        config.deliver(this, placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** On a loaded ad, reports it displayed and then dismissed, on the main looper. */
    public void show() {
        if (loaded && listener instanceof InterstitialAdListener) {
            InterstitialAdListener l = (InterstitialAdListener) listener;
            new Handler(Looper.getMainLooper()).post(() -> {
                l.onInterstitialDisplayed(this);
                l.onInterstitialDismissed(this);
            });
        }
    }
}
