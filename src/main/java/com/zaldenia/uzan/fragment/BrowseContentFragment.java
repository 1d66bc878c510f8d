/*
 * Shows one category of browse history as a paged list with pull-to-refresh and load-more. The
 * category comes from the "sourceType" argument. Pages are requested through BrowsePresenter and
 * arrive in doUpdateDynamic, which appends them to dynamicBeans and advances currentPage. One
 * adapter listener routes taps on an entry: share opens a share dialog, comment posts directly,
 * and any other type goes to the presenter. updateOperatorResult then adjusts the counters of the
 * entry at the reported position. EventBus messages and activity results feed in later updates;
 * the fragment registers with EventBus in trySetupData and unregisters in onDestroy.
 */
package com.zaldenia.uzan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ShareDynamicActivity;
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
import com.zaldenia.uzan.bean.UserDynamicBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.adapter.UserInfoDynamicAdapter;
import com.zaldenia.uzan.fragment.contract.IBrowseContract;
import com.zaldenia.uzan.fragment.presenter.BrowsePresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.ShareManager;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 浏览记录中的动态列表
 */

@Layout(id = R.layout.fragment_dynamic_recommend)
public class BrowseContentFragment extends BaseV4Fragment<IUZService, IBrowseContract.IBrowsePresenter, AppCompatActivity> implements IBrowseContract.IBrowseView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dynamicRecommendRecView)
    RecyclerView rv;
    UserInfoDynamicAdapter mDFRecAdapter;
    private CircleInfo mDynamicInfo;
    private DynamicOperatorParameter mOeratorParameter;
    private List<Fragment> peripheryList = new ArrayList<>();
    private List<String> itemTab = new ArrayList<>();
    /**
     * Parameters of the last tapped operation, stored by the click listener.
     */
    private DynamicOperatorParameter dynamicOperatorParameter;
    private String sourceType;
    /**
     * Entries from every page loaded so far. doUpdateDynamic hands this same list to the adapter
     * after each append.
     */
    ArrayList<UserDynamicBean> dynamicBeans = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and rises only when a
     * non-empty page arrives. For example, after two pages of 10 it is 3.
     */
    int currentPage = 1;
    int pageSize = 10;

    /**
     * Adapter position of the entry last acted on.
     */
    private int opratorIndex = 0;

    @Override
    protected IBrowseContract.IBrowsePresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new BrowsePresenter(this, retrofitService);
    }


    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // EventBus throws on a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentShown(true);

        Bundle bundle = getArguments();
        // The fragment must be created with an arguments Bundle; without one, getArguments()
        // returns null and this line throws.
        sourceType = bundle.getString("sourceType");
        initView();
        getPresenter().getBrowseHistory(currentPage, pageSize, sourceType);
    }

    /**
     * Held in a field so that updateFollowCircleData and updateUserData can fill the dialog once
     * the follow lists arrive.
     */
    private DialogDynamicShare dialogDynamicShare;

    public void initView() {
        mDFRecAdapter = new UserInfoDynamicAdapter(curActivity(), rv, false);
        // The lambda parameters shadow the fields of the same names, so they are copied into the
        // fields here.
        mDFRecAdapter.setDynamicFunClickListener((dynamicOperatorParameter, opratorIndex) -> {
            this.dynamicOperatorParameter = dynamicOperatorParameter;
            this.opratorIndex = opratorIndex;
            mDynamicInfo = mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean();
            //动态操作类型：转发SHARE弹出分享框，评论COMMENT直接提交，其余交给presenter处理
            switch (dynamicOperatorParameter.getOperatorType()) {
                default:
                    // Every type other than SHARE and COMMENT goes to the presenter, which reports
                    // back through updateOperatorResult with the same index.
                    getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
                    break;
                case "SHARE":
                    dialogDynamicShare = DialogDynamicShare.getInstance();
                    dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                        @Override
                        public void onUserSelectListener(FollowUserBean followUserBean) {
                            // The captured lambda parameter opratorIndex is used here, not the
                            // field, so a later tap does not change which entry this dialog
                            // shares.
                            DialogDynamicShareToUser dialogDynamicShareToUser = DialogDynamicShareToUser.getInstance(followUserBean, mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean());
                            dialogDynamicShareToUser.setListener(() -> {
                                // The share is reported to the presenter only after the user
                                // confirms in the second dialog.
                                getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
                            });
                            dialogDynamicShareToUser.showDialog(getFragmentManager());
                        }

                        @Override
                        public void onCircleSelectListener(RecommandCircleBean recommandCircleBean) {
                            Bundle bundle;
                            bundle = new Bundle();
                            CircleInfo circleInfo = mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean();
                            bundle.putParcelable("mDynamicInfo", circleInfo);
                            bundle.putParcelable("circleInfo", recommandCircleBean);
                            // Both parcelables must be non-null to open ShareDynamicActivity with
                            // request code 100; otherwise only a toast is shown.
                            if (circleInfo != null && recommandCircleBean != null) {
                                ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle, 100);
                            } else {
                                ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            }
                        }

                        @Override
                        public void onAppShareListener(MenuInfo menuInfo) {
                            // Stored in the field so that onActivityResult hands the same listener
                            // to Tencent.
                            myIUiListener = new ShareManager.MyIUiListener();
                            ShareManager shareManager = new ShareManager(getActivity(), myIUiListener);
                            shareManager.share(menuInfo, "", "", "", "", "");
                        }
                    });
                    // The dialog opens at once and is filled later: page 1 of 10 followed circles
                    // and 10 followed users is requested for the logged-in user. Both requests
                    // need a login bean in DataCache.
                    dialogDynamicShare.showDialog(getFragmentManager());
                    getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    break;
                case "COMMENT":
                    LoginBean loginBean = DataCache.getInstance().getmLoginBean();
                    // The trailing opratorIndex lets the result be mapped back to the entry whose
                    // comment count should rise.
                    getPresenter().dopostAddComment(dynamicOperatorParameter.getRecodIdentifier(),
                            dynamicOperatorParameter.getTargetUserId(),
                            dynamicOperatorParameter.getRecodIdentifier(),
                            dynamicOperatorParameter.getTargetUserId(),
                            dynamicOperatorParameter.getTargetUserName(),
                            loginBean.getId(),
                            loginBean.getNickName(),
                            1,
                            dynamicOperatorParameter.getCommentContent(),
                            "", dynamicOperatorParameter.getTargetUuid(), opratorIndex);
                    break;

            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());

        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(mDFRecAdapter);
        refreshlayout.setOnRefreshListener(b -> {
            // A refresh resets to page 1 and empties the list, notifying the adapter so the
            // RecyclerView keeps no stale rows.
            currentPage = 1;
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            // Re-enables load-more after an earlier empty page switched it off.
            refreshlayout.setNoMoreData(false);//恢复上拉状态
            getPresenter().getBrowseHistory(currentPage, pageSize, sourceType);
            // Closes the refresh header after 500 ms, whether or not the response has arrived by
            // then.
            refreshlayout.finishRefresh(500);
        });
        refreshlayout.setOnLoadMoreListener(b -> {
            // currentPage already points past the last loaded page, so this fetches the next one.
            getPresenter().getBrowseHistory(currentPage, pageSize, sourceType);
        });
    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult result, int position) {
        // A null result changes nothing, and the row is not redrawn.
        if (result == null) {
            return;
        }
        CircleInfo chInfo = mDFRecAdapter.getDynamicBeans().get(position).getBean();
        switch (result.getOperatorType()) {
            case "FOLLOW":
                // An operation type of "FOLLOW" adds one and any other value subtracts one. For
                // example, a count of 5 becomes 6 or 4.
                mDFRecAdapter.getDynamicBeans().get(position).getBean().setFollowCounts(result.getOperationType().equals("FOLLOW") ? chInfo.getFollowCounts() + 1 : chInfo.getFollowCounts() - 1);
                break;
            case "THUMBAUP":
                // ADD raises the count and marks the entry as liked; SUB lowers it and clears the
                // mark. Any other value leaves both unchanged, but the row is still redrawn.
                switch (result.getOperationType()) {
                    case "ADD":
                        mDFRecAdapter.getDynamicBeans().get(position).getBean().setThumbsUp(chInfo.getThumbsUp() + 1);
                        mDFRecAdapter.getDynamicBeans().get(position).getBean().setCanFabulous(true);
                        break;
                    case "SUB":
                        mDFRecAdapter.getDynamicBeans().get(position).getBean().setThumbsUp(chInfo.getThumbsUp() - 1);
                        mDFRecAdapter.getDynamicBeans().get(position).getBean().setCanFabulous(false);
                        break;

                }
                break;
            case "THUMBDOWN":
                switch (result.getOperationType()) {
                    case "ADD":
                        mDFRecAdapter.getDynamicBeans().get(position).getBean().setThumbsDown(chInfo.getThumbsDown() + 1);
                        mDFRecAdapter.getDynamicBeans().get(position).getBean().setCanTread(true);
                        break;
                    case "SUB":
                        mDFRecAdapter.getDynamicBeans().get(position).getBean().setThumbsDown(chInfo.getThumbsDown() - 1);
                        mDFRecAdapter.getDynamicBeans().get(position).getBean().setCanTread(false);
                        break;
                }
                break;
            case "SHARE":
                mDFRecAdapter.getDynamicBeans().get(position).getBean().setShareCounts(chInfo.getShareCounts() + 1);
                break;
            case "COMMENT":
                mDFRecAdapter.getDynamicBeans().get(position).getBean().setCommentCounts(chInfo.getCommentCounts() + 1);
                break;
        }
        // Only the row at this position is rebound.
        mDFRecAdapter.notifyItemChanged(position);
    }

    @Override
    public void doUpdateDynamic(ArrayList<UserDynamicBean> beans) {
        // A null or empty page ends load-more and leaves currentPage unchanged. A later refresh
        // re-enables loading.
        if (beans == null || beans.size() == 0) {
            mDFRecAdapter.notifyDataSetChanged();
            refreshlayout.finishLoadMoreWithNoMoreData();
        } else {
            dynamicBeans.addAll(beans);
            mDFRecAdapter.setDynamicBeans(dynamicBeans);
            // After a refresh the list holds only the first page, so the whole adapter is redrawn.
            if (currentPage == 1) {
                mDFRecAdapter.notifyDataSetChanged();
            } else {
                // Only the appended range is reported as inserted. For example, 10 old items plus
                // 10 new gives start 10 and count 10.
                mDFRecAdapter.notifyItemRangeInserted(dynamicBeans.size() - beans.size(), beans.size());
            }
            // Both indicators are closed because the same callback answers refreshes and
            // load-mores.
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
            currentPage++;
        }


    }

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        // The follow lists only fill an open share dialog; the guard skips them when no share
        // dialog was opened in this fragment.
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
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Both messages raise the comment count. The event result must be an Integer holding a
        // valid position in the adapter's list, or the cast or the lookup throws.
        if (event.getMessage().equals("ShareRefresh") || event.getMessage().equals("CommentRefresh")) {
            int index = (int) event.getResult();
            mDFRecAdapter.getDynamicBeans().get(index).getBean().setCommentCounts(mDFRecAdapter.getDynamicBeans().get(index).getBean().getCommentCounts() + 1);
            mDFRecAdapter.notifyItemChanged(index);
        }

    }

    /**
     * Set when an app share starts; it stays null until then.
     */
    ShareManager.MyIUiListener myIUiListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to Tencent first, even for request codes Tencent does not handle.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        // QQ 分享结果交给 Tencent 处理
        if (requestCode == 10100) {
            // For these three result codes the data is also passed to handleResultData with the
            // same listener.
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, myIUiListener);
            }
        }
    }
}
