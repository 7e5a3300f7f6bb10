/*
 * Click handler for the consent dialog's learn-more link: it reads the page address from the
 * eu_consent_learn_more_url string resource and starts an ACTION_VIEW intent for it from the
 * AdsManager's activity.
 */
package app.offline.core.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Renbenia.offline.R;

import app.ads.AdsManager;

/**
 * Opens the EU consent's "learn more" page in a browser.
 */
public class LearnMoreClickListener implements View.OnClickListener {
    public final AdsManager adsManager;

    public LearnMoreClickListener(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onClick(View view) {
        String url = adsManager.activity.getString(R.string.eu_consent_learn_more_url);
        adsManager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
