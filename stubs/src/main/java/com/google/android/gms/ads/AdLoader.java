/** Stand-in for Google Mobile Ads' AdLoader: its request goes to c.w(...). */
package com.google.android.gms.ads;

import android.content.Context;

import d.e.b.c.e.a.y1;
import d.e.b.c.e.a.zs2;

public class AdLoader {
    public final zs2 a;
    public final Context b;
    public final y1 c;

    public AdLoader(Context context, y1 loader, zs2 requests) {
        a = requests;
        b = context;
        c = loader;
    }
}
