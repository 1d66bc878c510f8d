/*
 * Shows the user's articles in two tabs, published and private, each backed by its own fragment in
 * a ViewPager with a styled tab indicator. trySetupData does all setup through initView. initView
 * offsets the top bar below the status bar, creates any fragment not yet present and hands both
 * fragments, with the MyArticleStatus titles, to the adapter. It attaches the indicator last.
 * Tapping back finishes the activity, and no presenter is used.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.fragment.MyArticelPrivacyFragment;
import com.zaldenia.uzan.fragment.MyArticlePublishFragment;
import com.zaldenia.uzan.view.TabPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.BaseV4Fragment;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_page_myarticle)
public class MyArticlePageActivity extends BaseActivity {
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tabPager)
    TabPagerIndicator pagerIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Rebuilt by each initView call from the two fragment fields.
     */
    private List<Fragment> mFragmentArr;

    /**
     * Created lazily in initView and reused if initView runs again, so the same instances go back
     * into the list.
     */
    private MyArticelPrivacyFragment myArticelPrivacyFragment;
    private MyArticlePublishFragment myArticlePublishFragment;

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService svr) {
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        initView();
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View view) {
        // Only the back id finishes the activity, and any other id does nothing.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void initView(){
        // Assumes the bar sits in a LinearLayout, and sets its top margin to the status bar
        // height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(layoutParams);
        // The same empty Bundle becomes the arguments of both fragments, so anything later put
        // into it is seen by both.
        Bundle bundle = new Bundle();
        if (myArticelPrivacyFragment == null) {
            myArticelPrivacyFragment = new MyArticelPrivacyFragment();
            myArticelPrivacyFragment.setArguments(bundle);
        }
        if (myArticlePublishFragment == null) {
            myArticlePublishFragment = new MyArticlePublishFragment();
            myArticlePublishFragment.setArguments(bundle);
        }
        // Published comes first and private second, so MyArticleStatus should list the published
        // title before the private one.
        mFragmentArr = new ArrayList<>(Arrays.asList(new BaseV4Fragment[]{myArticlePublishFragment,myArticelPrivacyFragment}));
        String[] items = getResources().getStringArray(R.array.MyArticleStatus);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(items), mFragmentArr);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The indicator is styled before it is tied to the pager, which already has its adapter at
        // this point.
        pagerIndicator.setSame(false);
        pagerIndicator.setRoundRect(true);
        pagerIndicator.setExpand(false);
        pagerIndicator.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_NOSAME);
        pagerIndicator.setViewPager(viewPager);
    }
}
