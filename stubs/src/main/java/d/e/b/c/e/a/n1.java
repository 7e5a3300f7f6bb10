/** Stand-in for the ads SDK's task (obfuscated n1) that tells one init listener the current status. */
package d.e.b.c.e.a;

import d.e.b.c.a.v.c_2;

public class n1 implements Runnable {
    private final q1 settings;
    private final c_2 listener;

    public n1(q1 settings, c_2 listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settings.c());
    }
}
