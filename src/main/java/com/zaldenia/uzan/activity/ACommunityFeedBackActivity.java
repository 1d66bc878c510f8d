/*
 * Screen with two tabs for a circle, a FAQ page and a feedback page, whose pager and tab indicator
 * are built in initView from the circleId and circleName intent extras. The feedback fragment
 * receives both values as arguments; the FAQ fragment gets none. After the views are set up, the
 * cached login object is read from ACache under "login". The back button finishes the activity,
 * and getPresenter supplies no presenter.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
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
import com.zaldenia.uzan.fragment.AcommunityFeedbackFragment;
import com.zaldenia.uzan.fragment.FAQFragment;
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

@Layout(id = R.layout.activity_acommunity_feedback)
public class ACommunityFeedBackActivity extends BaseActivity {

    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;

    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;

    @BindView(R.id.bar)
    RelativeLayout bar;

    public AcommunityFeedbackFragment acommunityFeedbackFragment;
    private long circleId;
    private String circleName;
    public FAQFragment faqFragment;
    public LoginBean loginBean;

    @Override
    protected void trySetupData() {
        // Falls back to circle id 1 when the intent has no circleId extra; circleName is null if
        // it is absent. Both are read before initView, which copies them into the fragment
        // arguments.
        circleId = getIntent().getLongExtra("circleId", 1);
        circleName = getIntent().getStringExtra("circleName");
        initView();
        loginBean=(LoginBean) ACache.get(curActivity()).getAsObject("login");
    }

    public void initView() {
        //先初始化后赋值给tab和viewpager
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(layoutParams);
        List<Fragment> fragments = new ArrayList<>();
        faqFragment = new FAQFragment();
        acommunityFeedbackFragment = new AcommunityFeedbackFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("circleId", circleId);
        bundle.putString("circleName", circleName);
        acommunityFeedbackFragment.setArguments(bundle);
        // Tab order follows list order: index 0 is the FAQ page and index 1 is feedback. Titles
        // from circle_feedback are matched by the same index, so the array must list them in this
        // order.
        fragments.add(faqFragment);
        fragments.add(acommunityFeedbackFragment);
        //设置indicator 模式
        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
        String[] tabTitles = getResources().getStringArray(R.array.circle_feedback);
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                Arrays.asList(tabTitles),
                fragments);
        mainDynamicViewPager.setAdapter(fragmentViewPagerAdapter);

        // 绑定
        mainDynamicTPI.setViewPager(mainDynamicViewPager);
        mainDynamicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With two pages, a limit of 1 keeps both fragments alive while switching between them.
        mainDynamicViewPager.setOffscreenPageLimit(1);
    }

    @OnClick({R.id.back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService iRetrofitService) {
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
