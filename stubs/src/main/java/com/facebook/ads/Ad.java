package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Audience Network's Ad, with its load request and builder: plain, no ad server. */
public interface Ad {
    /** A load request; it names the listener that hears the outcome. */
    class LoadAdConfig {
        final AdListener listener;

        LoadAdConfig(AdListener listener) {
            this.listener = listener;
        }

        /** Loads when the placement id is non-empty, else fails; tells the listener on the main looper. */
        void deliver(Ad ad, String placementId) {
            boolean loaded = placementId != null && !placementId.isEmpty();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (loaded && ad instanceof InterstitialAd) {
                    ((InterstitialAd) ad).loaded = true;
                }
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError());
                }
            });
        }
    }

    class LoadConfigBuilder {
        AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
