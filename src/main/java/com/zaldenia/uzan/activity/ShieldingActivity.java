/*
 * Shows a screen with two swipeable tabs, one holding a ShieldingUserFragment and one a
 * ShieldingDynamicFragment, both scoped to one circle. trySetupData reads the cached login object
 * and the circle id and uuid from the launching intent. It then calls initView, which pushes the
 * bar below the status bar, gives both fragments the same circle arguments and connects the pager
 * to the tab indicator. The activity makes no requests of its own, so it supplies no presenter,
 * and the back button only finishes it.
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
import com.zaldenia.uzan.fragment.ShieldingDynamicFragment;
import com.zaldenia.uzan.fragment.ShieldingUserFragment;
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
* @description: 屏蔽列表页面
**/
@Layout(id = R.layout.activity_shielding)
public class ShieldingActivity extends BaseActivity {

    @BindView(R.id.bar)
    RelativeLayout bar;//状态栏间距
    @BindView(R.id.tabIndicator)
    TabPagerIndicator mainDynamicTPI;
    @BindView(R.id.viewPager)
    ViewPager mainDynamicViewPager;

    /**
     * Filled from the cache entry under the key "login" in trySetupData; nothing else in this
     * class reads it.
     */
    public LoginBean loginBean;//登录信息

    @Override
    protected void trySetupData() {
        // Any exception during setup is printed and swallowed, leaving the screen without tabs.
        // This includes a cached object that is not a LoginBean, or a bar whose parent is not a
        // LinearLayout.
        try {
            loginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
            //获取圈子id和uuid
            long circleid = getIntent().getLongExtra("circleid", 111111111L);
            // circleuuid is null when the extra is missing and is passed to both fragments as is,
            // while a missing circleid falls back to the fixed default above.
            String circleuuid = getIntent().getStringExtra("circleuuid");
            initView(circleid, circleuuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShieldingUserFragment shieldingUserFragment;
    public ShieldingDynamicFragment shieldingDynamicFragment;

    public void initView(Long circleid, String circleuuid) {
        //增加高度
        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // A top margin equal to the status bar height keeps the bar clear of the status bar; the
        // cast above requires the bar to sit directly inside a LinearLayout.
        lP.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(lP);

        //创建fragment
        List<Fragment> fragmentLists = new ArrayList<>();
        shieldingUserFragment = new ShieldingUserFragment();
        shieldingDynamicFragment = new ShieldingDynamicFragment();
        // One Bundle instance is set as the arguments of both fragments, so both read the same
        // circleid and circleuuid keys.
        Bundle bundle = new Bundle();
        bundle.putLong("circleid", circleid);
        bundle.putString("circleuuid", circleuuid);
        shieldingUserFragment.setArguments(bundle);
        shieldingDynamicFragment.setArguments(bundle);

        fragmentLists.add(shieldingUserFragment);
        fragmentLists.add(shieldingDynamicFragment);

        //设置下标
        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
        // Titles come from the shielding string array and go to the adapter together with the
        // two-entry fragment list, which holds the user fragment first and the dynamic fragment
        // second.
        String[] titles = getResources().getStringArray(R.array.shielding);
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragmentLists);
        mainDynamicViewPager.setAdapter(fragmentViewPagerAdapter);
        // The indicator is attached only after the adapter is set, so the pager it reads already
        // has its pages.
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
        // A limit of one keeps one page on each side of the current page alive, which with only
        // two tabs keeps both fragments in memory.
        mainDynamicViewPager.setOffscreenPageLimit(1);

    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService service) {
        return null;
    }

    @Override
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                // Back is the only click bound here, and it closes the screen.
                finish();
            }
            break;
        }
    }
}
