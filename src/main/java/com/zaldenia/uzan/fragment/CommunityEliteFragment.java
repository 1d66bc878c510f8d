/*
 * Shows a paged list of circle posts in a RecyclerView whose adapter keeps a header row at
 * position 0, so list index i is adapter position i + 1. The host ACommunityActivity supplies the
 * header data in onAttach; setArguments supplies the query parameter and asks for page 1, and
 * pull-to-refresh, load-more, onResume and a DRFRefresh event reset or advance currentPage before
 * asking the presenter again. The presenter answers through the view callbacks: updateListData
 * appends posts, updateOperatorResult adjusts one post's counters, and updateAdvertData splices
 * adverts into the list. Clicks on a post store the operation and its index in fields so a later
 * share or comment event can repeat that request.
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
public class CommunityEliteFragment extends BaseV4Fragment<IUZService, ICommunityAllContract.ICommunityAllPresenter, AppCompatActivity> implements ICommunityAllContract.ICommunityAllView {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initView; every list change below is followed by a notify call on it, offset by one
     * for the header.
     */
    CommunityRecAdapter dynamicAllAdapter;
    /**
     * Query sent to the presenter; its page number is set just before each request.
     */
    private CircleDynamicParameter parameter;
    private List<CircleInfo> dynamicBeanList = new ArrayList<>();
    /**
     * When this is 1, updateListData redraws the whole list; above 1, it notifies only the
     * appended range.
     */
    private int currentPage = 1;
    private DialogDynamicShare dialogDynamicShare;
    /**
     * The post last clicked, and also reused as the new item while building adverts.
     */
    private CircleInfo mDynamicInfo;
    ShareManager.MyIUiListener myIUiListener;
    /**
     * Last operation and its list index, kept so ShareRefresh and CommentRefresh events can send
     * the same request again.
     */
    private DynamicOperatorParameter dynamicOperatorParameter;
    private int opratorIndex = 0;
    /**
     * Position in the current advert result of the next advert to insert.
     */
    private int advertIndex = 0;
    /**
     * Created in trySetupData; runs the delayed advert request and is cleared in onDestroy.
     */
    private Handler handler;
    private CircleCenterInfo circleCenterInfo;

    @Override
    protected ICommunityAllContract.ICommunityAllPresenter getPresenter(IRetrofitService<IUZService> baseService) {
        return new CommunityAllPresenter(this, baseService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // The check keeps a repeated setup from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        setContentShown(true);
        initView();
        handler = new Handler();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ACommunityActivity or the cast throws; the header data is read here
        // because initView dereferences it.
        circleCenterInfo = ((ACommunityActivity) context).getmCircleCenterInfo();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // args must hold a Parcelable under "parameter", otherwise the next line throws on null.
        parameter = args.getParcelable("parameter");
        currentPage = 1;
        dynamicBeanList.clear();
        parameter.setCurrentPage(currentPage);
        // Any exception from this early request is printed and swallowed so setArguments itself
        // completes; onResume requests page 1 again.
        try {
            getPresenter().getCommunityAllData(parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        dynamicAllAdapter = new CommunityRecAdapter(getActivity(), recycler);
        dynamicAllAdapter.setDynamicFunClickListener((dynamicOperatorParameter, opratorIndex) -> {
            Log.e("TAG", "当前点击的位置是：" + opratorIndex);
            this.dynamicOperatorParameter = dynamicOperatorParameter;
            this.opratorIndex = opratorIndex;
            // The index is a list index, so this is the clicked post itself, not the header.
            mDynamicInfo = dynamicAllAdapter.getDataArr().get(opratorIndex);

            switch (dynamicOperatorParameter.getOperatorType()) {

                case "COMMENT":
                    LoginBean loginBean = DataCache.getInstance().getmLoginBean();
                    // Uses the logged-in user from DataCache as the commenter, so a login must
                    // exist before commenting.
                    getPresenter().dopostAddComment(
                            dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(),
                            dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(),
                            dynamicOperatorParameter.getTargetUserName(), loginBean.getId(),
                            loginBean.getNickName(), 1, dynamicOperatorParameter.getCommentContent(), "",
                            dynamicOperatorParameter.getTargetUuid()
                    );
                    break;

                case "SHARE":
                    dialogDynamicShare = DialogDynamicShare.getInstance();
                    // The index and operator are captured at click time, so these actions act on that item.
                    dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                        @Override
                        public void onUserSelectListener(FollowUserBean item) {
                            // Opens a second dialog for the clicked post; when it reports
                            // completion, the SHARE operation is sent so updateOperatorResult
                            // raises the share count.
                            DialogDynamicShareToUser instance = DialogDynamicShareToUser.getInstance(item, dynamicAllAdapter.getDataArr().get(opratorIndex));
                            instance.setListener(() -> getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex));
                            instance.showDialog(getChildFragmentManager());
                        }

                        @Override
                        public void onCircleSelectListener(RecommandCircleBean item) {
                            Bundle bundle = new Bundle();
                            CircleInfo circleInfo = dynamicAllAdapter.getDataArr().get(opratorIndex);
                            bundle.putParcelable("mDynamicInfo", circleInfo);
                            bundle.putParcelable("circleInfo", item);
                            // The share screen opens only when both the post and the chosen circle
                            // are present.
                            if (circleInfo != null && item != null) {
                                ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle);
                            } else {
                                ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            }
                        }

                        @Override
                        public void onAppShareListener(MenuInfo item) {
                            // Kept in a field so onActivityResult can hand the share outcome to
                            // the same listener.
                            myIUiListener = new ShareManager.MyIUiListener();
                            new ShareManager(getActivity(), myIUiListener).share(item, "", "", "", "", "");
                        }
                    });
                    dialogDynamicShare.showDialog(getChildFragmentManager());
                    // Both lists are requested after the dialog is shown, first page of 10 each;
                    // updateFollowCircleData and updateUserData fill the dialog when they arrive.
                    getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    break;
                default:

                    // Thumbs, follow and other types go straight to the presenter, which reports
                    // back through updateOperatorResult with this same index.
                    getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
                    break;
            }
        });

        // Seeds the list with posts the host activity already loaded, so something shows before
        // the first request returns.
        if (circleCenterInfo.getDynamics() != null)
            dynamicBeanList.addAll(circleCenterInfo.getDynamics().getList());
        dynamicAllAdapter.setDataArr(dynamicBeanList);
        dynamicAllAdapter.setCircleCenterInfo(circleCenterInfo);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(curContext());
        recycler.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler.setAdapter(dynamicAllAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops with the first row fully visible, the host's app bar is
                // expanded again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstPosition == 0) { // 没有滑动并且是第一个ITEM 显示状态
                        ((ACommunityActivity) curActivity()).setAppBarLayoutExpand(true);
                        return;
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 and emptying the list first makes updateListData treat the
            // result as a full reload.
            currentPage = 1;
            dynamicBeanList.clear();
            dynamicAllAdapter.notifyDataSetChanged();
            parameter.setCurrentPage(currentPage);
            getPresenter().getCommunityAllData(parameter);
            // The spinner closes after 500 ms even if the reply is slower; updateListData also
            // finishes it.
            refreshLayout.finishRefresh(500);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increment: after page 1 this requests page 2.
            parameter.setCurrentPage(++currentPage);
            getPresenter().getCommunityAllData(parameter);
            refreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so counts changed on another screen are
        // picked up.
        currentPage = 1;
        dynamicBeanList.clear();
        dynamicAllAdapter.notifyDataSetChanged();
        parameter.setCurrentPage(currentPage);
        getPresenter().getCommunityAllData(parameter);
    }

    @Override
    public void updateListData(List<CircleInfo> circleInfos) {
        dynamicBeanList.addAll(circleInfos);
        // Page 1 redraws everything. Later pages notify only the inserted range, shifted by one for
        // the header: 20 items plus 10 new gives a start of 21 and a count of 10.
        if (currentPage == 1) {
            dynamicAllAdapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            dynamicAllAdapter.notifyItemRangeInserted(dynamicBeanList.size() - circleInfos.size() + 1, circleInfos.size());
            refreshLayout.finishLoadMore();
            // After a later page, waits 1500 ms and then asks for adverts for this circle; the
            // answer goes to updateAdvertData.
            handler.postDelayed(() -> getPresenter().getAdvert
                            (999, 10, 0,
                                    "", circleCenterInfo.getCircelBaseInfo().getCircleId()),
                    1500);
        }
        // Any non-empty page hides the empty-state image.
        recycler.setNestedScrollingEnabled(true);
        zwtImage.setVisibility(View.GONE);
    }

    @Override
    public void updateListNULL() {
        // An empty reply only stops the load-more spinner; the empty image appears only when
        // nothing has been loaded at all.
        refreshLayout.finishLoadMore();
        if (dynamicBeanList.size() == 0) {
            zwtImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateRefreshData(CircleCenterInfo circleCenterInfo) {
        // A refreshed header replaces the stored one, and its posts are appended to the current
        // list.
        if (circleCenterInfo != null) {
            this.circleCenterInfo = circleCenterInfo;
            dynamicBeanList.addAll(circleCenterInfo.getDynamics().getList());
            dynamicAllAdapter.setCircleCenterInfo(circleCenterInfo);
            dynamicAllAdapter.setDataArr(dynamicBeanList);
        }
    }

    @Override
    public SmartRefreshLayout onSmartRefreshLayout() {
        // Hands the refresh layout to the presenter side so it can stop or configure the spinners.
        return refreshLayout;
    }

    /**
     * EventBus 消息订阅 为当前所执行的线程行为
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reloads from page 1.
        // Load-more is enabled again.
        if (messageEvent.getMessage().equals("DRFRefresh")) {
            currentPage = 1;
            parameter.setCurrentPage(currentPage);
            dynamicBeanList.clear();
            dynamicAllAdapter.notifyDataSetChanged();
            refreshLayout.setNoMoreData(false);
            getPresenter().getCommunityAllData(parameter);
        } else if (messageEvent.getMessage().equals("ShareRefresh") || messageEvent.getMessage().equals("CommentRefresh")) {

            // Repeats the last stored operation with its index; this needs an earlier click to
            // have set both fields.
            getPresenter().requestDynamicFun(dynamicOperatorParameter, opratorIndex);
        }
    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult opResult, int pos) {
        com.mabeijianxi.smallvideorecord2.Log.e("TAG", "当前点击的位置:" + pos);
        // A null result leaves the list untouched and skips the row update.
        if (opResult == null) {
            return;
        }
        // pos is the list index given at click time, so it must still point at the same post.
        CircleInfo circleInfo = dynamicAllAdapter.getDataArr().get(pos);
        switch (opResult.getOperatorType()) {
            case "COMMENT":
                dynamicAllAdapter.getDataArr().get(pos).setCommentCounts(circleInfo.getCommentCounts() + 1);
                break;
            case "SHARE":
                dynamicAllAdapter.getDataArr().get(pos).setShareCounts(circleInfo.getShareCounts() + 1);
                break;
            case "THUMBDOWN":
                switch (opResult.getOperationType()) {
                    case "ADD":
                        dynamicAllAdapter.getDataArr().get(pos).setThumbsDown(circleInfo.getThumbsDown() + 1);
                        dynamicAllAdapter.getDataArr().get(pos).setCanTread(true);
                        break;
                    case "SUB":
                        dynamicAllAdapter.getDataArr().get(pos).setThumbsDown(circleInfo.getThumbsDown() - 1);
                        dynamicAllAdapter.getDataArr().get(pos).setCanTread(false);

                        break;
                }
                break;
            case "THUMBAUP":
                switch (opResult.getOperationType()) {
                    case "ADD":
                        dynamicAllAdapter.getDataArr().get(pos).setThumbsUp(circleInfo.getThumbsUp() + 1);
                        dynamicAllAdapter.getDataArr().get(pos).setCanFabulous(true);
                        break;
                    case "SUB":
                        dynamicAllAdapter.getDataArr().get(pos).setThumbsUp(circleInfo.getThumbsUp() - 1);
                        dynamicAllAdapter.getDataArr().get(pos).setCanFabulous(false);
                        break;
                }
                break;
            case "FOLLOW":
                // Only the operation type "FOLLOW" adds one; any other value subtracts one, for
                // example 8 followers become 7.
                dynamicAllAdapter.getDataArr().get(pos).setFollowCounts(opResult.getOperationType().equals("FOLLOW") ? circleInfo.getFollowCounts() + 1 : circleInfo.getFollowCounts() - 1);
                break;
        }

        // Adds one for the header row, so list index 4 redraws adapter position 5.
        dynamicAllAdapter.notifyItemChanged(pos + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending advert request so it cannot run after the fragment is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateFollowCircleData(FollowCircle followCircles) {
        // Results that arrive when no share dialog was opened are ignored.
        if (dialogDynamicShare != null)
            dialogDynamicShare.setFollowCircles(followCircles.getList());
    }

    @Override
    public void updateUserData(FollowUserInfo followUserInfo) {
        if (dialogDynamicShare != null)
            dialogDynamicShare.setFollowUserBeans(followUserInfo.getList());
    }

    @Override
    public void updateHead(CircleCenterInfo circleCenterInfo) {
        if (circleCenterInfo == null)
            return;
        // Only the header row is redrawn; the posts are left as they are.
        dynamicAllAdapter.setCircleCenterInfo(circleCenterInfo);
        dynamicAllAdapter.notifyItemChanged(0);
    }

    @Override
    public void updateAdvertData(Result<List<BannerBean>> result) {
        // Nothing happens for a null or empty result or once every advert in it has been placed.
        if (result != null && result.getData().size() > 0 && advertIndex < result.getData().size()) {
            // The next unused advert goes into each nonzero multiple of 15 whose item has no
            // linkSrc, until the adverts run out. Each insert shifts later items and grows the list.
            // With 40 plain items, adverts land at 15 and 30 and advertIndex rises by 2.
            for (int i = 0; i < dynamicBeanList.size() && advertIndex < result.getData().size(); i++) {
                if (i == 0 || i % 15 != 0 || dynamicBeanList.get(i).getLinkSrc() != null)
                    continue;
                mDynamicInfo = new CircleInfo();
                mDynamicInfo.setContent(result.getData().get(advertIndex).getContent());
                mDynamicInfo.setTitle(result.getData().get(advertIndex).getTitle());
                mDynamicInfo.setLinkSrc(result.getData().get(advertIndex).getLinkSrc());
                mDynamicInfo.setImgUuid(result.getData().get(advertIndex).getImgUuid());
                dynamicBeanList.add(i, mDynamicInfo);
                advertIndex++;

                // Each insert shifts the positions after it, so the whole list is redrawn instead
                // of one range.
                dynamicAllAdapter.setDataArr(dynamicBeanList);
                dynamicAllAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Tencent SDK with the listener from the last app share.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        if (requestCode == 10100) {
            // Only request code 10100 with one of these three result codes also goes through
            // handleResultData.
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, myIUiListener);
            }
        }
    }
}
