/*
 * Shows two fragment tabs in a ViewPager under a TabPagerIndicator, beneath a bar pushed down by
 * the status bar height. trySetupData creates the fragment list and then calls initView and
 * initPager, in that order. initPager needs the list to exist, pairs each fragment with a title
 * and starts on the first page. The only handled click is back, which leaves through
 * ActivityUtil.goBack. doUpdateData ignores any result.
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
import com.zaldenia.uzan.activity.contract.IComplainContract;
import com.zaldenia.uzan.activity.presenter.ComplainPresenter;
import com.zaldenia.uzan.fragment.MarkDynamicFragment;
import com.zaldenia.uzan.fragment.MarkUserFragment;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.TabPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_mark_user)
public class MarkUserActivity extends BaseActivity<IUZService, ComplainPresenter> implements IComplainContract.IComplainView {
    /*ViewPager相关*/
    @BindView(R.id.mainDynamicNavRL)
    RelativeLayout mainDynamicNavRL;
    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;
    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;

    private List<Fragment> mFragmentArr;
    @BindView(R.id.bar)
    RelativeLayout bar;


    private void initView() {
        // The cast assumes the bar's parent is a LinearLayout; any other parent type throws
        // ClassCastException. The top margin equals the status bar height, so the bar starts below
        // it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(params);
    }

    @Override
    @OnClick(R.id.back)
    public void onClick(View v) {
        // Only the back id is handled. Any other id passes through with no action.
        switch (v.getId()) {
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
        }
    }


    @Override
    public void doUpdateData(Result result) {

    }

    @Override
    protected void trySetupData() {
        // The list must exist before initPager adds to it, which is why it is created ahead of
        // both calls.
        mFragmentArr = new ArrayList<>();
        initView();
        initPager();
    }

    private void initPager() {
        // Fragment order sets page order: index 0 is MarkUserFragment and index 1 is
        // MarkDynamicFragment, matching the two titles in navStr.
        mFragmentArr.add(new MarkUserFragment());
        mFragmentArr.add(new MarkDynamicFragment());

            /*
            配置Pager标题的样式信息*/
        mainDynamicTPI.setSame(false);
        mainDynamicTPI.setRoundRect(true);
        // Titles pair with fragments by position, so both lists must keep the same length and
        // order.
        String[] navStr = {"用户", "动态"};
            /*
            创建Pager的适配器对象*/
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(this.curActivity().getSupportFragmentManager(), Arrays.asList(navStr), mFragmentArr);
        mainDynamicViewPager.setAdapter(adapter);
            /*
            将ViwPager和标签的PageIndicator绑定*/
        mainDynamicTPI.setViewPager(mainDynamicViewPager);
            /*
            设置Pager的切换事件*/
        mainDynamicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // All three callbacks are empty, so page changes trigger nothing beyond the
            // indicator's own binding.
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
            /*
            设置默认打开第几页*/
        mainDynamicViewPager.setCurrentItem(0);
    }

    @Override
    protected ComplainPresenter getPresenter(IRetrofitService service) {
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
