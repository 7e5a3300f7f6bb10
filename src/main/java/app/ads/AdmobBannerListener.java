/*
 * Receives the result of the AdMob banner test load started during network selection. A failure
 * feeds the manager's failure counter and tries again; a load records ADMOB as the active network,
 * saves the session and resumes the splash screen.
 */
package app.ads;

import android.util.Log;

import com.Renbenia.offline.activity.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdmobBannerListener extends AdListener {
    public final AdsManager adsManager;

    public AdmobBannerListener(AdsManager adsManager) {
        super();
        this.adsManager = adsManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // E.g. the fifth failure in a row moves networkIndex to the next network with a fresh
        // count; the first four retry the same network.
        if(++adsManager.failureCount == 5){
            adsManager.networkIndex++;
            adsManager.failureCount = 0;
        }
        adsManager.loadNextNetwork();
    }

    @Override
    public void onAdLoaded() {
        Log.d("YVW", "Admob Request Loaded");
        adsManager.activeNetwork = "ADMOB";
        adsManager.saveSession();
        if(adsManager.listener != null){
            ((SplashActivity) adsManager.listener).loadAds();
        }
    }
}
