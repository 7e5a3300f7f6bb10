package app.ads;

import com.Renbenia.offline.activity.SplashActivity;

/**
 * Once the consent info is updated, loads the consent form: ConsentStatusListener shows it when
 * consent is required, ConsentDismissListener lets the splash go on when it fails to load.
 */
public class ConsentLoadListener implements d.e.b.e.b_2.b_3 {
    public final AdsManager adsManager;
    public final SplashActivity.SplashCallback consentCallback;

    public ConsentLoadListener(AdsManager adsManager, SplashActivity.SplashCallback consentCallback) {
        this.adsManager = adsManager;
        this.consentCallback = consentCallback;
    }

    @Override
    public void a() {
        d.e.b.e.c_2.b(adsManager.activity, new ConsentStatusListener(adsManager), new ConsentDismissListener(adsManager));
    }
}
