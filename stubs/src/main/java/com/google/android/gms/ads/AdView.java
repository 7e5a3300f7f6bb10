/** Stand-in for Google Mobile Ads' AdView: a banner, a plain labelled view (see BaseAdView). */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
