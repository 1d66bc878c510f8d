/*
 * Shows two pages of LikeFragment in a ViewPager under a tab indicator: one page is created with
 * "type" 1 and the other with "type" 2, and the tab titles come from the energycost string array.
 * Setup runs from trySetupData, after the bound views exist. The screen opens on the page index
 * passed in the launching intent under "pozition", and the back button closes it.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.fragment.LikeFragment;
import com.zaldenia.uzan.view.TabPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

//赞 踩
@Layout(id = R.layout.activity_mydynamic)
public class LikeDislikeActivity extends BaseActivity {

    //标题
    @BindView(R.id.Settings_title)
    TextView title;
    //Tab指示器
    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;

    //ViewPager
    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;

    public LoginBean loginBean;

    @BindView(R.id.bar)
    RelativeLayout bar;
    /**
     * Both pages use the same fragment class, and only the "type" argument in their bundle tells
     * them apart.
     */
    private LikeFragment likeFragment, dislikeFragment;
    private List<Fragment> mFragmentArr;
    private int pozition;
    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService service) {
        // Returns no presenter, and nothing in this class calls one.
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        title.setText(R.string.energycost);
        initView();
    }

    public void initView() {
        // Pushes the top bar down by the status bar height. The cast requires bar's parent in the
        // layout to be a LinearLayout, or it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        layoutParams.setMargins(0,ScreenUtils.getStatusHeight(this),0,0);
        bar.setLayoutParams(layoutParams);

        mFragmentArr = new ArrayList<>();
        likeFragment = new LikeFragment();
        Bundle likeArgs = new Bundle();
        likeArgs.putInt("type", 1);
        likeFragment.setArguments(likeArgs);
        dislikeFragment = new LikeFragment();
        Bundle dislike = new Bundle();
        dislike.putInt("type", 2);
        dislikeFragment.setArguments(dislike);
        mFragmentArr.add(likeFragment);
        mFragmentArr.add(dislikeFragment);


        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
        String[] energycost = getResources().getStringArray(R.array.energycost);
        // The adapter gets titles and fragments as two separate lists, with the like fragment
        // added first and the dislike fragment second.
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(energycost), mFragmentArr);
        mainDynamicViewPager.setAdapter(fragmentViewPagerAdapter);
        mainDynamicTPI.setViewPager(mainDynamicViewPager);
        mainDynamicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so the first (like) page is the default.
        // For example, passing 1 opens the dislike page.
        pozition = bundle.getInt("pozition");
        mainDynamicViewPager.setCurrentItem(pozition);
        // With only two pages, a limit of 1 keeps the other page alive while either one is shown.
        mainDynamicViewPager.setOffscreenPageLimit(1);//设置预加载
    }

    //点击事件
    @OnClick({R.id.back})
    @Override
    public void onClick(View v) {
        // back is the only id routed here by @OnClick.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
