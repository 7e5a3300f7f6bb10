/** Stand-in for Google Mobile Ads' MediaView: an empty frame, as the stand-in ads carry no media. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.e.b.c.e.a.v1;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(v1 mediaContent) {
    }
}
