/*
 * When the consent form fails to load, tells the splash screen that consent handling is finished,
 * so the app continues without a form; splashCallback must implement
 * SplashActivity.ConsentListener.
 */
package app.ads;

import com.Renbenia.offline.activity.SplashActivity;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentDismissListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final AdsManager adsManager;

    public ConsentDismissListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        ((SplashActivity.ConsentListener) adsManager.splashCallback).onConsentFinished();
    }
}
