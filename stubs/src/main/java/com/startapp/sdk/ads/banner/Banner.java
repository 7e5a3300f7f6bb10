package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for StartApp's Banner: a plain labelled view. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad: StartApp");
        addView(label);
    }
}
