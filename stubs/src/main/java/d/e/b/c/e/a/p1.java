/** Stand-in for the ads SDK's init listener (obfuscated p1): marks setup done, tells the queued listeners once. */
package d.e.b.c.e.a;

import d.e.b.c.a.v.c_2;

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
            for (c_2 listener : settings.a) {
                listener.a(settings.c());
            }
            settings.a.clear();
        }
    }
}
