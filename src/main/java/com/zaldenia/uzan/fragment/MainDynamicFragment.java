/*
 * Home feed screen that hosts two child pages, follow and recommend, in a ViewPager driven by a
 * TabPagerIndicator. trySetupData first runs initView, which moves the nav bar down by a
 * status-bar offset, and then initPager. initPager opens on the recommend page and sets a refresh
 * flag on that page whenever the indicator reports it chosen. The QR icon starts a zxing scan with
 * ScanActivity, and the search icon opens DefaultSearchActivity; both go through getSecurityCode.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.DefaultSearchActivity;
import com.zaldenia.uzan.activity.ScanActivity;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.listener.OnItemCheckPageChangeListener;
import com.zaldenia.uzan.view.TabPagerIndicator;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

/**
 * 用处：主页动态Fragment,由 关注,推荐组成
 */
@Layout(id = R.layout.fragment_main_dynamic)
public class MainDynamicFragment extends BaseV4Fragment {

    @BindView(R.id.mainDynamicNavRL)
    RelativeLayout mainDynamicNavRL;
    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;
    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;

    /**
     * Pages in tab order: index 0 is followFragment and index 1 is recommendFragment, and the
     * indicator's positions refer to this order.
     */
    private List<Fragment> mFragmentArr;
    DynamicFollowFragment followFragment;
    DynamicRecommendFragment recommendFragment;

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        // The list must exist before initPager fills it. A new list on each setup keeps pages from
        // an earlier setup out of the adapter.
        mFragmentArr = new ArrayList<>();
        initView();

        initPager();
    }
    /**
     * 初始化视图
     */
    private void initView(){

        // The cast needs the nav bar's parent to be a RelativeLayout, or a ClassCastException is
        // thrown. The top margin becomes the ScreenUtils.getStatusHeight value for the activity,
        // and the other margins become 0.
        RelativeLayout.LayoutParams mainNavParam = (RelativeLayout.LayoutParams)mainDynamicNavRL.getLayoutParams();
        mainNavParam.setMargins(0, ScreenUtils.getStatusHeight(getActivity()),0,0);
        mainDynamicNavRL.setLayoutParams(mainNavParam);
    }
    /**
     * 初始化ViewPager
     */
    private void initPager(){
        followFragment = new DynamicFollowFragment();
        recommendFragment = new DynamicRecommendFragment();
        mFragmentArr.add(followFragment);
        mFragmentArr.add(recommendFragment);

        mainDynamicTPI.setSame(false);
        mainDynamicTPI.setRoundRect(true);
        // Titles pair with mFragmentArr by index, so main_nav_title must list the follow title
        // first and the recommend title second.
        String[] mainNavArr = getActivity().getResources().getStringArray(R.array.main_nav_title);
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentViewPagerAdapter mainPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), Arrays.asList(mainNavArr), mFragmentArr);
        mainDynamicViewPager.setAdapter(mainPagerAdapter);
        mainDynamicTPI.setViewPager(mainDynamicViewPager);
        mainDynamicTPI.addOnPageChangeListener(new OnItemCheckPageChangeListener() {

            @Override
            public void onItemCheck(int position) {
                // Position 1 is recommendFragment. Choosing it replaces that fragment's arguments
                // with a bundle whose refreshDate is true.
                if (position == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshDate",true);
                    recommendFragment.setArguments(bundle);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainDynamicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This runs after the adapter and indicator are wired, so the pager opens on recommend
        // (index 1) rather than follow.
        mainDynamicViewPager.setCurrentItem(1);
    }

    @Override
    protected IContract.IFgPresenter getPresenter(IRetrofitService retrofitService) {
        return null;
    }
    /**
     * 扫描二维码或进入搜索
     */
    @OnClick({R.id.mainDynamicQRCodeImg, R.id.mainDynamicSearchImg})
    public void getSecurityCode(View view) {
        // Both icons are bound to this one handler, which picks the action from the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.mainDynamicQRCodeImg:

                // The integrator is built from the activity, so zxing delivers the scan result to
                // the activity's onActivityResult, not to this fragment. Screen orientation is
                // left unlocked during the scan.
                new IntentIntegrator(getActivity())
                        .setOrientationLocked(false)
                        .setCaptureActivity(ScanActivity.class)
                        .initiateScan();
                break;
            case R.id.mainDynamicSearchImg:

                ActivityUtil.next(getActivity(), DefaultSearchActivity.class);
                break;
        }
    }
}
