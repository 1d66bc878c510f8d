/*
 * Shows point details in two pager tabs with a tab indicator, under a bar moved below the status
 * bar. initView builds the fragment list with the exchangeable-points fragment first and the
 * frozen-points fragment second. It pairs that list by position with the integral_award_nav_title
 * string array in the pager adapter, then attaches the indicator. No presenter is created. After
 * the views are set up, trySetupData reads the cached login object into a public field; only the
 * back control is clickable.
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
import com.zaldenia.uzan.fragment.CanExchangeIntegralFragment;
import com.zaldenia.uzan.fragment.FrostIntegralFragment;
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

/**
 * 文件描述：积分明细界面
 */
@Layout(id = R.layout.activity_integral_details)
public class IntegralDetailsListActivity extends BaseActivity {

  //TabPagerIndicator
  @BindView(R.id.mainDynamicTPI)
  TabPagerIndicator mainDynamicTPI;
  //动态内容
  @BindView(R.id.mainDynamicViewPager)
  ViewPager mainDynamicViewPager;
  /**
   * Top bar whose top margin is set to the status bar height in initView.
   */
  @BindView(R.id.bar)
  RelativeLayout bar;
  /**
   * Assigned in initView; null until then.
   */
  public FrostIntegralFragment frostIntegralFragment;
  public CanExchangeIntegralFragment canExchangeIntegralFragment;
  /**
   * Filled from the cache key "login" after initView runs, so it is still null while the fragments
   * are being created.
   */
  public LoginBean loginBean;


  @Override
  protected IContract.IPresenter getPresenter(IRetrofitService service) {
    // No presenter is supplied for this screen.
    return null;
  }

  @Override
  protected void trySetupData() {
    initView();
    // The cast expects a LoginBean under "login"; getAsObject's result is used as is, with no null
    // check here.
    loginBean = (LoginBean) ACache.get(this.curActivity()).getAsObject("login");
  }

  /**
   * 初始化控件
   */
  public void initView() {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
    params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
    bar.setLayoutParams(params);

    // List order sets tab order: index 0 pairs with the first title in the string array, index 1
    // with the second.
    List<Fragment> fragmentList = new ArrayList<>();
    //初始化tab界面
    frostIntegralFragment = new FrostIntegralFragment();
    canExchangeIntegralFragment = new CanExchangeIntegralFragment();
    fragmentList.add(canExchangeIntegralFragment);
    fragmentList.add(frostIntegralFragment);

    //index指示器
    mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
    //获取Tab的title
    String[] userIntegralNavTitle = getResources().getStringArray(R.array.integral_award_nav_title);
    //动态内容的适配器
    FragmentViewPagerAdapter adapter =
        new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(userIntegralNavTitle),
            fragmentList);
    // The adapter is set before setViewPager, so the pager already has its pages when the
    // indicator receives it.
    mainDynamicViewPager.setAdapter(adapter);
    //管理Viewpage
    mainDynamicTPI.setViewPager(mainDynamicViewPager);
    //页面监听的事件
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
    // A limit of 1 keeps one page on each side of the current one, so with two tabs both fragments
    // stay created.
    mainDynamicViewPager.setOffscreenPageLimit(1);
  }

  @Override
  @OnClick(R.id.back)
  public void onClick(View view) {
    // Only the back control is bound to this handler; it closes the screen.
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  @Override
  protected boolean tryStatusBarContent() {
    // Returns true, matching IntegralActivity, which also offsets its bar by the status bar
    // height.
    return true;
  }

}
