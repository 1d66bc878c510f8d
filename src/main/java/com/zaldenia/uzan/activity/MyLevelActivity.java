/*
 * Shows a two-tab pager, with a UzanLevelFragment first and an ExperienceRuleFragment second,
 * under a top bar offset by the status bar height. No presenter backs it: getPresenter returns
 * null, and trySetupData only builds the pager and then reads the cached login object. The only
 * bound click is back, which closes the screen.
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
import com.zaldenia.uzan.fragment.ExperienceRuleFragment;
import com.zaldenia.uzan.fragment.UzanLevelFragment;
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

@Layout(id = R.layout.activity_my_level)

public class MyLevelActivity extends BaseActivity {
    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;

    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;

    /**
     * Public and assigned only in initView, so this and experienceRuleFragment are null until
     * trySetupData has run.
     */
    public UzanLevelFragment uzanLevelFragment;

    public ExperienceRuleFragment experienceRuleFragment;
    @BindView(R.id.bar)
    RelativeLayout bar;
    public LoginBean loginBean;

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService service) {
        // This screen has no presenter, so the base class receives null here.
        return null;
    }

    @Override
    protected void trySetupData() {
        initView();
        loginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");

    }

    public void initView() {
        // The cast requires bar's parent to be a LinearLayout; the top margin equal to the status
        // bar height places the bar below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(params);
        List<Fragment> mFragmentArr = new ArrayList<>();
        uzanLevelFragment = new UzanLevelFragment();
        experienceRuleFragment = new ExperienceRuleFragment();

        mFragmentArr.add(uzanLevelFragment);
        mFragmentArr.add(experienceRuleFragment);

        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
        String[] title = getResources().getStringArray(R.array.my_level);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(title), mFragmentArr);
        mainDynamicViewPager.setAdapter(adapter);
        mainDynamicTPI.setViewPager(mainDynamicViewPager);
        // All three callbacks are empty, so page changes trigger nothing on this screen.
        mainDynamicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // With two pages, a limit of 1 keeps both fragments in memory whichever tab is shown.
        mainDynamicViewPager.setOffscreenPageLimit(1);
    }


    @OnClick(R.id.back)
    @Override
    public void onClick(View view) {
        // Only the back id is bound through @OnClick, so no other view reaches this switch through
        // the binding.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
