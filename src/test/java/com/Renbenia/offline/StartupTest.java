/*
 * Checks the splash screen's update check and consent flow, then the main screen's tabs and exit
 * dialog. check() serves a chosen JSON body from one local HttpServer per test and points the
 * static AppConfig.updateUrl at it. It returns once the splash has either reached consent
 * (adsManager.consentInfo is set) or shown a dialog. The @After method stops the server and
 * restores the URL, so later tests see the original value.
 */
package com.Renbenia.offline;

import static com.Renbenia.offline.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.Renbenia.offline.activity.MainActivity;
import com.Renbenia.offline.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.ads.ConsentFailListener;
import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * Captured once when the class loads, before any test replaces the static URL.
     */
    static final String UPDATE_URL = AppConfig.updateUrl;
    HttpServer server;
    String config;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        AppConfig.updateUrl = UPDATE_URL;
    }

    /** Serves the update config at AppConfig.updateUrl and runs the splash until the check has ended. */
    SplashActivity check(String json) throws Exception {
        // The handler reads this field on each request, so later calls on the same server serve
        // their new body.
        config = json;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/update.json", exchange -> {
                byte[] body = config.getBytes(StandardCharsets.UTF_8);
                // For an empty body, the length -1 tells HttpServer that no body follows, since a
                // length of 0 would mean a chunked body.
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            AppConfig.updateUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/update.json";
        }
        // Cleared so that a dialog from an earlier check cannot satisfy the wait below.
        ShadowDialog.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash stops at one of two points: consent has been reached, or an update dialog is
        // waiting for the user.
        TestSupport.waitUntil(() -> splash.adsManager.consentInfo != null || ShadowDialog.getLatestDialog() != null);
        return splash;
    }

    /**
     * Builds the update config. In the test below, type 1 gives the dialog without a "not now"
     * button and type 0 the one with it.
     */
    static String update(String check, String version, int type) {
        return "{\"checkUpdate\":\"" + check + "\",\"versionName\":\"" + version
                + "\",\"appPackageName\":\"com.Renbenia.offline\",\"updateDialogType\":" + type + "}";
    }

    @Test
    public void theUpdateCheckGoesOnOrAsksToUpdate() throws Exception {
        // An empty body counts as a failed load: a toast appears and the splash goes on to
        // consent. "True" in capitals with 9.0, a config without a version, and version 1.0 also
        // go on without a dialog.
        assertNotNull(check("").adsManager.consentInfo);
        assertEquals("Notif Update : Error Load Config Update. Server Connection Error", ShadowToast.getTextOfLatestToast());
        assertNotNull(check(update("True", "9.0", 0)).adsManager.consentInfo);
        assertNotNull(check("{\"checkUpdate\":\"true\"}").adsManager.consentInfo);
        assertNotNull(check(update("true", "1.0", 0)).adsManager.consentInfo);

        // Version 2.0 with type 1 holds the splash in a dialog without "not now", and its Update
        // button opens the store page for the package.
        SplashActivity forced = check(update("true", "2.0", 1));
        assertNull(forced.adsManager.consentInfo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_notnow).getVisibility());
        dialog.findViewById(R.id.bt_Update).performClick();
        Intent store = shadowOf(forced).getNextStartedActivity();
        assertEquals("market://details?id=com.Renbenia.offline", store.getDataString());

        SplashActivity asked = check(update("true", "2.0", 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_notnow).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(asked.adsManager.consentInfo);
    }

    @Test
    public void firstStartAnswersConsentAndShowsTheCategories() {
        MainActivity main = TestSupport.startApp();
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Stories") && texts.contains("Songs"));
        // Answering the form on a first start stores a consent status of 3 under "ump_consent".
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("ump_consent", 0).getInt("consent_status", 0));
    }

    @Test
    public void consentIsAskedOnceAndAFailedUpdateGoesOn() throws Exception {
        // The first splash shows the consent form, and declining it still finishes the splash and
        // starts MainActivity.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitUntil(() -> TestSupport.consentForm() != null);
        TestSupport.click(TestSupport.consentForm().getWindow().getDecorView(), "Do not consent");
        TestSupport.waitUntil(() -> first.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        ShadowDialog.reset();
        // A second splash finishes without showing any dialog, so consent is asked only once.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitUntil(() -> second.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // While the forced-update dialog holds the splash, a consent-info failure fed straight to
        // ConsentFailListener still releases it to MainActivity.
        SplashActivity failed = check(update("true", "2.0", 1));
        assertFalse(failed.isFinishing());
        new ConsentFailListener(failed.adsManager, failed.consentCallback).onConsentInfoUpdateFailure(null);
        TestSupport.waitUntil(() -> failed.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsSwitchPages() {
        MainActivity main = TestSupport.main("");
        View list = TestSupport.list(main).recyclerView.getRootView().findViewById(R.id.swipeContainer);
        // The "Favorites" tab moves the pager to page 1, where textView1 shows and the list's
        // swipe container is hidden; "Contents" brings the list back.
        TestSupport.click(main.findViewById(R.id.tabs), "Favorites");
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.textView1).isShown());
        assertFalse(list.isShown());
        TestSupport.click(main.findViewById(R.id.tabs), "Contents");
        assertTrue(list.isShown());
    }

    @Test
    public void backShowsTheExitDialogWithItsAdAndExitCloses() {
        MainActivity main = TestSupport.main("ADMOB");
        // Back first shows a progress dialog. Once the looper runs, the progress dialog is set to
        // null and the exit dialog shows the native ad, whose text names the "native-unit" id
        // stored by TestSupport.saveSession.
        main.onBackPressed();
        assertTrue(main.progressDialog.isShowing());
        TestSupport.idle();
        assertNull(main.progressDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ad_view).getVisibility());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Ad for native-unit"));
        dialog.findViewById(R.id.bt_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());

        // With an empty ad network, the same exit dialog appears with its ad view gone.
        MainActivity noAds = TestSupport.main("");
        noAds.onBackPressed();
        TestSupport.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ad_view).getVisibility());
    }
}
