/*
 * Shows one vote post with its comments and lets the user vote, like or dislike, comment, collect,
 * follow the author, share or forward, and use a role-dependent moderation menu. trySetupData
 * registers for EventBus events, init reads the intent extras and fires the detail and first
 * comment-page requests, and initView configures the navigation bar and attaches listeners. The
 * presenter answers through the view callbacks (setPostDetailData, setCommentsData and the update
 * methods), which store state in dynamicBean and redraw views. Most listeners dereference
 * dynamicBean, so they depend on setPostDetailData having run first. mVoteResultModelArr carries
 * the per-option checked state that the multi-choice vote button reads back.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.ArticleDetailCommentsAdapter;
import com.zaldenia.uzan.activity.contract.ISelectVoteContract;
import com.zaldenia.uzan.activity.presenter.SelectVotePresenter;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.CommentsBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.bean.VoteOption;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.DynamicHelper;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.utils.ShareManager;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.zaldenia.uzan.view.dialog.DialogRecyclerView;
import com.zaldenia.uzan.widget.TextDrawable;
import com.eshare.eshare.ImagePagerActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.tauth.Tencent;

import fm.video.videoplayer.JCVideoPlayer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;
import net.eldazo.lib.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投票多选、单选 选择List类型
 */

@Layout(id = R.layout.activity_select_vote)
public class SelectVoteActivity extends BaseActivity<IUZService, ISelectVoteContract.ISelectVotePresenter> implements ISelectVoteContract.ISelectVoteView {
    @BindView(R.id.dynamicHeaderImg)
    ImageView selectVoteHeaderImg;
    @BindView(R.id.selectVoteNickName)
    TextView selectVoteNickName;
    @BindView(R.id.selectTimeVote)
    TextView selectTimeVote;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.contentSynopsisTv)
    TextView contentSynopsisTv;
    @BindView(R.id.selectVoteContentTitle)
    TextView selectVoteContentTitle;
    @BindView(R.id.selectVoteContentDetail)
    TextView selectVoteContentDetail;
    @BindView(R.id.selectVoteLL)
    LinearLayout selectVoteLL;
    @BindView(R.id.selectVoteImgParentGL)
    LinearLayout selectVoteImgParentGL;
    @BindView(R.id.selectVoteTypePublishTimeText)
    TextView selectVoteTypePublishTimeText;
    @BindView(R.id.attentionLayout)
    RelativeLayout attentionLayout;
    @BindView(R.id.levelText)
    TextView levelText;
    /**
     * Follow label whose text, colour and icon are switched by updateAttentionStatus.
     */
    @BindView(R.id.attentionText)
    TextDrawable attentionText;
    @BindView(R.id.postDetailFromCircleName)
    TextView postDetailFromCircleName;
    @BindView(R.id.postDetailFromParent)
    LinearLayout postDetailFromParent;
    @BindView(R.id.articledetail_commentsView)
    RecyclerView commentsView;
    @BindView(R.id.source_name)
    TextView sourceName;
    /**
     * Shows the post's total profit formatted to two decimals, and is set only when that profit is
     * above zero.
     */
    @BindView(R.id.shouyiTv)
    TextDrawable shouyiTv;
    @BindView(R.id.commentTv)
    TextDrawable commentTv;
    @BindView(R.id.loveTv)
    TextDrawable loveTv;
    @BindView(R.id.treadTv)
    TextDrawable treadTv;
    /**
     * Comment-count heading, filled from the articledetail_response format with the forwarded
     * info's count in init and with the server total in setCommentsData.
     */
    @BindView(R.id.comments_counts)
    TextView counts;
    /**
     * Shows whichever label was chosen in the comment filter dialog.
     */
    @BindView(R.id.articledetail_total)
    TextDrawable seeTotal;
    /**
     * Shows whichever label was chosen in the comment sort dialog.
     */
    @BindView(R.id.articledetail_sort)
    TextDrawable sortView;
    /**
     * Container shown only for forwarded posts (source type 2); tapping it opens the source post.
     */
    @BindView(R.id.layout_background)
    LinearLayout layoutBackground;
    @BindView(R.id.layout_comment)
    LinearLayout commentLayout;
    @BindView(R.id.write_article)
    LinearLayout writeArticle;
    @BindView(R.id.communityNavLeftImg)
    ImageView communityNavLeftImg;//导航栏左部图片
    @BindView(R.id.communityNavTitle)
    TextView communityNavTitle;//导航栏标题
    @BindView(R.id.aCommunityNavRight1MenuIV)
    ImageView aCommunityNavRight1MenuIV;//更多（三个圆点）
    @BindView(R.id.aCommunityNavRightSearchIV)
    ImageView aCommunityNavRightSearchIV;//收藏
    @BindView(R.id.aCommunityNavRightMessageIV)
    ImageView aCommunityNavRightMessageIV;//转发
    @BindView(R.id.communityNavLl)
    LinearLayout communityNavLl;
    /**
     * Holds the video player built in setPostDetailData; initImage is skipped while it has a
     * child.
     */
    @BindView(R.id.mediaLayout)
    RelativeLayout mediaLayout;

    private LayoutInflater mLayoutInflater;// 加载投票选项布局
    private int mItemImgMargin;// 图片间距

    @BindString(R.string.vote_time)
    String mVoteTimeStr;// 投票时间格式
    /**
     * Option list taken from the post detail; index i here is the option number sent to doVote,
     * and multi-choice checkbox changes write their state into these same objects for the vote
     * button to read.
     */
    private List<VoteOption> mVoteResultModelArr;// 投票选项

    /**
     * Null until the presenter delivers the post detail; the click listeners and update callbacks
     * read and write it.
     */
    PostDetailBean dynamicBean;
    /**
     * Post id taken from the "id" extra; every presenter call in this class is keyed by it.
     */
    String ugcId;
    /**
     * Post info from the "data" extra; supplies the initial comment count and is handed to the
     * forward, share and source-detail screens.
     */
    private CircleInfo fromDynamic;//转发

    /**
     * Page number and page size passed with every comment-list request; this class does not change
     * them.
     */
    int from = 1;
    int size = 20;


    /**
     * Backing list given to the adapter at creation, so later updates mutate it in place and then
     * notify the adapter.
     */
    private ArrayList<CommentsBean> mList = new ArrayList<>();

    private ArticleDetailCommentsAdapter mAdapter;
    /**
     * When true, setCommentsData appends the new page to mList instead of replacing its contents.
     */
    boolean loadmore = false;
    /**
     * Sort code passed with every comment request; starts at 5 and is set to 1 or 3 by the sort
     * dialog.
     */
    int sort = 5;
    /**
     * Sent as the user filter when filterUser is true; unfiltered requests pass 0 in its place.
     */
    long userId = 0;
    boolean filterUser = false;
    private int showcomment;

    private DialogEditView mDialogCommunitySort;
    /**
     * Share dialog created on the first forward click and then reused; the follow-circle and
     * follow-user callbacks fill it only once it exists.
     */
    private DialogDynamicShare mDialogDynamicShare;//分享动态
    /**
     * Latest total comment count reported by setCommentsData.
     */
    private int commentCounts = 0;
    /**
     * Share callback created on each app share and passed to Tencent in onActivityResult; null
     * until the first app share.
     */
    private ShareManager.MyIUiListener myIUiListener;
    /**
     * Parameters for the SHARE operation sent after a successful forward.
     */
    private DynamicOperatorParameter mOeratorParameter;

    /**
     * The base activity calls this factory with its Retrofit service; the presenter keeps a
     * reference to this view for its callbacks.
     */
    @Override
    protected ISelectVoteContract.ISelectVotePresenter getPresenter(IRetrofitService s) {
        return new SelectVotePresenter(this, s);
    }

    @Override
    protected void trySetupData() {
        // The registration check keeps a second trySetupData call from registering twice;
        // registration must happen before any selectVoteOperatorResult event is posted for
        // onMessageEvent to see it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // init starts the network requests, and initView then sets up the navigation bar, the
        // comment list's layout manager and all click listeners.
        init();

        initView();
    }

    /**
     * Reads the intent extras and starts loading; with no extras it only shows a toast, leaving
     * ugcId and dynamicBean null and requesting nothing.
     */
    private void init() {
        // Converts 2.5 dp to pixels for the image margin.
        mItemImgMargin = (int) UIUtil.dp2px(this, 2.5f);// dp转换
        mLayoutInflater = LayoutInflater.from(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ugcId = bundle.getString("id");// 投票id
            // The detail request and the comment request are independent, so their callbacks can
            // arrive in either order.
            getPresenter().getPostDetailData(ugcId);// 请求投票详情
            // 请求评论数据
            getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
            showcomment = bundle.getInt("showcomment", 0);
            fromDynamic = bundle.getParcelable("data");
            String res = getString(R.string.articledetail_response);

            if (fromDynamic != null) {
                // The count shown here comes from the passed post info and is overwritten with the
                // server total once setCommentsData runs.
                counts.setText(String.format(res, fromDynamic.getCommentCounts()));
            }
        } else
            ToastUtil.showToast(this, "操作异常，请退出该页面重试");// 提示异常
    }

    //顶部圆点、收藏、转发初始化
    private void initListener() {
        // Tapping the source-circle row opens ACommunityActivity with the post's circle id under
        // the key "uuid".
        postDetailFromParent.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("uuid", dynamicBean.getCircleId());
            ActivityUtil.next(this.curActivity(), ACommunityActivity.class, bundle);
        });

        // Like sends a THUMBAUP operation for the post with expendEnergy true and position 0; the
        // post-level like and dislike counters in this class are updated in onMessageEvent.
        loveTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                DynamicOperatorParameter dynamicOperatorParameter = new DynamicOperatorParameter();
                //目标userId
                dynamicOperatorParameter.setTargetUserId(dynamicBean.getUserId());
                //识别id
                dynamicOperatorParameter.setRecodIdentifier(dynamicBean.getId());
                //操作类型
                dynamicOperatorParameter.setOperatorType("THUMBAUP");
                dynamicOperatorParameter.setExpendEnergy(true);
                dynamicOperatorParameter.setContextType("DYNAMIC");
                getPresenter().requestDynamicFun(dynamicOperatorParameter, 0);
            }
        });

        // Dislike mirrors the like handler with operation type THUMBDOWN.
        treadTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                DynamicOperatorParameter dynamicOperatorParameter = new DynamicOperatorParameter();
                //目标userId
                dynamicOperatorParameter.setTargetUserId(dynamicBean.getUserId());
                //识别id
                dynamicOperatorParameter.setRecodIdentifier(dynamicBean.getId());
                //操作类型
                dynamicOperatorParameter.setOperatorType("THUMBDOWN");
                dynamicOperatorParameter.setExpendEnergy(true);
                dynamicOperatorParameter.setContextType("DYNAMIC");
                getPresenter().requestDynamicFun(dynamicOperatorParameter, 0);
            }
        });

        // The bottom comment icon and the write-article bar both open initCommentDialog, but only
        // after checking that the post allows comments.
        commentTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                //是否可评论
                if (!dynamicBean.isCommentate()) {
                    ToastUtil.showToast(curContext(), "不可评论");
                    return;
                }
                initCommentDialog();
            }
        });

        writeArticle.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                //是否可评论
                if (!dynamicBean.isCommentate()) {
                    ToastUtil.showToast(curContext(), "不可评论");
                    return;
                }
                initCommentDialog();
            }
        });

        // Opens the original post through DynamicHelper.toDetailActivity, passing its source id
        // and the forwarded info; it does nothing when the source id is null.
        layoutBackground.setOnClickListener(v -> {
            if (dynamicBean.getSourceId() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", dynamicBean.getSourceId());
            bundle.putParcelable("data", fromDynamic);
            DynamicHelper.toDetailActivity(this, fromDynamic, 1, bundle);
        });

        // 转发
        aCommunityNavRightMessageIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                // Forwarding is blocked with a toast when the post disallows it.
                if (!dynamicBean.isForward()) {
                    ToastUtil.showToast(curContext(), "不可转发");
                    return;
                }

                // The dialog is created once, but its listener is replaced on every click, so the
                // callbacks always capture the current state.
                if (mDialogDynamicShare == null) {
                    mDialogDynamicShare = DialogDynamicShare.getInstance();
                }

                mDialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                    @Override
                    public void onUserSelectListener(FollowUserBean bean) {
                        // Sharing to a followed user opens a second dialog for that user and the
                        // forwarded post; its completion callback is empty.
                        DialogDynamicShareToUser dialog = DialogDynamicShareToUser.getInstance(bean, fromDynamic);
                        dialog.setListener(() -> {
                        });
                        dialog.showDialog(getSupportFragmentManager());
                    }

                    @Override
                    public void onCircleSelectListener(RecommandCircleBean bean) {

                        // The bundle is filled before the null check, and the share screen opens
                        // only when both the post info and the chosen circle exist; request code
                        // 100 lets onActivityResult detect the return.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mDynamicInfo", fromDynamic);
                        bundle.putParcelable("circleInfo", bean);
                        if (fromDynamic == null || bean == null) {
                            ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            return;
                        }
                        ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle, 100);
                    }

                    @Override
                    public void onAppShareListener(MenuInfo bean) {
                        // Builds the external share. Title and summary fall back to a fixed
                        // string, and the image uses the first file's uuid unless a head portrait
                        // exists, which then wins. Example: file uuid "a" with head portrait "h"
                        // gives "h"; with no portrait it gives "a"; with neither it gives "". The
                        // target link is empty when the post id is null.
                        myIUiListener = new ShareManager.MyIUiListener();
                        ShareManager shareManager = new ShareManager(SelectVoteActivity.this, myIUiListener);
                        String title = dynamicBean.getUsername() != null ? dynamicBean.getUsername() : "示例应用";
                        String summary = dynamicBean.getShareShowText() != null ? dynamicBean.getShareShowText() : "示例应用";
                        String showImageUrl = (dynamicBean.getFileInfoModel() != null && dynamicBean.getFileInfoModel().size() > 0 && dynamicBean.getFileInfoModel().get(0).getFileUuid() != null) ? dynamicBean.getFileInfoModel().get(0).getFileUuid() : "";
                        showImageUrl = dynamicBean.getHeadPortraitUuid() != null ? dynamicBean.getHeadPortraitUuid() : showImageUrl;
                        String targetUrl = dynamicBean.getId() != null ? "https://www.share-site.example/share/index.html?id=" + dynamicBean.getId() : "";
                        shareManager.share(bean, title, summary, targetUrl, showImageUrl, "示例应用");
                    }
                });
                // The dialog is shown before its lists load; the two requests below return through
                // updateFollowCircleData and updateUserData, which fill this dialog instance.
                mDialogDynamicShare.showDialog(getSupportFragmentManager());
                // Fetches page 1, size 10 of the logged-in user's followed circles, and then of
                // followed users, using the id from DataCache.
                getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
            }
        });

        // 三个点
        aCommunityNavRight1MenuIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                // Roles 1 and 2 get the nine-entry moderation list; every other role gets the
                // three-action bottom dialog.
                switch (dynamicBean.getRole()) {
                    case 1:
                    case 2:
                        ArrayList<String> list = new ArrayList<>();
                        list.add("查看个人主页");
                        list.add("回复");
                        // The stick and digest labels reflect the current flags, which updateMenu
                        // keeps in sync after each change succeeds.
                        list.add(dynamicBean.getStick() == 1 ? "取消置顶" : "置顶");
                        list.add(dynamicBean.getDigest() == 1 ? "取消精华" : "设为精华");
                        list.add("屏蔽内容");
                        list.add("屏蔽此用户");
                        list.add("标记");
                        list.add("举报");
                        list.add("取消");
                        DialogRecyclerView dialogRecyclerView = DialogRecyclerView.getInstance(list);
                        // The position is the index in the list built above, so reordering that
                        // list means changing these cases to match.
                        dialogRecyclerView.setListener((view, position) -> {
                            switch (position) {
                                case 0:
                                    //查看个人主页
                                    Intent intent = new Intent();
                                    // The profile screen receives the author id under the extra
                                    // "userid".
                                    intent.putExtra("userid", dynamicBean.getUserId());
                                    ActivityUtil.next(SelectVoteActivity.this.curActivity(), UserInfoActivity.class, intent);
                                    break;
                                case 1:
                                    //回复
                                    if (!dynamicBean.isCommentate()) {
                                        ToastUtil.showToast(curContext(), "不可评论");
                                        return;
                                    }
                                    // The reply dialog posts the typed text as a comment on this
                                    // post, taking the current user from the ACache entry "login".
                                    DialogEditView dialog = new DialogEditView(SelectVoteActivity.this.getContext());
                                    dialog.setListener(inputText -> {
                                        LoginBean user = (LoginBean) ACache.get(SelectVoteActivity.this.curActivity()).getAsObject("login");//获取当前用户的User对象
                                        getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), user.getId(), user.getNickName(), 1, inputText, "", dynamicBean.getUuid());
                                    });
                                    dialog.show();
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        // The window is anchored at the bottom at full width with
                                        // the AnimBottom animation, the same setup used by every
                                        // bottom dialog here.
                                        window.setWindowAnimations(R.style.AnimBottom);//添加动画
                                        window.setGravity(Gravity.BOTTOM); // 设置居于底部
                                        WindowManager.LayoutParams lp = window.getAttributes();
                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(lp);
                                    }
                                    // Raises the soft keyboard with a delay so it appears once the
                                    // dialog is on screen.
                                    OverallUtils.showdelayInputMethod();
                                    break;
                                // Sends NOSTIC when the post is stuck and STICK otherwise;
                                // updateMenu flips the local flag when the presenter confirms.
                                case 2:
                                    //置顶/取消置顶
                                    if (dynamicBean.getStick() == 1)//是否置顶(0:否、1:是)
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "NOSTIC");
                                    else
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "STICK");

                                    break;
                                // Sends NOTADDTODIGEST when the post is a digest and ADDTODIGEST
                                // otherwise.
                                case 3:
                                    //设为精华/取消精华
                                    if (dynamicBean.getDigest() == 1)//是否是精华(0:否、1:是)
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "NOTADDTODIGEST");
                                    else
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "ADDTODIGEST");

                                    break;
                                // Shields this post (shieldObjType 1, target is the post id)
                                // within its circle.
                                case 4:
                                    //屏蔽内容
                                    Map<String, Object> params = new HashMap<String, Object>();
                                    params.put("targetId", ugcId);
                                    params.put("circleId", dynamicBean.getCircleId());
                                    params.put("shieldObjType", 1);
                                    getPresenter().doshield(params);
                                    break;
                                // Shields the author (shieldObjType 3, target is the author's user
                                // id) within the circle.
                                case 5:
                                    //屏蔽此用户
                                    Map<String, Object> params1 = new HashMap<String, Object>();
                                    params1.put("targetId", dynamicBean.getUserId());
                                    params1.put("circleId", dynamicBean.getCircleId());
                                    params1.put("shieldObjType", 3);
                                    getPresenter().doshield(params1);
                                    break;
                                // Marking opens BlankActivity with the post id under "targetid"
                                // and marktype 1.
                                case 6:
                                    //标记
                                    Bundle bundle = new Bundle();
                                    bundle.putString("targetid", ugcId);
                                    bundle.putInt("marktype", 1);
                                    ActivityUtil.next(curActivity(), BlankActivity.class, bundle);
                                    break;
                                // Reporting opens ComplainActivity with the post id, type 0 and
                                // the author id.
                                case 7:
                                    //举报
                                    Bundle b = new Bundle();
                                    b.putString("ugcId", ugcId);
                                    b.putInt("type", 0);
                                    b.putLong("userId", dynamicBean.getUserId());
                                    ActivityUtil.next(curActivity(), ComplainActivity.class, b);
                                    break;
                                case 8:
                                    //"取消"
                                    break;
                            }
                        });
                        dialogRecyclerView.showDialog(getFragmentManager());
                        break;

                    //普通用户的菜单
                    default:
                        // The labels are resolved to strings because the dialog reports the tapped
                        // item's text, which is matched against them below.
                        String pinglun = getString(R.string.dialog_response);
                        String biaoji = getString(R.string.dialog_mark);
                        String jubao = getString(R.string.dialog_report);
                        DialogHorizontalFour menuDialog = new DialogHorizontalFour(SelectVoteActivity.this, R.string.dialog_response, R.string.dialog_mark,
                                R.string.dialog_report, 0, 3);
                        // Reply, mark and report do the same things as entries 1, 6 and 7 of the
                        // moderation list.
                        menuDialog.setListener(str -> {
                            if (str.equals(pinglun)) {//回复
                                //是否可评论
                                if (!dynamicBean.isCommentate()) {
                                    ToastUtil.showToast(curContext(), "不可评论");
                                    return;
                                }
                                DialogEditView dialog = new DialogEditView(SelectVoteActivity.this);
                                dialog.setListener(inputText -> {
                                    LoginBean user = (LoginBean) ACache.get(SelectVoteActivity.this).getAsObject("login");//获取当前用户的User对象
                                    getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(),
                                            user.getId(), user.getNickName(), 1, inputText, "", dynamicBean.getUuid());
                                });
                                dialog.show();
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setWindowAnimations(R.style.AnimBottom);//添加动画
                                    window.setGravity(Gravity.BOTTOM); // 设置居于底部
                                    WindowManager.LayoutParams lp = window.getAttributes();
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(lp);
                                }
                                OverallUtils.showdelayInputMethod();
                            } else if (str.equals(biaoji)) {//标记
                                Bundle bundle = new Bundle();
                                bundle.putString("targetid", ugcId);
                                bundle.putInt("marktype", 1);
                                ActivityUtil.next(curActivity(), BlankActivity.class, bundle);
                            } else if (str.equals(jubao)) {//举报
                                Bundle b = new Bundle();
                                b.putString("ugcId", ugcId);
                                b.putInt("type", 0);
                                b.putLong("userId", dynamicBean.getUserId());
                                ActivityUtil.next(curActivity(), ComplainActivity.class, b);
                            }
                        });
                        // The window is configured after show() in the same way as the reply
                        // dialog.
                        menuDialog.show();
                        Window menuWindow = menuDialog.getWindow();
                        if (menuWindow != null) {
                            menuWindow.setWindowAnimations(R.style.AnimBottom);//添加动画
                            menuWindow.setGravity(Gravity.BOTTOM); // 设置居于底部
                            WindowManager.LayoutParams lp = menuWindow.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            menuWindow.setAttributes(lp);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the bottom comment editor. On submit it posts the text as a level-1 comment with the
     * author's id and name, the post id and uuid, and the current user from the ACache entry
     * "login".
     */
    private void initCommentDialog() {
        DialogEditView dialog = new DialogEditView(this);
        dialog.setListener(inputText -> {
            LoginBean user = (LoginBean) ACache.get(this).getAsObject("login");//获取当前用户的User对象
            getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(),
                    dynamicBean.getUserId(), dynamicBean.getUsername(), user.getId(), user.getNickName(), 1, inputText, "", dynamicBean.getUuid());
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimBottom);//添加动画
            window.setGravity(Gravity.BOTTOM); // 设置居于底部
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        OverallUtils.showdelayInputMethod();
    }

    //评论删选功能
    @OnClick({R.id.aCommunityNavRightSearchIV, R.id.articledetail_sort, R.id.articledetail_total, R.id.communityNavLeftImg})
    public void onViewClick(View view) {
        // The labels are final so the dialog lambdas can compare the tapped text with them.
        final String firstLabel, secondLabel;
        switch (view.getId()) {
            //收藏功能
            case R.id.aCommunityNavRightSearchIV:
                if (dynamicBean != null) {
                    // isCanCollect() true is treated as already collected: the click sends
                    // "Cancel", and updateCollectStatus shows the filled icon for true.
                    if (dynamicBean.isCanCollect()) {
                        // 取消收藏
                        getPresenter().doCollectDynamic(dynamicBean.getId(), "Cancel", "Dynamic");
                    } else {
                        // 添加收藏
                        getPresenter().doCollectDynamic(dynamicBean.getId(), "Add", "Dynamic");
                    }
                }
                // Returns straight away so the collect click never reaches the dialog code below.
                return;

            case R.id.communityNavLeftImg://返回键
                ActivityUtil.goBack(this);
                return;

            // Choosing the first label clears the user filter and reloads; choosing the second
            // sets filterUser and reloads with userId. Both keep the current sort and page, and
            // the chosen text is shown on seeTotal.
            case R.id.articledetail_total:
                firstLabel = getResources().getString(R.string.articledetail_total);
                secondLabel = getResources().getString(R.string.articledetail_seeuser);
                DialogHorizontalFour totalDialog = new DialogHorizontalFour(curContext(), R.string.articledetail_total, R.string.articledetail_seeuser, 0, 0, 2);
                totalDialog.setListener(str -> {
                    if (str.equals(firstLabel)) {
                        filterUser = false;
                        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
                    } else if (str.equals(secondLabel)) {
                        filterUser = true;
                        getPresenter().dopostCommentsList(ugcId, userId, from, size, sort);
                    }
                    seeTotal.setText(str);
                });
                totalDialog.show();
                Window totalWindow = totalDialog.getWindow();
                if (totalWindow != null) {
                    totalWindow.setWindowAnimations(R.style.AnimBottom);//添加动画
                    totalWindow.setGravity(Gravity.BOTTOM); // 设置居于底部
                    WindowManager.LayoutParams totalLayoutParams = totalWindow.getAttributes();
                    totalLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    totalLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    totalWindow.setAttributes(totalLayoutParams);
                }
                return;

            //排序选项设置
            case R.id.articledetail_sort:
                // The first label sets sort 1 and the second sets sort 3; any other text keeps the
                // previous sort but still reloads. Example: with the filter on, picking the second
                // label calls dopostCommentsList(ugcId, userId, 1, 20, 3).
                firstLabel = getResources().getString(R.string.articledetail_sort1);
                secondLabel = getResources().getString(R.string.articledetail_sort3);
                DialogHorizontalFour sortDialog = new DialogHorizontalFour(curContext(), R.string.articledetail_sort1, R.string.articledetail_sort3, 0, 0, 2);
                sortDialog.setListener(s -> {
                    if (s.equals(firstLabel)) {
                        sort = 1;
                    } else if (s.equals(secondLabel)) {
                        sort = 3;
                    }
                    // Honours the current user filter so that re-sorting does not drop it.
                    getPresenter().dopostCommentsList(ugcId, filterUser ? userId : 0, from, size, sort);
                    sortView.setText(s);
                });
                sortDialog.show();
                Window sortWindow = sortDialog.getWindow();
                if (sortWindow != null) {
                    sortWindow.setWindowAnimations(R.style.AnimBottom);//添加动画
                    sortWindow.setGravity(Gravity.BOTTOM); // 设置居于底部
                    WindowManager.LayoutParams sortLayoutParams = sortWindow.getAttributes();
                    sortLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    sortLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    sortWindow.setAttributes(sortLayoutParams);
                }
        }
    }

    /**
     * Sets the navigation row's top margin to the status-bar height so the row sits below the
     * status bar.
     */
    private void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) communityNavLl.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this.curContext()), 0, 0);
        communityNavLl.setLayoutParams(layoutParams);

        communityNavLeftImg.setImageDrawable(getResources().getDrawable(R.drawable.back_black));//返回按钮
        // Only the icons show in the navigation bar; the title view is hidden.
        communityNavTitle.setVisibility(View.GONE);// 导航栏标题隐藏
        aCommunityNavRight1MenuIV.setImageDrawable(getResources().getDrawable(R.drawable.more_icon));//更多
        aCommunityNavRightSearchIV.setImageDrawable(getResources().getDrawable(R.drawable.shoucang));//收藏
        aCommunityNavRightMessageIV.setImageDrawable(getResources().getDrawable(R.drawable.share1));//转发

        // This replaces the listener ButterKnife attached to this view for onViewClick; both
        // versions go back.
        communityNavLeftImg.setOnClickListener(v -> ActivityUtil.goBack(this.curActivity()));

        commentsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Runs last because the listeners reference the views configured above.
        initListener();//顶部按钮功能
    }

    @Override
    public void setPostDetailData(PostDetailBean dynamic) {
        // Stored first because every later step and the click listeners read the post from the
        // field.
        dynamicBean = dynamic;

        //转发帖子显示背景容器
        layoutBackground.setVisibility(dynamicBean.getSourceType() == 2 ? View.VISIBLE : View.GONE);
        layoutBackground.setBackgroundColor(dynamicBean.getSourceType() == 2 ? getResources().getColor(R.color.whiteF0F2F5) : getResources().getColor(R.color.white));
        content.setText(dynamicBean.getSourceType() == 2 ? StringUtil.emptyDataFormat(dynamicBean.getTitle()) : "");
        contentSynopsisTv.setText(dynamicBean.getSourceType() == 2 ? StringUtil.emptyDataFormat(dynamicBean.getContent()) : "");
        //等级
        if (dynamicBean.getUserLevel() != null) {
            // Prefixes the level with "V"; a missing level shows "V1".
            levelText.setText("V" + dynamicBean.getUserLevel());
        } else {
            levelText.setText("V1");
        }
        loveTv.setText(dynamicBean.getThumbsUp() + "");
        treadTv.setText(dynamicBean.getThumbsDown() + "");
        // Liked-only shows the active like icon and a greyed dislike; disliked-only is the
        // reverse; both or neither show neutral icons. onMessageEvent redraws these with the same
        // scheme.
        if (dynamicBean.isCanFabulous() && !dynamicBean.isCanTread()) {
            loveTv.setIconNormal(getResources().getDrawable(R.drawable.zan));
            treadTv.setIconNormal(getResources().getDrawable(R.drawable.xiao_caidian_no));
            loveTv.setTextColor(getResources().getColor(R.color.color999999));
            treadTv.setTextColor(getResources().getColor(R.color.whiteF0F2F5));

        } else if (dynamicBean.isCanTread() && !dynamicBean.isCanFabulous()) {
            loveTv.setIconNormal(getResources().getDrawable(R.drawable.xiao_dianzan_no));
            treadTv.setIconNormal(getResources().getDrawable(R.drawable.cai));
            loveTv.setTextColor(getResources().getColor(R.color.whiteF0F2F5));
            treadTv.setTextColor(getResources().getColor(R.color.color999999));

        } else {
            loveTv.setIconNormal(getResources().getDrawable(R.drawable.zan0));
            treadTv.setIconNormal(getResources().getDrawable(R.drawable.cai0));
            loveTv.setTextColor(getResources().getColor(R.color.color999999));
            treadTv.setTextColor(getResources().getColor(R.color.color999999));
        }
        // INVISIBLE rather than GONE keeps the row's space when the post has no circle.
        if (!StringUtil.isEmpty(dynamic.getCircleName())) {
            postDetailFromCircleName.setText(dynamic.getCircleName());
            postDetailFromParent.setVisibility(View.VISIBLE);
        } else {
            postDetailFromParent.setVisibility(View.INVISIBLE);
        }

        // Shows a disabled-looking share icon when forwarding is not allowed.
        aCommunityNavRightMessageIV.setImageDrawable(dynamicBean.isForward() ? getResources().getDrawable(R.drawable.share1) : getResources().getDrawable(R.drawable.share_no));//转发
        //是否可评论
        commentTv.setIconNormal(dynamicBean.isCommentate() ? getResources().getDrawable(R.drawable.pinglun) : getResources().getDrawable(R.drawable.pinglun_no));//评论
        commentTv.setTextColor(dynamicBean.isCommentate() ? getResources().getColor(R.color.color999999) : getResources().getColor(R.color.whiteF0F2F5));
        //是否可收藏
        aCommunityNavRightSearchIV.setImageDrawable(dynamic.isCanCollect() ? getResources().getDrawable(R.drawable.shoucang1) : getResources().getDrawable(R.drawable.shoucang));//收藏
        String topic = dynamic.getTopicContent();
        String title = dynamic.getTitle();
        if (!StringUtil.isEmpty(topic)) {//判断话题是否为空。
            selectVoteContentTitle.setVisibility(View.VISIBLE);
            //非转发帖子时话题后接标题
            String text;
            // For non-forwarded posts the title follows the topic. Example: topic "abc" and title
            // "t" give "#abc#t", and the span from 0 to topic.length()+2 = 5 colours "#abc#"
            // including both hashes.
            if (!StringUtil.isEmpty(title) && dynamicBean.getSourceType()!=2) {
                text = "#" + topic + "#" + title;
            } else {
                text = "#" + topic + "#";
            }
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(curContext().getResources()
                            .getColor(R.color.skyBlue)),//话题部分的特殊颜色
                    0, topic.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            selectVoteContentTitle.setText(ss);
            // Forwarded posts show "@" and the source author's name followed by the topic text.
            sourceName.setText(dynamicBean.getSourceType() == 2 ? "@" + dynamicBean.getSourceUserName() + ss : "");

        } else {//话题为空的情况。
            if (!StringUtil.isEmpty(title)) {
                selectVoteContentTitle.setVisibility(View.VISIBLE);//设置用户发起的标题
                selectVoteContentTitle.setText(title);
            } else {
                selectVoteContentTitle.setVisibility(View.GONE);
            }
            sourceName.setText(dynamicBean.getSourceType() == 2 ? "@" + dynamicBean.getSourceUserName() : "");
        }

        // The final title visibility depends only on the source type, overriding the visibility
        // chosen in the branches above.
        selectVoteContentTitle.setVisibility(dynamicBean.getSourceType() == 2 ? View.GONE : View.VISIBLE);

        // Clears any earlier player so that re-rendering after a vote does not stack a second one.
        mediaLayout.removeAllViews();
        GlideUtils.onCircleHeader(this, dynamic.getHeadPortraitUuid(), selectVoteHeaderImg);//加载用户头像
        String username = dynamic.getUsername();//用户名
        selectVoteNickName.setText(TextUtils.isEmpty(username) ? "" : username);

        // "0.00" rounds to two places, for example 3.456 becomes "3.46"; a profit of 0 or less
        // leaves the existing text.
        DecimalFormat format = new DecimalFormat("0.00");
        if (dynamicBean.getTotalprofit() > 0) {
            shouyiTv.setText(format.format(dynamicBean.getTotalprofit()) + "");
        }

        // The follow entry appears only for a logged-in viewer who is not the author; its initial
        // state comes from the bean, so the bean itself is not rewritten.
        if (DataCache.getInstance().getmLoginBean() != null && DataCache.getInstance().getmLoginBean().getId() != dynamicBean.getUserId()) {
            //非本人才显示关注入口
            attentionLayout.setVisibility(View.VISIBLE);
            updateAttentionStatus(dynamic.isCanFollowThisAuthor(), false);//初始关注状态
            attentionLayout.setOnClickListener(new OnMultiClickListener(this) {
                @Override
                public void onMultiClick(View v) {
                    // Toggles the follow; the result comes back through updateFollowStatus.
                    getPresenter().doFollow(dynamicBean.getUserId(), dynamicBean.getUuid());
                }
            });
        } else {
            //本人查看详情时，隐藏+关注显示
            attentionLayout.setVisibility(View.INVISIBLE);
        }
        //日期格式化（加载）
        String dateStartDynamic = DateUtils.getTime(dynamic.getStartTime(), "yyyy-MM-dd HH:mm");//开始时间
        String dateEndDynamic = DateUtils.getTime(dynamic.getEndTime(), "yyyy-MM-dd HH:mm");//截止时间

        // Forwarded posts show the forwarding note, or the fixed text "转发内容" when it is empty,
        // where other posts show the vote window built from the start and end times.
        if (dynamicBean.getSourceType() == 2) {
            if (dynamicBean != null && dynamicBean.getTalkContent() != null) {
                if (dynamicBean.getTalkContent().isEmpty()) {
                    selectTimeVote.setText("转发内容");
                } else {
                    selectTimeVote.setText(dynamicBean.getTalkContent());
                }
            }
        } else {
            selectTimeVote.setText(getString(R.string.vote_time, dateStartDynamic, dateEndDynamic));
        }
        //文字内容
        String dtext = dynamic.getContent();
        // Hidden for forwarded posts, and hidden for any post whose content is empty.
        selectVoteContentDetail.setVisibility(dynamicBean.getSourceType() == 2 ? View.GONE : View.VISIBLE);

        if (StringUtil.isEmpty(dtext)) {
            selectVoteContentDetail.setText("");//设置投票内容
            selectVoteContentDetail.setVisibility(View.GONE);
        } else
            selectVoteContentDetail.setText(dtext);
        //加载媒体图片
        List<CircleFileInfo> list = dynamic.getFileInfoModel();
        // A video player is built only when the first file has a cover image and a non-empty file
        // uuid.
        if (list != null && list.size() > 0 && (!StringUtil.isEmpty(list.get(0).getCoverHoto()))) {
            CircleFileInfo circleFileInfo = list.get(0);
            if (!TextUtils.isEmpty(circleFileInfo.getFileUuid())) {
                int contentWidth = ScreenUtils.getScreenWidth(this);
                mediaLayout.setVisibility(View.VISIBLE);
                JCVideoPlayer jcVideoPlayer = new JCVideoPlayer(this.curContext(), null);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.width = contentWidth;
                // The height is 48% of the screen width; for example, width 1080 gives 518.4,
                // truncated to 518 pixels.
                lp.height = (int) (contentWidth * 0.48);
                jcVideoPlayer.setLayoutParams(lp);
                // Tapping the player opens MediaDetailActivity for this post.
                jcVideoPlayer.setOnClickListener(v -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("ugcId", ugcId);
                    ActivityUtil.next(this.curActivity(), MediaDetailActivity.class, bundle1);
                });

                jcVideoPlayer.setUp(circleFileInfo.getFileUuid(), StringUtil.emptyDataFormat(circleFileInfo.getCoverHoto()), "");
                mediaLayout.addView(jcVideoPlayer);
                // Playback starts as soon as the player is attached.
                jcVideoPlayer.starPlay();
            }
        }
        //发布时间
        selectVoteTypePublishTimeText.setText(DateUtils.dateFormat(dynamic.getAddDate(), "yyyy-MM-dd HH:mm"));
        // The files show as images only when the video block above built no player.
        if (mediaLayout.getChildCount() == 0) initImage(dynamic);
        //若为转发帖子，不显示投票选项
        if (dynamicBean.getSourceType() == 2) {
            // Forwarded posts stop here and show no vote options.
            return;
        }
        int voteType = dynamic.getVoteMode();// 0:单选 1:多选
        mVoteResultModelArr = dynamic.getOptionsContent();// 投票选项列表
        int size = mVoteResultModelArr.size();// 选项总数
        // Removes earlier option rows and the vote button so a refresh after voting redraws the
        // list instead of appending to it.
        selectVoteLL.removeAllViews();
        //转发帖子视为已投票
        if (dynamicBean.getSourceType() == 2) {
            dynamicBean.setVoteStatus(1);
        }
        for (int i = 0; i < size; i++) {
            // Each row is told whether the vote has expired (isOverdue 1) and whether this user
            // has already voted (voteStatus 1).
            onTagFlow(mVoteResultModelArr.get(i), i, voteType, dynamic.getIsOverdue() == 1, dynamic.getVoteStatus() == 1);
        }
        // Only unexpired multi-choice votes get the shared submit button; single-choice rows carry
        // their own buttons.
        if (dynamicBean.getIsOverdue() != 1 && voteType==1) {//未过期的多选投票才添加投票按钮
            onAddVoteButton(dynamic.getIsOverdue() == 1, dynamic.getVoteStatus() == 1 ? true : false);
        }
    }

    /**
     * 投票选项：单选、多选
     */
    private void onTagFlow(final VoteOption model, final int position, final int voteModel, boolean isOver, boolean isVote) {
        // The row has a text, a vote button and a checkbox. In an open vote, single-choice shows
        // the button and multi-choice shows the checkbox, and both are disabled and greyed once
        // the user has voted. In an expired vote the button becomes a plain "N票" ticket count.
        RelativeLayout view = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_select_single_vote, null);
        TextView selectSingleVoteName = (TextView) view.findViewById(R.id.selectSingleVoteName);// 选项内容
        TextView selectSingleVoteButton = (TextView) view.findViewById(R.id.selectSingleVoteButton);// 单选投票
        CheckBox selectSingleVoteCheckBox = (CheckBox) view.findViewById(R.id.selectSingleVoteCheckBox);//多选投票
        if (isOver == false) {
            GradientDrawable drawable;
            selectSingleVoteButton.setEnabled(isVote ? false : true);//是否已投票
            selectSingleVoteButton.setVisibility(voteModel == 0 ? View.VISIBLE : View.GONE);//为0时单选投票按钮可见
            if (isVote) {//已投票时置灰
                // Recolours the button's own background drawable grey to show the vote is already
                // cast.
                drawable = (GradientDrawable) selectSingleVoteButton.getBackground();
                drawable.setColor(curContext().getResources().getColor(R.color.colore6e6e6));
                selectSingleVoteButton.setTextColor(curContext().getResources().getColor(R.color.white));
            }//单选投票文字以及其状态
            // The label reads "voted" when this option carries the user's vote record.
            selectSingleVoteButton.setText(model.isVoteRecordId() ? getString(R.string.voted) : getString(R.string.vote));//显示已投票
            selectSingleVoteCheckBox.setVisibility(voteModel != 0 ? View.VISIBLE : View.GONE);//投票多选按钮是否可见
            selectSingleVoteCheckBox.setChecked(model.isVoteRecordId());
            selectSingleVoteCheckBox.setEnabled(isVote ? false : true);
            switch (voteModel) {
                case 0://单选
                    selectSingleVoteButton.setTag(position);
                    selectSingleVoteButton.setOnClickListener(view1 -> {
                        int position1 = (int) view1.getTag();
                        // Submits a single-choice vote whose option string is the row index, so
                        // the third row sends "2".
                        getPresenter().doVote(ugcId, position + "");
                    });
                    break;
                case 1://多选
                    selectSingleVoteCheckBox.setTag(position);
                    // The checkbox writes its state back into the option at its tagged index; the
                    // submit button later reads these flags.
                    selectSingleVoteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        int optionIndex = (int) buttonView.getTag();
                        mVoteResultModelArr.get(optionIndex).setVoteRecordId(isChecked);
                    });
                    break;
            }
        } else {
            // Shows the option's ticket count followed by "票", with the button background removed.
            selectSingleVoteButton.setText(model.getTicket() + "票");
            selectSingleVoteButton.setBackgroundResource(0);
            selectSingleVoteButton.setBackground(null);
            selectSingleVoteButton.setTextColor(curContext().getResources().getColor(R.color.color666666));
        }
        // 选项内容
        selectSingleVoteName.setText(model.getVoteContent());
        // The row was inflated without a parent, so it has no layout params until addView gives it
        // LinearLayout ones; only then can the cast and the 42 dp height be applied.
        selectVoteLL.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = (int) UIUtil.dp2px(this, 42);
        view.setLayoutParams(layoutParams);
    }

    // 动态生成投票按钮
    private void onAddVoteButton(boolean cancel, boolean isVote) {
        // The button is 225×36 dp, centred horizontally, with 60 dp side margins, 24 dp above and
        // 30 dp below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) UIUtil.dp2px(this, 225), (int) UIUtil.dp2px(this, 36));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins((int) UIUtil.dp2px(this, 60), (int) UIUtil.dp2px(this, 24), (int) UIUtil.dp2px(this, 60), (int) UIUtil.dp2px(this, 30));
        Button button = new Button(this);//投票的按钮
        button.setTextColor(isVote ? curContext().getResources().getColor(R.color.color666666) : Color.WHITE);//文字颜色
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);//文字大小
        button.setBackgroundResource(R.drawable.sp_btn_bg);
        // When cancel is true the button is disabled and reads "vote"; otherwise it is disabled
        // and reads "voted" once the user has voted.
        if (cancel) {
            button.setEnabled(false);
            button.setText(curContext().getResources().getString(R.string.vote));
        } else {
            button.setEnabled(isVote ? false : true);
            button.setText(isVote ? getString(R.string.voted) : getString(R.string.vote));
        }
        button.setGravity(Gravity.CENTER);
        // Joins the indices of the checked options with commas, so checking options 0 and 2 gives
        // "0,2" once the trailing comma is removed; with nothing checked it shows a toast and
        // sends nothing.
        button.setOnClickListener(view -> {
            //拼接选中的选项序号
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mVoteResultModelArr.size(); i++) {
                if (mVoteResultModelArr.get(i).isVoteRecordId()) {//投票状态
                    builder.append(i);
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                getPresenter().doVote(ugcId, builder.toString());
            } else {
                ToastUtil.showToast(curContext(), "至少选择1项投票");
            }
        });
        selectVoteLL.addView(button, layoutParams);
    }

    /**
     * Lays out every attached file as a full-width image with a 10 dp top gap; tapping an image
     * opens ImagePagerActivity on the whole URL list at that image's index.
     */
    private void initImage(PostDetailBean bean) {
        if (bean.getFileInfoModel() != null && bean.getFileInfoModel().size() > 0) {
            ArrayList<CircleFileInfo> fileList = (ArrayList<CircleFileInfo>) bean.getFileInfoModel();
            if (fileList.size() > 0) {
                final ArrayList<String> imageUrls = new ArrayList<>();
                for (CircleFileInfo info : fileList) {
                    imageUrls.add(info.getFileUuid());
                }

                // Hides the empty media area while the images are shown in their own container.
                mediaLayout.setVisibility(View.INVISIBLE);
                selectVoteImgParentGL.setVisibility(View.VISIBLE);
                selectVoteImgParentGL.setBackgroundColor(bean.getSourceType() == 2 ? getResources().getColor(R.color.whiteF0F2F5) : getResources().getColor(R.color.white));
                // Clears earlier images so that a re-render does not duplicate them.
                selectVoteImgParentGL.removeAllViews();
                for (int i = 0; i < fileList.size(); i++) {
                    ImageView imageView = new ImageView(curContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, DensityUtil.dp2px(10), 0, 0);
                    imageView.setLayoutParams(lp);
                    //查看图片
                    final int finalI = i;
                    imageView.setOnClickListener(v -> {
                        Intent intent = new Intent(curContext(), ImagePagerActivity.class);
                        intent.putExtra("image_urls", imageUrls);
                        intent.putExtra("image_index", finalI);
                        curActivity().startActivity(intent);
                    });
                    GlideUtils.loadIntoUseFitWidth(curContext(), fileList.get(i).getFileUuid(), R.drawable.default_error, imageView);
                    selectVoteImgParentGL.addView(imageView);
                }
            }
        }
    }

    @Override
    public void doloadComments() {
        // Reloads the current page without a user filter, using the current sort.
        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);// 获取数据
    }

    @Override
    public void setCommentsData(CommentListBean bean) {
        // The server total updates both the bottom comment counter and the heading.
        commentCounts = bean.getTotal();
        commentTv.setText(commentCounts + "");
        String res = getString(R.string.articledetail_response);
        counts.setText(String.format(res, bean.getTotal()));// 评论类文字。
        // 初始化评论函数adapter
        if (mAdapter == null) {
            mList.addAll(bean.getList());
            mAdapter = new ArticleDetailCommentsAdapter(this, mList, (dynamicOperatorParameter, pos) ->
                    getPresenter().requestDynamicFun(dynamicOperatorParameter, pos));
            commentsView.setAdapter(mAdapter);
        } else if (loadmore) {//加载更多
            mList.addAll(bean.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            mList.clear();
            mList.addAll(bean.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateCollectStatus(boolean flag) {
        // Keeps the bean flag in step so the next collect click sends the opposite action.
        dynamicBean.setCanCollect(flag);
        aCommunityNavRightSearchIV.setImageDrawable(flag ? getResources().getDrawable(R.drawable.shoucang1) : getResources().getDrawable(R.drawable.shoucang));
    }

    @Override
    public void updateFollowCircleData(FollowCircle bean) {
        // Ignored if the share dialog has not been created yet.
        if (mDialogDynamicShare != null) {
            mDialogDynamicShare.setFollowCircles(bean.getList());
        }
    }

    @Override
    public void updateUserData(FollowUserInfo bean) {
        if (mDialogDynamicShare != null) {
            mDialogDynamicShare.setFollowUserBeans(bean.getList());
        }
    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult dynamicOperatorBean, int pos) {
        // Returns early on a null result, leaving the row unchanged.
        if (dynamicOperatorBean == null) {
            return;
        }
        // Updates the comment at pos: ADD adds 1 to the count and sets the flag, while SUB
        // subtracts 1 and clears it. For example, thumbs-up 4 with ADD becomes 5 with canFabulous
        // true. COMMENT and unknown types change nothing, and the row is then redrawn.
        CommentsBean listBean = mAdapter.listBean.get(pos);
        String result = dynamicOperatorBean.getOperatorType();
        switch (result) {
            case "COMMENT":
                break;

            case "THUMBDOWN"://点踩
                String downAdd = dynamicOperatorBean.getOperationType();
                switch (downAdd) {
                    case "ADD":
                        mAdapter.listBean.get(pos).setThumbsDown(listBean.getThumbsDown() + 1);

                        mAdapter.listBean.get(pos).setCanTread(true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(pos).setThumbsDown(listBean.getThumbsDown() - 1);
                        mAdapter.listBean.get(pos).setCanTread(false);
                        break;
                }
                break;
            case "THUMBAUP"://点赞
                String upAdd = dynamicOperatorBean.getOperationType();
                switch (upAdd) {
                    case "ADD":
                        mAdapter.listBean.get(pos).setThumbsUp(listBean.getThumbsUp() + 1);
                        mAdapter.listBean.get(pos).setCanFabulous(true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(pos).setThumbsUp(listBean.getThumbsUp() - 1);
                        mAdapter.listBean.get(pos).setCanFabulous(false);
                        break;
                }
                break;
        }
        mAdapter.notifyItemChanged(pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {//单选动态App操作回调
        // Handles only the selectVoteOperatorResult event and updates the post-level counters and
        // icons on the main thread.
        if (messageEvent.getMessage().equals("selectVoteOperatorResult")) {
            Log.e("TAG", "功能回调");
            DynamicOperatorResult dynamicOperatorBean = (DynamicOperatorResult) messageEvent.getResult();
            String result = dynamicOperatorBean.getOperatorType();
            switch (result) {
                case "COMMENT":
                    break;
                case "THUMBAUP"://点赞
                    int likes = dynamicBean.getThumbsUp();
                    String thumbsUpOperation = dynamicOperatorBean.getOperationType();
                    // ADD raises the count and marks the post liked, and SUB lowers it; any other
                    // operation type keeps the count and shows neutral icons. Example: 7 likes
                    // with ADD shows 8 with the liked icons.
                    boolean islike = false;
                    switch (thumbsUpOperation) {
                        case "ADD":
                            islike = true;
                            likes += 1;
                            break;
                        case "SUB":
                            islike = false;
                            likes -= 1;
                            break;
                    }
                    dynamicBean.setThumbsUp(likes);
                    loveTv.setText(likes + "");
                    if (islike) {
                        loveTv.setIconNormal(getResources().getDrawable(R.drawable.zan));
                        treadTv.setIconNormal(getResources().getDrawable(R.drawable.xiao_caidian_no));
                        loveTv.setTextColor(getResources().getColor(R.color.color999999));
                        treadTv.setTextColor(getResources().getColor(R.color.whiteF0F2F5));
                    } else {
                        loveTv.setIconNormal(getResources().getDrawable(R.drawable.zan0));
                        treadTv.setIconNormal(getResources().getDrawable(R.drawable.cai0));
                        loveTv.setTextColor(getResources().getColor(R.color.color999999));
                        treadTv.setTextColor(getResources().getColor(R.color.color999999));
                    }
                    break;
                case "THUMBDOWN"://点踩
                    int dislikes = dynamicBean.getThumbsDown();
                    String thumbsDownOperation = dynamicOperatorBean.getOperationType();
                    // Mirrors the like case for dislikes, using the disliked icon scheme on ADD.
                    boolean isDsLike = false;
                    switch (thumbsDownOperation) {
                        case "ADD":
                            isDsLike = true;
                            dislikes += 1;
                            break;
                        case "SUB":
                            isDsLike = false;
                            dislikes -= 1;
                            break;
                    }
                    dynamicBean.setThumbsDown(dislikes);
                    treadTv.setText(dislikes + "");
                    if (isDsLike) {
                        loveTv.setIconNormal(getResources().getDrawable(R.drawable.xiao_dianzan_no));
                        treadTv.setIconNormal(getResources().getDrawable(R.drawable.cai));
                        loveTv.setTextColor(getResources().getColor(R.color.whiteF0F2F5));
                        treadTv.setTextColor(getResources().getColor(R.color.color999999));
                    } else {
                        loveTv.setIconNormal(getResources().getDrawable(R.drawable.zan0));
                        treadTv.setIconNormal(getResources().getDrawable(R.drawable.cai0));
                        loveTv.setTextColor(getResources().getColor(R.color.color999999));
                        treadTv.setTextColor(getResources().getColor(R.color.color999999));
                    }
                    break;
                case "SHARE":
                    break;
            }
        }
    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult dynamicOperatorBean) {
        if (dynamicOperatorBean == null)
            return;
        String result = dynamicOperatorBean.getOperatorType();
        // Only the FOLLOW operator type is handled: operation FOLLOW shows followed, while
        // CANCELFOLLOW or any other value shows not followed, and the bean is updated to match.
        boolean followed = false;
        switch (result) {
            case "FOLLOW":
                String operationType = dynamicOperatorBean.getOperationType();
                switch (operationType) {
                    case "FOLLOW":
                        followed = true;
                        break;
                    case "CANCELFOLLOW":
                        followed = false;
                        break;
                }
                updateAttentionStatus(followed, true);
                break;
        }
    }

    @Override
    public void updateVoteStatus(boolean status) {//投票后的刷新
        // After a successful vote the detail is fetched again, so the options re-render as voted,
        // and the comments reload from scratch.
        dynamicBean.setVoteStatus(status ? 1 : 0);
        if (status) {
            getPresenter().getPostDetailData(ugcId);
            // Clearing first leaves the list empty until the new page arrives; with loadmore
            // false, setCommentsData clears and refills it again anyway.
            mList.clear();
            getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
        }
    }

    @Override
    public void updateMenu(String type) {
        // Mirrors the confirmed stick and digest changes into the bean so the moderation menu
        // shows the right labels next time it opens.
        switch (type) {
            case "STICK":
                dynamicBean.setStick(1);// 修改本地成员变量
                break;
            case "NOSTIC":
                dynamicBean.setStick(0);
                break;
            case "ADDTODIGEST":
                dynamicBean.setDigest(1);
                break;
            case "NOTADDTODIGEST":
                dynamicBean.setDigest(0);
                break;
        }
    }

    /**
     * 更新关注状态
     *
     * @param follow true：已关注状态，false：未关注状态
     */
    private void updateAttentionStatus(boolean follow, boolean updateBean) {// 关注
        // Followed shows grey text, the followed icon and the followed background; not followed
        // shows white text, the add icon and the other background.
        attentionText.setText(follow ? "已关注" : "关注");
        attentionText.setTextColor(follow ? curContext().getResources().getColor(R.color.color999999) : curContext().getResources().getColor(R.color.white));
        attentionText.setIconNormal(follow ? curContext().getResources().getDrawable(R.drawable.followed_user) : curContext().getResources().getDrawable(R.drawable.person_add_white));
        attentionLayout.setBackground(follow ? curContext().getResources().getDrawable(R.drawable.shap_attentioned_bg) : curContext().getResources().getDrawable(R.drawable.shap_unattentioned_bg));
        // Skipped for the initial render, where the value already came from the bean.
        if (updateBean)
            dynamicBean.setCanFollowThisAuthor(follow);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the Tencent SDK first, together with the listener from the
        // last app share.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        // The SHARE operation is sent on return from the share screen once it has shared (result
        // code 100), with expendEnergy false.
        if (requestCode == 100 && resultCode == 100) {//转发回调
            mOeratorParameter = new DynamicOperatorParameter();
            mOeratorParameter.setTargetUserId(dynamicBean.getUserId());
            mOeratorParameter.setRecodIdentifier(dynamicBean.getId());
            mOeratorParameter.setOperatorType("SHARE");
            mOeratorParameter.setExpendEnergy(false);
            mOeratorParameter.setContextType("DYNAMIC");
            getPresenter().requestDynamicFun(mOeratorParameter, 0);
        } else if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104
                    || resultCode == 11103
            ) {
                Tencent.handleResultData(data, myIUiListener);

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in trySetupData, so events stop reaching this
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
