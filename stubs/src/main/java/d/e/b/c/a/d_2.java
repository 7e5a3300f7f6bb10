/** Stand-in for Google Mobile Ads' AdLoader (obfuscated d_2): its request goes to c.w(...). */
package d.e.b.c.a;

import android.content.Context;

import d.e.b.c.e.a.y1;
import d.e.b.c.e.a.zs2;

public class d_2 {
    public final zs2 a;
    public final Context b;
    public final y1 c;

    public d_2(Context context, y1 loader, zs2 requests) {
        a = requests;
        b = context;
        c = loader;
    }
}
