/** Stand-in for the ads SDK's native-ad-loaded listener wrapper (obfuscated lg). */
package d.e.b.c.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class lg {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public lg(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
