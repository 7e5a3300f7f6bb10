package b.k.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's FragmentManager (obfuscated i): holds the host activity and the
 * added fragments, and hands them the host's pause and destroy.
 */
public class i {
    final Activity host;
    final List<Fragment> fragments = new ArrayList<>();

    public i(Activity host) {
        this.host = host;
    }

    void add(Fragment fragment) {
        fragment.host = host;
        fragments.add(fragment);
    }

    public void dispatchPause() {
        for (Fragment fragment : fragments) {
            fragment.F();
        }
    }

    public void dispatchDestroy() {
        for (Fragment fragment : fragments) {
            fragment.E();
            fragment.B();
            fragment.C();
        }
        fragments.clear();
    }
}
