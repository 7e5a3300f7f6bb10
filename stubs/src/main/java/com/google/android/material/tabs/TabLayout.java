/*
 * Tab selection follows only tab clicks. Unlike material's TabLayout, swiping the pager or
 * changing its adapter later leaves the tabs as they were.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for material's TabLayout: one clickable title per pager page; a click shows that
 * page and marks its tab selected.
 */
public class TabLayout extends LinearLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        FragmentPagerAdapter adapter = pager.getAdapter();
        for (int n = 0; n < adapter.getCount(); n++) {
            final int index = n;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(n));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    pager.setCurrentItem(index);
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager.getCurrentItem());
    }

    private void select(int index) {
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).setSelected(n == index);
        }
    }
}
