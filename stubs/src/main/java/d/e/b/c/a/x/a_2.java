/**
 * Stand-in for Google Mobile Ads' RewardedAd (obfuscated x.a_2): a(...) loads when the unit id is
 * non-empty, else fails; d(activity) shows nothing and reports the ad closed. All on the main looper.
 */
package d.e.b.c.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import d.e.b.c.a.e_2;
import d.e.b.c.a.j;
import d.e.b.c.a.k;

public class a_2 {
    private j callback;

    public static void a(Context context, String unitId, e_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                loadCallback.a(new k());
            } else {
                loadCallback.b(new a_2());
            }
        });
    }

    public void b(j fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(callback::a);
    }
}
