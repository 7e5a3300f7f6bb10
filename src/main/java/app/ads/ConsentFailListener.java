package app.ads;

import com.Renbenia.offline.activity.SplashActivity;

/**
 * Keeps only the callback; the manager argument is dropped. A failed consent info update lets the
 * splash go on.
 */
public class ConsentFailListener  implements d.e.b.e.b_2.a_2 {
    public final SplashActivity.SplashCallback consentCallback;

    public ConsentFailListener(AdsManager adsManager, SplashActivity.SplashCallback consentCallback) {
        this.consentCallback = consentCallback;
    }

    @Override
    public void b(d.e.b.e.d_2 formError) {
        ((SplashActivity.ConsentListener) consentCallback).onConsentFinished();
    }
}
