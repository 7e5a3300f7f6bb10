/**
 * Stand-in for Google Mobile Ads' NativeAd (obfuscated z.b_2): a() advertiser, b() call to action,
 * c() star rating; c_2 is its OnNativeAdLoadedListener.
 */
package d.e.b.c.a.z;

public interface b_2 {
    String a();

    String b();

    Double c();

    interface c_2 {
        void a(b_2 nativeAd);
    }
}
