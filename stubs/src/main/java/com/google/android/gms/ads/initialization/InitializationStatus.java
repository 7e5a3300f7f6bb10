/** Stand-in for Google Mobile Ads' InitializationStatus: a marker. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
