/**
 * Stand-in for UMP's UserMessagingPlatform (obfuscated c_2): a(context) gives the consent
 * information; b(...) builds the consent form and hands it to onLoaded on the main looper.
 */
package d.e.b.e;

import android.content.Context;

import d.e.b.c.e.d.c1;
import d.e.b.c.e.d.s;
import d.e.b.c.e.d.w1;

public class c_2 {
    public static b_2 a(Context context) {
        return new w1(context);
    }

    public static void b(Context context, f_2 onLoaded, e_2 onFailed) {
        s form = new s(context);
        c1.a.post(() -> onLoaded.a(form));
    }
}
