/** Stand-in for the ads SDK's UI thread holder (obfuscated wm): b posts to the main looper. */
package d.e.b.c.e.a;

import android.os.Handler;
import android.os.Looper;

public class wm {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
