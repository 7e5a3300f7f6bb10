package app.ads;

/**
 * On close, records the show, notifies the caller, then loads the next rewarded ad.
 */
public class AdClosedListener extends d.e.b.c.a.j {
    public final AdsManager adsManager;

    public AdClosedListener(AdsManager adsManager) {
        super();
        this.adsManager = adsManager;
    }

    @Override
    public void a() {
        adsManager.recordAdShown();
        if(adsManager.adCloseCallback != null) {
            adsManager.adCloseCallback.onFinished();
        }
        adsManager.loadRewardedAd();
    }
}
