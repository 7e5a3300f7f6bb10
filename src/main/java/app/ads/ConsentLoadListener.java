package app.ads;

import com.Renbenia.offline.activity.SplashActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Once the consent info is updated, loads the consent form: ConsentStatusListener shows it when
 * consent is required, ConsentDismissListener lets the splash go on when it fails to load.
 */
public class ConsentLoadListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final AdsManager adsManager;
    public final SplashActivity.SplashCallback consentCallback;

    public ConsentLoadListener(AdsManager adsManager, SplashActivity.SplashCallback consentCallback) {
        this.adsManager = adsManager;
        this.consentCallback = consentCallback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadConsentForm(adsManager.activity, new ConsentStatusListener(adsManager), new ConsentDismissListener(adsManager));
    }
}
