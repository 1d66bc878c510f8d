/*
 * Hosts a three-tab pager of follow lists and relays presenter results into the fragment behind
 * each tab. trySetupData builds the pager through initView before reading the cached login, so the
 * fragment fields exist before any presenter callback uses them. The update methods hand each
 * result's list to circleFragment, userFragment or fansFragment. updateFollowStatus edits those
 * fragments' lists and adapters directly after a follow operation. The first tab shown comes from
 * the launching intent, and the search entry is shown or hidden as pages change.
 */
package com.zaldenia.uzan.activity;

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
import com.zaldenia.uzan.activity.contract.IMyFollowContract;
import com.zaldenia.uzan.activity.presenter.MyFollowPresenter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.fragment.FansFragment;
import com.zaldenia.uzan.fragment.MyFollowFragment;
import com.zaldenia.uzan.fragment.UserFragment;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.TabPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_myfollow)
public class MyFollowActivity extends BaseActivity<IUZService, IMyFollowContract.IMyFollowPresenter> implements IMyFollowContract.IMyFollowView {

    /**
     * Index of the tab to open on start, read from the intent's "position" extra in initView; it
     * stays 0 when the intent carries no extras.
     */
    int pozition = 0;
    @BindView(R.id.mainDynamicTPI)
    TabPagerIndicator mainDynamicTPI;

    @BindView(R.id.mainDynamicViewPager)
    ViewPager mainDynamicViewPager;

    /**
     * initView fixes the page order as circleFragment at 0, userFragment at 1 and fansFragment at
     * 2, matching types 1, 2 and 3 in updateFollowStatus.
     */
    private List<Fragment> mFragmentArr;
    MyFollowFragment circleFragment;
    FansFragment fansFragment;
    UserFragment userFragment;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.searchmore)
    TextView searchmore;
    public LoginBean loginBean;

    @Override
    protected MyFollowPresenter getPresenter(IRetrofitService service) {
        return new MyFollowPresenter(this, service);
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
        mFragmentArr = new ArrayList<>();
        circleFragment=MyFollowFragment.newInstance();
        userFragment=UserFragment.newInstance();
        fansFragment=FansFragment.newInstance();
        mFragmentArr.add(circleFragment);
        mFragmentArr.add(userFragment);
        mFragmentArr.add(fansFragment);
        mainDynamicTPI.setIndicatorMode(TabPagerIndicator.IndicatorMode.MODE_WEIGHT_EXPAND_SAME);
        // Tab titles come from a resource array and go to the adapter together with mFragmentArr;
        // the indicator then takes its tabs from the pager it is attached to.
        String[] title = getResources().getStringArray(R.array.myfollow_nav_title);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(title), mFragmentArr);
        mainDynamicViewPager.setAdapter(adapter);
        mainDynamicTPI.setViewPager(mainDynamicViewPager);
        mainDynamicViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the search entry is only shown on the first tab
                if (position == 0) {
                    searchmore.setVisibility(View.VISIBLE);
                } else {
                    searchmore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Bundle.getInt returns 0 when the "position" key is absent, so a missing key also opens
        // the first tab.
        if (getIntent().getExtras() != null) {
            pozition = getIntent().getExtras().getInt("position");
        }
        mainDynamicViewPager.setCurrentItem(pozition);
        // With three pages, a limit of 2 keeps all three fragments in memory whichever tab is
        // current.
        mainDynamicViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        // Only the list inside the result is forwarded, so followCircle must not be null.
        circleFragment.updateFollowData(followCircle.getList());
    }

    @Override
    public void updateUserData(FollowUserInfo info) {
        userFragment.updateData(info.getList());
    }

    @Override
    public void updateFansData(FollowUserInfo info) {
        fansFragment.updateFollowData(info.getList());
    }

    @OnClick({R.id.back, R.id.searchmore})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.searchmore:
                ActivityUtil.next(curActivity(), CircleSquareActivity.class);
                break;
        }
    }

    /**
     * Applies a finished follow action to the tab it came from: types 1 and 2 drop the row at
     * position from the circle or user list, and type 3 flips the fans row's sfgz flag instead of
     * removing it. A null result returns at once, and operator types other than "FOLLOW" change
     * nothing.
     */
    @Override
    public void updateFollowStatus(DynamicOperatorResult result, int position, int type) {
        if (result == null) {
            return;
        }
        switch (result.getOperatorType()) {
            case "FOLLOW":
                switch (type) {
                    case 1:
                        // The size check skips positions outside the list: with 5 items, position
                        // 5 is ignored, while position 2 removes the third item and
                        // notifyItemRemoved updates just that row.
                        if (circleFragment.list.size() > position) {
                            circleFragment.list.remove(position);
                            circleFragment.myFollowAdapter.notifyItemRemoved(position);
                         }
                        break;
                    case 2:
                        if (userFragment.list.size() > position) {
                            userFragment.list.remove(position);
                            userFragment.myFollowAdapter.notifyItemRemoved(position);
                        }
                        break;
                    case 3:
                        // Flips sfgz: 0 becomes 1, and any non-zero value becomes 0. The row stays
                        // in the list and is only redrawn.
                        fansFragment.list.get(position).setSfgz(fansFragment.list.get(position).getSfgz()==0L?1L:0L);
                        fansFragment.myFollowAdapter.notifyItemChanged(position);
                        break;
                }
                break;
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    public void updateCircle(ArrayList<RecommandCircleBean> dataList) {

    }

}
