package com.facebook.ads;

/** Stand-in for Audience Network's InterstitialAdListener: also hears the show and its close. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
