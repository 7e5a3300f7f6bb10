/*
 * Handles a StartApp ad leaving the screen: runs the close callback once per manager, then creates
 * and loads a fresh StartAppAd and turns off the automatic interstitial. A display counts as a
 * shown ad; clicks and non-displays are ignored.
 */
package app.ads;

import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppDisplayListener implements AdDisplayListener {
    public final AdsManager adsManager;

    public StartAppDisplayListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void adHidden(Ad ad) {
        // The flag is never cleared here, so later hides only reload.
        if(!adsManager.startAppHandled) {
            adsManager.startAppHandled = true;
            adsManager.adCloseCallback.onFinished();
        }

        Log.d("YWV", "Action clicked");
        adsManager.startAppAd = new StartAppAd(adsManager.activity);
        adsManager.startAppAd.loadAd(new StartAppLoadListener(adsManager));
        StartAppAd.disableAutoInterstitial();
    }

    @Override
    public void adDisplayed(Ad ad) {
        adsManager.recordAdShown();
    }

    @Override
    public void adClicked(Ad ad) {}

    @Override
    public void adNotDisplayed(Ad ad) {}
}
