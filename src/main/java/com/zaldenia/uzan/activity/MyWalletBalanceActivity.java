/*
 * Shows two fragment pages under a tab indicator, with the exchangeable-integral fragment first
 * and the frozen-integral fragment second, and reads a cached login object. trySetupData builds
 * the pager before reading the cache. The tab titles come from a string array resource and are
 * paired with the fragments by position, so the array order must match fragmentList. This screen
 * creates no presenter.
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

@Layout(id = R.layout.activity_wallet_balance_details)
public class MyWalletBalanceActivity extends BaseActivity {
  @BindView(R.id.mainDynamicTPI)
  TabPagerIndicator mainDynamicTPI;
  @BindView(R.id.mainDynamicViewPager)
  ViewPager mainDynamicViewPager;
  /**
   * Public so other code can reach the page fragments created in initView.
   */
  public FrostIntegralFragment frostIntegralFragment;
  public CanExchangeIntegralFragment canExchangeIntegralFragment;
  /**
   * Read from the ACache "login" entry; the cast fails at runtime if that entry holds another
   * type.
   */
  public LoginBean loginBean;
  @BindView(R.id.bar)
  RelativeLayout bar;

  @Override
  protected void trySetupData() {
    initView();
    loginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
  }

  //初始化控件
  public void initView() {
    // Same status-bar offset as the other wallet screens; the cast assumes a LinearLayout parent.
    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) bar.getLayoutParams();
    param.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
    bar.setLayoutParams(param);

    List<Fragment> fragmentList = new ArrayList<>();
    frostIntegralFragment = new FrostIntegralFragment();
    canExchangeIntegralFragment = new CanExchangeIntegralFragment();
    // Insertion order sets the page order: index 0 is the exchangeable page and index 1 the frozen
    // page.
    fragmentList.add(canExchangeIntegralFragment);
    fragmentList.add(frostIntegralFragment);
    mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
    //导航数据
    String[] tabName = getResources().getStringArray(R.array.wallet_award_nav_title);
    FragmentViewPagerAdapter fragmentPagerAdapter = new FragmentViewPagerAdapter(
        getSupportFragmentManager(), Arrays.asList(tabName), fragmentList);
    mainDynamicViewPager.setAdapter(fragmentPagerAdapter);
    mainDynamicTPI.setViewPager(mainDynamicViewPager);
    // All three callbacks are empty, so page changes trigger no extra work here.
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
    // A limit of 1 keeps one page alive on each side of the current one, so with two pages neither
    // is destroyed while swiping.
    mainDynamicViewPager.setOffscreenPageLimit(1);
  }

  @OnClick(R.id.back)
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
    }
  }

  @Override
  protected IContract.IPresenter getPresenter(IRetrofitService retrofitService) {
    // No presenter is created for this screen.
    return null;
  }

  @Override
  protected boolean tryStatusBarContent() {
    return true;
  }
}
