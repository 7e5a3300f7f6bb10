/*
 * Defers a native ad load so it can be posted and run later; run calls AdsManager.loadNativeAd
 * with the stored session's adRetryLimit as the list index.
 */
package app.ads;

import android.content.Context;

import java.util.List;

public class AdsLoadRunnable implements Runnable {
    public final AdsManager adsManager;
    public final Context context;
    public final List ads;

    public  AdsLoadRunnable(AdsManager adsManager, Context context, List ads) {
        this.adsManager = adsManager;
        this.context = context;
        this.ads = ads;
    }

    @Override
    public void run() {
        AdsManager.loadNativeAd(adsManager, context, ads, adsManager.session.adRetryLimit);
    }
}
