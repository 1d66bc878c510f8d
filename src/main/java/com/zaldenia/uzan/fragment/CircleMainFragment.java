/*
 * Shows a vertically scrolling list of circle entries that the presenter loads and hands back
 * through updateCircleSquare. A load is requested on every resume and on each pull-to-refresh.
 * Each request uses the id of the "login" object cached in ACache, or 0 when none is cached, with
 * page 1 and size 100. The adapter is built on the first non-empty result and then reused: later
 * results replace the contents of the same quareBeans list and notify the adapter. Taps on the
 * search and message icons go to getSecurityCode, which either opens search or switches the host
 * activity's pager.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.DefaultSearchActivity;
import com.zaldenia.uzan.activity.MainActivity;
import com.zaldenia.uzan.activity.adapter.CircleMainAdapter;
import com.zaldenia.uzan.activity.contract.ICircleMainConstract;
import com.zaldenia.uzan.activity.presenter.CircleMainPresenter;
import com.zaldenia.uzan.bean.CircleMainAdapterBean;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_circlemain)
public class CircleMainFragment extends BaseV4Fragment<IUZService, ICircleMainConstract.ICircleMainPresenter,
        AppCompatActivity> implements ICircleMainConstract.ICircleMainView {

    @BindView(R.id.mainDynamicNavRL)
    RelativeLayout mainDynamicNavRL;
    //消息
    @BindView(R.id.circlemain_ling)
    ImageView message;
    @BindView(R.id.circlemain_title)
    TextView title;
    @BindView(R.id.circlemain_recyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout refreshLayout;

    private List<Fragment> mFragmentArr;
    CircleMainAdapter mSquareAdapter;
    /**
     * Backing list handed to the adapter; it is refilled in place on each update, so the adapter
     * keeps this one instance for its lifetime.
     */
    ArrayList<CircleMainAdapterBean> quareBeans = new ArrayList<>();


    @Override
    protected CircleMainPresenter getPresenter(IRetrofitService apiService) {
        return new CircleMainPresenter(this, apiService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        mFragmentArr = new ArrayList<Fragment>();
        initView();

        // A refresh repeats the request made in onResume; the spinner is only turned off in
        // updateCircleSquare, so it keeps spinning until a result is delivered there.
        refreshLayout.setOnRefreshListener(() -> {
            LoginBean loginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
            if (loginBean != null) {
                getPresenter().getCircleMain(loginBean.getId(), 1, 100);
            } else {
                getPresenter().getCircleMain(0L, 1, 100);
            }
        });
    }

    private void initView() {
        // Pushes the nav bar down by the status bar height so it sits below it; the cast holds
        // only while the nav bar's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainDynamicNavRL.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusHeight(getActivity()), 0, 0);
        mainDynamicNavRL.setLayoutParams(params);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerview.setLayoutManager(manager);
    }

    /**
     * One handler serves both icons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.mainDynamicSearchImg, R.id.circlemain_ling})
    public void getSecurityCode(View view) {
        switch (view.getId()) {
            case R.id.mainDynamicSearchImg:
                ActivityUtil.next(curActivity(), DefaultSearchActivity.class);
                break;
//  消息
            case R.id.circlemain_ling:
                // The pager only changes when the host is a MainActivity; in any other activity
                // this tap does nothing. The same index, 2, goes to both the pager and
                // onBottomState.
                if (curActivity() instanceof MainActivity){
                    ((MainActivity) curActivity()).mainViewPager.setCurrentItem(2);
                    ((MainActivity) curActivity()).onBottomState(2);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, with no cached login the call is getCircleMain(0, 1, 100); with a cached
        // login whose id is 42 it is getCircleMain(42, 1, 100).
        LoginBean loginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
        if (loginBean != null) {
            getPresenter().getCircleMain(loginBean.getId(), 1, 100);
        } else {
            getPresenter().getCircleMain(0L, 1, 100);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void updateCircleSquare(ArrayList<CircleMainAdapterBean> quareBeans) {
        // The spinner is stopped before the empty check, so a null or empty result still ends a
        // refresh.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A null or empty result leaves the list and adapter untouched, so the entries already
        // shown stay on screen.
        if (quareBeans == null || quareBeans.size() == 0) {
            return;
        }
        // The parameter shadows the field, hence this.quareBeans. The adapter is given the field
        // list rather than the argument, so later updates can clear and refill it and only need to
        // notify.
        if (mSquareAdapter == null) {
            this.quareBeans.addAll(quareBeans);
            mSquareAdapter = new CircleMainAdapter(this, this.quareBeans);
            myRecyclerview.setAdapter(mSquareAdapter);
        } else {
            this.quareBeans.clear();
            this.quareBeans.addAll(quareBeans);
            mSquareAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each path given to this loader is cast to MediaInfo, so any other item type throws
     * ClassCastException.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is the MediaInfo item given to the banner
            GlideUtils.glideLoad(context, ((MediaInfo) path).getBannarImgUrl(), imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            // Each image fills its container and, with FIT_CENTER, is scaled to fit whole inside
            // it with its aspect ratio kept.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }
    }
}
