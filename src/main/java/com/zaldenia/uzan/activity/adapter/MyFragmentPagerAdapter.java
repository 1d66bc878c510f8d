/*
 * Pager adapter over a fragment list with no titles, so getPageTitle returns null for every page.
 */
package com.zaldenia.uzan.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * {@link FragmentViewPagerAdapter} without page titles.
 */
public class MyFragmentPagerAdapter extends FragmentViewPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, null, fragments);
    }
}
