/*
 * Builds a browse screen with a tab strip over a ViewPager. Each page is a BrowseContentFragment,
 * told which category to list through its "sourceType" argument: "Dynamic", "Video" or "Picture".
 * initTable pairs tab titles from the collect_type string array with these pages by position and
 * gives each tab a custom view. The selection listener then colours the selected tab's text sky
 * blue, turns the deselected one grey, and moves the pager to the chosen page.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.bean.CircleCenterInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

/**
 * @description:浏览
 */

@Layout(id = R.layout.fragment_community_periphery)
public class BrowseAllFragment extends BaseV4Fragment {

    @BindView(R.id.peripheryTableLayout)
    TabLayout peripheryTableLayout;
    @BindView(R.id.peripheryViewPager)
    ViewPager peripheryViewPager;

    /**
     * Child pages in tab order. initTable clears and refills this list on every call.
     */
    private List<Fragment> peripheryList = new ArrayList<>();
    private List<String> itemTab = new ArrayList<>();
    private CircleCenterInfo circleCenterInfo;

    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService retrofitService) {
        // No presenter is supplied, because this fragment loads nothing itself; each child page
        // fetches its own list.
        return null;
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        // The listener is added only after initTable has given every tab its custom view, because
        // both callbacks read tabText through getCustomView().
        initTable();
        peripheryTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabText);
                textView.setTextColor(getResources().getColor(R.color.skyBlue));
                peripheryViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabText);
                textView.setTextColor(getResources().getColor(R.color.color666666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // With a limit of two and only three pages, every page stays alive from any position. For
        // example, from page 0 the pages at 1 and 2 are both kept, so a page keeps its loaded list
        // when the user switches tabs.
        peripheryViewPager.setOffscreenPageLimit(2);
        peripheryViewPager.setCurrentItem(0);
    }

    private void initTable() {
        // Clearing both lists first means a repeated call does not add duplicate titles or pages.
        itemTab.clear();
        peripheryList.clear();
        String[] arr = getResources().getStringArray(R.array.collect_type);
        itemTab.addAll(Arrays.asList(arr));

        /* 动态 */
        Fragment dynamicFragment = new BrowseContentFragment();
        Bundle dynamicArgs = new Bundle();
        // BrowseContentFragment reads this key in trySetupData and passes the value on to every
        // history request.
        dynamicArgs.putString("sourceType", "Dynamic");
        dynamicFragment.setArguments(dynamicArgs);
        peripheryList.add(dynamicFragment);

        /* 视频 */
        Fragment videoFragment = new BrowseContentFragment();
        Bundle videoArgs = new Bundle();
        videoArgs.putString("sourceType", "Video");
        videoFragment.setArguments(videoArgs);
        peripheryList.add(videoFragment);

        /* 图片 */
        Fragment pictureFragment = new BrowseContentFragment();
        Bundle pictureArgs = new Bundle();
        pictureArgs.putString("sourceType", "Picture");
        pictureFragment.setArguments(pictureArgs);
        peripheryList.add(pictureFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), itemTab, peripheryList);
        peripheryViewPager.setAdapter(pagerAdapter);
        peripheryTableLayout.setupWithViewPager(peripheryViewPager);
        // Tab i gets title i, so the string array must list titles in the same Dynamic, Video,
        // Picture order as the pages.
        for (int i = 0; i < itemTab.size(); i++) {
            TabLayout.Tab tab = peripheryTableLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_periphery_tab);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tabText);
            textView.setText(itemTab.get(i));
            // Tab 0 is coloured here because it is already selected before the listener is
            // registered, so onTabSelected never runs for it.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.skyBlue));
            }
        }
    }

}
