/** Stand-in for the ads SDK's video options holder (obfuscated l2): a marker. */
package d.e.b.c.e.a;

import com.google.android.gms.ads.VideoOptions;

public class l2 {
    public l2(VideoOptions videoOptions) {
    }
}
