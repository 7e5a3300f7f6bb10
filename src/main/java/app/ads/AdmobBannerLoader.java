/*
 * Runs once the mobile ads SDK reports that initialization has finished. It builds a banner view
 * for the manager's AdMob unit and requests one ad. The result goes to AdmobBannerListener, which
 * decides whether AdMob becomes the active network or selection moves on.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdmobBannerLoader implements OnInitializationCompleteListener {
    public final AdsManager adsManager;

    public AdmobBannerLoader(AdsManager adsManager) {
        super();
        this.adsManager = adsManager;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

        // The view is held only in this local; what matters to the manager is the load outcome
        // reported to the listener.
        AdView mAdView = new AdView(adsManager.activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adsManager.admobUnitId);
        mAdView.setAdListener(new AdmobBannerListener(adsManager));

        AdRequest.Builder builder = new AdRequest.Builder();
        mAdView.loadAd(builder.build());
    }
}
