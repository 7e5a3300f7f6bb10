/*
 * Load callback for StartApp ads that ignores both outcomes and keeps nothing from the manager it
 * receives.
 */
package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppLoadListener implements AdEventListener {
    public StartAppLoadListener(AdsManager adsManager) {
    }

    @Override
    public void onReceiveAd(Ad ad) { }

    @Override
    public void onFailedToReceiveAd(Ad ad) { }
}
