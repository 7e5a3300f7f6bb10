package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's FragmentManager: holds the host activity and the added fragments, and
 * hands them the host's pause and destroy.
 */
public class FragmentManager {
    final Activity host;
    final List<Fragment> fragments = new ArrayList<>();

    public FragmentManager(Activity host) {
        this.host = host;
    }

    void add(Fragment fragment) {
        fragment.host = host;
        fragments.add(fragment);
    }

    public void dispatchPause() {
        for (Fragment fragment : fragments) {
            fragment.onPause();
        }
    }

    public void dispatchDestroy() {
        for (Fragment fragment : fragments) {
            fragment.onDestroyView();
            fragment.onDestroy();
            fragment.onDetach();
        }
        fragments.clear();
    }
}
