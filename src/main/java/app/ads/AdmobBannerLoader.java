package app.ads;

import com.google.android.gms.ads.AdView;

/**
 * Runs once initialization reports a status. The banner is loaded but not attached to a view; only
 * its listener result matters.
 */
public class AdmobBannerLoader implements d.e.b.c.a.v.c_2 {
    public final AdsManager adsManager;

    public AdmobBannerLoader(AdsManager adsManager) {
        super();
        this.adsManager = adsManager;
    }

    @Override
    public void a(d.e.b.c.a.v.b_2 initializationStatus) {

        d.e.b.c.a.i mAdView = new AdView(adsManager.activity);
        mAdView.setAdSize(d.e.b.c.a.f_2.n);
        mAdView.setAdUnitId(adsManager.admobUnitId);
        mAdView.setAdListener(new AdmobBannerListener(adsManager));

        d.e.b.c.a.e_2.a_2 builder = new d.e.b.c.a.e_2.a_2();
        mAdView.a(new d.e.b.c.a.e_2(builder));
    }
}
