/*
 * Lists the logged-in user's collected "Dynamic" items in a paged, pull-to-refresh RecyclerView.
 * Taps on share, comment, thumbs or follow inside a row go to the presenter, and the results are
 * written back onto that row's bean. The last action's parameter and position are kept in fields
 * so that an EventBus message can replay the action later. Paging depends on updateCollectData
 * advancing mCurrentPage only after a non-empty page arrives. Load-more therefore simply requests
 * mCurrentPage again.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ShareDynamicActivity;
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
import com.zaldenia.uzan.fragment.adapter.SearchDynamicAdapter;
import com.zaldenia.uzan.fragment.contract.IMyCollectContract;
import com.zaldenia.uzan.fragment.presenter.MyCollectPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_dynamic_recommend)
public class MyCollectDynamicFragment extends BaseV4Fragment<IUZService, IMyCollectContract.IMyCollectPresenter, AppCompatActivity>
        implements IMyCollectContract.IMyCollectView {
    @BindView(R.id.dynamicRecommendRecView)
    RecyclerView dynamicRecommendRecView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Every item loaded since the last refresh. Each response appends to it and passes it to the
     * adapter through setDynamicBeans.
     */
    private List<CircleInfo> dynamicBeans = new ArrayList<>();
    private SearchDynamicAdapter mDFRecAdapter;
    /**
     * The next page to request. Refresh sets it to 1, and updateCollectData raises it after each
     * non-empty page.
     */
    private int mCurrentPage = 1;
    private final int PAGE_TOTAL_SIZE = 10;
    private DialogDynamicShare dialogDynamicShare;
    /**
     * The row position and parameter of the most recent action, replayed by onMessageEvent.
     */
    private int opratorIndex = 0;
    private DynamicOperatorParameter dynamicOperatorParameter;
    /**
     * The row the share dialogs act on. It is set on every action tap.
     */
    CircleInfo mDynamicInfo;

    @Override
    protected IMyCollectContract.IMyCollectPresenter getPresenter(IRetrofitService service) {
        return new MyCollectPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle bundle) {
        setContentShown(true);
        // init must run first: it creates mDFRecAdapter, which initView then attaches to the
        // RecyclerView.
        init();
        initView();
    }

    private void init() {
        mDFRecAdapter = new SearchDynamicAdapter(getActivity(), dynamicRecommendRecView);
        // position indexes the adapter's getDynamicBeans(). It is stored together with the
        // parameter so that later callbacks and events target the same row.
        mDFRecAdapter.setDynamicFunClickListener((parameter, position) -> {
            Log.e("TAG", "当前点击的位置是：" + position);
            dynamicOperatorParameter = parameter;
            opratorIndex = position;
            mDynamicInfo = mDFRecAdapter.getDynamicBeans().get(position);
            switch (parameter.getOperatorType()) {
                case "SHARE":
                    // Sharing requires a cached "login" object. Without it the tap does nothing.
                    if (ACache.get(getActivity()).getAsObject("login") == null) {
                    } else {
                        dialogDynamicShare = DialogDynamicShare.getInstance();
                        dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                            @Override
                            public void onAppShareListener(MenuInfo menuInfo) {
                            }

                            @Override
                            public void onUserSelectListener(FollowUserBean followUserBean) {
                                DialogDynamicShareToUser dialogDynamicShareToUser = DialogDynamicShareToUser.getInstance(followUserBean, mDynamicInfo);
                                // After the item is shared to a chosen user, the share operation
                                // is sent to the presenter so the row's share count updates.
                                dialogDynamicShareToUser.setListener(() -> {
                                    getPresenter().requestDynamicFun(parameter, position);
                                });
                                dialogDynamicShareToUser.showDialog(getChildFragmentManager());
                            }

                            @Override
                            public void onCircleSelectListener(RecommandCircleBean recommandCircleBean) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("mDynamicInfo", mDynamicInfo);
                                bundle.putParcelable("circleInfo", recommandCircleBean);
                                // The bundle is filled before this check, but with either object
                                // missing only an error toast appears and no screen opens.
                                if (mDynamicInfo == null || recommandCircleBean == null) {
                                    ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                                    return;
                                }
                                ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle);
                            }
                        });
                        // The dialog appears first. Its followed circles and users, page 1 with 10
                        // each, arrive later through updateFollowCircleData and updateUserData.
                        dialogDynamicShare.showDialog(getChildFragmentManager());
                        getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                        getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    }
                    break;
                case "COMMENT":
                    //评论方法
                    LoginBean loginInfo = DataCache.getInstance().getmLoginBean();
                    // The record identifier and the target user id each fill two argument slots.
                    // The commenter's id and nickname come from the cached login.
                    getPresenter().dopostAddComment(
                            parameter.getRecodIdentifier(),
                            parameter.getTargetUserId(),
                            parameter.getRecodIdentifier(),
                            parameter.getTargetUserId(),
                            parameter.getTargetUserName(),
                            loginInfo.getId(),
                            loginInfo.getNickName(),
                            1,
                            parameter.getCommentContent(),
                            "",
                            parameter.getTargetUuid());
                    break;
                // Any other operation type, such as thumbs or follow, goes straight to the
                // presenter with its row position.
                default:
                    getPresenter().requestDynamicFun(parameter, position);
                    break;
            }
        });
    }

    private void initView() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        dynamicRecommendRecView.setLayoutManager(fullyLinearLayoutManager);
        dynamicRecommendRecView.setAdapter(mDFRecAdapter);
        // The lambda parameter shadows the field, so this.refreshlayout refers to the field. A
        // refresh resets to page 1, clears the rows, turns load-more back on and asks again. The
        // spinner closes after 500 ms whatever the reply.
        refreshlayout.setOnRefreshListener(refreshlayout -> {
            mCurrentPage = 1;
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            this.refreshlayout.setNoMoreData(false);
            getPresenter().getCollectByType(mCurrentPage, PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(),"Dynamic");
            this.refreshlayout.finishRefresh(500);
        });
        // No increment here: updateCollectData already advanced mCurrentPage after the previous
        // page arrived.
        refreshlayout.setOnLoadMoreListener(refreshlayout -> {
            getPresenter().getCollectByType(mCurrentPage, PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(),"Dynamic");
        });
        // This listener only logs scroll state changes.
        dynamicRecommendRecView.addOnScrollListener(new MyRecyclerViewScrollListener());
        // The first load runs with mCurrentPage at 1.
        getPresenter().getCollectByType(mCurrentPage, PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(),"Dynamic");
    }


    /**
     * A null result changes nothing. Otherwise the counts on the bean at psoition are adjusted in
     * place. For example, a THUMBAUP ADD on a row with 4 thumbs sets 5 and marks it liked, and SUB
     * sets 3 and clears the mark.
     */
    @Override
    public void updateOperatorResult(DynamicOperatorResult operatorResult, int psoition) {
        Log.e("TAG", "当前点击的位置:" + psoition);
        if (operatorResult == null) {
            return;
        }
        // info is the same bean that the setters below change, so each count is read before it is
        // overwritten.
        CircleInfo info = mDFRecAdapter.getDynamicBeans().get(psoition);
        switch (operatorResult.getOperatorType()) {
            case "THUMBAUP":
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        mDFRecAdapter.getDynamicBeans().get(psoition).setThumbsUp(info.getThumbsUp() + 1);
                        mDFRecAdapter.getDynamicBeans().get(psoition).setCanFabulous(true);
                        break;
                    case "SUB":
                        mDFRecAdapter.getDynamicBeans().get(psoition).setThumbsUp(info.getThumbsUp() - 1);
                        mDFRecAdapter.getDynamicBeans().get(psoition).setCanFabulous(false);
                        break;
                }
                break;
            case "THUMBDOWN":
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        mDFRecAdapter.getDynamicBeans().get(psoition).setThumbsDown(info.getThumbsDown() + 1);
                        mDFRecAdapter.getDynamicBeans().get(psoition).setCanTread(true);
                        break;
                    case "SUB":
                        mDFRecAdapter.getDynamicBeans().get(psoition).setThumbsDown(info.getThumbsDown() - 1);
                        mDFRecAdapter.getDynamicBeans().get(psoition).setCanTread(false);
                        break;
                }
                break;
            case "COMMENT":
                mDFRecAdapter.getDynamicBeans().get(psoition).setCommentCounts(info.getCommentCounts() + 1);
                break;
            case "SHARE":
                mDFRecAdapter.getDynamicBeans().get(psoition).setShareCounts(info.getShareCounts() + 1);
                break;
            case "FOLLOW":
                // An operation type of "FOLLOW" adds one follower. Any other value removes one.
                mDFRecAdapter.getDynamicBeans().get(psoition).setFollowCounts(operatorResult.getOperationType().equals("FOLLOW")
                        ? info.getFollowCounts() + 1
                        : info.getFollowCounts() - 1);
                break;
        }
        // The row refreshed is one past the data index. For example, data index 0 refreshes
        // adapter row 1.
        mDFRecAdapter.notifyItemChanged(psoition + 1);
    }


    @Override
    public void updateCollectData(DynamicPagerBean collectDataBean) {
        // An empty or missing list switches load-more off and leaves the page number unchanged.
        if (collectDataBean == null) return;
        List<CircleInfo> data = collectDataBean.getList();
        if (data == null || data.size() == 0) {
            refreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        dynamicBeans.addAll(data);
        mDFRecAdapter.setDynamicBeans(dynamicBeans);
        // The first page redraws everything. Later pages only announce the inserted range: with 10
        // rows already shown and 10 new ones, the insert starts at 10 with a count of 10.
        if (mCurrentPage == 1) {
            mDFRecAdapter.notifyDataSetChanged();
        } else {
            mDFRecAdapter.notifyItemRangeInserted(dynamicBeans.size() - data.size(), data.size());
        }
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // Advanced only here, so a failed or empty load makes the next load-more ask for the same
        // page again.
        mCurrentPage++;
    }


    private class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The cast requires the manager set in initView to be a LinearLayoutManager. The
            // position read here is not used further.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                com.mabeijianxi.smallvideorecord2.Log.e("===", "SCROLL_STATE_IDLE");
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                com.mabeijianxi.smallvideorecord2.Log.e("===", "SCROLL_STATE_DRAGGING");
            }
        }
    }


    /**
     * Runs on the main thread. After a share or comment completes elsewhere, the last recorded
     * action is sent again for its stored row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("ShareRefresh") || event.getMessage().equals("CommentRefresh")) {
            getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
        }
    }

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        // The lists are filled only when a share dialog has been created in this fragment.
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

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
