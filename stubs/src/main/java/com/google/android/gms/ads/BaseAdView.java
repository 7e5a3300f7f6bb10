/**
 * Stand-in for Google Mobile Ads' BaseAdView: loadAd(request) loads on the main looper; a non-empty
 * unit id shows a label "Ad: <unit id>" and reports onAdLoaded, else onAdFailedToLoad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private String unitId;
    private AdListener listener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                if (listener != null) listener.onAdFailedToLoad(new LoadAdError());
                return;
            }
            TextView label = new TextView(getContext());
            label.setText("Ad: " + unitId);
            addView(label);
            if (listener != null) listener.onAdLoaded();
        });
    }
}
