/*
 * Shows browsing history in two ViewPager tabs, with titles taken from the browsehistory string
 * array, plus a back button that finishes the screen. trySetupData creates the fragment list,
 * pushes the title bar below the status bar, then builds the pager. The list must exist before
 * initPager adds to it. The page-change listener has no effect.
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
import com.zaldenia.uzan.fragment.BrowseAllFragment;
import com.zaldenia.uzan.fragment.DynamicRecommendFragment;
import com.zaldenia.uzan.view.TabPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_browsehistory)
public class BrowseHistoryActivity extends BaseActivity{

    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.aCommunityTabPager)
    TabPagerIndicator mainDynamicTPI;
    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;
    private List<Fragment> mFragmentArr;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService rs) {
        return null;
    }
    @Override
    protected void trySetupData() {
        // Created here because initPager adds to it right after.
        mFragmentArr = new ArrayList<Fragment>();
        initView();
        initPager();
    }

    /**
     *  状态栏、
     */
    private void initView() {
        LinearLayout.LayoutParams params;
        // The cast requires the bar's parent to be a LinearLayout; any other parent would throw
        // ClassCastException.
        params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        int top = ScreenUtils.getStatusHeight(this);
        // A top margin equal to the status bar height keeps the bar below the status bar.
        params.setMargins(0,top,0,0);
        bar.setLayoutParams(params);
    }
    
    private void initPager() {
        // Fragments are added in tab order: the all-history page first, then the recommendations
        // page.
        mFragmentArr.add(new BrowseAllFragment());
        mFragmentArr.add(new DynamicRecommendFragment());
        mainDynamicTPI.setSame(false);
        mainDynamicTPI.setRoundRect(true);
        mainDynamicTPI.setExpand(false);
        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
        String[] arr = getResources().getStringArray(R.array.browsehistory);
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(arr), mFragmentArr);
        mainDynamicViewPager.setAdapter(fragmentViewPagerAdapter);
        // The indicator is attached only after the pager has its adapter.
        mainDynamicTPI.setViewPager(mainDynamicViewPager);
        // Every callback is empty, so changing pages triggers nothing extra.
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
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View v) {
        // Only the back view is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
