/*
 * Receives the result of the Facebook banner test load started during network selection. Errors
 * count toward the five-failure limit and retry; a load records ADS_FAN, saves the session and
 * resumes the splash. Clicks and impressions are ignored.
 */
package app.ads;

import com.Renbenia.offline.activity.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FacebookAdListener implements AdListener {
    public final AdsManager adsManager;

    public FacebookAdListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // E.g. the fifth error in a row moves to the next network; the first four retry this one.
        if(++adsManager.failureCount == 5){
            adsManager.networkIndex++;
            adsManager.failureCount = 0;
        }
        adsManager.loadNextNetwork();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adsManager.activeNetwork = "ADS_FAN";
        adsManager.saveSession();
        if(adsManager.listener != null){
            ((SplashActivity) adsManager.listener).loadAds();
        }
    }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
