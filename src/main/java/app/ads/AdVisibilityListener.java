/*
 * Sets a NativeAdView's visibility from the outcome of an ad load: visible on success and gone on
 * failure. In both cases the optional callback's onFinished runs after the visibility change. The
 * owner argument is not kept.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.callback.AdCallback;

public class AdVisibilityListener extends AdListener {
    public final NativeAdView adView;
    public final AdCallback callback;

    public AdVisibilityListener(AdsManager owner, NativeAdView adView,  AdCallback callback){
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        adView.setVisibility(View.GONE);
        if(callback != null)callback.onFinished();
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
        if(callback != null)callback.onFinished();
    }
}
