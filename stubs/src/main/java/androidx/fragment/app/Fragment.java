package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's Fragment. Its lifecycle calls come from the host activity (see
 * FragmentManager).
 */
public class Fragment {
    /** The host, set when the fragment is added to its fragment manager. */
    Activity host;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onDestroyView() {
    }

    public void onPause() {
    }

    public LayoutInflater getLayoutInflater() {
        return host.getLayoutInflater();
    }

    /** No fragment here adds menu items, so nothing is kept. */
    public void setHasOptionsMenu(boolean hasMenu) {
    }

    public Activity getActivity() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }
}
