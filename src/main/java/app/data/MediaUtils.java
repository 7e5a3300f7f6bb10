/*
 * Helpers for media playback times and for clearing WebView cookies, choosing a cookie API by
 * platform level.
 */
package app.data;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class MediaUtils {
    
    /**
     * Maps a seek-bar percentage to a position in milliseconds using only whole seconds of the
     * duration: 50 percent of 90500 ms gives 90 seconds, 0.5 times 90 is 45, and the result is
     * 45000 ms.
     */
    public int percentToMillis(int percent, int duration) {
        // whole seconds of the duration
        double durationSeconds = duration / 1000;
        double share = (double) percent / 100;
        return (int) (share * durationSeconds) * 1000;
    }

    /**
     * Formats as h:m:ss, dropping the hour when zero and padding only seconds: 3725000 ms gives 1
     * hour, 2 minutes, 5 seconds, shown as 1:2:05; 65000 ms gives 1:05.
     */
    public String formatDuration(long durationInMillis) {
        int hour = (int) (durationInMillis / 3600000L);
        long remainder = durationInMillis % 3600000L;
        int minute = (int) remainder / 60000;
        int second = (int) (remainder % 60000L / 1000L);
        return "" + (hour > 0 ? hour + ":" : "") + minute + ":" + ((second < 10) ? "0" + second : "" + second);
    }

    final static int ANDROID_Lollipop = 22;

    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        // At API level 22 and above cookies are removed and flushed through CookieManager; below
        // that the deprecated CookieSyncManager wraps the removal in a sync cycle.
        if (Build.VERSION.SDK_INT >= ANDROID_Lollipop) {
            Log.d("YVW", "Using clearCookies code for API >=" + String.valueOf(ANDROID_Lollipop));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d("YVW", "Using clearCookies code for API <" + String.valueOf(ANDROID_Lollipop));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }
}
