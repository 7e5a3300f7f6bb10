/*
 * Sets the activity's content view, reads the ad session and fills a banner container. It also
 * preloads a full-screen ad for the network the session names: ADMOB, ADS_FAN, or StartApp for
 * anything else. onCreate calls loadAds at once, except for ADS_FAN, where loading waits for a
 * one-time consent dialog. showInterstitial stores the caller's callback in the shared AdsManager,
 * rate-limits ads with a timestamp and counter kept in SharedPreferences, then either shows the
 * preloaded ad or runs the callback right away. Subclasses supply the layout, which needs the
 * ad_linear container for a banner to appear.
 */
package app.ads.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Renbenia.offline.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.ads.AdConfig;
import app.ads.AdsManager;
import app.ads.CancelClickListener;
import app.ads.DismissClickListener;
import app.offline.core.ads.LearnMoreClickListener;
import app.ads.StartAppDisplayListener;
import app.ads.StartAppLoadListener;
import app.callback.AdCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * This handles ads initializing into Activity, loading ads and
 * showing interstitial ads before running a callback
 */
public abstract class BaseAdActivity extends AppCompatActivity implements LayoutProvider {
	public static final int DEFAULT_STATE = 0;
	/**
	 * Passed to the listener classes, so the stored callback, loaded ads and dialogs live here
	 * rather than in the activity.
	 */
	public AdsManager adHelper;
	public AdConfig adConfig;
	/**
	 * Starts false and nothing here sets it, so StartAppSDK.init only runs if a subclass sets it
	 * before super.onCreate.
	 */
	public boolean startAppEnabled = false;
	public LinearLayout adContainer;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clears the StartApp handled flag each time any activity result comes back here.
		adHelper.startAppHandled = false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the ad_linear lookup below; without it the container is
		// null and no banner is added.
		setContentView(getLayoutId());
		adHelper = new AdsManager(this);
		adConfig = adHelper.loadSession();
		adContainer = (LinearLayout) findViewById(R.id.ad_linear);
		// A null config skips all ad setup, so loadAds is never called from here.
		if(adConfig != null) {
			if(adConfig.adNetwork.equals("STARTAPP")) {
				if(startAppEnabled) {
					StartAppSDK.init(adHelper.activity, adHelper.session.startAppId, true);
					StartAppAd.disableSplash();
				}
			} else if(adConfig.adNetwork.equals("ADS_FAN")) {
				// Ask for EU consent once before loading Audience Network ads
				if(adHelper.prefs.getBoolean("fan_consent_showed", false)) {
					loadAds();
				} else {
					// Both consent buttons receive this callback; when either listener calls it,
					// ads load and both flags are saved so the dialog is skipped next time.
					AdCallback consentCallback = new AdCallback() {
						
						@Override
						public void onFinished() {
							loadAds();
							// Remember that consent was given
							SharedPreferences.Editor editor = adHelper.prefs.edit();
							editor.putBoolean("fan_consent_showed", true);
							editor.putBoolean("fan_consent_value", true);
							editor.commit();
						}
					};
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adHelper.activity);
					View consentView = adHelper.activity.getLayoutInflater().inflate(R.layout.fan_eu_consent, null);
					dialogBuilder.setView(consentView);
					// Not cancelable, so the user must pick a button before ads load.
					dialogBuilder.setCancelable(false);
					(adHelper.loadingDialog = dialogBuilder.create()).show();
					Button yesButton = (Button) consentView.findViewById(R.id.btn_eu_consent_yes);
					Button noButton = (Button) consentView.findViewById(R.id.btn_eu_consent_no);
					yesButton.setOnClickListener(new DismissClickListener(adHelper, consentCallback));
					noButton.setOnClickListener(new CancelClickListener(adHelper, consentCallback));
					((TextView) consentView.findViewById(R.id.tv_eu_learn_more)).setOnClickListener(new LearnMoreClickListener(adHelper));
				}
			}
			// ADS_FAN is excluded because its branch above already loads ads, either directly or
			// from the consent callback.
			if(!adConfig.adNetwork.equals("ADS_FAN")) {
				loadAds();
			}
		}
	}
	
	public void showInterstitial(AdCallback callback) {
		// Stored before any branch so a listener that finishes later, such as
		// StartAppDisplayListener, can continue the caller's flow; each branch that shows no ad
		// runs it at once.
		adHelper.adCloseCallback = callback;
		if(adHelper.session == null) {
			callback.onFinished();
		} else {
			boolean displayAds = false;
			
			/*
			 * Shows the ad if none was shown before or the last one was
			 * at least 2 minutes ago. Within 2 minutes of the last ad,
			 * at most 3 ads are shown, each only by chance.
			 */
			
			long lastShown = adHelper.activity.getSharedPreferences(adHelper.getPrefsName(), MODE_PRIVATE).getLong("lastdatetime", 0);
			// No timestamp saved yet: show the ad and start a window with the counter at 1.
			if(lastShown == 0) {
				displayAds = true;
				adHelper.saveLastShown(adHelper.activity);
				adHelper.saveAdCounter(adHelper.activity, 1);
			} else {
				// Calculate the time difference between last ads display and current time
				Date previousDate = new Date(lastShown);
				Date currenttwo = Calendar.getInstance().getTime();
				// Milliseconds become whole seconds, e.g. 95,400 ms gives 95. A clock set
				// backwards gives a negative value, which falls into the under-120 branch.
				long difference = (currenttwo.getTime() - previousDate.getTime()) / 1000;
				
				int counter = adHelper.activity.getSharedPreferences(adHelper.getPrefsName(), MODE_PRIVATE).getInt("counterads", 0);
				Log.d("LD1", "Seconds = " + difference + " s, CounterAds = " + counter);
				// If last display less than 2 minutes
				if(difference < 120) {
					if(counter < 3) { // display maximum 3 ads in 2 minutes (120 seconds)
						Random r = new Random();
						// Values run from 0 to 10; only 0, 5 and 10 pass the test below.
						int RanNmber = r.nextInt(11);
						Log.d("LD1", "Seconds = " + difference + " s, CounterAds = " + counter + ", RanNmber = " + RanNmber);
						// 3 in 11 chance to display the ad
						if(RanNmber%5 == 0) {
							displayAds = true;
							adHelper.saveAdCounter(adHelper.activity, counter + 1);
							adHelper.saveLastShown(adHelper.activity);
							Log.d("LD1", "DisplaAds = true");
						} else {
							displayAds = false;
							Log.d("LD1", "DisplaAds = false");
						}
					} else {
						displayAds = false; // 3 ads already shown within 2 minutes
						Log.d("LD1", "DisplaAds = false");
					}
				} else { // more than 2 minutes
					// The window has expired, so a fresh one starts now with this ad counted as 1.
					adHelper.saveLastShown(adHelper.activity);
					adHelper.saveAdCounter(adHelper.activity, 1);
					displayAds = true;
				}
			}
			
			if(displayAds) {
				// For ADMOB the full-screen format is a rewarded ad, not an interstitial.
				if(adHelper.session.adNetwork.equals("ADMOB")) {
					if(adHelper.rewardedAd != null)
						adHelper.rewardedAd.show(adHelper.activity);
					else {
						// Ad not loaded: continue right away and load a new one
						adHelper.adCloseCallback.onFinished();
						// Preloads for the next call, since the caller has already been released.
						adHelper.loadRewardedAd();
					}
				} else if(adHelper.session.adNetwork.equals("ADS_FAN")) {
					if(adHelper.interstitialAd != null && adHelper.interstitialAd.isAdLoaded())
						adHelper.interstitialAd.show();
					else {
						adHelper.adCloseCallback.onFinished();
						adHelper.loadInterstitial();
					}
				} else if(adHelper.session.adNetwork.equals("STARTAPP")) {
					// Shown without a loaded check, unlike the other networks; the listener gets
					// adHelper and with it the stored callback.
					adHelper.startAppAd.showAd(new StartAppDisplayListener(adHelper));
				} else {
					// No ad network in this session: nothing to show
					adHelper.adCloseCallback.onFinished();
				}
			} else {
				// The rate limit skipped the ad, so continue immediately.
				adHelper.adCloseCallback.onFinished();
			}
		}
	}
	
	public final void loadAds() {
		// The banner is added only when the layout has the container; the full-screen preload
		// below runs either way.
		if(adContainer != null) {
			AdsManager adHelper = this.adHelper;
			if(adHelper.session.adNetwork.equals("ADMOB")) {
				adContainer.setVisibility(View.VISIBLE);
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				// Keywords are split on commas without trimming, so "a, b" sends "a" and " b".
				if(adHelper.session.keywords != null && !adHelper.session.keywords.isEmpty()) {
					String[] keywords = adHelper.session.keywords.split(",");
					for(String keyword : keywords) {
						adRequestBuilder.addKeyword(keyword);
					}
				}
				AdRequest generic_ad_request = adRequestBuilder.build();
				AdView adview_ = new AdView(adHelper.activity);
				adview_.setAdSize(AdSize.BANNER);
				adview_.setAdUnitId(adHelper.session.admobUnitId);
				adview_.loadAd(generic_ad_request);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				adContainer.addView(adview_, params);
			} else if(adHelper.session.adNetwork.equals("ADS_FAN")) {
				adContainer.setVisibility(View.VISIBLE);
				com.facebook.ads.AdView adView = new com.facebook.ads.AdView(adHelper.activity, adHelper.session.fanPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
				// Add the ad view to linear view.
				adContainer.removeAllViews();
				adContainer.addView(adView);
				// Request an ad.
				adView.loadAd();
			} else {
				adContainer.setVisibility(View.VISIBLE);
				Banner startAppBanner = new Banner(adHelper.activity);
				LinearLayout.LayoutParams bannerParameters =
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				adContainer.setGravity(Gravity.CENTER);
				adContainer.addView(startAppBanner, bannerParameters);
			}
		}
		
		// Preloads the full-screen ad that showInterstitial shows later; any network other than
		// ADMOB or ADS_FAN falls through to StartApp.
		AdsManager adHelper = this.adHelper;
		if(adHelper.session.adNetwork.equals("ADMOB")) {
			adHelper.loadRewardedAd();
		} else if(adHelper.session.adNetwork.equals("ADS_FAN")) {
			adHelper.loadInterstitial();
		} else {
			adHelper.startAppAd = new StartAppAd(adHelper.activity);
			adHelper.startAppAd.loadAd(new StartAppLoadListener(adHelper));
			// Turns off StartApp's automatic interstitials, so ads appear only through the rate
			// limit in showInterstitial.
			StartAppAd.disableAutoInterstitial();
		}
	}
}
