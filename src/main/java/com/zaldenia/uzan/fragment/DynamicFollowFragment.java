/*
 * Shows a feed of posts from followed users, together with the user's followed circles, in a
 * pull-to-refresh list, and applies likes, shares, comments and follows to that feed. trySetupData
 * wires the adapter and the refresh listeners, then asks the presenter for the circles and the
 * first page. The presenter answers through the update callbacks, which edit the adapter's items
 * and redraw the changed row. Each adapter action records its parameter and position, so a later
 * ShareRefresh or CommentRefresh event can replay it. mCurrentPage counts the non-empty pages
 * received and is the only paging state.
 */
package com.zaldenia.uzan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.CircleSquareActivity;
import com.zaldenia.uzan.activity.ShareDynamicActivity;
import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicList;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.HomeAttentionDynamicBean;
import com.zaldenia.uzan.bean.HomeMyAttentionBean;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.adapter.DynamicAttentionAdapter;
import com.zaldenia.uzan.fragment.contract.IHomeDynamicAttentionContract;
import com.zaldenia.uzan.fragment.presenter.HomeDynamicAttentionPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.ShareManager;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.item_recyclerview_refresh)
public class DynamicFollowFragment extends BaseV4Fragment<IUZService
        , IHomeDynamicAttentionContract.IHomeDynamicAttentionPresenter
        , AppCompatActivity>
        implements IHomeDynamicAttentionContract.IHomeDynamicAttentionView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.update_dynamic)
    TextView mRefreshCountTv;

    @BindView(R.id.zwt_image)
    ImageView zwtImage;

    /**
     * Number of non-empty pages received so far. Every request asks for mCurrentPage + 1, and only
     * updateAttentionDynamicData advances it, so a failed or empty response leaves the next
     * request on the same page.
     */
    private int mCurrentPage = 0;
    /**
     * Items asked for per request. A load-more page with exactly this many items is taken to mean
     * more may follow.
     */
    private final int PAGE_SIZE = 10;
    CircleInfo mDynamicInfo;
    /**
     * The last operation passed in by the adapter and its row position. onMessageEvent keeps them
     * so it can send the same request again after a share or comment finishes elsewhere.
     */
    DynamicOperatorParameter dynamicOperatorParameter;
    int opratorIndex = 0;


    /**
     * Set only when a SHARE action opens the dialog; follow lists that arrive afterwards are fed
     * into it by updateFollowCircleData and updateUserData.
     */
    DialogDynamicShare dialogDynamicShare;
    /**
     * onActivityResult passes this same instance to the Tencent SDK, so results reach the listener
     * created by the latest app share.
     */
    ShareManager.MyIUiListener myIUiListener;

    /**
     * Local copy of received posts: a refresh replaces its contents and a load-more appends to
     * them.
     */
    private List<CircleInfo> dynamicBeans = new ArrayList<>();
    /**
     * Slide-in animation for the update banner, built on first use in showRefreshCount and reused
     * afterwards.
     */
    private Animation mSlideInTopAnim;


    @Override
    protected IHomeDynamicAttentionContract.IHomeDynamicAttentionPresenter getPresenter(IRetrofitService service) {
        return new HomeDynamicAttentionPresenter(this, service);
    }

    DynamicAttentionAdapter attentionAdapter;

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // The check keeps a repeated setup from registering the fragment twice; onDestroy undoes
        // the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentShown(true);

        attentionAdapter = new DynamicAttentionAdapter(this, recyclerView);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());

        recyclerView.setBackgroundColor(curContext().getResources().getColor(R.color.colorf5f7fA));
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(attentionAdapter);

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // A refresh clears any no-more-data flag left by an earlier short load-more page,
            // reloads the followed circles and requests page mCurrentPage + 1 in refresh mode. The
            // indicator closes after 500 ms whether or not the response has arrived, and
            // updateAttentionDynamicData closes it again.
            refreshlayout.setNoMoreData(false);
            getPresenter().getAttentionCircle();
            getPresenter().getAttentionDynamicList(mCurrentPage + 1, PAGE_SIZE, IHomeDynamicAttentionContract.UPDATE_MODE_REFRESH);
            refreshlayout.finishRefresh(500);
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Load-more requests the page after the last one counted. The 500 ms finish only hides
            // the indicator; the response decides whether to mark the end of data.
            getPresenter().getAttentionDynamicList(mCurrentPage + 1, PAGE_SIZE, IHomeDynamicAttentionContract.UPDATE_MODE_LOAD_MORE);
            refreshlayout.finishLoadMore(500);
        });

        // initListener uses attentionAdapter, so it must run after the adapter is created.
        initListener();

        getPresenter().getAttentionCircle();
        getPresenter().getAttentionDynamicList(mCurrentPage + 1, PAGE_SIZE, IHomeDynamicAttentionContract.UPDATE_MODE_REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Followed circles are requested again on every resume, so the circle row reflects follows
        // made while another screen was in front.
        getPresenter().getAttentionCircle();
    }

    /**
     * 初始化点击事件监听
     **/
    void initListener() {
        // Routes adapter actions: SHARE opens the share dialog, COMMENT posts a comment, and any
        // other operator type goes straight to requestDynamicFun with the same parameter and
        // position.
        attentionAdapter.setFunctionListener(new DynamicAttentionAdapter.FunctionListener() {
            @Override
            public void onDynamicOperation(DynamicOperatorParameter parameter, int position) {
                // Stored before the switch so a later ShareRefresh or CommentRefresh event can
                // repeat this operation for the same row.
                dynamicOperatorParameter = parameter;
                opratorIndex = position;
                mDynamicInfo = attentionAdapter.getDynamicBeans().get(position);
                switch (parameter.getOperatorType()) {
                    case "SHARE"://分享到应用
                        dialogDynamicShare = DialogDynamicShare.getInstance();
                        dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                            @Override
                            public void onUserSelectListener(FollowUserBean userBean) {
                                // Sharing to a user opens a second dialog. When that dialog
                                // confirms, the original SHARE parameter is sent, and
                                // updateOperatorResult then raises the share count.
                                DialogDynamicShareToUser dialogDynamicShareToUser = DialogDynamicShareToUser.getInstance(userBean, attentionAdapter.getDynamicBeans().get(position));
                                dialogDynamicShareToUser.setListener(() -> {
                                            getPresenter().requestDynamicFun(parameter, position);
                                        }

                                );
                                dialogDynamicShareToUser.showDialog(getChildFragmentManager());
                            }

                            @Override
                            public void onCircleSelectListener(RecommandCircleBean followCircleBean) {

                                Bundle bundle = new Bundle();
                                CircleInfo dynamicBean = attentionAdapter.getDynamicBeans().get(position);
                                bundle.putParcelable("mDynamicInfo", dynamicBean);
                                bundle.putParcelable("circleInfo", followCircleBean);
                                // The bundle is built first, but ShareDynamicActivity opens only
                                // when both the post and the chosen circle are present; otherwise
                                // a toast asks the user to retry.
                                if (dynamicBean != null && followCircleBean != null)
                                    ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle);
                                else
                                    ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");

                            }

                            @Override
                            public void onAppShareListener(MenuInfo menuInfo) {
                                // A new listener is made for each share and kept in the field, so
                                // onActivityResult can deliver the Tencent result to it.
                                myIUiListener = new ShareManager.MyIUiListener();
                                ShareManager shareManager = new ShareManager(getActivity(), myIUiListener);
                                shareManager.share(menuInfo, "", "", "", "", "");
                            }
                        });
                        dialogDynamicShare.showDialog(getChildFragmentManager());
                        break;
                    case "COMMENT"://评论
                        // The commenter's id and nickname come from the cached login. The post
                        // identifier and target user fill both pairs of the presenter's arguments,
                        // followed by a fixed 1, the comment text, an empty string and the target
                        // uuid.
                        LoginBean loginBean = DataCache.getInstance().getmLoginBean();
                        getPresenter().dopostAddComment(parameter.getRecodIdentifier(), parameter.getTargetUserId(), parameter.getRecodIdentifier(), parameter.getTargetUserId(), parameter.getTargetUserName(), loginBean.getId(), loginBean.getNickName(), 1, parameter.getCommentContent(), "", parameter.getTargetUuid(), position);
                        break;
                    default:
                        getPresenter().requestDynamicFun(parameter, position);
                        break;
                }
            }

            @Override
            public void goToAttentionListener() {
                ActivityUtil.next(curActivity(), CircleSquareActivity.class);
            }

            @Override
            public void checkMoreCircle(long circleuuid) {
                Bundle bundle = new Bundle();
                bundle.putLong("uuid", circleuuid);
                ActivityUtil.next(curActivity(), ACommunityActivity.class, bundle);
            }
        });
    }

    /**
     * Empty: banner results from the presenter are ignored here.
     */
    @Override
    public void updateAdvertData(Result<List<BannerBean>> bannerBeans) {
    }

    /**
     * 更新我关注的圈子数据
     **/
    @Override
    public void updateAttentionCircle(HomeMyAttentionBean attentionBean) {
        attentionAdapter.setCircleData(attentionBean);
    }

    /**
     * 更新操作数据
     **/
    @Override
    public void updateOperatorResult(DynamicOperatorResult operatorResult, int position) {
        // A null result leaves the row unchanged. Each case changes the stored counter by one,
        // reading it from dynamicBean, the same item fetched by position. For example, thumbsUp 5
        // with THUMBAUP and ADD becomes 6 with canFabulous true, and SUB then returns it to 5 and
        // false.
        if (operatorResult == null) return;
        CircleInfo dynamicBean = attentionAdapter.getDynamicBeans().get(position);
        switch (operatorResult.getOperatorType()) {
            case "SHARE": {
                attentionAdapter.getDynamicBeans().get(position).setShareCounts(dynamicBean.getShareCounts() + 1);
            }
            break;

            case "COMMENT":
                attentionAdapter.getDynamicBeans().get(position).setCommentCounts(attentionAdapter.getDynamicBeans().get(position).getCommentCounts() + 1);
                break;
            case "THUMBDOWN":
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        attentionAdapter.getDynamicBeans().get(position).setThumbsDown(dynamicBean.getThumbsDown() + 1);
                        attentionAdapter.getDynamicBeans().get(position).setCanTread(true);
                        break;
                    case "SUB":
                        attentionAdapter.getDynamicBeans().get(position).setThumbsDown(dynamicBean.getThumbsDown() - 1);
                        attentionAdapter.getDynamicBeans().get(position).setCanTread(false);
                        break;
                }
                break;

            case "THUMBAUP":
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        attentionAdapter.getDynamicBeans().get(position).setThumbsUp(dynamicBean.getThumbsUp() + 1);
                        attentionAdapter.getDynamicBeans().get(position).setCanFabulous(true);
                        break;
                    case "SUB":
                        attentionAdapter.getDynamicBeans().get(position).setThumbsUp(dynamicBean.getThumbsUp() - 1);
                        attentionAdapter.getDynamicBeans().get(position).setCanFabulous(false);
                        break;
                }
                break;
            case "FOLLOW":
                // For FOLLOW, an operation type of FOLLOW adds one follower, and any other value
                // removes one.
                attentionAdapter.getDynamicBeans().get(position).setFollowCounts(operatorResult.getOperationType().equals("FOLLOW") ? dynamicBean.getFollowCounts() + 1 : dynamicBean.getFollowCounts() - 1);
                break;
        }
        // Adapter rows run one ahead of the post list, so post index position is redrawn at row
        // position + 1.
        attentionAdapter.notifyItemChanged(position + 1);
    }

    /**
     * 更新关注的动态
     **/
    @Override
    public void updateAttentionDynamicData(HomeAttentionDynamicBean attentionDynamicBean, int requestType) {
        // A null bean or null list stops here. An empty list leaves the adapter's data untouched,
        // but the banner is still shown with a count of zero.
        if (attentionDynamicBean == null) return;
        DynamicList followUserDynamicList = attentionDynamicBean.getFollowUserDynamicList();
        if (followUserDynamicList == null) return;
        if (followUserDynamicList.getList() != null && followUserDynamicList.getList().size() > 0)
            attentionAdapter.setDynamicBeans(attentionDynamicBean);

        List<CircleInfo> followUserDynamicInformations = followUserDynamicList.getList();
        showRefreshCount(followUserDynamicInformations == null ? 0 : followUserDynamicInformations.size());
        // On refresh, an empty result shows the placeholder image only while no page has been
        // counted yet. A non-empty result hides the image, advances the page and replaces the
        // local list.
        if (requestType == IHomeDynamicAttentionContract.UPDATE_MODE_REFRESH) {//下拉刷新
            if (followUserDynamicInformations == null || followUserDynamicInformations.size() == 0) {
                if (mCurrentPage == 0)
                    zwtImage.setVisibility(View.VISIBLE);
                else
                    zwtImage.setVisibility(View.GONE);
            } else {
                zwtImage.setVisibility(View.GONE);
                mCurrentPage++;
                dynamicBeans.clear();
                dynamicBeans.addAll(followUserDynamicInformations);
                attentionAdapter.notifyDataSetChanged();
            }
            refreshLayout.finishRefresh();
        } else {//加载更多
            // For load-more, an empty page ends paging at once. A full page keeps paging open and
            // a short one ends it: 10 items allow another load, while 7 items call
            // finishLoadMoreWithNoMoreData.
            if (followUserDynamicInformations == null || followUserDynamicInformations.size() == 0) {
                attentionAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mCurrentPage++;
                dynamicBeans.addAll(followUserDynamicInformations);
                attentionAdapter.notifyDataSetChanged();
                if (followUserDynamicInformations.size() == PAGE_SIZE)
                    refreshLayout.finishLoadMore();
                else
                    refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 更新关注的圈子数据list
     **/
    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        // Follow lists matter only while the share dialog exists; before any SHARE action the
        // result is dropped.
        if (dialogDynamicShare != null)
            dialogDynamicShare.setFollowCircles(followCircle.getList());
    }

    /**
     * 更新关注的用户数据list
     **/
    @Override
    public void updateUserData(FollowUserInfo followUserInfo) {
        if (dialogDynamicShare != null)
            dialogDynamicShare.setFollowUserBeans(followUserInfo.getList());
    }

    @Override
    public void updateComment(final int position) {
        // Raises the comment count by one when the presenter confirms a comment, using the same
        // position + 1 row offset as updateOperatorResult.
        attentionAdapter.getDynamicBeans().get(position).setCommentCounts(attentionAdapter.getDynamicBeans().get(position).getCommentCounts() + 1);
        attentionAdapter.notifyItemChanged(position + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Replays the last recorded operation for its row; dynamicOperatorParameter is set only
        // after an adapter action.
        if (event.getMessage().equals("ShareRefresh") || event.getMessage().equals("CommentRefresh")) {
            getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in trySetupData so the bus no longer delivers events to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the Tencent SDK with the listener from the latest app share.
        // For the listed request and result codes, the data is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, myIUiListener);
            }
        }
    }

    private void showRefreshCount(int showCount) {
        // With 3 new posts the banner reads 更新了3条动态; with none it shows 暂无更多动态.
        mRefreshCountTv.setText(showCount > 0 ? "更新了" + showCount + "条动态" : "暂无更多动态");
        // The slide-in and its listener are built once and reused. After the banner slides in, the
        // slide-out waits 2 s, and the end of the slide-out hides the banner.
        if (mSlideInTopAnim == null) {
            mSlideInTopAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
            mSlideInTopAnim.setInterpolator(new DecelerateInterpolator());
            mSlideInTopAnim.setFillAfter(true);
            mSlideInTopAnim.setAnimationListener(new Animation.AnimationListener() {
                // Built at the first end of the slide-in and reused by later runs.
                Animation slideOutTopAnim;

                @Override
                public void onAnimationStart(Animation animation) {
                    mRefreshCountTv.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (slideOutTopAnim == null) {
                        slideOutTopAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
                        slideOutTopAnim.setFillAfter(true);
                        slideOutTopAnim.setStartOffset(2000); //2s后开始执行
                        slideOutTopAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        slideOutTopAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                mRefreshCountTv.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }
                        });
                    }
                    mRefreshCountTv.startAnimation(slideOutTopAnim);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
            });
        }
        // Clearing first stops a slide-in or pending slide-out still running from an earlier
        // response, so the banner restarts from the top.
        mRefreshCountTv.clearAnimation();
        mRefreshCountTv.startAnimation(mSlideInTopAnim);
    }
}
