/*
 * Feeds a ViewPager from a fragment list and a title array kept side by side: the list alone sets
 * the page count, and each position indexes both.
 */
package com.beldador.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the given fragments, titled by the same index.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles;
    private final ArrayList<Fragment> mFragments;

    public MyPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check, so mTitles needs at least as many entries as mFragments; a
        // shorter array throws ArrayIndexOutOfBoundsException for the missing titles.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
