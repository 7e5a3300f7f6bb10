/*
 * Fills a compact NativeAdView when a native ad arrives, then asks AdsManager to load the next ad
 * three positions further on. owner.session.altLayout decides which call-to-action view is
 * registered and whether its text is set. Missing fields hide their views. The ad is registered
 * with setNativeAd and the whole view is made visible, so each successful load starts the next
 * request.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Renbenia.offline.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.e.b.c.e.a.kg;

import java.util.List;

public class NativeAdPopulator implements NativeAd.OnNativeAdLoadedListener {
    public final AdsManager owner;
    public final NativeAdView adView;
    public final Context context;
    /**
     * Passed unchanged to the next loadNativeAd call, together with index advanced by 3.
     */
    public final List items;
    public final int index;
    
    public NativeAdPopulator(AdsManager owner, NativeAdView adView, Context context,List items , int i){
        this.owner = owner;
        this.adView = adView;
        this.context = context;
        this.items = items;
        this.index = i;
        
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        if (owner.session.altLayout) {
            // This view must be a Button, since its text is set below. Otherwise ad_call_to_action
            // is only shown or hidden.
            adView.setCallToActionView(adView.findViewById(R.id.bt_ad_call_to_action));
        } else {
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        }
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        TextView headlineView = (TextView) adView.getHeadlineView();
        // The cast works only when the ad passed in is a kg instance, or ClassCastException stops
        // the method.
        kg loadedAd = (kg) nativeAd;
        String headline;
        try {
            headline = loadedAd.a.c();
        } catch (RemoteException e) {
            d.e.b.c.b.l.d_2.z1("", e);
            headline = null;
        }
        // A failed read leaves the headline null, which shows as empty text.
        headlineView.setText(headline);
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            if(owner.session.altLayout)
                ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (loadedAd.c == null) {
            // GONE drops the icon's space, while a missing advertiser below uses INVISIBLE and
            // keeps its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(loadedAd.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

        // The view becomes visible only after every field is filled.
        adView.setVisibility(View.VISIBLE);
       
        // Requests run one after another: a load at index 2 requests index 5, and that load then
        // requests 8.
        AdsManager.loadNativeAd(owner, context, items, index + 3);
    }
    
}
