/** Stand-in for the ads SDK's init listener (obfuscated p1): marks setup done, tells the queued listeners once. */
package d.e.b.c.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class p1 implements Runnable {
    private final q1 settings;

    public p1(q1 settings) {
        this.settings = settings;
    }

    @Override
    public void run() {
        synchronized (settings.b) {
            settings.d_4 = false;
            settings.e = true;
            for (OnInitializationCompleteListener listener : settings.a) {
                listener.onInitializationComplete(settings.c());
            }
            settings.a.clear();
        }
    }
}
