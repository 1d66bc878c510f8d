/*
 * Shows the signed-in user's collected items of type "Dynamic" in a paged list with
 * pull-to-refresh and load-more, and sends per-item actions to a presenter. Clicks store the
 * operation and item index in fields, and presenter results come back through the view callbacks:
 * updateCollectData appends a page and advances mCurrentPage, and updateOperatorResult adjusts the
 * counters of the stored item. The share flow opens a dialog first, and the followed-circle and
 * followed-user callbacks fill it when their responses arrive. EventBus refresh messages and the
 * share-to-user confirmation replay the last stored operation.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.MyCollectDynamicFragment;
import com.zaldenia.uzan.fragment.MyCollectPictureFragment;
import com.zaldenia.uzan.fragment.MyCollectVideoFragment;
import com.zaldenia.uzan.fragment.adapter.SearchDynamicAdapter;
import com.zaldenia.uzan.fragment.contract.IMyCollectContract;
import com.zaldenia.uzan.fragment.presenter.MyCollectPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.TabPagerIndicator;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout supplies the refresh list, tab indicator, pager and divider bound below, and the
 * activity acts as the view that the presenter calls back.
 */
@Layout(id = R.layout.fragment_default_result)
public class MyCollectActivity extends NBBaseActivity<IMyCollectContract.IMyCollectPresenter, IUZService> implements IMyCollectContract.IMyCollectView {


    /**
     * Its refresh and load-more listeners drive the paging of the collected list.
     */
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dynamicRecommendRecView)
    RecyclerView dynamicRecommendRecView;
    @BindView(R.id.tabIndicator)
    TabPagerIndicator tabIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.line)
    View line;


    /**
     * After the first non-empty page the adapter is handed dynamicBeans, and every index-based
     * lookup in this class reads the adapter's list.
     */
    private SearchDynamicAdapter mDFRecAdapter;


    /**
     * These three fragments feed only the hidden tab pager built in initView.
     */
    private MyCollectPictureFragment pictureFragment;
    private MyCollectDynamicFragment dynamicFragment;
    private MyCollectVideoFragment videoFragment;
    private List<Fragment> mFragmentArr;

    /**
     * Page size sent with every collect request.
     */
    private final int PAGE_TOTAL_SIZE = 10;


    /**
     * Pages accumulate here, and a pull-to-refresh clears them.
     */
    private List<CircleInfo> dynamicBeans = new ArrayList<>();

    /**
     * Next page to request, counted from 1; it grows only after a non-empty page arrives, so an
     * empty or failed response makes the next load-more ask for the same page again.
     */
    private int mCurrentPage = 1;

    /**
     * Last operation from the click listener, reused by the share-to-user confirmation and by
     * onMessageEvent; it is null until an item is clicked.
     */
    private DynamicOperatorParameter dynamicOperatorParameter;

    /**
     * Kept so the followed-circle and followed-user callbacks can fill the dialog that is already
     * open; it is null until the first share.
     */
    private DialogDynamicShare dialogDynamicShare;


    /**
     * List index of the last clicked item.
     */
    private int opratorIndex = 0;

    CircleInfo mDynamicInfo;

    @Override
    protected IMyCollectContract.IMyCollectPresenter getPresenter(IRetrofitService iRetrofitService) {
        return new MyCollectPresenter(this, iRetrofitService);
    }


    @Override
    protected void onCreate() {

        // The list must exist before initView, which adds the three fragments to it.
        mFragmentArr = new ArrayList<>();

        initView();
        // Only the collected dynamics list is shown; the tab pager stays hidden
        viewPager.setVisibility(View.GONE);
        tabIndicator.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        refreshlayout.setVisibility(View.VISIBLE);

        mDFRecAdapter = new SearchDynamicAdapter(this, dynamicRecommendRecView);
        // The adapter reports the requested operation together with the index of the clicked item.
        mDFRecAdapter.setDynamicFunClickListener((dynamicOperatorParameter, opratorIndex) -> {

            Log.e("TAG", "当前点击的位置是：" + opratorIndex);

            // Stored so that later callbacks that carry no arguments can resend this same
            // operation.
            this.dynamicOperatorParameter = dynamicOperatorParameter;
            this.opratorIndex = opratorIndex;

            mDynamicInfo = mDFRecAdapter.getDynamicBeans().get(opratorIndex);

            switch (dynamicOperatorParameter.getOperatorType()) {
                // Sharing needs a cached "login" object; without one the click is ignored.
                case "SHARE":
                    if (ACache.get(MyCollectActivity.this).getAsObject("login") == null) {
                        return;
                    }
                    // The dialog opens at once, then page 1 of followed circles and users (size
                    // 10) is requested, and updateFollowCircleData and updateUserData fill the
                    // dialog when the results arrive.
                    dialogDynamicShare = DialogDynamicShare.getInstance();
                    dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                        @Override
                        public void onUserSelectListener(FollowUserBean followUserBean) {
                            DialogDynamicShareToUser shareToUserDialog = DialogDynamicShareToUser.getInstance(followUserBean, mDynamicInfo);
                            // Confirming the share to a user sends the stored operation to the
                            // presenter, so the share counter is updated through
                            // updateOperatorResult.
                            shareToUserDialog.setListener(() -> {
                                getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
                            });
                            shareToUserDialog.showDialog(getSupportFragmentManager());
                        }

                        @Override
                        public void onCircleSelectListener(RecommandCircleBean recommandCircleBean) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("mDynamicInfo", mDynamicInfo);
                            bundle.putParcelable("circleInfo", recommandCircleBean);
                            // The bundle is already built, but a missing dynamic or circle shows a
                            // toast and no screen is opened.
                            if (mDynamicInfo == null || recommandCircleBean == null) {
                                ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                                return;
                            }
                            ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle);
                        }

                        // Picking an app share target does nothing here.
                        @Override
                        public void onAppShareListener(MenuInfo menuInfo) {


                        }
                    });
                    dialogDynamicShare.showDialog(getSupportFragmentManager());
                    getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    break;
                case "COMMENT":
                    LoginBean loginBean = DataCache.getInstance().getmLoginBean();
                    // The record identifier and target user are passed twice, the commenter comes
                    // from the cached login bean, and the comment text comes from the operation.
                    getPresenter().dopostAddComment(dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(), dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(), dynamicOperatorParameter.getTargetUserName(), loginBean.getId(), loginBean.getNickName(), 1, dynamicOperatorParameter.getCommentContent(), "", dynamicOperatorParameter.getTargetUuid());
                    break;
                default:
                    // Any other operation type goes straight to the presenter, and its result
                    // reaches updateOperatorResult.
                    getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
            }

        });


        FullyLinearLayoutManager screenRecM = new FullyLinearLayoutManager(this);
        dynamicRecommendRecView.setLayoutManager(screenRecM);
        dynamicRecommendRecView.setAdapter(mDFRecAdapter);

        // A refresh resets to page 1, empties the list, re-enables load-more and requests page 1;
        // the indicator is closed after 500 ms whether or not the response has arrived.
        refreshlayout.setOnRefreshListener((refreshlayout) -> {

            mCurrentPage = 1;
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            this.refreshlayout.setNoMoreData(false);
            getPresenter().getCollectByType(mCurrentPage, PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(), "Dynamic");
            this.refreshlayout.finishRefresh(500);
        });

        refreshlayout.setOnLoadMoreListener((refreshlayout) -> {
            // mCurrentPage has already been advanced by updateCollectData, so this requests the
            // page after the last one received.
            getPresenter().getCollectByType(mCurrentPage, PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(), "Dynamic");
        });

        dynamicRecommendRecView.addOnScrollListener(new MyRecyclerViewScrollListener());

        // First load, page 1.
        getPresenter().getCollectByType(mCurrentPage, PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(), "Dynamic");

    }


    /**
     * Only logs the idle and dragging scroll states; the settling state is not logged.
     */
    private class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {

            super.onScrollStateChanged(recyclerView, newState);
            final int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView
                    .getLayoutManager()).findFirstVisibleItemPosition();

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    com.mabeijianxi.smallvideorecord2.Log.e("===", "SCROLL_STATE_IDLE");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    com.mabeijianxi.smallvideorecord2.Log.e("===", "SCROLL_STATE_DRAGGING");
                    break;
            }

        }

    }


    /**
     * Builds the three-tab pager, creating each fragment only if it is still null, even though
     * onCreate then hides the pager.
     */
    private void initView() {


        if (dynamicFragment == null) dynamicFragment = new MyCollectDynamicFragment();

        if (videoFragment == null) videoFragment = new MyCollectVideoFragment();

        if (pictureFragment == null) pictureFragment = new MyCollectPictureFragment();

        mFragmentArr.add(dynamicFragment);
        mFragmentArr.add(videoFragment);
        mFragmentArr.add(pictureFragment);


        tabIndicator.setExpand(true);
        tabIndicator.setSame(false);
        tabIndicator.setRoundRect(true);


        // Titles are paired with fragments by position, so their order must match dynamic, video,
        // picture.
        String[] collectTypeTitles = getResources().getStringArray(R.array.collect_type);

        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(collectTypeTitles), mFragmentArr);

        // A limit of 3 keeps all three fragments attached when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        viewPager.setCurrentItem(0);
    }


    @Override
    protected void initNavigationBar() {
        setNavigationTitle("我的收藏", R.drawable.back_black);
        setNavigationBarColor(getResources().getColor(R.color.transparent));
    }


    /**
     * Applies a finished operation to the item at opratorIndex in the adapter's list; a null
     * result changes nothing.
     */
    @Override
    public void updateOperatorResult(DynamicOperatorResult dynamicOperatorResult, int opratorIndex) {
        Log.e("TAG", "当前点击的位置:" + opratorIndex);

        if (dynamicOperatorResult == null) return;

        CircleInfo dynamic = mDFRecAdapter.getDynamicBeans().get(opratorIndex);
        switch (dynamicOperatorResult.getOperatorType()) {
            case "FOLLOW":
                // An operation of "FOLLOW" adds one and any other value subtracts one, so 5
                // becomes 6 or 4.
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).setFollowCounts(dynamicOperatorResult.getOperationType().equals("FOLLOW") ? dynamic.getFollowCounts() + 1 : dynamic.getFollowCounts() - 1);
                break;
            case "SHARE":
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).setShareCounts(dynamic.getShareCounts() + 1);
                break;
            case "THUMBAUP":
                String thumbsUpOperation = dynamicOperatorResult.getOperationType();
                switch (thumbsUpOperation) {
                    // ADD raises the count and marks the item as liked, SUB reverses both, and any
                    // other value leaves the item unchanged.
                    case "ADD":
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).setThumbsUp(dynamic.getThumbsUp() + 1);
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).setCanFabulous(true);
                        break;
                    case "SUB":
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).setThumbsUp(dynamic.getThumbsUp() - 1);
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).setCanFabulous(false);
                        break;
                }
                break;
            case "THUMBDOWN":
                String thumbsDownOperation = dynamicOperatorResult.getOperationType();
                switch (thumbsDownOperation) {
                    // Same pattern as thumbs up, using the thumbs-down count and the tread flag.
                    case "ADD":
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).setThumbsDown(dynamic.getThumbsDown() + 1);
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).setCanTread(true);
                        break;
                    case "SUB":
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).setThumbsDown(dynamic.getThumbsDown() - 1);
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).setCanTread(false);
                        break;
                }
                break;
            case "COMMENT":
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).setCommentCounts(dynamic.getCommentCounts() + 1);
                break;
        }
        // The refreshed row is one past the list index, so item 0 redraws adapter position 1.
        mDFRecAdapter.notifyItemChanged(opratorIndex + 1);

    }

    /**
     * A null page returns without closing the refresh or load-more indicator.
     */
    @Override
    public void updateCollectData(DynamicPagerBean dynamicPagerBean) {

        if (dynamicPagerBean == null) {
            return;
        }

        List<CircleInfo> mData = dynamicPagerBean.getList();
        if (mData == null || mData.size() == 0) {
            // An empty page ends paging until the next pull-to-refresh calls setNoMoreData(false).
            refreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        dynamicBeans.addAll(mData);
        mDFRecAdapter.setDynamicBeans(dynamicBeans);

        // mCurrentPage is still the number of the page just received; for later pages only the new
        // rows are inserted, for example 10 old and 10 new insert 10 rows starting at position 10.
        if (mCurrentPage == 1) {
            mDFRecAdapter.notifyDataSetChanged();
        } else

            mDFRecAdapter.notifyItemRangeInserted(dynamicBeans.size() - mData.size(), mData.size());
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        mCurrentPage++;

    }

    /**
     * Delivered on the main thread; a share or comment refresh message resends the stored
     * operation, and it passes null if no item has been clicked yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        if (messageEvent.getMessage().equals("ShareRefresh") || messageEvent.getMessage().equals("CommentRefresh")) {

            getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);

        }
    }

    /**
     * Results arriving when no share dialog has been created are dropped.
     */
    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowCircles(followCircle.getList());
        }
    }

    @Override
    public void updateUserData(FollowUserInfo followUserInfo) {
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowUserBeans(followUserInfo.getList());
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * None of the presenter's content or empty-state callbacks does anything here; the list
     * changes only through updateCollectData.
     */
    @Override
    public void showContent() {

    }


    @Override
    public void hideContent() {

    }

    @Override
    public void emptyText(String message) {

    }

    @Override
    public void emptyTextAndReload(String message) {

    }

    @Override
    public void emptyTextAndReloadTag(String message, String tag, int resId) {
    }

    @Override
    public void emptyTextAndImageReloadTag(String message, String tag, int resId, int retryId) {
    }

    @Override
    public void emptyTextAndImage(String message, int resId) {

    }

    @Override
    public void emptyTextAndImageReload(String message, int resId) {
    }
}
