/*
 * Robolectric tests of ad handling: how a start picks its network and stores the session, how
 * interstitial callbacks and counters behave, which banner each network shows, how native ad rows
 * load, and when the FAN consent dialog appears. Tests change AppConfig's static network and
 * unit-id fields, and restoreSettings puts the captured originals back after each test.
 */
package com.Renbenia.offline;

import static com.Renbenia.offline.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.Renbenia.offline.activity.MainActivity;
import com.Renbenia.offline.activity.SplashActivity;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.JsonParseException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdConfig;
import app.ads.AdsManager;
import app.callback.AdCallback;
import app.config.AppConfig;
import app.ui.ListContentFragment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Captured at class load, before any test changes AppConfig, so that restoreSettings can put
     * the originals back.
     */
    static final String[] NETWORKS = AppConfig.adNetworks;
    static final String ADMOB = AppConfig.admobBannerId, FAN = AppConfig.fanPlacementId;
    final Context context = RuntimeEnvironment.getApplication();
    int finished;
    /**
     * Counts how many times an ad flow has finished; tests compare finished with the number of
     * showInterstitial calls they made.
     */
    final AdCallback callback = () -> finished++;

    @After
    public void restoreSettings() {
        AppConfig.adNetworks = NETWORKS;
        AppConfig.admobBannerId = ADMOB;
        AppConfig.fanPlacementId = FAN;
    }

    /** Runs a later start (consent already given) and returns the session it saved. */
    AdConfig start(String[] networks, String admob, String fan) {
        // SplashActivity.onConsentFinished reads these static fields, so they must be set before
        // the activity is built.
        AppConfig.adNetworks = networks;
        AppConfig.admobBannerId = admob;
        AppConfig.fanPlacementId = fan;
        // Clearing the log makes probes() count only this start's probes.
        ShadowLog.clear();
        // Written with commit, which is synchronous, so the value is in place before
        // SplashActivity is built.
        context.getSharedPreferences("ump_consent", 0).edit().putInt("consent_status", 3).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes after it starts MainActivity, so waiting for isFinishing waits for
        // the whole update, consent and network chain.
        TestSupport.waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Reads the saved session back through the splash's own AdsManager.
        return splash.adsManager.loadSession();
    }

    /** How many network probes the last start made: a failing network is probed until its fifth failure. */
    static long probes() {
        return ShadowLog.getLogsForTag("YVW").stream().filter(log -> log.msg.equals("Check Available Ads")).count();
    }

    @Test
    public void theFirstNetworkWhoseProbeLoadsIsChosen() {
        // With the default order and ids the first network, ADMOB, is chosen; putting ADS_FAN
        // first with a placement id picks ADS_FAN instead.
        assertEquals("ADMOB", start(NETWORKS, ADMOB, FAN).adNetwork);
        assertEquals("ADS_FAN", start(new String[]{"ADS_FAN", "ADMOB", "STARTAPP"}, ADMOB, FAN).adNetwork);
        // With an empty placement id ADS_FAN fails and ADMOB is chosen; the count of 6 is five
        // failing ADS_FAN probes plus one ADMOB probe that loads.
        assertEquals("ADMOB", start(new String[]{"ADS_FAN", "ADMOB", "STARTAPP"}, ADMOB, "").adNetwork);
        assertEquals(6, probes());
        // The placement id is empty again, but STARTAPP is now second, so it is chosen and ADMOB
        // is never reached.
        assertEquals("STARTAPP", start(new String[]{"ADS_FAN", "STARTAPP", "ADMOB"}, ADMOB, "").adNetwork);
        // With no AdMob and no FAN id, the start logs five probes and still saves a session:
        // adNetwork is empty while nativeUnitId keeps AppConfig.admobNativeId.
        AdConfig none = start(new String[]{"ADMOB", "ADS_FAN", "STARTAPP"}, "", "");
        assertEquals(5, probes());
        assertEquals("", none.adNetwork);
        assertEquals(AppConfig.admobNativeId, none.nativeUnitId);
    }

    @Test
    public void theSessionIsSavedAsJsonAndReadBack() {
        // The activity is built without setup and is only passed to AdsManager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        AdsManager manager = new AdsManager(main);
        // Nothing has been saved yet, so loadSession returns null.
        assertNull(manager.loadSession());
        // activeNetwork is written under the JSON key adNetwork, as the string check below shows.
        manager.activeNetwork = "ADMOB";
        manager.nativeUnitId = "native";
        manager.adRetryLimit = 3;
        manager.saveSession();
        assertTrue(manager.prefs.getString("adsobj_key", "").contains("\"adNetwork\":\"ADMOB\""));
        // A second AdsManager reads the same preferences, so the saved values are not tied to the
        // instance that wrote them.
        assertEquals(3, new AdsManager(main).loadSession().adRetryLimit);
        // isAdmobSession holds for ADMOB with a non-empty native unit id; after an empty native
        // unit id is saved it reports false.
        assertTrue(manager.isAdmobSession());
        manager.nativeUnitId = "";
        manager.saveSession();
        assertFalse(manager.isAdmobSession());
        // Text after the JSON object makes loadSession throw JsonParseException instead of
        // returning null.
        manager.prefs.edit().putString("adsobj_key", "{} x").commit();
        assertThrows(JsonParseException.class, manager::loadSession);
    }

    @Test
    public void interstitialsFollowTheTwoMinuteWindow() {
        MainActivity main = TestSupport.main("ADMOB");
        SharedPreferences counters = main.getSharedPreferences(main.adHelper.getPrefsName(), 0);
        // The first call does not run the callback at once: it finishes only after the main looper
        // runs, and it leaves a rewarded ad loaded.
        main.showInterstitial(callback);
        assertEquals(0, finished);
        TestSupport.idle();
        assertEquals(1, finished);
        assertNotNull(main.adHelper.rewardedAd);

        // With the counter at 3 and the last show just now, the call finishes at once and the
        // counter stays 3.
        counters.edit().putInt("counterads", 3).putLong("lastdatetime", System.currentTimeMillis()).commit();
        main.showInterstitial(callback);
        assertEquals(2, finished);
        assertEquals(3, counters.getInt("counterads", 0));

        // The last show is moved back 121000 ms, that is 121 s and just past two minutes, and no
        // rewarded ad is loaded: the callback runs at once, the counter restarts at 1, and a new
        // rewarded ad loads once the looper runs.
        counters.edit().putLong("lastdatetime", System.currentTimeMillis() - 121000).commit();
        main.adHelper.rewardedAd = null;
        main.showInterstitial(callback);
        assertEquals(3, finished);
        assertEquals(1, counters.getInt("counterads", 0));
        TestSupport.idle();
        assertNotNull(main.adHelper.rewardedAd);

        // Twenty more calls each finish exactly once, bringing finished to 23, and the counter
        // ends at 3 or below.
        for (int i = 0; i < 20; i++) {
            main.showInterstitial(callback);
            TestSupport.idle();
        }
        assertEquals(23, finished);
        assertTrue(counters.getInt("counterads", 0) <= 3);
    }

    @Test
    public void eachNetworkShowsItsBannerAndItsAd() {
        MainActivity admob = TestSupport.main("ADMOB");
        assertEquals("Ad: banner-unit", texts(admob.adContainer).get(0));

        // Marks the FAN consent as already shown, so the FAN start goes straight to its banner
        // without the consent dialog.
        context.getSharedPreferences("ywebview-ads-session", 0).edit().putBoolean("fan_consent_showed", true).commit();
        MainActivity fan = TestSupport.main("ADS_FAN");
        assertEquals("Ad: fan-placement", texts(fan.adContainer).get(0));
        assertTrue(fan.adHelper.interstitialAd.isAdLoaded());
        // After a FAN interstitial is shown and the looper runs, the callback has run once and
        // counterads reads 2.
        fan.showInterstitial(callback);
        TestSupport.idle();
        assertEquals(1, finished);
        assertEquals(2, fan.getSharedPreferences(fan.adHelper.getPrefsName(), 0).getInt("counterads", 0));

        MainActivity startApp = TestSupport.main("STARTAPP");
        assertEquals("Ad: StartApp", texts(startApp.adContainer).get(0));
        startApp.showInterstitial(callback);
        TestSupport.idle();
        assertEquals(2, finished);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longListsGetNativeAdRowsThatLoadThreeFurtherOn() {
        // The stored session is changed so that ads appear above one list entry with a stride of
        // 2, and MainActivity is built only after it is stored.
        AdConfig session = TestSupport.saveSession(context, "ADMOB");
        session.adLoadLimit = 1;
        session.adRetryLimit = 2;
        TestSupport.store(context, session);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListContentFragment list = TestSupport.list(main);
        // Three rows means the two category rows plus one native ad row, at index 2; the banner
        // container is GONE while native rows are used.
        TestSupport.waitUntil(() -> list.recyclerView.getChildCount() == 3);
        assertEquals(View.GONE, main.adContainer.getVisibility());
        TestSupport.idle();
        assertTrue(texts(list.recyclerView).contains("Ad for native-unit"));
        // The ad row spans the list width and is no taller than its content measured at that
        // width.
        View row = list.recyclerView.getChildAt(2), content = ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0);
        content.measure(View.MeasureSpec.makeMeasureSpec(list.recyclerView.getWidth(), View.MeasureSpec.EXACTLY), 0);
        assertEquals(list.recyclerView.getWidth(), row.getWidth());
        assertTrue(row.getHeight() <= content.getMeasuredHeight());

        // altLayout is stored before loadNativeAd is called directly on a hand-built row list.
        session.altLayout = true;
        TestSupport.store(context, session);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Indexes 3, 6 and 9 hold inflated native ad views (i % 3 == 0, excluding 0), and
            // every other row is a plain string.
            rows.add(i % 3 == 0 && i > 0 ? main.getLayoutInflater().inflate(R.layout.listcontent_item_adnative, null) : "entry");
        }
        // With a stride of 3, each of those three ad views gets filled, which the loop checks
        // through its call-to-action text.
        AdsManager.loadNativeAd(main.adHelper, main, rows, 3);
        TestSupport.idle();
        for (int i = 3; i < 10; i += 3) {
            Button action = ((NativeAdView) rows.get(i)).findViewById(R.id.bt_ad_call_to_action);
            assertEquals("Open native-unit", action.getText().toString());
        }
    }

    @Test
    public void theFanConsentIsAskedOnceAndLearnMoreOpensItsPage() {
        MainActivity main = TestSupport.main("ADS_FAN");
        // The first FAN start shows the consent dialog as loadingDialog, and no banner is added
        // while it is open.
        Dialog dialog = main.adHelper.loadingDialog;
        assertTrue(dialog.isShowing());
        assertTrue(texts(main.adContainer).isEmpty());
        dialog.findViewById(R.id.tv_eu_learn_more).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.eu_consent_learn_more_url), page.getDataString());
        // Declining still closes the dialog, adds the FAN banner and stores fan_consent_showed.
        dialog.findViewById(R.id.btn_eu_consent_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Ad: fan-placement", texts(main.adContainer).get(0));
        assertTrue(main.adHelper.prefs.getBoolean("fan_consent_showed", false));

        // Once the flag is stored, a later start shows no dialog.
        MainActivity later = TestSupport.main("ADS_FAN");
        assertNull(later.adHelper.loadingDialog);
        assertEquals("Ad: fan-placement", texts(later.adContainer).get(0));

        // Clearing the flag brings the dialog back, and accepting leads to the same banner.
        main.adHelper.prefs.edit().putBoolean("fan_consent_showed", false).commit();
        MainActivity again = TestSupport.main("ADS_FAN");
        again.adHelper.loadingDialog.findViewById(R.id.btn_eu_consent_yes).performClick();
        assertEquals("Ad: fan-placement", texts(again.adContainer).get(0));
    }
}
