/*
 * Shows the market-plan section of a circle as a row of month tabs, each backed by its own paged
 * list fragment. trySetupData reads the circle object from the arguments and then calls initTable.
 * initTable builds the month titles and one PeripheryPlanPageFragment per title, and connects the
 * TabLayout to the ViewPager through FragmentStateAdapter. After a delay, reflection resizes each
 * tab, and the current month is selected. Loading the data is left to each page fragment.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FragmentStateAdapter;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryContract;
import com.zaldenia.uzan.fragment.presenter.CommunityPeripheryPresenter;
import com.zaldenia.uzan.net.IUZService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.DateFormat;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.UIUtil;
import net.eldazo.lib.BaseV4Fragment;

/**
 * @Description 圈子中心-赶集计划
 */
@Layout(id = R.layout.fragment_community_periphery_plan)
public class PeripheryPlanFragment extends BaseV4Fragment<IUZService, ICommunityPeripheryContract.ICommunityPeripheryPresenter, AppCompatActivity> implements ICommunityPeripheryContract.ICommunityPeripheryView {

    @BindView(R.id.peripheryTableLayout)
    TabLayout peripheryTableLayout;
    @BindView(R.id.peripheryViewPager)
    ViewPager peripheryViewPager;

    /**
     * Kept in step with itemTab: entry i of itemTab is both the title of tab i and the "monthTime"
     * argument of fragment i.
     */
    private List<Fragment> peripheryList = new ArrayList<>();
    private List<String> itemTab = new ArrayList<>();

    /**
     * Stored as a field so that initTable can create page fragments only when arguments were
     * supplied.
     */
    private Bundle bundle;
    private CircleCenterInfo circleCenterInfo;
    private CircleDynamicParameter parameter;

    private final int PAGE_SIZE = 10;
    //当前页
    private int currentPage = 1;

    @Override
    protected ICommunityPeripheryContract.ICommunityPeripheryPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CommunityPeripheryPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);

        // The circle object has to be read before initTable runs, because initTable copies it into
        // every page fragment's arguments.
        bundle = getArguments();
        if (bundle != null) {
            circleCenterInfo = (CircleCenterInfo) bundle.getParcelable("circleCenterInfo");
        }
        initTable();
        //标签居中
        peripheryTableLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        // Selecting a tab moves the pager to the same index, since tab positions and page
        // positions come from the same list.
        peripheryTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                peripheryViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // This selection takes effect first; the runnable posted in initTable later replaces it
        // with index 5.
        peripheryViewPager.setCurrentItem(1);
    }

    /**
     * Builds twelve titles. Indices 0–4 come from dateMinusMonth with offsets 5 down to 1, index 5
     * is dateCurrentTime, and indices 6–11 come from dateAddMonth with offsets 1 to 6. Any
     * exception here is only printed, which leaves the pager without an adapter.
     */
    private void initTable() {
        try {
            itemTab.clear();
            String currentTime = DateFormat.dateCurrentTime();
            for (int i = 5; i > 0; i--) {
                itemTab.add(DateFormat.dateMinusMonth(currentTime, i));
            }
            itemTab.add(currentTime);
            for (int i = 1; i < 7; i++) {
                itemTab.add(DateFormat.dateAddMonth(currentTime, i));
            }
            peripheryList.clear();
            // Without arguments the titles are still built, but no page fragments are added.
            if(bundle != null) {
                for (int i = 0; i < itemTab.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("circleCenterInfo", circleCenterInfo);
                    bundle.putString("monthTime",itemTab.get(i));
                    PeripheryPlanPageFragment pageFragment = new PeripheryPlanPageFragment();
                    pageFragment.setArguments(bundle);
                    peripheryList.add(pageFragment);
                }
            }
            FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(getChildFragmentManager(), peripheryList, itemTab);
            peripheryViewPager.setAdapter(pagerAdapter);
            peripheryTableLayout.setupWithViewPager(peripheryViewPager);//将TabLayout和ViewPager关联起来。
            // Posted with a 500 ms delay so that setupWithViewPager has already created the tab
            // views before their inner fields are read.
            peripheryTableLayout.postDelayed(() -> {
                try {
                    //反射获取TabLayout内部的标签容器
                    Field mTabStrip = peripheryTableLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout mTabs = (LinearLayout) mTabStrip.get(peripheryTableLayout);

                    for (int i = 0; i < mTabs.getChildCount(); i++) {
                        View tabView = mTabs.getChildAt(i);
                        //获得tabView的mTextView属性
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //每个标签宽度为(屏幕宽度 - 40dp)的三分之一
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Three tabs share the screen width minus 40dp. For example, a 1080 px
                        // wide screen where dp2px gives 120 yields (1080 − 120) / 3 = 320 px per
                        // tab.
                        params.width = (int) ((ScreenUtils.getScreenWidth(getContext()) - UIUtil.dp2px(getContext(), 40)) / 3f);
                        // The tab view's own LayoutParams object, with its new width, is also
                        // given to its text view.
                        textView.setLayoutParams(params);
                        //刷新重绘
                        tabView.invalidate();
                    }
                    //选中当前月份
                    peripheryViewPager.setCurrentItem(5);

                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }, 500L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateData(CircleCenterInfo communityPeripheryData) {

    }

}
