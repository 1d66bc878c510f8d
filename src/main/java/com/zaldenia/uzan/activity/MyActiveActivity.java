/*
 * Shows the user's activities in three swipeable tabs under a tab indicator, one fragment each for
 * applied, to-attend and not-attending entries. trySetupData builds the pager through initView and
 * only then reads the cached login object, so loginBean is still null while the fragments are
 * being created. A click on the back view ends the activity, and the class supplies no presenter.
 */
package com.zaldenia.uzan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.fragment.ActiveAppliedFragment;
import com.zaldenia.uzan.fragment.ActiveHaveToAttendFragment;
import com.zaldenia.uzan.fragment.ActiveNotAttendFragment;
import com.zaldenia.uzan.view.TabPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_active)
public class MyActiveActivity extends BaseActivity {
    /**
     * Read from ACache under the key "login" after the tabs have been built, so it is null until
     * trySetupData finishes.
     */
    public LoginBean loginBean;

    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;
    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;

    /**
     * The fragments are held in public fields so they can be reached after initView creates them.
     * Each call to initView replaces them with new instances.
     */
    public ActiveAppliedFragment activeAppliedFragment;      //已报名
    public ActiveHaveToAttendFragment activeHaveToAttendFragment;   //待参与
    public ActiveNotAttendFragment activeNotAttendFragment;     //不参与
    @BindView(R.id.bar)  RelativeLayout activeBar;
    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService svr) {
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        initView();
        loginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
    }
    public void initView() {
        // The cast assumes the bar's parent is a LinearLayout and throws ClassCastException
        // otherwise. The top margin is set to the status bar height, so a 24-pixel status bar
        // pushes the bar down by 24 pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activeBar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        activeBar.setLayoutParams(layoutParams);
        List<Fragment> mFragmentArr = new ArrayList<>();

        activeAppliedFragment = new ActiveAppliedFragment();     //已报名
        activeHaveToAttendFragment = new ActiveHaveToAttendFragment();  //待参与
        activeNotAttendFragment = new ActiveNotAttendFragment();    //不参与


        // The add order sets the page order, and the titles array is passed alongside these pages.
        // active_nav_title should therefore list its three titles in this same order.
        mFragmentArr.add(activeAppliedFragment);
        mFragmentArr.add(activeHaveToAttendFragment);
        mFragmentArr.add(activeNotAttendFragment);


        //设置宽度为平分模式
        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);

        String[] items = getResources().getStringArray(R.array.active_nav_title);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(items), mFragmentArr);
        mainDynamicViewPager.setAdapter(adapter);

        mainDynamicTPI.setViewPager(mainDynamicViewPager);
        mainDynamicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A limit of 1 keeps one page on each side of the current one alive. With three pages, the
        // middle tab keeps all three alive and an outer tab keeps two.
        mainDynamicViewPager.setOffscreenPageLimit(1);
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back id finishes the activity, and any other id is ignored.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
    
}
