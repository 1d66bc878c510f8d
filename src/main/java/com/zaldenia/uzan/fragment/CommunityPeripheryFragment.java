/*
 * Shows a circle's periphery columns as tabs over a ViewPager, with one child fragment per column.
 * trySetupData reads a CircleCenterInfo parcelable from the arguments. When it is present,
 * initTable builds tab titles and page fragments from the circle's column list, hands them to a
 * FragmentViewPagerAdapter and links the TabLayout to the pager. Each tab gets a custom view whose
 * text colour the selection listener switches between skyBlue and color666666.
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
import com.zaldenia.uzan.bean.MenuInfo;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

/**
 *
 * 外围
 */

@Layout(id = R.layout.fragment_community_periphery)
public class CommunityPeripheryFragment extends BaseV4Fragment {

    @BindView(R.id.peripheryTableLayout)
    TabLayout peripheryTableLayout;
    @BindView(R.id.peripheryViewPager)
    ViewPager peripheryViewPager;

    private List<Fragment> peripheryList = new ArrayList<>();
    private List<String> itemTab = new ArrayList<>();
    private CircleCenterInfo circleCenterInfo;

    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService retrofitService) {
        return null;
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);

        // The same "circleCenterInfo" key is forwarded to every child page, so the children read
        // it back under that name.
        circleCenterInfo = getArguments().getParcelable("circleCenterInfo");
        // If the parcelable is absent, no tabs or pages are built.
        if (circleCenterInfo != null){
            initTable();
        }

        peripheryTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.tabText)).setTextColor(getResources().getColor(R.color.skyBlue));
                peripheryViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView().findViewById(R.id.tabText)).setTextColor(getResources().getColor(R.color.color666666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        peripheryViewPager.setCurrentItem(0);

    }

    private void initTable(){

        // Tab titles, pages and tabs are all built in column-list order, so index i in each list
        // refers to the same column.
        List<MenuInfo> columns = circleCenterInfo.getCircelBaseInfo().getColumns();
        itemTab.clear();
        if (columns != null && columns.size() > 0){
            int index = 0;

            for (index = 0; index<columns.size(); index++){
                itemTab.add(columns.get(index).getColumnName());
            }

            peripheryList.clear();
            for (index = 0; index<columns.size(); index++){
                Bundle bundle = new Bundle();
                bundle.putParcelable("circleCenterInfo",circleCenterInfo);
                Fragment fragment = null;
                // Each page gets the whole circle info plus the id of its own column.
                bundle.putLong("columnId", columns.get(index).getColumnId());
                // The column name picks the page class. A name matching none of the five cases
                // gets a bare Fragment, so its tab still appears but the page is empty: columns
                // named 视频 and 其他 give a PeripherVideoFragment and a plain Fragment.
                switch (columns.get(index).getColumnName()){

                    case "图片":
                        fragment = new PeripheryImageFragment();
                        break;

                    case "片花":
                        fragment = new PeripheryMoveClipsFragment();
                        break;

                    case "视频":
                        fragment = new PeripherVideoFragment();
                        break;

                    case "明星":
                        fragment = new PeripheryStarFragment();
                        break;
                    case "安排":
                        fragment = new PeripheryPlanFragment();
                        break;
                    default:
                        fragment = new Fragment();
                        break;

                }
                fragment.setArguments(bundle);
                peripheryList.add(fragment);
            }

            // The child fragment manager makes the pages belong to this fragment rather than to
            // the activity.
            FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), itemTab, peripheryList);

            peripheryViewPager.setAdapter(adapter);
            // setupWithViewPager creates the tabs from the adapter's titles, so custom views can
            // only be attached after this call.
            peripheryTableLayout.setupWithViewPager(peripheryViewPager);

            for (index = 0; index<itemTab.size(); index++) {
               TabLayout.Tab tab = peripheryTableLayout.getTabAt(index);
                // getTabAt(index) lines up with itemTab because the tabs were created from that
                // same title list.
                tab.setCustomView(R.layout.item_periphery_tab);
                TextView textView = tab.getCustomView().findViewById(R.id.tabText);
                textView.setText(itemTab.get(index));
                // The selection listener is added only after initTable returns, so the first tab,
                // which the pager starts on, is coloured here directly.
                if (index == 0){
                    textView.setTextColor(getResources().getColor(R.color.skyBlue));
                }
            }

        }

    }
}
