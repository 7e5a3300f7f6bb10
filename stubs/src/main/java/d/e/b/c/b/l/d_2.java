/** Stand-in for the ads SDK's log helper (obfuscated d_2): hands on to android.util.Log. */
package d.e.b.c.b.l;

import android.util.Log;

public class d_2 {
    public static void u1(String message) {
        Log.i("Ads", message);
    }

    public static void z1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void I1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
