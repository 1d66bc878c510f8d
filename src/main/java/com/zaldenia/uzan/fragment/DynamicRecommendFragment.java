/*
 * Shows the recommended dynamics feed as a paged list with a banner, pull-to-refresh, load-more
 * and per-item actions. Setup registers with EventBus, builds the adapter, then asks the presenter
 * for banners and page 1. Presenter replies come back through the view callbacks, which change the
 * shared dynamicBeans list that the adapter renders. Item actions store the last operated item in
 * fields so that later events can resend the same request. Each successful page load schedules an
 * advert request whose results are spliced into the list.
 */
package com.zaldenia.uzan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ShareDynamicActivity;
import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.adapter.DynamicRecommendRecAdapter;
import com.zaldenia.uzan.fragment.contract.IDynamicRecommendFgContract;
import com.zaldenia.uzan.fragment.presenter.DynamicRecommendFgPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.ShareManager;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.lib.BaseV4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态-推荐
 */
@Layout(id = R.layout.fragment_dynamic_recommend)
public class DynamicRecommendFragment extends BaseV4Fragment<IUZService, IDynamicRecommendFgContract.IDynamicRecommendFgPresenter, AppCompatActivity> implements IDynamicRecommendFgContract.IDynamicRecommendFgView {

    /**
     * Placeholder image, shown when a refresh returns no items while mCurrentPage is still 0.
     */
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dynamicRecommendRecView)
    RecyclerView dynamicRecommendRecView;

    /**
     * Text banner giving how many items the last load returned; showRefreshCount slides it in and
     * out.
     */
    @BindView(R.id.update_dynamic)
    TextView mRefreshCountTv;
    /**
     * Created on the first showRefreshCount call and reused afterwards.
     */
    private Animation mSlideInTopAnim;

    /**
     * Copy of the last non-empty banner list received.
     */
    private ArrayList<BannerBean> bannerBeans = new ArrayList<>();
    /**
     * Backing list shared with the adapter: initView hands it over, and list loads and advert
     * insertion change it in place before notifying.
     */
    List<CircleInfo> dynamicBeans = new ArrayList<>();
    private DynamicRecommendRecAdapter mDFRecAdapter;
    /**
     * Number of pages loaded so far; each request asks for page mCurrentPage + 1, so 0 means the
     * next request is page 1.
     */
    private int mCurrentPage = 0;
    /**
     * Page size sent with every list request; a load-more reply of exactly this many items keeps
     * loading enabled.
     */
    private final int PAGE_TOTAL_SIZE = 10;

    @Override
    protected IDynamicRecommendFgContract.IDynamicRecommendFgPresenter getPresenter(IRetrofitService service) {
        return new DynamicRecommendFgPresenter(this, service);
    }

    /**
     * init must run before initView, because initView configures and attaches the adapter that
     * init creates. The registration check keeps EventBus from rejecting a second register of the
     * same subscriber.
     */
    @Override
    protected void trySetupData(Bundle arguments) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.setContentShown(true);
        init();
        initView();
        getPresenter().getBannerImages(1);
        getPresenter().getDynamicRecommendList(mCurrentPage + 1, PAGE_TOTAL_SIZE, IDynamicRecommendFgContract.UPDATE_MODE_REFRESH);
        handler = new Handler();
    }

    /**
     * When the bundle carries refreshDate set to true, the list jumps back to its first row.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args.getBoolean("refreshDate")) {
            dynamicRecommendRecView.scrollToPosition(0);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        // The click callback receives the operation and the item's index in the adapter's list;
        // both go into fields so onMessageEvent can later resend requestDynamicFun for the same
        // item.
        mDFRecAdapter = new DynamicRecommendRecAdapter(this, dynamicRecommendRecView);
        mDFRecAdapter.setDynamicFunClickListener((dynamicOperatorParameter, opratorIndex) -> {
            this.dynamicOperatorParameter = dynamicOperatorParameter;
            this.opratorIndex = opratorIndex;
            mDynamicInfo = mDFRecAdapter.getDynamicBeans().get(opratorIndex);
            switch (dynamicOperatorParameter.getOperatorType()) {
                // Posts the comment text as the logged-in user taken from DataCache, aimed at the
                // item's record and target user.
                case "COMMENT":
                    LoginBean loginBean = DataCache.getInstance().getmLoginBean();
                    getPresenter().dopostAddComment(dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(),
                            dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(), dynamicOperatorParameter.getTargetUserName(),
                            loginBean.getId(), loginBean.getNickName(), 1, dynamicOperatorParameter.getCommentContent(), "", dynamicOperatorParameter.getTargetUuid());
                    break;
                // Sharing needs a cached login object; without one the click does nothing.
                case "SHARE":
                    if (ACache.get(getActivity()).getAsObject("login") == null) {
                        return;
                    }
                    dialogDynamicShare = DialogDynamicShare.getInstance();
                    dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {

                        @Override
                        public void onUserSelectListener(FollowUserBean userBean) {
                            // Sharing to a followed user opens a second dialog, whose confirm
                            // callback sends the stored SHARE operation so the count is updated
                            // through updateOperatorResult.
                            DialogDynamicShareToUser dialogDynamicShareToUser = DialogDynamicShareToUser.getInstance(userBean, mDynamicInfo);
                            dialogDynamicShareToUser.setListener(() -> getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex));
                            dialogDynamicShareToUser.showDialog(getChildFragmentManager());
                        }

                        @Override
                        public void onCircleSelectListener(RecommandCircleBean bean) {
                            // Opens ShareDynamicActivity with the dynamic and the chosen circle,
                            // but only when both are non-null.
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("mDynamicInfo", mDynamicInfo);
                            bundle.putParcelable("circleInfo", bean);
                            if (mDynamicInfo == null || bean == null) {
                                return;
                            }
                            ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle);
                        }

                        @Override
                        public void onAppShareListener(MenuInfo menuInfo) {
                            // The listener is kept in a field because onActivityResult passes it
                            // to the Tencent SDK when the share returns. A null title, content or
                            // avatar id becomes an empty string, and the link is built only when
                            // the item has an id.
                            myIUiListener = new ShareManager.MyIUiListener();
                            ShareManager shareManager = new ShareManager(getActivity(), myIUiListener);
                            String title = dynamicBeans.get(opratorIndex).getTitle() != null ? dynamicBeans.get(opratorIndex).getTitle() : "";
                            String content = dynamicBeans.get(opratorIndex).getContent() != null ? dynamicBeans.get(opratorIndex).getContent() : "";
                            String url = dynamicBeans.get(opratorIndex).getHeadPortraitUuid() != null ? dynamicBeans.get(opratorIndex).getHeadPortraitUuid() : "";
                            shareManager.share(menuInfo, title, content, dynamicBeans.get(opratorIndex).getId() != null ? "https://www.app.example/share/index.html?id=" + dynamicBeans.get(opratorIndex).getId() : "", url, "有谓");
                        }
                    });
                    // Followed circles and users are requested after the dialog is shown (page 1,
                    // 10 per page), and their replies fill it through updateFollowCircleData and
                    // updateUserData.
                    dialogDynamicShare.showDialog(getChildFragmentManager());
                    getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    break;
                default:
                    // Other operation types, such as THUMBAUP, THUMBDOWN or FOLLOW, go straight to
                    // the presenter, and their result arrives in updateOperatorResult.
                    getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
                    break;
            }
        });
    }

    /**
     * Index of the last operated item, resent by onMessageEvent.
     */
    private int opratorIndex = 0;
    /**
     * Count of adverts from the advert result already inserted; only pull-to-refresh resets it, so
     * later calls continue with the next advert.
     */
    private int advertIndex = 0;
    /**
     * Runs the delayed advert requests; onDestroy clears its queue.
     */
    private Handler handler;
    CircleInfo mDynamicInfo;
    ShareManager.MyIUiListener myIUiListener;
    /**
     * Last operation requested from an item, kept for resending on ShareRefresh or
     * CommentRefresh_recommend events.
     */
    private DynamicOperatorParameter dynamicOperatorParameter;
    private DialogDynamicShare dialogDynamicShare;

    /**
     * 界面初始化
     */
    private void initView() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        dynamicRecommendRecView.setLayoutManager(fullyLinearLayoutManager);
        // Change animations and every item animation duration are turned off, so the frequent
        // notifyDataSetChanged and notifyItemChanged calls redraw rows without animating them.
        RecyclerView.ItemAnimator animator = dynamicRecommendRecView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Stable ids let the RecyclerView keep rows matched across notifyDataSetChanged.
        mDFRecAdapter.setHasStableIds(true);
        // The adapter receives the fragment's own list, so later additions to dynamicBeans are
        // what it renders.
        mDFRecAdapter.setDynamicBeans(dynamicBeans);
        dynamicRecommendRecView.setAdapter(mDFRecAdapter);
        dynamicRecommendRecView.getItemAnimator().setAddDuration(0);
        dynamicRecommendRecView.getItemAnimator().setChangeDuration(0);
        dynamicRecommendRecView.getItemAnimator().setMoveDuration(0);
        dynamicRecommendRecView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) dynamicRecommendRecView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) dynamicRecommendRecView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Pull-to-refresh restarts paging: the page counter and advert index return to 0, the
        // no-more-data flag is cleared, banner autoplay stops, and page 1 is requested in refresh
        // mode. finishRefresh(500) closes the header after 500 ms whether or not the reply has
        // arrived.
        refreshlayout.setOnRefreshListener((RefreshLayout refreshlayout1) -> {
            advertIndex = 0;
            mCurrentPage = 0;
            refreshlayout.setNoMoreData(false);
            if (mDFRecAdapter.onConvenientBanner() != null) {
                mDFRecAdapter.onConvenientBanner().stopAutoPlay();
            }
            getPresenter().getDynamicRecommendList(mCurrentPage + 1, PAGE_TOTAL_SIZE, IDynamicRecommendFgContract.UPDATE_MODE_REFRESH);
            refreshlayout.finishRefresh(500);
        });
        // Load more requests the page after the last loaded one and resets nothing.
        refreshlayout.setOnLoadMoreListener(refreshlayout12 -> {
            if (mDFRecAdapter.onConvenientBanner() != null) {
                mDFRecAdapter.onConvenientBanner().stopAutoPlay();
            }
            getPresenter().getDynamicRecommendList(mCurrentPage + 1, PAGE_TOTAL_SIZE, IDynamicRecommendFgContract.UPDATE_MODE_LOAD_MORE);
        });

        dynamicRecommendRecView.addOnScrollListener(new MyRecyclerViewScrollListener());
    }

    /**
     * A non-empty refresh replaces the list and counts one page; a non-empty load more appends and
     * advances the counter. In both cases an advert request is posted 1.5 s later and sees the new
     * list. Example: after a refresh mCurrentPage is 1, and a load more of 10 or of 7 items makes
     * it 2.
     */
    @Override
    public void setDynamicListData(List<CircleInfo> list, int updateMode) {
        // The banner text shows for every reply; an empty one shows the no-more text.
        showRefreshCount(list == null ? 0 : list.size());
        if (updateMode == IDynamicRecommendFgContract.UPDATE_MODE_REFRESH) {
            // An empty refresh keeps the old list, and the placeholder appears only when no page
            // has been loaded.
            if (list == null || list.size() == 0) {//服务器已经没有数据可以取了
                if (mCurrentPage == 0) {
                    zwtImage.setVisibility(View.VISIBLE);
                } else {
                    zwtImage.setVisibility(View.GONE);
                }
            } else {
                zwtImage.setVisibility(View.GONE);
                mCurrentPage++;
                dynamicBeans.clear();
                dynamicBeans.addAll(list);
                mDFRecAdapter.notifyDataSetChanged();
                handler.postDelayed(() -> getPresenter().getAdvert(999, 10, 0, "", 0), 1500);
            }
            refreshlayout.finishRefresh();
        } else {
            if (list != null && list.size() != 0) {
                mCurrentPage++;
                dynamicBeans.addAll(list);
                mDFRecAdapter.notifyDataSetChanged();
                handler.postDelayed(() -> getPresenter().getAdvert(999, 10, 0, "", 0), 1500);
                // A full page of 10 leaves loading on, while a shorter page such as 7 marks the
                // end, so the footer stops offering more.
                if (list.size() == PAGE_TOTAL_SIZE) {
                    refreshlayout.finishLoadMore();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty load more ends paging and leaves the list as it was.
                mDFRecAdapter.notifyDataSetChanged();
                refreshlayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void setBannerImages(@NonNull ArrayList<BannerBean> banners) {
        // An empty banner list is ignored, so the previous banners stay.
        if (banners.size() > 0) {
            bannerBeans.clear();
            bannerBeans.addAll(banners);
            if (mDFRecAdapter != null) {
                mDFRecAdapter.setBannerImages(banners);
            }
        }
    }

    /**
     * 推荐页动态反馈结果
     */
    @Override
    public void updateOperatorResult(DynamicOperatorResult operatorResult, int position) {
        // Applies a returned operation to the item at position by adjusting its counters. Comment
        // and share add one. Thumbs up and down add one and set the item's flag on ADD, and
        // subtract one and clear it on SUB. Follow adds one for FOLLOW and subtracts one
        // otherwise. A null result changes nothing.
        if (operatorResult == null) {
            return;
        }
        // circleInfo is the same entry that the following lines fetch again from the adapter's
        // list.
        CircleInfo circleInfo = mDFRecAdapter.getDynamicBeans().get(position);
        switch (operatorResult.getOperatorType()) {
            case "COMMENT":
                circleInfo.setCommentCounts(circleInfo.getCommentCounts() + 1);
                mDFRecAdapter.getDynamicBeans().get(position).setCommentCounts(circleInfo.getCommentCounts());
                break;
            case "THUMBAUP":
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        circleInfo.setThumbsUp(circleInfo.getThumbsUp() + 1);
                        mDFRecAdapter.getDynamicBeans().get(position).setThumbsUp(circleInfo.getThumbsUp());
                        mDFRecAdapter.getDynamicBeans().get(position).setCanFabulous(true);
                        break;
                    case "SUB":
                        circleInfo.setThumbsUp(circleInfo.getThumbsUp() - 1);
                        mDFRecAdapter.getDynamicBeans().get(position).setThumbsUp(circleInfo.getThumbsUp());
                        mDFRecAdapter.getDynamicBeans().get(position).setCanFabulous(false);
                        break;
                }
                break;
            case "THUMBDOWN":

                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        circleInfo.setThumbsDown(circleInfo.getThumbsDown() + 1);
                        mDFRecAdapter.getDynamicBeans().get(position).setThumbsDown(circleInfo.getThumbsDown());
                        mDFRecAdapter.getDynamicBeans().get(position).setCanTread(true);
                        break;
                    case "SUB":
                        circleInfo.setThumbsDown(circleInfo.getThumbsDown() - 1);
                        mDFRecAdapter.getDynamicBeans().get(position).setThumbsDown(circleInfo.getThumbsDown());
                        mDFRecAdapter.getDynamicBeans().get(position).setCanTread(false);
                        break;
                }
                break;
            case "FOLLOW":
                if (operatorResult.getOperationType().equals("FOLLOW")) {
                    circleInfo.setFollowCounts(circleInfo.getFollowCounts() + 1);
                } else {
                    circleInfo.setFollowCounts(circleInfo.getFollowCounts() - 1);
                }
                mDFRecAdapter.getDynamicBeans().get(position).setFollowCounts(circleInfo.getFollowCounts());
                break;
            case "SHARE":
                circleInfo.setShareCounts(circleInfo.getShareCounts() + 1);
                mDFRecAdapter.getDynamicBeans().get(position).setShareCounts(circleInfo.getShareCounts());
                break;
            default:
                break;
        }
        // Redraws adapter row position + 1, one past the list index; for example, list index 0
        // refreshes row 1.
        mDFRecAdapter.notifyItemChanged(position + 1);
    }

    /**
     * 刷新与评论反馈
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // DRFRefresh clears the list at once and reloads from page 1 without resetting
        // advertIndex. The share and comment events resend the operation stored by the click
        // listener, which updates that item's counts.
        if (messageEvent.getMessage().equals("DRFRefresh")) {
            // Requests page 1 directly. After a non-empty reply mCurrentPage becomes 1, so load
            // more continues with page 2.
            mCurrentPage = 0;
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            refreshlayout.setNoMoreData(false);
            if (mDFRecAdapter.onConvenientBanner() != null) {
                mDFRecAdapter.onConvenientBanner().stopAutoPlay();
            }
            getPresenter().getDynamicRecommendList(mCurrentPage + 1, PAGE_TOTAL_SIZE, IDynamicRecommendFgContract.UPDATE_MODE_REFRESH);
        } else if (messageEvent.getMessage().equals("ShareRefresh") ||
                messageEvent.getMessage().equals("CommentRefresh_recommend")) {
            getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
        }
    }

    /**
     * After the base teardown, drops any pending delayed advert requests and unregisters from
     * EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void updateFollowCircleData(FollowCircle beans) {
        // The reply is used only once a share dialog has been created; otherwise it is dropped.
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowCircles(beans.getList());
        }
    }

    @Override
    public void updateUserData(FollowUserInfo data) {
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowUserBeans(data.getList());
        }
    }

    /**
     * Inserts adverts into dynamicBeans at every index that is a multiple of 15, except 0, until
     * this result's adverts run out. The list grows during the loop, so later positions include
     * the adverts already inserted. Example: with 40 items, 3 adverts and advertIndex 0, adverts
     * go to 15 and 30. The list reaches 42, the loop ends before 45, and advertIndex stays at 2
     * for the next call.
     */
    @Override
    public void updateAdvertData(Result<List<BannerBean>> result) {
        if (result != null) {
            if (result.getData().size() > 0) {
                if (advertIndex < result.getData().size()) {
                    for (int i = 0; i < dynamicBeans.size(); i++) {
                        if (i != 0 && i % 15 == 0 && advertIndex < result.getData().size()) {
                            // A slot whose item already has a link source is skipped, and the
                            // advert waits for the next multiple of 15.
                            if (dynamicBeans.get(i).getLinkSrc() == null) {
                                CircleInfo advert = new CircleInfo();
                                advert.setContent(result.getData().get(advertIndex).getContent());
                                advert.setTitle(result.getData().get(advertIndex).getTitle());
                                advert.setLinkSrc(result.getData().get(advertIndex).getLinkSrc());
                                advert.setImgUuid(result.getData().get(advertIndex).getImgUuid());
                                dynamicBeans.add(i, advert);
                                advertIndex++;
                                mDFRecAdapter.setDynamicBeans(dynamicBeans);
                                mDFRecAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards every activity result to the Tencent SDK with the listener saved when sharing
     * started. For request code 10100 with one of the three listed result codes, the data also
     * goes to handleResultData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, myIUiListener);
            }
        }
    }

    /**
     * Only logs when scrolling stops or a drag begins; other states are ignored.
     */
    private class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstVisiblePos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            switch (newState) {
                // 当屏幕停止滚动
                case RecyclerView.SCROLL_STATE_IDLE:
                    Log.e("===", "SCROLL_STATE_IDLE");
                    break;
                // 当屏幕滚动
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Log.e("===", "SCROLL_STATE_DRAGGING");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows an "updated N dynamics" text for a positive count and the no-more text otherwise, then
     * slides it in. When the slide-in ends, a slide-out runs after a 2 s offset and hides the view
     * when it finishes; both animations are built once and reused.
     */
    private void showRefreshCount(int count) {
        mRefreshCountTv.setText(count > 0 ? "更新了" + count + "条动态" : "暂无更多动态");

        if (mSlideInTopAnim == null) {
            mSlideInTopAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
            mSlideInTopAnim.setInterpolator(new DecelerateInterpolator());
            mSlideInTopAnim.setFillAfter(true);
            mSlideInTopAnim.setAnimationListener(new Animation.AnimationListener() {
                Animation slideOutTopAnim;

                @Override
                public void onAnimationStart(Animation animation) {
                    mRefreshCountTv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The slide-out is created at the first slide-in end and kept in this listener
                    // for later runs.
                    if (slideOutTopAnim == null) {
                        slideOutTopAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
                        slideOutTopAnim.setFillAfter(true);
                        slideOutTopAnim.setStartOffset(2000);
                        slideOutTopAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        slideOutTopAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mRefreshCountTv.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    mRefreshCountTv.startAnimation(slideOutTopAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // Clearing first restarts the slide-in when a new reply arrives while the previous banner
        // is still animating.
        mRefreshCountTv.clearAnimation();
        mRefreshCountTv.startAnimation(mSlideInTopAnim);
    }
}
