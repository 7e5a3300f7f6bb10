/** Stand-in for Google Mobile Ads' NativeAd and its OnNativeAdLoadedListener. */
package com.google.android.gms.ads.nativead;

public interface NativeAd {
    String getAdvertiser();

    String getCallToAction();

    Double getStarRating();

    interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
