/*
 * Shows the logged-in user's posts in a paged list with pull-to-refresh and load-more, and acts on
 * each post's buttons. The presenter makes the requests and calls back into doUpdateDynamic,
 * updateOperatorResult, updateUserData, updateFollowCircleData and updateadapter. Post data lives
 * in dynamicBeans, which the adapter is handed after each page arrives, and mCurrentPage is the
 * next page to request. A share click opens a dialog first and fetches the followed users and
 * circles that fill it; every other action goes straight to the presenter.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ShareDynamicActivity;
import com.zaldenia.uzan.activity.contract.IUserInfoConstract;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.bean.UserDynamicBean;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.adapter.UserInfoDynamicAdapter;
import com.zaldenia.uzan.fragment.presenter.MyDynamicPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_dynamicpost)
public class MyDynamicFragment extends BaseV4Fragment<IUZService, IUserInfoConstract.IMyDynamicPresenter, AppCompatActivity>
        implements IUserInfoConstract.IMyDynamicView {

    @BindView(R.id.userinfo_dynamicRV)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Built in initView, so every method that touches it must run after trySetupData.
     */
    UserInfoDynamicAdapter mDFRecAdapter;
    /**
     * Holds every page loaded so far, in order; refresh and updateadapter empty it before asking
     * for page 1 again.
     */
    private ArrayList<UserDynamicBean> dynamicBeans = new ArrayList<>();
    /**
     * Set only when a share is clicked, so the follow-list callbacks check it for null before
     * filling it.
     */
    private DialogDynamicShare dialogDynamicShare;
    /**
     * Raised by one after each non-empty page; load-more sends its current value.
     */
    private int mCurrentPage = 1; //初始页数


    /**
     * 动态操作参数
     */
    private DynamicOperatorParameter dynamicOperatorParameter;
    /**
     * Together with the two fields around it, written on every click to record the parameter, list
     * position and post data of the last action.
     */
    private int opratorIndex = 0;
    private CircleInfo mDynamicInfo; //操作的动态信息

    /**
     * Login user id, filled from the cache in initView and sent with each list request.
     */
    public long userid = 0;

    @Override
    protected MyDynamicPresenter getPresenter(IRetrofitService retrofitService) {
        return new MyDynamicPresenter(this, retrofitService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // Shows the content first, then wires the views and asks for the first pages.
        setContentShown(true);
        initView();
        getPresenter().getMyComments(1, 10, 10);
    }

    private void initView() {
        // The cached login bean must be present here, since its id is read without a check.
        userid = DataCache.getInstance().getmLoginBean().getId();
        getPresenter().dogetCommentList(userid, mCurrentPage, 10);
        mDFRecAdapter = new UserInfoDynamicAdapter(curActivity(), recyclerView, false);
        // The callback gets the action parameter and the list position; the post at that position
        // in the adapter's list supplies the data passed on to dialogs and the share screen.
        mDFRecAdapter.setDynamicFunClickListener((bean, position) -> {
            dynamicOperatorParameter = bean;
            opratorIndex = position;
            mDynamicInfo = mDFRecAdapter.getDynamicBeans().get(position).getBean();
            switch (bean.getOperatorType()) {
                case "SHARE"://点击分享操作弹出分享框

                    // A share first opens the chooser, then fetches page 1 of followed circles and
                    // users (10 each) for the logged-in user; those results reach the dialog
                    // through updateFollowCircleData and updateUserData.
                    dialogDynamicShare = DialogDynamicShare.getInstance();
                    dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                        @Override
                        public void onUserSelectListener(FollowUserBean userBean) {
                            DialogDynamicShareToUser shareToUser = DialogDynamicShareToUser
                                    .getInstance(userBean, mDFRecAdapter.getDynamicBeans().get(position).getBean());
                            // The share to a user only goes to the presenter once that second
                            // dialog confirms, using the same parameter and position as the
                            // original click.
                            shareToUser.setListener(() -> getPresenter().requestDynamicFun(bean, position));
                            shareToUser.showDialog(getFragmentManager());
                        }

                        @Override
                        public void onCircleSelectListener(RecommandCircleBean bean) {
                            Bundle mBundle = new Bundle();
                            CircleInfo info = mDFRecAdapter.getDynamicBeans().get(position).getBean();
                            mBundle.putParcelable("mDynamicInfo", info);
                            mBundle.putParcelable("circleInfo", bean);
                            // The bundle is built first, but the share screen opens only when both
                            // the post and the chosen circle are non-null; otherwise a toast asks
                            // the user to retry.
                            if (info == null || bean == null) {
                                ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                                return;
                            }
                            ActivityUtil.next(curActivity(), ShareDynamicActivity.class, mBundle);
                        }

                        @Override
                        public void onAppShareListener(MenuInfo info) {
                        }
                    });
                    dialogDynamicShare.showDialog(getFragmentManager());
                    getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10, true);
                    getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);

                    break;
                default:
                    // Any other action type is sent straight to the presenter, whose result comes
                    // back through updateOperatorResult.
                    getPresenter().requestDynamicFun(bean, position);
                    break;
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mDFRecAdapter);

        // A refresh resets to page 1, empties the list and the adapter view, and turns load-more
        // back on after an earlier end-of-data, then asks for page 1; the spinner is closed after
        // 500 ms, whenever the data arrives.
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            refreshlayout.setNoMoreData(false);
            getPresenter().dogetCommentList(userid, mCurrentPage, 10);
            refreshlayout.finishRefresh(500);
        });
        // Asks for the page after the last one loaded, since doUpdateDynamic has already advanced
        // mCurrentPage.
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().dogetCommentList(userid, mCurrentPage, 10);
        });
    }

    @Override
    public void doUpdateCircle(ArrayList<RecommandCircleBean> beans) {

    }

    @Override
    public void doUpdateData(UserdetailInfo userdetailInfo) {

    }

    @Override
    public void doUpdateDynamic(ArrayList<UserDynamicBean> beans) {
        // A null or empty page marks the end of the data and leaves the page counter as it is, so
        // later load-more calls stay blocked until a refresh.
        if (beans == null || beans.size() == 0) {
            refreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        dynamicBeans.addAll(beans);
        mDFRecAdapter.setDynamicBeans(dynamicBeans);
        // On the first page the whole list is redrawn; later pages only insert the new rows. For
        // example, a second page of 10 after a first page of 10 inserts at index 10 with a count
        // of 10.
        if (mCurrentPage == 1) {
            mDFRecAdapter.notifyDataSetChanged();
        } else {
            mDFRecAdapter.notifyItemRangeInserted(dynamicBeans.size() - beans.size(), beans.size());
        }
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // Advances only after a page was added, so page 1 arriving moves the counter to 2.
        mCurrentPage++;
    }

    @Override
    public void updateUserData(FollowUserInfo followUserInfo) {
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowUserBeans(followUserInfo.getList());
        }
    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult operatorResult, int opratorIndex) {
        // A null result leaves the counts unchanged and redraws nothing.
        if (operatorResult == null) {
            return;
        }
        CircleInfo bean = mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean();
        // Each action type adjusts one counter by one: up when the operation is "ADD", down
        // otherwise. For example, five thumbs-up plus an ADD become six and set the can-like flag
        // to true. The FOLLOW case instead checks for an operation of "FOLLOW".
        switch (operatorResult.getOperatorType()) {
            case "SHARE":
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setShareCounts(operatorResult.getOperationType().equals("ADD")
                        ? bean.getShareCounts() + 1 : bean.getShareCounts() - 1);
                break;
            case "COMMENT":
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setCommentCounts(operatorResult.getOperationType().equals("ADD")
                        ? bean.getCommentCounts() + 1 : bean.getCommentCounts() - 1);
                break;
            case "THUMBAUP"://点赞
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setThumbsUp(operatorResult.getOperationType().equals("ADD")
                        ? bean.getThumbsUp() + 1 : bean.getThumbsUp() - 1);
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setCanFabulous(operatorResult.getOperationType().equals("ADD"));
                break;
            case "THUMBDOWN"://点踩
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setThumbsDown(operatorResult.getOperationType().equals("ADD")
                        ? bean.getThumbsDown() + 1 : bean.getThumbsDown() - 1);
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setCanTread(!operatorResult.getOperationType().equals("ADD"));
                break;
            case "FOLLOW"://关注
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setFollowCounts(operatorResult.getOperationType().equals("FOLLOW")
                        ? bean.getFollowCounts() + 1 : bean.getFollowCounts() - 1);
                break;
            default:
                break;
        }
        // The adapter position notified is one past the list index that was changed.
        mDFRecAdapter.notifyItemChanged(opratorIndex + 1);
    }

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowCircles(followCircle.getList());
        }
    }

    @Override
    public void updateadapter(int opratorIndex) {
        // Resets to page 1 and empties the list, then asks for page 1; the new rows reach the
        // adapter through doUpdateDynamic.
        mCurrentPage = 1;
        dynamicBeans.clear();
        getPresenter().dogetCommentList(userid, mCurrentPage, 10);
    }
}
