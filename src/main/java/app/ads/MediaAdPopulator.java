/*
 * Fills a NativeAdView that has a media view once a native ad arrives. It first registers each
 * child view with the NativeAdView by id. It then copies each ad field into its view and hides
 * views whose field is missing. Last, it registers the ad with setNativeAd. Fields read through
 * loadedAd.a sit inside RemoteException handlers that fall back to null, so one failed read blanks
 * only its own view.
 */
package app.ads;

import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.Renbenia.offline.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import d.e.b.c.e.a.kg;
import d.e.b.c.e.a.v1;

public class MediaAdPopulator implements NativeAd.OnNativeAdLoadedListener {
    public final AdsManager owner;
    public final NativeAdView adView;

    public MediaAdPopulator(AdsManager owner, NativeAdView adView){
        this.owner = owner;
        this.adView = adView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The layout must contain every id looked up here. The casts below throw if a view is
        // missing or has another type.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        TextView headlineView = (TextView) adView.getHeadlineView();
        // The cast works only when the ad passed in is a kg instance; otherwise ClassCastException
        // ends the method before anything is filled.
        kg loadedAd = (kg) nativeAd;
        String body = null;
        String headline;
        try {
            headline = loadedAd.a.c();
        } catch (RemoteException e) {
            d.e.b.c.b.l.d_2.z1("", e);
            // A null headline shows as empty text in the TextView.
            headline = null;
        }
        headlineView.setText(headline);

        MediaView mediaView = adView.getMediaView();
        v1 mediaContent;
        try {
            // Null or a failed read leaves mediaContent null, and that is what the media view
            // receives.
            if (loadedAd.a.h() != null) {
                mediaContent = new v1(loadedAd.a.h());
            } else {
                mediaContent = null;
            }
        } catch (RemoteException e) {
            d.e.b.c.b.l.d_2.z1("", e);
            mediaContent = null;
        }
        mediaView.setMediaContent(mediaContent);

        // If there's no body in the native ad, make body invisible.
        String bodyCheck;
        try {
            bodyCheck = loadedAd.a.b0();
        } catch (RemoteException e) {
            d.e.b.c.b.l.d_2.z1("", e);
            bodyCheck = null;
        }
        if (bodyCheck == null) {
            // INVISIBLE keeps the body's space in the layout, unlike the GONE used for the icon
            // and the stars.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) adView.getBodyView();
            try {
                // The body is read a second time for the text. If this read fails, body stays null
                // and the visible view shows empty text.
                body = loadedAd.a.b0();
            } catch (RemoteException e) {
                d.e.b.c.b.l.d_2.z1("", e);
            }
            bodyView.setText(body);
        }

        // If there's no call to action in the native ad, hide the button.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            
            ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon drawable comes from loadedAd.c.b, and a null loadedAd.c removes the icon from
        // the layout.
        if (loadedAd.c == null) {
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
        // Runs last, once every registered view has its content or visibility set.
        adView.setNativeAd(nativeAd);

    }
}
