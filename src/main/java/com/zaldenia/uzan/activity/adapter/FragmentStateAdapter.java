package com.zaldenia.uzan.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * {@link FragmentViewPagerAdapter} with the fragments given before the titles.
 */
public class FragmentStateAdapter extends FragmentViewPagerAdapter {

    public FragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, titles, fragments);
    }
}
