/*
 * Runs the start-up chain in order: UpdateChecker's ConfigTask runs against the update address,
 * its continueCallback requests UMP consent information, both consent listeners report back
 * through ConsentCallback, and onConsentFinished hands the configured networks and unit ids to
 * AdsManager and starts loadNextNetwork. The activity is also the manager's SplashListener, and
 * loadAds moves on to MainActivity on the main thread.
 */
package com.Renbenia.offline.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.Renbenia.offline.R;
import com.google.android.ump.UserMessagingPlatform;

import app.ads.AdsManager;
import app.ads.ConsentFailListener;
import app.ads.ConsentLoadListener;
import app.ads.SplashListener;
import app.ads.ui.OpenMainActivityTask;
import app.callback.UpdateCallback;
import app.config.AppConfig;
import app.update.UpdateChecker;

/**
 * Start screen: update check, then consent, then the ad network choice, then MainActivity.
 */
public class SplashActivity extends AppCompatActivity implements SplashListener {
    public AdsManager adsManager;
    /**
     * The same instance is passed to AdsManager as splashCallback and to both the load and the
     * fail consent listener.
     */
    public ConsentCallback consentCallback = new ConsentCallback();

    public interface SplashCallback {}

    public interface ConsentListener {
        void onConsentFinished();
    }

    /**
     * Told when consent is settled; the activity cannot implement its own nested interfaces.
     */
    public class ConsentCallback implements SplashCallback, ConsentListener {
        @Override
        public void onConsentFinished() {
            SplashActivity.this.onConsentFinished();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The manager and its callbacks are set up before the update check starts, because the
        // chain that reaches AdsManager begins inside that check.
        adsManager = new AdsManager(this);
        adsManager.splashCallback = consentCallback;
        adsManager.listener = this;

        UpdateChecker updateChecker = new UpdateChecker(this, AppConfig.updateUrl, "");
        // Consent is requested only from this callback, so the consent request always waits for
        // the update check.
        updateChecker.continueCallback = new UpdateCallback() {
            @Override
            public void run() {
                adsManager.consentInfo = UserMessagingPlatform.getConsentInformation(SplashActivity.this);
                adsManager.consentInfo.requestConsentInfoUpdate(SplashActivity.this,
                        new ConsentLoadListener(adsManager, consentCallback),
                        new ConsentFailListener(adsManager, consentCallback));
            }
        };
        updateChecker.new ConfigTask().execute(AppConfig.updateUrl);
    }

    public void onConsentFinished() {
        // The three networks are read from indexes 0 to 2, so AppConfig.adNetworks needs at least
        // three entries or this line throws ArrayIndexOutOfBoundsException.
        adsManager.firstNetwork = AppConfig.adNetworks[0];
        adsManager.secondNetwork = AppConfig.adNetworks[1];
        adsManager.thirdNetwork = AppConfig.adNetworks[2];
        adsManager.admobUnitId = AppConfig.admobBannerId;
        adsManager.rewardedUnitId = AppConfig.admobRewardedId;
        adsManager.nativeUnitId = AppConfig.admobNativeId;
        adsManager.fanPlacementId = AppConfig.fanPlacementId;
        adsManager.interstitialUnitId = AppConfig.fanInterstitialId;
        adsManager.startAppId = AppConfig.startAppId;
        // The native-ad threshold goes to adLoadLimit and the interval to adRetryLimit.
        adsManager.adLoadLimit = AppConfig.nativeAdThreshold;
        adsManager.adRetryLimit = AppConfig.nativeAdInterval;
        adsManager.countAdUnit(AppConfig.admobBannerId);
        adsManager.countAdUnit(AppConfig.fanPlacementId);
        adsManager.countAdUnit(AppConfig.startAppId);
        // Called last so that all the values above are in place before network selection begins.
        adsManager.loadNextNetwork();
    }

    /**
     * Called once the ad session is saved: opens MainActivity.
     */
    public void loadAds() {
        // Posting to a Handler on the main looper runs OpenMainActivityTask on the UI thread even
        // when loadAds is called from another thread.
        new Handler(Looper.getMainLooper()).post(new OpenMainActivityTask(this));
    }
}
