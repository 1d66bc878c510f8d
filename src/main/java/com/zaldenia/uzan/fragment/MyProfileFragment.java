/*
 * Shows the current user's profile page. It reads the cached login stored in ACache under "login"
 * and asks the presenter for account info by that user's id. It then paints the result in
 * doUpdateData, or switches to a logged-out layout with zero counts when no login or no data is
 * present. The same fetch is repeated on each onResume, on a swipe-to-refresh pull, and on return
 * from the screen opened by the head image. Taps on the page's rows and counters all reach
 * dobtnclick, which opens the matching screen. initView must run before anything reads mACache.
 */
package com.zaldenia.uzan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.BrowseHistoryActivity;
import com.zaldenia.uzan.activity.EnergyActivity;
import com.zaldenia.uzan.activity.IntegralActivity;
import com.zaldenia.uzan.activity.MyActiveActivity;
import com.zaldenia.uzan.activity.MyArticlePageActivity;
import com.zaldenia.uzan.activity.MyCollectActivity;
import com.zaldenia.uzan.activity.MyDynamicActivity;
import com.zaldenia.uzan.activity.MyFollowActivity;
import com.zaldenia.uzan.activity.MyLevelActivity;
import com.zaldenia.uzan.activity.MyWalletActivity;
import com.zaldenia.uzan.activity.PersonalInfoSettingsActivity;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.activity.TaskCenterActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.IMyProfileConstract;
import com.zaldenia.uzan.fragment.presenter.MyProfileFragmentPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_myprofile)
public class MyProfileFragment extends BaseV4Fragment<IUZService, IMyProfileConstract.IMyProfilePresenter, AppCompatActivity> implements IMyProfileConstract.IMyProfileView {

    @BindView(R.id.myprofile_nologin)
    LinearLayout nologin;
    @BindView(R.id.level)
    LinearLayout level;
    @BindView(R.id.myprofile_task)
    RelativeLayout myprofile_task;
    @BindView(R.id.myprofile_headimg)
    ImageView headimg;
    @BindView(R.id.myprofile_wallet)
    RelativeLayout myprofile_wallet;
    @BindView(R.id.myprofile_active)
    RelativeLayout myprofile_active;
    @BindView(R.id.myprofile_total)
    RelativeLayout myprofile_total;
    @BindView(R.id.myprofile_settings)
    RelativeLayout myprofile_settings;
    @BindView(R.id.myprofile_myfollow)
    LinearLayout myfollow;
    @BindView(R.id.browselayout)
    RelativeLayout browselayout;
    @BindView(R.id.energy)
    LinearLayout energy;
    @BindView(R.id.myprofile_energyCounts)
    TextView myprofile_energyCounts;
    @BindView(R.id.myprofile_name)
    TextView name;
    @BindView(R.id.myprofile_year)
    TextView year;
    @BindView(R.id.myprofile_totalscore)
    TextView score;
    @BindView(R.id.myprofile_totalbenefits)
    TextView benefit;
    @BindView(R.id.myprofile_sign)
    TextView sign;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.myprofile_focousCounts)
    TextView focous;
    @BindView(R.id.myprofile_fansCounts)
    TextView fans;
    @BindView(R.id.myprofile_dynamicCounts)
    TextView dynamics;
    @BindView(R.id.myfans)
    LinearLayout myfans;
    @BindView(R.id.mydynamic)
    LinearLayout mydynamic;
    @BindView(R.id.userinfo)
    LinearLayout userinfo;
    /**
     * Null until initView assigns it. Every login lookup in this class reads the key "login" from
     * it and casts the result to LoginBean, treating null as logged out.
     */
    private ACache mACache;
    /**
     * Request code 1, used only by the head-image tap; onActivityResult refetches the account when
     * a result with this code comes back.
     */
    private int REQUEST_CHANGE = 1;

    /**
     * The presenter gets this fragment as its IMyProfileView, the interface through which
     * doUpdateData and onLoginBack are declared.
     */
    @Override
    protected IMyProfileConstract.IMyProfilePresenter getPresenter(IRetrofitService<IUZService> service) {
        return new MyProfileFragmentPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        // Must come before the cache read below, because initView is what assigns mACache;
        // reversing the two would throw a NullPointerException.
        initView();

        // initView has already requested account info when a login is cached, so a logged-in start
        // sends the request a second time here.
        final LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
        if (loginBean != null) {
            getPresenter().getAccountInfo(loginBean.getId());
        }
        // This replaces the listener set in initView because it is registered later. It reads the
        // login from the cache on each pull, so a login or logout made later is seen.
        refreshLayout.setOnRefreshListener(() -> {

            // When logged in, the spinner is left on and is only cleared in doUpdateData; when
            // logged out, nothing will call doUpdateData, so it is stopped here, and only if it is
            // spinning.
            final LoginBean currentLogin = (LoginBean) mACache.getAsObject("login");
            if (currentLogin != null) {
                getPresenter().getAccountInfo(currentLogin.getId());
            } else {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.post(() -> refreshLayout.setRefreshing(false));
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The whole body is posted to the view's queue, so the spinner is set and the login is
        // read when the runnable runs, not at onResume time.
        refreshLayout.post(() -> {
            refreshLayout.setRefreshing(true);
            final LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
            if(loginBean != null) {
                getPresenter().getAccountInfo(loginBean.getId());
            } else {
                // The logged-out branch sets the same placeholder image, visibility and zero
                // counts as doUpdateData(null), then calls doUpdateData(null), which applies them
                // again.
                headimg.setImageResource(R.drawable.certification_qzx);
                nologin.setVisibility(View.VISIBLE);
                myprofile_total.setVisibility(View.GONE);
                focous.setText("0");
                fans.setText("0");
                dynamics.setText("0");
                myprofile_energyCounts.setText("0");
                refreshLayout.post(() -> refreshLayout.setRefreshing(false));
                doUpdateData(null);
            }
        });

    }

    private void initView() {
        // Pushes the settings row down by the status bar height so it sits below it. The cast
        // requires that the row's parent is a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myprofile_settings.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusHeight(getActivity()), 0, 0);
        myprofile_settings.setLayoutParams(lp);
        // The cache handle is taken from the current activity, and every later login check in this
        // fragment goes through it.
        mACache = ACache.get(curActivity());
        LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
        if (loginBean != null) {
            getPresenter().getAccountInfo(loginBean.getId());
            nologin.setVisibility(View.GONE);
            myprofile_total.setVisibility(View.VISIBLE);
        } else {
            nologin.setVisibility(View.VISIBLE);
            myprofile_total.setVisibility(View.GONE);
        }
        // Unlike the listener that replaces it in trySetupData, this one stops the spinner right
        // after sending the request, without waiting for data.
        refreshLayout.setOnRefreshListener(() -> {

            final LoginBean currentLogin = (LoginBean) mACache.getAsObject("login");
            if (currentLogin != null) {
                getPresenter().getAccountInfo(currentLogin.getId());
            }

            refreshLayout.post(() -> refreshLayout.setRefreshing(false));
        });
    }

    @OnClick({R.id.myprofile_task, R.id.myprofile_settings, R.id.myprofile_myfollow, R.id.browselayout, R.id.energy, R.id.myprofile_headimg, R.id.myprofile_wallet,
            R.id.myprofile_active, R.id.myprofile_nologin, R.id.myprofile_totalscore, R.id.myprofile_totalbenefits, R.id.level, R.id.myDraftLayout, R.id.collectLayout,
            R.id.myfans,R.id.mydynamic,R.id.userinfo})
    public void dobtnclick(View view) {
        // Settings and the not-logged-in row are handled before the shared guard: settings has its
        // own identical check, while the login row must work without a login because it starts
        // login through the presenter.
        if (view.getId() == R.id.myprofile_settings) {
            // Login state here comes from DataCache, not from the ACache "login" entry that the
            // rest of the class reads.
            if (DataCache.getInstance().getmLoginBean() == null) {
                ToastUtil.showToast(curContext(), R.string.personalsettings_nologin);
                return;
            }
            ActivityUtil.next(curActivity(), SettingsActivity.class);
        } else if (view.getId() == R.id.myprofile_nologin) {
            getPresenter().doLogin();
        } else {
            if (DataCache.getInstance().getmLoginBean() == null) {
                ToastUtil.showToast(curContext(), R.string.personalsettings_nologin);
                return;
            }
            // Only the myfans branch puts anything in this bundle.
            final Bundle bundle = new Bundle();
            // Every id in the @OnClick list has a branch: two are handled above and the other
            // fifteen here.
            switch (view.getId()) {
                // myfans and myprofile_myfollow both open MyFollowActivity; only myfans passes
                // "position" with the value 3.
                case R.id.myfans:
                    bundle.putInt("position", 3);
                    ActivityUtil.next(curActivity(), MyFollowActivity.class, bundle);
                    break;
                case R.id.userinfo:
                    Intent intentInfo = new Intent();
                    // getmLoginBean() is non-null here because the guard above returns otherwise.
                    intentInfo.putExtra("userid", DataCache.getInstance().getmLoginBean().getId());
                    ActivityUtil.next(curActivity(), UserInfoActivity.class, intentInfo);
                    break;
                case R.id.myprofile_task:
                    ActivityUtil.next(curActivity(), TaskCenterActivity.class);
                    break;
                case R.id.myprofile_headimg:
                    // The only tap started for a result; when the screen returns, onActivityResult
                    // refetches, so edits made there show up.
                    startActivityForResult(new Intent(curContext(), PersonalInfoSettingsActivity.class), REQUEST_CHANGE);

                    break;
                case R.id.myprofile_wallet:
                    ActivityUtil.next(curActivity(), MyWalletActivity.class);
                    break;
                case R.id.myprofile_active:

                    ActivityUtil.next(curActivity(), MyActiveActivity.class);

                    break;
                case R.id.energy:
                    ActivityUtil.next(curActivity(), EnergyActivity.class);
                    break;
                case R.id.myprofile_myfollow:
                    ActivityUtil.next(curActivity(), MyFollowActivity.class);
                    break;
                case R.id.mydynamic:
                    ActivityUtil.next(curActivity(), MyDynamicActivity.class);
                    break;
                case R.id.level:
                    ActivityUtil.next(curActivity(), MyLevelActivity.class);
                    break;
                case R.id.browselayout:
                    ActivityUtil.next(curActivity(), BrowseHistoryActivity.class);
                    break;
                case R.id.myprofile_totalscore:
                    ActivityUtil.next(curActivity(), IntegralActivity.class);
                    break;
                // The benefit counter opens the same wallet screen as myprofile_wallet.
                case R.id.myprofile_totalbenefits:
                    ActivityUtil.next(curActivity(), MyWalletActivity.class);
                    break;
                case R.id.myDraftLayout:
                    ActivityUtil.next(curActivity(), MyArticlePageActivity.class);
                    break;
                case R.id.collectLayout:
                    ActivityUtil.next(curActivity(), MyCollectActivity.class);
                    break;
            }

        }
    }

    /**
     * Only toggles the logged-in and logged-out sections from the cached login; it neither fetches
     * account info nor resets the counts.
     */
    @Override
    public void onLoginBack() {
        LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
        if (loginBean != null) {
            nologin.setVisibility(View.GONE);
            myprofile_total.setVisibility(View.VISIBLE);
        } else {
            nologin.setVisibility(View.VISIBLE);
            myprofile_total.setVisibility(View.GONE);
        }
    }

    /**
     * Null data means no account to show. It restores the logged-out look: placeholder head image,
     * login row visible, every count "0".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void doUpdateData(UserdetailInfo data) {
        // The stop is posted, and only when the spinner is on, so calls made while it is idle
        // leave it untouched.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.post(() -> refreshLayout.setRefreshing(false));
        }
        if (data != null) {
            nologin.setVisibility(View.GONE);
            myprofile_total.setVisibility(View.VISIBLE);
            name.setText(data.getNickName());
            // Year and score go through format resources taking one argument, while the benefit
            // line below is built from a literal prefix plus the total revenue.
            year.setText(String.format(getString(R.string.myprofile_year), data.getCirTime()));
            score.setText(String.format(getString(R.string.myprofile_score), data.getTotalProfit()));
            benefit.setText("总收益:" + data.getTotalRevenue());
            sign.setText(data.getAutograph());
            GlideUtils.onCircleHeader(getContext(), data.getHeadPortraitUuid(), headimg);
            // Each numeric field is turned into text by appending an empty string; for example, a
            // follow count of 12 shows as "12".
            focous.setText(data.getFollowCounts() + "");
            fans.setText(data.getFansCounts() + "");
            dynamics.setText(data.getPublishCounts() + "");
            myprofile_energyCounts.setText(data.getTotalEnergyValue() + "");
        } else {
            headimg.setImageResource(R.drawable.certification_qzx);
            nologin.setVisibility(View.VISIBLE);
            myprofile_total.setVisibility(View.GONE);
            focous.setText("0");
            fans.setText("0");
            dynamics.setText("0");
            myprofile_energyCounts.setText("0");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so any return for request 1, including a cancel,
        // triggers a refetch when a login is cached. Other request codes only reach super.
        if (requestCode == REQUEST_CHANGE) {
            LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
            if (loginBean != null) {
                getPresenter().getAccountInfo(loginBean.getId());
            }
        }
    }
}
