package app.ads;

import com.Renbenia.offline.activity.SplashActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Keeps only the callback; the manager argument is dropped. A failed consent info update lets the
 * splash go on.
 */
public class ConsentFailListener  implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity.SplashCallback consentCallback;

    public ConsentFailListener(AdsManager adsManager, SplashActivity.SplashCallback consentCallback) {
        this.consentCallback = consentCallback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ((SplashActivity.ConsentListener) consentCallback).onConsentFinished();
    }
}
