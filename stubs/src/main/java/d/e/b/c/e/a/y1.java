/**
 * Stand-in for the ads SDK's ad loader (obfuscated y1): w(request) loads on the main looper. A
 * non-empty unit id hands a kg to the native listener and then reports onAdLoaded, else onAdFailedToLoad.
 */
package d.e.b.c.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;

public class y1 {
    private final z1 state;

    public y1(z1 state) {
        this.state = state;
    }

    public void w(k1 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(state.unitId)) {
                state.adListener.listener.onAdFailedToLoad(new LoadAdError());
            } else {
                state.nativeListener.listener.onNativeAdLoaded(new kg(state.unitId));
                state.adListener.listener.onAdLoaded();
            }
        });
    }
}
