/** Stand-in for the ads SDK's AdListener wrapper (obfuscated ss2). */
package d.e.b.c.e.a;

import com.google.android.gms.ads.AdListener;

public class ss2 {
    public final AdListener listener;

    public ss2(AdListener listener) {
        this.listener = listener;
    }
}
