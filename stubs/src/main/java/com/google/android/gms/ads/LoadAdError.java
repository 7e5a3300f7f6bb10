/** Stand-in for Google Mobile Ads' LoadAdError: a marker, only passed around. */
package com.google.android.gms.ads;

public class LoadAdError {
}
