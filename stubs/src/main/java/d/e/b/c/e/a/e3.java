/** Stand-in for the ads SDK's flags (obfuscated e3): c3 "init available" is on. */
package d.e.b.c.e.a;

import android.content.Context;

public class e3 {
    public static final w2<Boolean> c3 = new w2<>(true);

    public static void a(Context context) {
    }
}
