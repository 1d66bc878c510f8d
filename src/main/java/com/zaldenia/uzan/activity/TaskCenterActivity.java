/*
 * Shows a task-center screen with two fragment pages in a ViewPager under a tab indicator, and a
 * back button that finishes the activity. trySetupData builds the pages through initView, and only
 * then reads the object cached under the "login" key into loginBean. Tab titles come from the
 * task_center string array and are paired by position with the fragment list given to the adapter.
 * No presenter is created for this screen.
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
import com.zaldenia.uzan.fragment.TaskEveryFragment;
import com.zaldenia.uzan.fragment.TaskNewPersonalFragment;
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

@Layout(id = R.layout.activity_task_center)
public class TaskCenterActivity extends BaseActivity{
    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;
    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;
    /**
     * Hold the page instances created in initView; they stay null until trySetupData has run it.
     */
    public TaskEveryFragment taskEveryFragment;
    public TaskNewPersonalFragment taskNewPersonalFragment;
    /**
     * Assigned only after initView returns, so anything running during initView still sees it
     * unset.
     */
    public LoginBean loginBean;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService service) {
        return null;
    }

    @Override
    protected void trySetupData() {
        initView();
        loginBean = (LoginBean)ACache.get(curActivity()).getAsObject("login");
    }
    public void initView() {
        // The cast assumes bar sits in a LinearLayout, or a ClassCastException is thrown; a top
        // margin equal to the status-bar height keeps the bar below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(lp);
        List<Fragment> fragments = new ArrayList<>();
        taskEveryFragment = new TaskEveryFragment();
        taskNewPersonalFragment = new TaskNewPersonalFragment();

        // The order of these adds sets page order: index 0 is TaskEveryFragment and index 1 is
        // TaskNewPersonalFragment, matched by index to the first and second task_center titles.
        fragments.add(taskEveryFragment);
        fragments.add(taskNewPersonalFragment);

        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
        String [] strings = getResources().getStringArray(R.array.task_center);
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(strings), fragments);
        mainDynamicViewPager.setAdapter(pagerAdapter);

        // The indicator is linked after setAdapter, so the pager already holds both pages when it
        // is attached.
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
        //设置缓存界面最大数目
        mainDynamicViewPager.setOffscreenPageLimit(1);
    }

    @OnClick({R.id.back})
    @Override
    public void onClick(View view) {
        // Only the back id is routed here, and it closes the screen.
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
