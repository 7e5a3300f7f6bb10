/**
 * Stand-in for the ads SDK's ad loader (obfuscated y1): w(request) loads on the main looper. A
 * non-empty unit id hands a kg to the native listener and then reports e(), else it reports c(k).
 */
package d.e.b.c.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

public class y1 {
    private final z1 state;

    public y1(z1 state) {
        this.state = state;
    }

    public void w(k1 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(state.unitId)) {
                state.adListener.listener.c(new d.e.b.c.a.k());
            } else {
                state.nativeListener.listener.a(new kg(state.unitId));
                state.adListener.listener.e();
            }
        });
    }
}
