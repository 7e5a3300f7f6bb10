package app.ads;

import com.Renbenia.offline.activity.SplashActivity;

/**
 * Keeps the manager and callback; it declares no methods of its own.
 */
public class ConsentLoadListener implements d.e.b.e.b_2.b_3 {
    public final AdsManager adsManager;
    public final SplashActivity.SplashCallback consentCallback;

    public ConsentLoadListener(AdsManager adsManager, SplashActivity.SplashCallback consentCallback) {
        this.adsManager = adsManager;
        this.consentCallback = consentCallback;
    }

}
