/*
 * Shows combined search results for a keyword, optionally within one circle. Setup reads the key
 * and circle id from the arguments, builds the post list and the refresh handler, and asks the
 * presenter for page 0. The presenter answers through the view callbacks, which fill the circle
 * and user rows and the post list, patch a single post after an action, and fill the share dialog.
 * Each post click stores the action and its index in fields that the EventBus handler reuses to
 * send the same request again. EventBus registration starts in setup and ends in onDestroy.
 */
package com.zaldenia.uzan.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.zaldenia.uzan.bean.SearchBaseBean;
import com.zaldenia.uzan.bean.SearchCircleBean;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.adapter.SearchDynamicAdapter;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchAllConstract;
import com.zaldenia.uzan.fragment.presenter.DefaultSearchAllPresenter;
import com.zaldenia.uzan.listener.SearchListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.SearchHelper;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;
import com.zaldenia.uzan.widget.TextDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_search_result_all)
public class SearchAllFragment extends BaseV4Fragment<IUZService, IDefaultSearchAllConstract.IDefaultSearchAllPresenter, AppCompatActivity>
        implements IDefaultSearchAllConstract.IDefaultSearchAllView {
    @BindView(R.id.searchCircleLayout)
    LinearLayout searchCircleLayout;
    @BindView(R.id.searchUserLayout)
    LinearLayout searchUserLayout;
    @BindView(R.id.recyclerView)
    RecyclerView searchDynamicRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page index sent with every search request. This class only ever sets it to 0, and each page
     * asks for 10 items.
     */
    private int mCurrentPage = 0;//当前页，从0开始
    private final int PAGE_TOTAL_SIZE = 10;//每页条数


    private String searchKey;//传过来的关键字
    private long mCircleId;//当前圈子id
    private LayoutInflater mInflater;
    private SearchDynamicAdapter mDFRecAdapter;

    private DialogDynamicShare dialogDynamicShare;


    /**
     * The circle id stays 0 in requests unless the arguments carry circleId.
     */
    public SearchAllFragment() {
        this.opratorIndex = 0;
        this.mCircleId = 0;
    }


    @Override
    protected IDefaultSearchAllConstract.IDefaultSearchAllPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new DefaultSearchAllPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // The isRegistered check stops a repeated setup from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); // 注册
        }
        setContentShown(true);
        Bundle bundle = getArguments();
        // Either key may be missing. searchKey then stays null and mCircleId stays 0.
        if (null != bundle && bundle.containsKey("searchKey")) {
            searchKey = bundle.getString("searchKey");
        }
        if (null != bundle && bundle.containsKey("circleId")) {
            mCircleId = bundle.getLong("circleId");
        }
        initView();
    }

    /**
     * The last clicked post action and its list index, kept so onMessageEvent can send the request
     * again.
     */
    private DynamicOperatorParameter dynamicOperatorParameter;
    private int opratorIndex;

    private void initView() {
        mInflater = LayoutInflater.from(curContext());
        mDFRecAdapter = new SearchDynamicAdapter(getActivity(), searchDynamicRecyclerView);
        // Every post action first records the parameter, the index and the bean at that index, so
        // the dialogs and later callbacks work on the clicked post.
        mDFRecAdapter.setDynamicFunClickListener((dynamic, index) -> {
            dynamicOperatorParameter = dynamic;
            opratorIndex = index;
            mDynamicInfo = mDFRecAdapter.getDynamicBeans().get(index);
            switch (dynamic.getOperatorType()) {
                case "SHARE":
                    // 未登录时不弹出分享
                    if (ACache.get(getActivity()).getAsObject("login") == null) {
                        return;
                    }
                    // The dialog opens before its lists arrive. updateFollowCircleData and
                    // updateUserData fill it when the presenter answers the two requests below.
                    dialogDynamicShare = DialogDynamicShare.getInstance();
                    dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                        @Override
                        public void onUserSelectListener(FollowUserBean data) {
                            DialogDynamicShareToUser shareToUser = DialogDynamicShareToUser.getInstance(data, mDynamicInfo);
                            // When sharing to a user, the share request is sent only after that
                            // user's dialog confirms.
                            shareToUser.setListener(() -> getPresenter().requestDynamicFun(dynamic, index));
                            shareToUser.showDialog(getChildFragmentManager());
                        }

                        @Override
                        public void onCircleSelectListener(RecommandCircleBean selectCircleBean) {
                            Bundle shareData = new Bundle();
                            shareData.putParcelable("mDynamicInfo", mDynamicInfo);
                            shareData.putParcelable("circleInfo", selectCircleBean);
                            // The share screen opens only when both the post and the chosen circle
                            // are present. Otherwise a toast asks the user to retry.
                            if (null != mDynamicInfo && null != selectCircleBean) {
                                ActivityUtil.next(curActivity(), ShareDynamicActivity.class, shareData);
                            } else {
                                ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            }
                        }

                        @Override
                        public void onAppShareListener(MenuInfo menuInfo) {

                        }


                    });
                    dialogDynamicShare.showDialog(
                            getChildFragmentManager());
                    // Both follow lists are requested for the logged-in user's id with the
                    // arguments 1 and 10.
                    getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    break;
                case "COMMENT":
                    LoginBean loginBean = DataCache.getInstance().getmLoginBean();
                    // Sends the post's record id and target user twice, plus the current user's id
                    // and nickname and the typed content. This case reads the cached login bean
                    // without the login check that the share case uses.
                    getPresenter().dopostAddComment(dynamic.getRecodIdentifier(),
                            dynamic.getTargetUserId(),
                            dynamic.getRecodIdentifier(),
                            dynamic.getTargetUserId(),
                            dynamic.getTargetUserName(),
                            loginBean.getId(),
                            loginBean.getNickName(),
                            1,
                            dynamic.getCommentContent(),
                            "",
                            dynamic.getTargetUuid());
                    break;
                // Any other operator type is passed to the presenter unchanged.
                default:
                    getPresenter().requestDynamicFun(dynamic, index);

                    break;
            }
        });
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        searchDynamicRecyclerView.setLayoutManager(manager);
        searchDynamicRecyclerView.setAdapter(mDFRecAdapter);
        // A pull to refresh empties the circle and user rows and then searches again from page 0.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchCircleLayout.removeAllViews();
                searchUserLayout.removeAllViews();
                mCurrentPage = 0;
                getPresenter().getSearchData(mCircleId, searchKey, 0, mCurrentPage, PAGE_TOTAL_SIZE);
                // The spinner closes after 500 ms, whether or not the request has answered.
                refreshLayout.finishRefresh(500);
            }
        });

        // The first load uses the same arguments as a refresh.
        getPresenter().getSearchData(mCircleId, searchKey, 0, mCurrentPage, PAGE_TOTAL_SIZE);
    }

    /**
     * Fills the circle and user rows and the post list from one search result. Follow taps in the
     * rows go to the presenter with the type CIRCLE or PERSONAL and pass along the tapped button
     * views, so updateFollowStatus can restyle them.
     */
    @Override
    public void setDefaultSearchAll(SearchBaseBean baseBean) {
        SearchHelper.addCircleData(curContext(), searchCircleLayout, mInflater, baseBean.getSearchCircleList(), new SearchListener.AttentCircleCallback() {
            @Override
            public void onAttentCallBack(SearchCircleBean info, RelativeLayout rl_attent, TextDrawable tx_attent) {
                getPresenter().doFollow(info.getCircleId(), info.getUuid(), "CIRCLE", rl_attent, tx_attent);
            }

            @Override
            public void onDetailCallBack(SearchCircleBean info) {
            }

        });
        SearchHelper.initUser(curContext(), searchUserLayout, mInflater, baseBean.getSearchUserList(), new SearchListener.AttentUserCallback() {
            @Override
            public void onAttentCallBack(SearchUserBean info, RelativeLayout rl_attent, TextDrawable tx_attent) {
                getPresenter().doFollow(Long.valueOf(info.getId()), info.getUuid(), "PERSONAL", rl_attent, tx_attent);
            }

            @Override
            public void onDetailCallBack(SearchUserBean info) {
            }

        });

        // If the page or its list is missing, the posts already shown stay in place.
        SearchBaseBean.DynamicPageBean dynamicPage = baseBean.getDynamicPage();
        if (dynamicPage == null) return;
        if (dynamicPage.getList() == null) return;
        mDFRecAdapter.setDynamicBeans(dynamicPage.getList());
        mDFRecAdapter.notifyDataSetChanged();
    }


    /**
     * Updates the counters of the post at positon so the list reflects the action without a
     * reload. For example, a post with 7 likes gets 8 after an ADD THUMBAUP result and is marked
     * liked, while a SUB result makes it 6 and clears the flag. A null result returns before any
     * redraw.
     */
    @Override
    public void updateOperatorResult(DynamicOperatorResult operatorResult, int positon) {
        Log.e("TAG", "当前点击的位置:" + positon);
        if (null == operatorResult) return;
        // This is read once before the switch. Each case then adds to or subtracts from the value
        // the post held before this result.
        CircleInfo oldBean = mDFRecAdapter.getDynamicBeans().get(positon);
        switch (operatorResult.getOperatorType()) {
            case "COMMENT":   //评论成功后，添加本地评论记录
                mDFRecAdapter.getDynamicBeans().get(positon).setCommentCounts(oldBean.getCommentCounts() + 1);
                break;
            case "SHARE":   //转发成功后，添加本地数据
                mDFRecAdapter.getDynamicBeans().get(positon).setShareCounts(oldBean.getShareCounts() + 1);
                break;
            case "THUMBDOWN": //踩成功后，添加本地数据
                // For likes and dislikes, ADD raises the count and sets the flag, and SUB lowers
                // it and clears the flag. Any other operation type leaves the post unchanged.
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        mDFRecAdapter.getDynamicBeans().get(positon).setThumbsDown(oldBean.getThumbsDown() + 1);
                        mDFRecAdapter.getDynamicBeans().get(positon).setCanTread(true);
                        break;
                    case "SUB":
                        mDFRecAdapter.getDynamicBeans().get(positon).setThumbsDown(oldBean.getThumbsDown() - 1);
                        mDFRecAdapter.getDynamicBeans().get(positon).setCanTread(false);
                        break;
                }
                break;

            case "THUMBAUP":  //赞了之后，更新长度后，添加本地数据
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        mDFRecAdapter.getDynamicBeans().get(positon).setThumbsUp(oldBean.getThumbsUp() + 1);
                        mDFRecAdapter.getDynamicBeans().get(positon).setCanFabulous(true);
                        break;
                    case "SUB":
                        mDFRecAdapter.getDynamicBeans().get(positon).setThumbsUp(oldBean.getThumbsUp() - 1);
                        mDFRecAdapter.getDynamicBeans().get(positon).setCanFabulous(false);
                        break;
                }
                break;
            case "FOLLOW": //关注状态更新本地状态
                // The operation FOLLOW adds one and any other operation removes one, so 5
                // followers become 6 or 4.
                int followCounts = operatorResult.getOperationType().equals("FOLLOW")
                        ? oldBean.getFollowCounts() + 1 : oldBean.getFollowCounts() - 1;
                mDFRecAdapter.getDynamicBeans().get(positon).setFollowCounts(followCounts);
                break;

        }
        // The row is redrawn even when no case matched.
        mDFRecAdapter.notifyItemChanged(positon);
    }

    /**
     * Restyles the tapped follow button, switching its text, background and icon together between
     * the followed and unfollowed looks. Only the operator type FOLLOW changes anything, and
     * within it only the operation FOLLOW counts as followed.
     */
    @Override
    public void updateFollowStatus(DynamicOperatorResult result, RelativeLayout layoutAction, TextDrawable drawable) {
        if (null == result) return;
        boolean isFollowed = false;
        switch (result.getOperatorType()) {
            case "FOLLOW":
                if (result.getOperationType().equals("FOLLOW")) {
                    isFollowed = true;
                }
                // 改变关注按钮的样式
                // 改变文本内容
                if (isFollowed) {
                    drawable.setText("已关注");
                } else {
                    drawable.setText("关注");
                }
                // 改变背景
                Resources resource = curContext().getResources();
                layoutAction.setBackground(isFollowed ? resource.getDrawable(R.drawable.shap_attentioned_bg) :
                        resource.getDrawable(R.drawable.shap_unattentioned_bg));

                // 改变图片
                drawable.setIconNormal(isFollowed ? resource.getDrawable(R.drawable.followed_user) :
                        resource.getDrawable(R.drawable.person_add_white));
                break;
        }
    }

    /**
     * Starts a new search with the given key at the current page. Unlike a refresh, it does not
     * empty the circle and user rows first.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        getPresenter().getSearchData(mCircleId, this.searchKey, 0, mCurrentPage, PAGE_TOTAL_SIZE);
    }


    /**
     * The bean at the last clicked index, handed to the share dialogs and to the share screen.
     */
    CircleInfo mDynamicInfo;

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        // Until a share dialog has been created, the result is dropped. After that, it fills the
        // most recently created dialog.
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowCircles(followCircle.getList());
        }
    }

    @Override
    public void updateUserData(FollowUserInfo followUserInfo) {
        // Follows the same rule as the circle list: the result is dropped until a share dialog
        // exists.
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowUserBeans(followUserInfo.getList());
        }
    }

    /**
     * EventBus接收处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread. A ShareRefresh or CommentRefresh_search message resends the
        // last recorded post action and index. Before any post click, these are a null parameter
        // and index 0.
        if (event.getMessage().equals("ShareRefresh")
                || event.getMessage().equals("CommentRefresh_search")) {
            getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in setup, so events stop reaching a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); // 关闭注册
        }
    }
}
