/** Stand-in for Google Mobile Ads' AdView: a banner, a plain labelled view (see d.e.b.c.a.i). */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends d.e.b.c.a.i {
    public AdView(Context context) {
        super(context);
    }
}
