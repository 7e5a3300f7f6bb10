package app.ads;

import com.Renbenia.offline.activity.SplashActivity;

public class ConsentDismissListener implements d.e.b.e.e_2 {
    public final AdsManager adsManager;

    public ConsentDismissListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    /**
     * Whatever formError holds, consent handling ends and the splash flow resumes.
     */
    @Override
    public void b(d.e.b.e.d_2 formError) {
        ((SplashActivity.ConsentListener) adsManager.splashCallback).onConsentFinished();
    }
}
