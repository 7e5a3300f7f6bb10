/** Stand-in for the ads SDK's task (obfuscated n1) that tells one init listener the current status. */
package d.e.b.c.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class n1 implements Runnable {
    private final q1 settings;
    private final OnInitializationCompleteListener listener;

    public n1(q1 settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(settings.c());
    }
}
