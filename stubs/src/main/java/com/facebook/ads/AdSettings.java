package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's AdSettings. */
public class AdSettings {
    /** Does nothing: the stand-in has no SDK debugger to turn on. */
    public static void turnOnSDKDebugger(Context context) {
    }
}
