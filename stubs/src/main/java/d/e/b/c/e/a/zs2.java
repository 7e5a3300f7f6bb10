/** Stand-in for the ads SDK's request converter (obfuscated zs2): a(context, request) passes the request on. */
package d.e.b.c.e.a;

import android.content.Context;

public class zs2 {
    public static final zs2 a = new zs2();

    public k1 a(Context context, k1 request) {
        return request;
    }
}
