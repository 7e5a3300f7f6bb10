/** Stand-in for an ads SDK registry (obfuscated dd) set up before init; there is nothing to set up. */
package d.e.b.c.e.a;

import android.content.Context;

public class dd {
    public static dd b;

    public void a(Context context, String key) {
    }
}
