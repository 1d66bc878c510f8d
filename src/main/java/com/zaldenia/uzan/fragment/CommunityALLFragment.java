/*
 * Shows a circle's paged feed of dynamics in a refreshable list, with a header row built from the
 * host activity's circle info and banners mixed into the list. The presenter loads pages and
 * reports back through the view callbacks, which append to one shared list that the adapter also
 * displays. Taps on an item's share, comment or other actions are stored in fields and sent to the
 * presenter, which returns counter changes through updateOperatorResult. EventBus messages and QQ
 * share results arrive separately and reuse those stored fields, so a click must come before them.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.ShareDynamicActivity;
import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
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
import com.zaldenia.uzan.fragment.adapter.CommunityRecAdapter;
import com.zaldenia.uzan.fragment.contract.ICommunityAllContract;
import com.zaldenia.uzan.fragment.presenter.CommunityAllPresenter;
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

@Layout(id = R.layout.fragment_community_all)
public class CommunityALLFragment extends BaseV4Fragment<IUZService, ICommunityAllContract.ICommunityAllPresenter,
        AppCompatActivity> implements ICommunityAllContract.ICommunityAllView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    CommunityRecAdapter dynamicAllAdapter;

    /**
     * Backing list for the feed. The same list object is handed to the adapter through setDataArr,
     * so each clear or add here must be followed by an adapter notify.
     */
    private List<CircleInfo> dynamicBeanList = new ArrayList<>();

    /**
     * One-based page number last requested. Page 1 means the list was just reset, which
     * updateListData uses to pick a full or partial adapter refresh.
     */
    private int currentPage = 1;
    private CircleDynamicParameter parameter;
    private DialogDynamicShare dialogDynamicShare;
    private CircleInfo mDynamicInfo;

    private DynamicOperatorParameter dynamicOperatorParameter;
    /**
     * List index of the item last clicked, not its adapter position. The adapter position is this
     * index plus one, because the header sits at position 0.
     */
    private int opratorIndex = 0;
    private Handler handler;
    /**
     * Index of the next unused banner in the advert results. Nothing shown here resets it, so each
     * banner in a result is placed at most once per fragment.
     */
    private int advertIndex = 0;
    private CircleCenterInfo circleCenterInfo;
    /**
     * Created anew for each app share and kept so onActivityResult can pass the SDK's result to
     * the same listener.
     */
    ShareManager.MyIUiListener myIUiListener;
    @Override
    protected ICommunityAllContract.ICommunityAllPresenter getPresenter(IRetrofitService<IUZService> irs) {
        return new CommunityAllPresenter(this, irs);
    }


    /**
     * Registers with EventBus only when not already registered, so running setup again does not
     * register twice. The handler is created after initView and is used only by updateListData's
     * delayed advert request.
     */
    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentShown(true);
        initView();
        handler = new Handler();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to be an ACommunityActivity. initView later reads this info unguarded,
        // so onAttach must run before setup.
        circleCenterInfo = ((ACommunityActivity) context).getmCircleCenterInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Needs args carrying a parcelable under "parameter", because it is read without a null check.
     * It resets paging to page 1, empties the list and asks the presenter for the first page. Any
     * failure in that request is caught and printed, not rethrown.
     */
    @Override
    public void setArguments(@android.support.annotation.Nullable Bundle args) {
        super.setArguments(args);
        parameter = args.getParcelable("parameter");
        currentPage = 1;
        dynamicBeanList.clear();
        parameter.setCurrentPage(currentPage);
        try {
            getPresenter().getCommunityAllData(parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        dynamicAllAdapter = new CommunityRecAdapter(getActivity(), recycler);
        // The lambda parameters shadow the fields. They are copied into the fields so that later
        // EventBus messages and presenter callbacks can repeat or apply the same operation.
        dynamicAllAdapter.setDynamicFunClickListener((dynamicOperatorParameter, opratorIndex) -> {
            Log.e( "TAG","当前点击的位置是："+opratorIndex);
            this.dynamicOperatorParameter = dynamicOperatorParameter;
            this.opratorIndex = opratorIndex;
            mDynamicInfo = dynamicAllAdapter.getDataArr().get(opratorIndex);      //当前操作的实体;
            switch (dynamicOperatorParameter.getOperatorType()) {
                // Sharing offers three routes: to a followed user, to a circle, or to an outside
                // app. The dialog's follow lists are filled later by updateFollowCircleData and
                // updateUserData.
                case "SHARE":  //分享
                    dialogDynamicShare = DialogDynamicShare.getInstance();
                    dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                        @Override
                        public void onUserSelectListener(FollowUserBean followUserBean) {
                            DialogDynamicShareToUser dynamicShareToUser = DialogDynamicShareToUser.getInstance(followUserBean,
                                    dynamicAllAdapter.getDataArr().get(opratorIndex));
                            // The per-user dialog reports the share to the presenter only when its
                            // listener fires, using the operator and index captured from the
                            // click.
                            dynamicShareToUser.setListener(() -> getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex));
                            dynamicShareToUser.showDialog(getChildFragmentManager());
                        }

                        @Override
                        public void onCircleSelectListener(RecommandCircleBean circleInfo) {
                            Bundle bundle = new Bundle();
                            CircleInfo info = dynamicAllAdapter.getDataArr().get(opratorIndex);
                            bundle.putParcelable("mDynamicInfo", info);
                            bundle.putParcelable("circleInfo", circleInfo);
                            // The activity starts only when both the clicked entry and the chosen
                            // circle are present. Otherwise a toast asks the user to retry.
                            if (info != null && circleInfo != null) {
                                ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle);
                            } else {
                                ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            }
                        }

                        @Override
                        public void onAppShareListener(MenuInfo menuInfo) {
                            // The new listener replaces any earlier one, so onActivityResult
                            // always forwards to the listener of the most recent app share.
                            myIUiListener=new ShareManager.MyIUiListener();
                            new ShareManager(getActivity(),myIUiListener).share(menuInfo, "", "", "", "", "");
                        }
                    });
                    dialogDynamicShare.showDialog(getChildFragmentManager());
                    break;
                case "COMMENT": //评论
                    // Uses the cached login for the commenter's id and nickname. The record
                    // identifier and target user are each passed twice, in the order the
                    // presenter's signature expects.
                    LoginBean mLoginBean = DataCache.getInstance().getmLoginBean();
                    getPresenter().dopostAddComment(dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(),
                            dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(), dynamicOperatorParameter.getTargetUserName(),
                            mLoginBean.getId(), mLoginBean.getNickName(), 1,
                            dynamicOperatorParameter.getCommentContent(), "", dynamicOperatorParameter.getTargetUuid());

                    break;
                default:
                    // Every other operator type goes straight to the presenter. The outcome comes
                    // back through updateOperatorResult with the same index.
                    getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
                    break;
            }
        });
        // Seeds the list with dynamics the host activity already holds, when it has any, before
        // the adapter gets the list.
        if (circleCenterInfo.getDynamics() != null){
            dynamicBeanList.addAll(circleCenterInfo.getDynamics().getList());
        }
        dynamicAllAdapter.setDataArr(dynamicBeanList);
        dynamicAllAdapter.setCircleCenterInfo(circleCenterInfo);


        final FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        final LinearLayoutManager manager = new LinearLayoutManager(curContext());
        recycler.setLayoutManager(manager);
        ((DefaultItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler.setAdapter(dynamicAllAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // expand the app bar once the list has been scrolled back to the top
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && manager.findFirstCompletelyVisibleItemPosition() == 0) {
                    ((ACommunityActivity) curActivity()).setAppBarLayoutExpand(true);
                }
            }
        });
        // Pull-to-refresh drops every loaded item and reloads page 1. The indicator is closed
        // after 500 ms even if no response has arrived. updateListData also closes it when page 1
        // lands.
        refreshLayout.setOnRefreshListener((layout) -> {
            currentPage = 1;
            dynamicBeanList.clear();
            dynamicAllAdapter.notifyDataSetChanged();
            parameter.setCurrentPage(currentPage);
            getPresenter().getCommunityAllData(parameter);
            layout.finishRefresh(500);
        });
        refreshLayout.setOnLoadMoreListener((layout) -> {
            // Increments before the request, so after page 1 the first load-more asks for page 2,
            // then 3, and so on.
            parameter.setCurrentPage(++currentPage);
            getPresenter().getCommunityAllData(parameter);
            layout.finishLoadMore(500);
        });

        // Starts the first request from page 1 with an empty list. The first updateListData call
        // then refreshes the whole adapter.
        currentPage = 1;
        dynamicBeanList.clear();
        parameter.setCurrentPage(currentPage);
        getPresenter().getCommunityAllData(parameter);
    }


    @Override
    public void updateListData(List<CircleInfo> list) {
        // Every page is appended. Only page 1 follows a clear, so only it triggers a full refresh.
        dynamicBeanList.addAll(list);
        if (currentPage == 1) {
            dynamicAllAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            // Later pages were appended, so only the tail is reported as inserted, after the header.
            // For example, 10 new items in a list now holding 30 insert adapter positions 21 to 30.
            dynamicAllAdapter.notifyItemRangeInserted(dynamicBeanList.size() - list.size() + 1, list.size());
            refreshLayout.finishLoadMore();
            // Adverts are requested 1.5 s after each later page arrives, never after page 1.
            // onDestroy removes this callback if it is still pending.
            handler.postDelayed(() -> {
                getPresenter().getAdvert(999, 10, 0, "",circleCenterInfo.getCircelBaseInfo().getCircleId());
            }, 1500);

        }
        // Any delivered page hides the placeholder image, even if that page was empty.
        zwtImage.setVisibility(View.GONE);
    }

    @Override
    public void updateListNULL() {
        refreshLayout.finishLoadMore();
        if (dynamicBeanList.size() == 0) {
            zwtImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateRefreshData(CircleCenterInfo circleCenterInfo) {
        if (circleCenterInfo != null){
            this.circleCenterInfo = circleCenterInfo;
            dynamicBeanList.addAll(circleCenterInfo.getDynamics().getList());
            dynamicAllAdapter.setCircleCenterInfo(circleCenterInfo);
            dynamicAllAdapter.setDataArr(dynamicBeanList);
        }
    }

    @Override
    public SmartRefreshLayout onSmartRefreshLayout() {
        return refreshLayout;
    }


    /**
     * Runs on the main thread. "DRFRefresh" reloads from page 1. "ShareRefresh" and
     * "CommentRefresh" send the last stored operation to the presenter again, using the fields set
     * by the click listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("DRFRefresh")) {
            dynamicBeanList.clear();
            dynamicAllAdapter.notifyDataSetChanged();
            currentPage = 1;
            parameter.setCurrentPage(currentPage);
            getPresenter().getCommunityAllData(parameter);
        } else if (messageEvent.getMessage().equals("ShareRefresh")||messageEvent.getMessage().equals("CommentRefresh")) {  //分享转发
            getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
        }
    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult dynamicOperatorResult, int opratorIndex) {
        com.mabeijianxi.smallvideorecord2.Log.e("TAG", "当前点击的位置:" + opratorIndex);
        if (dynamicOperatorResult == null)
            return;
        CircleInfo circleInfo = dynamicAllAdapter.getDataArr().get(opratorIndex);
        switch (dynamicOperatorResult.getOperatorType()) {
            case "COMMENT":
                dynamicAllAdapter.getDataArr().get(opratorIndex).setCommentCounts(circleInfo.getCommentCounts() + 1);
                break;
            case "THUMBAUP":
                switch (dynamicOperatorResult.getOperationType()) {
                    case "ADD":
                        dynamicAllAdapter.getDataArr().get(opratorIndex).setThumbsUp(circleInfo.getThumbsUp() + 1);
                        dynamicAllAdapter.getDataArr().get(opratorIndex).setCanFabulous(true);
                        break;
                    case "SUB":
                        dynamicAllAdapter.getDataArr().get(opratorIndex).setThumbsUp(circleInfo.getThumbsUp() - 1);
                        dynamicAllAdapter.getDataArr().get(opratorIndex).setCanFabulous(false);
                        break;
                }
                break;
            case "THUMBDOWN":
                switch (dynamicOperatorResult.getOperationType()) {
                    case "ADD":
                        dynamicAllAdapter.getDataArr().get(opratorIndex).setThumbsDown(circleInfo.getThumbsDown() + 1);
                        dynamicAllAdapter.getDataArr().get(opratorIndex).setCanTread(true);
                        break;
                    case "SUB":
                        dynamicAllAdapter.getDataArr().get(opratorIndex).setThumbsDown(circleInfo.getThumbsDown() - 1);
                        dynamicAllAdapter.getDataArr().get(opratorIndex).setCanTread(false);
                        break;
                }
                break;
            case "SHARE":
                dynamicAllAdapter.getDataArr().get(opratorIndex).setShareCounts(circleInfo.getShareCounts() + 1);
                break;
            case "FOLLOW":
                dynamicAllAdapter.getDataArr().get(opratorIndex).setFollowCounts(dynamicOperatorResult.getOperationType().equals("FOLLOW")
                        ? circleInfo.getFollowCounts() + 1 : circleInfo.getFollowCounts() - 1);
                break;
        }
        // Adds one to skip the header row at adapter position 0.
        dynamicAllAdapter.notifyItemChanged(opratorIndex + 1);
    }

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


    /*-------------------------DialogShare回调数据-------------------------*/

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        // Results are dropped if no share dialog has been opened yet.
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowCircles(followCircle.getList());
        }
    }

    @Override
    public void updateUserData(FollowUserInfo userData) {
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowUserBeans(userData.getList());
        }
    }

    @Override
    public void updateHead(CircleCenterInfo circleCenterInfo) {
        if (circleCenterInfo == null){
            return;
        }
        dynamicAllAdapter.setCircleCenterInfo(circleCenterInfo);
        dynamicAllAdapter.notifyItemChanged(0);

    }
    /*-------------------------DialogShare回调数据-End-------------------------*/

    /*-------------------------广告-------------------------*/
    @Override
    public void updateAdvertData(Result<List<BannerBean>> result) {
        // Each slot gets the next unused banner, at advertIndex. Since advertIndex only grows,
        // nothing is inserted once it reaches the banner count.
        if (result != null && result.getData().size() > 0 && advertIndex < result.getData().size()) {
            // The length is read on every pass, so the loop covers items added during it. Slots
            // sit at indexes 15, 30, 45 and so on, and any slot whose entry already has a link
            // source is skipped. For example, with 32 items and 3 banners, banner 0 goes in at
            // index 15 and the list grows to 33. Banner 1 goes in at index 30 and the list grows
            // to 34. The loop then ends before index 45, so banner 2 stays unused for a later
            // call.
            for (int i = 0; i < dynamicBeanList.size() && advertIndex < result.getData().size(); i++) {
                if (i != 0 && (i % 15 == 0) && dynamicBeanList.get(i).getLinkSrc() == null) {
                    // The banner is built as a CircleInfo that holds only content, title, link
                    // source and image id. That lets the adapter render it from the same list.
                    mDynamicInfo = new CircleInfo();
                    mDynamicInfo.setContent(result.getData().get(advertIndex).getContent());
                    mDynamicInfo.setTitle(result.getData().get(advertIndex).getTitle());
                    mDynamicInfo.setLinkSrc(result.getData().get(advertIndex).getLinkSrc());
                    mDynamicInfo.setImgUuid(result.getData().get(advertIndex).getImgUuid());
                    dynamicBeanList.add(i, mDynamicInfo);
                    advertIndex++;
                    dynamicAllAdapter.setDataArr(dynamicBeanList);
                    dynamicAllAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /*-------------------------广告-Entd------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Tencent SDK with the listener from the latest app share. For
        // request 10100 with result 10103, 10104 or 11103, the data is also passed to
        // handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, myIUiListener);
            }
        }
    }
}
