/*
 * Serves a ViewPager from fixed arrays: page i is fragments[i], titled titles[i]. The page count
 * is the length of titles, or 0 when titles is null, so both arrays must have the same length. The
 * behavior flag goes unchanged to FragmentPagerAdapter.
 */
package com.norlerio.reverseclock.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private BaseFragment[] fragments;
    private String[] titles;

    public MainPagerAdapter(FragmentManager fm, String[] titles, BaseFragment[] fragments, int behavior) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        if (titles == null) {
            return 0;
        }
        return titles.length;
    }
}
