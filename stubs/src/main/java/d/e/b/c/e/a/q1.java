/**
 * Stand-in for the ads SDK's settings manager (obfuscated q1), one per process: a queued init
 * listeners, b lock, d_4 setup started, e setup done. Its settings service c, which the real SDK
 * reaches remotely, does the work in place: c.c() posts the p1 given to g1 on the main looper.
 */
package d.e.b.c.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public class q1 {
    private static final q1 INSTANCE = new q1();
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public SettingsService c;
    public boolean d_4;
    public boolean e;
    public o1 g;

    public static q1 a() {
        return INSTANCE;
    }

    /** The SDK version. */
    public String b() {
        return "0";
    }

    public InitializationStatus c() {
        return new InitializationStatus();
    }

    public void d(Context context) {
        c = new SettingsService();
    }

    public static class SettingsService {
        private p1 initListener;

        public void g1(p1 listener) throws RemoteException {
            initListener = listener;
        }

        public void T0(hd adapterCreator) throws RemoteException {
        }

        public void c() throws RemoteException {
            new Handler(Looper.getMainLooper()).post(initListener);
        }

        public void b2(String unitId, ObjectWrapper<?> context) throws RemoteException {
        }
    }
}
