/**
 * Stand-in for UMP's ConsentInformation (obfuscated b_2): a(...) requests an info update and
 * reports to b_3 on success, to a_2 on failure.
 */
package d.e.b.e;

import android.app.Activity;

public interface b_2 {
    void a(Activity activity, b_3 onUpdated, a_2 onFailed);

    interface b_3 {
        void a();
    }

    interface a_2 {
        void b(d_2 formError);
    }
}
