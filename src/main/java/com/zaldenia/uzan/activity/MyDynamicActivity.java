/*
 * Shows two tabbed pages in a ViewPager: a MyDynamicFragment and a ResponseFragment created with
 * "snsHuiFu". The tab titles come from the mydynamic_nav_title string array. trySetupData builds
 * the pager through initView first and only then loads the cached "login" object from ACache into
 * loginBean, so loginBean is still null while initView runs. The top bar is pushed down by the
 * status bar height, and the back button closes the screen.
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
import com.zaldenia.uzan.fragment.MyDynamicFragment;
import com.zaldenia.uzan.fragment.ResponseFragment;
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

@Layout(id = R.layout.activity_mydynamic)
public class MyDynamicActivity extends BaseActivity {
    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;
    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;
    @BindView(R.id.bar)
    RelativeLayout bar;
    public MyDynamicFragment circleFragment;
    ResponseFragment userFragment;
    private List<Fragment> mFragmentArr;
  public LoginBean loginBean;

    @Override
    protected void trySetupData() {
    initView();
        loginBean= (LoginBean) ACache.get(curActivity()).getAsObject("login");
    }

    public void initView() {
        // The cast assumes bar sits in a LinearLayout; any other parent layout type throws
        // ClassCastException. The top margin is set to the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(layoutParams);
        mFragmentArr = new ArrayList<>();
        circleFragment = new MyDynamicFragment();
        userFragment = ResponseFragment.newInstance("snsHuiFu");
        mFragmentArr.add(circleFragment);
        mFragmentArr.add(userFragment);

        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
        // Titles and fragments reach the adapter as two lists in the same order, with
        // circleFragment first and userFragment second.
        String[] stringArray = this.getResources().getStringArray(R.array.mydynamic_nav_title);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(stringArray), mFragmentArr);
        mainDynamicViewPager.setAdapter(adapter);
        mainDynamicTPI.setViewPager(mainDynamicViewPager);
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
        // A limit of 1 keeps one page on each side of the current one alive, so with two pages
        // neither is destroyed when swiping.
        mainDynamicViewPager.setOffscreenPageLimit(1);
    }


    /**
     * The binder attaches this to the back view. Any other id falls through with no action.
     */
    @Override
    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * Returns null because this screen uses no presenter.
     */
    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService retrofitService) {
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
