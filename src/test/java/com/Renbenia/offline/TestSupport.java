/*
 * Shared helpers for the Robolectric tests. The main looper only runs when told to, so idle() runs
 * what is due. waitUntil() alternates real sleeps with idle() while background threads, such as
 * HTTP loads, work in real time. The other helpers build on these: main() and startApp() reach
 * MainActivity, and open() and viewer() go from a list entry to ViewContentActivity with both
 * services bound. click(), find() and texts() walk the visible view tree by its texts.
 */
package com.Renbenia.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Renbenia.offline.activity.MainActivity;
import com.Renbenia.offline.activity.SplashActivity;
import com.Renbenia.offline.activity.ViewContentActivity;
import com.Renbenia.offline.service.DownloadService;
import com.Renbenia.offline.service.MusicPlayBackService;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import app.data.ContentCache;
import app.model.ContentItem;
import app.ui.ListContentFragment;

/** Drives the app's looper, tasks and screens for the tests. */
public final class TestSupport {
    /**
     * Runs the tasks already due on the paused main looper without moving its clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background tasks and the main looper run until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // The 20-second limit is real time, not looper time. The condition is first checked after
        // an idle, so a condition met by pending tasks costs no sleep.
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The sleep gives background threads time to post their results, which the next
                // idle runs on the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The drawable resource that the image view shows. */
    public static int icon(ImageView view) {
        // Reads the resource id that Robolectric records when a drawable is created from a
        // resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Lets background work such as image loads run for a while. */
    public static void settle(int millis) {
        long end = System.currentTimeMillis() + millis;
        // Built on waitUntil, so the main looper keeps running throughout the wait.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Stores an ad session as AdsManager saves it. */
    public static AdConfig saveSession(Context context, String network) {
        AdConfig session = new AdConfig();
        session.adNetwork = network;
        session.admobUnitId = "banner-unit";
        session.rewardedUnitId = "rewarded-unit";
        session.nativeUnitId = "native-unit";
        session.fanPlacementId = "fan-placement";
        session.interstitialUnitId = "fan-interstitial";
        session.adLoadLimit = 4;
        session.adRetryLimit = 3;
        return store(context, session);
    }

    public static AdConfig store(Context context, AdConfig session) {
        // Written with commit rather than apply, so the session is stored before the next activity
        // reads it; the file and key are where AdsManager keeps its session.
        context.getSharedPreferences("ywebview-ads-session", 0).edit()
                .putString("adsobj_key", new Gson().toJson(session)).commit();
        return session;
    }

    /** Opens MainActivity on a stored session and waits for its list. */
    public static MainActivity main(String network) {
        // Clearing the cached singleton makes each call load the content afresh instead of reusing
        // an earlier test's copy.
        ContentCache.cachedInstance = null;
        saveSession(RuntimeEnvironment.getApplication(), network);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fills in the background, so the screen counts as ready once its RecyclerView
        // has a child.
        waitUntil(() -> list(main).recyclerView.getChildCount() > 0);
        return main;
    }

    public static ListContentFragment list(MainActivity main) {
        // Takes the pager's first fragment to be the content list.
        return (ListContentFragment) main.adapter.fragments.get(0);
    }

    /** Creates the two services and lets bindService hand their binders on, as the system does. */
    public static MusicPlayBackService services() {
        Application app = RuntimeEnvironment.getApplication();
        MusicPlayBackService music = Robolectric.buildService(MusicPlayBackService.class).create().get();
        DownloadService download = Robolectric.buildService(DownloadService.class).create().get();
        // Without these entries, Robolectric's bindService would not deliver the services'
        // binders. Each entry hands the binder of the service built here to any bind for that
        // intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicPlayBackService.class),
                new ComponentName(app, MusicPlayBackService.class), music.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), download.onBind(null));
        return music;
    }

    /** The intent with which the list opens the entry, and the entries it came from. */
    public static Intent open(String name) {
        // Each call opens a fresh MainActivity, and songs is refilled from allSongs so that an
        // earlier filter cannot hide the entry.
        ListContentFragment list = list(main(""));
        list.songs.clear();
        list.songs.addAll(list.allSongs);
        for (int i = 0; i < list.songs.size(); i++) {
            // openSong runs for every entry with exactly that name; if none matches, no activity
            // starts and the result is null.
            if (((ContentItem) list.songs.get(i)).name.equals(name)) ListContentFragment.openSong(list, i);
        }
        return shadowOf(list.mainActivity).getNextStartedActivity();
    }

    public static ViewContentActivity viewer(Intent intent) {
        // The services are registered before the viewer starts so that its bindService calls get
        // the binders, and the idle afterwards lets the queued connection work run.
        services();
        ViewContentActivity viewer = Robolectric.buildActivity(ViewContentActivity.class, intent).setup().get();
        idle();
        return viewer;
    }

    /** A vertical drag by dy over the view. */
    public static void drag(View view, int dy) {
        // Presses at (10, 10), moves to half and then all of dy, and lifts there; for a dy of 100
        // the pointer's y goes 10, 60, 110.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
        idle();
    }

    /** Runs the splash as a user does, answering the first start's consent form, up to MainActivity. */
    public static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A first start shows the consent form before any activity starts, while later starts skip
        // it, so either outcome ends this wait.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null || consentForm() != null);
        if (consentForm() != null) click(consentForm().getWindow().getDecorView(), "Consent");
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the intent the splash started, so it gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> texts(main).contains("Songs"));
        return main;
    }

    static Dialog consentForm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts, and one that shows the text "Update" is left out so that
        // the update dialog is not taken for the consent form.
        return dialog != null && dialog.isShowing() && !texts(dialog.getWindow().getDecorView()).contains("Update") ? dialog : null;
    }

    /** Clicks the visible view that shows the text, or its clickable parent. */
    public static void click(View root, String text) {
        // Finds the first match depth-first, then climbs to the nearest ancestor with a click
        // listener, since the text often sits in a child of the clickable row. If no ancestor has
        // one, the climb ends at the root and the root is clicked.
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so texts under gone or invisible
        // parents never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares only the characters, so styled or spanned text still matches the
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible views, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Collects depth-first, each parent before its children, and leaves out empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
