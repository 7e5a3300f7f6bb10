package b.k.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for androidx's FragmentPagerAdapter (obfuscated p; c() = getCount): makes a page's
 * view by adding its fragment to the manager and creating the fragment's view.
 */
public abstract class p {
    private final i manager;

    public p(i manager) {
        this.manager = manager;
    }

    public abstract int c();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public View instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        manager.add(fragment);
        return fragment.A(manager.host.getLayoutInflater(), container, null);
    }
}
