/** Stand-in for UMP's UI thread holder (obfuscated c1): a posts to the main looper. */
package d.e.b.c.e.d;

import android.os.Handler;
import android.os.Looper;

public class c1 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
