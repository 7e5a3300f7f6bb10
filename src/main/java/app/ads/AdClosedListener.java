/*
 * When a full-screen rewarded ad is dismissed, counts one shown ad, runs the manager's close
 * callback if one is set, then starts loading the next rewarded ad.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdClosedListener extends FullScreenContentCallback {
    public final AdsManager adsManager;

    public AdClosedListener(AdsManager adsManager) {
        super();
        this.adsManager = adsManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        adsManager.recordAdShown();
        if(adsManager.adCloseCallback != null) {
            adsManager.adCloseCallback.onFinished();
        }
        adsManager.loadRewardedAd();
    }
}
