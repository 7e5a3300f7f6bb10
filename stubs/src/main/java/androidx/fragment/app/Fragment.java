package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's Fragment, under its obfuscated member names: A = onCreateView,
 * B = onDestroy, C = onDetach, E = onDestroyView, F = onPause, D = "super was called",
 * O = cached inflater, J = get the inflater, Q = setHasOptionsMenu, f() = getActivity.
 * Its lifecycle calls come from the host activity (see b.k.a.i).
 */
public class Fragment {
    public boolean D;
    public LayoutInflater O;
    /** The host, set when the fragment is added to its fragment manager. */
    public Activity host;

    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void B() {
        D = true;
    }

    public void C() {
        D = true;
    }

    public void E() {
        D = true;
    }

    public void F() {
        D = true;
    }

    public LayoutInflater J(Bundle savedInstanceState) {
        O = host.getLayoutInflater();
        return O;
    }

    /** No fragment here adds menu items, so nothing is kept. */
    public void Q(boolean hasMenu) {
    }

    public Activity f() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }
}
