/** Stand-in for the ads SDK's ad loader builder (obfuscated q): takes the listeners, c() builds the loader y1. */
package d.e.b.c.e.a;

import android.os.RemoteException;

public class q extends z1 {
    public void Z1(lg listener) throws RemoteException {
        nativeListener = listener;
    }

    public void L2(i5 options) throws RemoteException {
    }

    public void K(ss2 listener) throws RemoteException {
        adListener = listener;
    }

    public y1 c() throws RemoteException {
        return new y1(this);
    }
}
