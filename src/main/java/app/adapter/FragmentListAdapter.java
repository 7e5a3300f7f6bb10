package app.adapter;

import androidx.fragment.app.Fragment;

import b.k.a.i;
import b.k.a.p;

import java.util.ArrayList;
import java.util.List;

/**
 * Page source for a fragment pager.
 */
public class FragmentListAdapter extends p {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public FragmentListAdapter(i fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
