/*
 * Shows the detail screen for one post. initView reads the post id, media type and list-side post
 * from the launching intent, then asks the presenter for the post and for its first page of
 * comments. The presenter answers through setPostDetailData and setCommentsData, which fill the
 * header, the tinted title, the image grid or video player, and the comment list. Like, tread,
 * comment, share, collect and moderation actions send requests to the presenter, and their results
 * return through the other view callbacks or through the EventBus subscriber. dynamicBean stays
 * null until the post arrives, so most handlers return early before then. The comment query fields
 * are shared by the initial load, the reload and both filter dialogs.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.ArticleDetailCommentsAdapter;
import com.zaldenia.uzan.activity.contract.IPostDetailContract;
import com.zaldenia.uzan.activity.presenter.PostDetailPresenter;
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
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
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
import com.tencent.tauth.Tencent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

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
import net.eldazo.common.util.decoration.SpacesItemDecoration;
import net.eldazo.lib.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;

/**
 * 帖子详情
 */
@Layout(id = R.layout.activity_media_detail)
public class MediaDetailActivity extends BaseActivity<IUZService, IPostDetailContract.IPostDetailPresenter> implements IPostDetailContract.IPostDetailView {

    /**
     * Post id from the "ugcId" extra. It keys the detail request, the comment requests, the
     * moderation calls and the comment posts. If it is missing or empty, initView finishes the
     * activity before any request is made.
     */
    String ugcId;//id
    /**
     * Media type from the "periphertype" extra. It defaults to 0 when the extra is absent, and no
     * case matches 0. Types 1 and 4 use the video container, type 2 uses the image grid, and type
     * 3 leaves both views as the layout declares them.
     */
    private int mPeriperType;//类型

    @BindView(R.id.communityNavLeftImg)
    ImageView communityNavLeftImg;
    @BindView(R.id.communityNavTitle)
    TextView communityNavTitle;
    @BindView(R.id.communityNavLl)
    LinearLayout communityNavLl;
    /**
     * "More" icon. Its click opens the moderation list or the three-option dialog, chosen by the
     * post's role.
     */
    @BindView(R.id.aCommunityNavRight1MenuIV)
    ImageView aCommunityNavRight1MenuIV;
    /**
     * Share icon. Its drawable is swapped by setPostDetailData to show whether the post may be
     * forwarded.
     */
    @BindView(R.id.aCommunityNavRightMessageIV)
    ImageView aCommunityNavRightMessageIV;
    /**
     * Collect icon. Its drawable reflects isCanCollect, and a click toggles collecting through
     * onViewClick.
     */
    @BindView(R.id.aCommunityNavRightSearchIV)
    ImageView aCommunityNavRightSearchIV;

    @BindView(R.id.publishNameText)
    TextView publishNameText;//发布人
    @BindView(R.id.scoreTotalText)
    TextView scoreTotalText;
    @BindView(R.id.titleNameText)
    TextView titleNameText;//富文本标题
    @BindView(R.id.publishTimeText)
    TextView publishTimeText;//发布时间

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//图片展示

    @BindView(R.id.mediaLayout)
    RelativeLayout mediaLayout;//视频展示

    /**
     * Shows the like count and an icon whose drawable and colour mark the current like/tread
     * state.
     */
    @BindView(R.id.loveTv)
    TextDrawable loveTv;//点赞

    @BindView(R.id.treadTv)
    TextDrawable treadTv;//点踩

    @BindView(R.id.commentTv)
    TextDrawable commentTv;//评论

    @BindView(R.id.layout_comment)
    LinearLayout commentLayout;//评论布局

    /**
     * Filled from the articledetail_response format string with the comment total.
     */
    @BindView(R.id.comments_counts)
    TextView counts;//评论数量

    /**
     * Shows the label last chosen in the sort dialog.
     */
    @BindView(R.id.articledetail_sort)
    TextDrawable sortView;//排序

    /**
     * Shows the label last chosen in the all/author-only filter dialog.
     */
    @BindView(R.id.articledetail_total)
    TextDrawable seeTotal;//看全部

    @BindView(R.id.articledetail_commentsView)
    RecyclerView commentsView;//用户评论

    /**
     * The loaded post. It is null until setPostDetailData stores it, and every handler that reads
     * it is reached only after that, or guards against null first.
     */
    PostDetailBean dynamicBean;

    /**
     * Created lazily on the first share tap and then reused. updateFollowCircleData and
     * updateUserData fill it once the follow lists load.
     */
    private DialogDynamicShare mDialogDynamicShare;//分享
    /**
     * Set only when an app share is chosen, and null before that. onActivityResult passes it to
     * the Tencent SDK so the share result reaches it.
     */
    private ShareManager.MyIUiListener myIUiListener;//分享

    /**
     * Backing list handed to the comment adapter when the adapter is created. Later pages clear or
     * extend this same instance, so the adapter keeps seeing the current rows.
     */
    private ArrayList<CommentsBean> mList = new ArrayList<>();

    /**
     * Null until the first non-empty comment page arrives. setCommentsData creates it then and
     * only refreshes it afterwards.
     */
    private ArticleDetailCommentsAdapter mAdapter;
    /**
     * Tells setCommentsData whether a new page is appended to mList (true) or replaces its
     * contents (false).
     */
    boolean loadmore = false;

    /**
     * Parameter object for the SHARE operation that onActivityResult reports after a successful
     * circle share.
     */
    private DynamicOperatorParameter mOeratorParameter;
    /**
     * 2.5dp converted to pixels in initView.
     */
    private int mItemImgMargin;
    /**
     * Null when the "data" extra is absent. Sharing to a circle then shows an error toast instead
     * of opening the share screen.
     */
    private CircleInfo fromDynamic;

    /**
     * Builds the presenter that serves this screen, giving it this activity as the view it calls
     * back.
     */
    @Override
    protected IPostDetailContract.IPostDetailPresenter getPresenter(IRetrofitService service) {
        return new PostDetailPresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        // The isRegistered check keeps a second call from registering twice, because EventBus
        // rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mItemImgMargin = (int) UIUtil.dp2px(this, 2.5f);
        // Pushes the navigation bar down by the status bar height so its icons sit below the
        // status bar instead of under it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) communityNavLl.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusHeight(curContext()), 0, 0);
        communityNavLl.setLayoutParams(params);
        communityNavLeftImg.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        communityNavLeftImg.setOnClickListener(v -> ActivityUtil.goBack(curActivity()));
        communityNavTitle.setVisibility(View.GONE);
        aCommunityNavRight1MenuIV.setImageDrawable(getResources().getDrawable(R.drawable.more_icon));
        aCommunityNavRightSearchIV.setImageDrawable(getResources().getDrawable(R.drawable.shoucang));
        aCommunityNavRightMessageIV.setImageDrawable(getResources().getDrawable(R.drawable.share1));
        Bundle extras = getIntent().getExtras();
        // Without extras there is no post id, so the screen closes before any view setup or
        // request that depends on it.
        if (null == extras) {
            finish();
            return;
        }
        // Both extras are optional. A missing id leaves ugcId null, which the empty check below
        // turns into finish().
        if (extras.containsKey("ugcId")) {
            ugcId = extras.getString("ugcId");
        }
        if (extras.containsKey("periphertype")) {
            mPeriperType = extras.getInt("periphertype");
        }
        // The post as the list showed it, which the share dialog hands on.
        fromDynamic = extras.getParcelable("data");
        // Reached only after the nav bar is set up, so the early finish skips listeners and all
        // network calls.
        if (StringUtil.isEmpty(ugcId)) {
            finish();
            return;
        }
        switch (mPeriperType) {
            case 1:
                recyclerView.setVisibility(View.GONE);
                mediaLayout.setVisibility(View.VISIBLE);
                // Empties the video container so that initMedia adds exactly one player to it.
                mediaLayout.removeAllViews();
                break;
            case 2://图片
                recyclerView.setVisibility(View.VISIBLE);
                mediaLayout.setVisibility(View.GONE);
                break;
            // Type 3 changes no visibility, and setPostDetailData also adds no media for it.
            case 3:
                break;
            case 4://视频
                recyclerView.setVisibility(View.GONE);
                mediaLayout.setVisibility(View.VISIBLE);
                mediaLayout.removeAllViews();
                break;
        }
        // Listeners are attached before the requests, so taps that arrive before the post loads
        // hit the null guards instead of missing handlers.
        initListener();
        commentsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Loads the first comment page with no author filter (0), offset 0, size 20 and sort 5.
        // These fields are declared further down, but their initializers have already run at
        // construction. The two requests may answer in either order, and setCommentsData does not
        // depend on dynamicBean.
        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
        getPresenter().getPostDetailData(ugcId);
    }

    /**
     * 处理事件
     */
    private void initListener() {
        communityNavLeftImg.setOnClickListener(v -> ActivityUtil.goBack(curActivity()));
        loveTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {//赞
                // A tap before the post has loaded does nothing.
                if (dynamicBean == null) return;
                // Like request: the target user is the post's author, the record is the post id,
                // energy is spent, and the context is a dynamic. Position 0 is passed because this
                // is not a comment row.
                DynamicOperatorParameter parameter = new DynamicOperatorParameter();
                parameter.setTargetUserId(dynamicBean.getUserId());
                parameter.setRecodIdentifier(dynamicBean.getId());
                parameter.setOperatorType("THUMBAUP");
                parameter.setExpendEnergy(true);
                parameter.setContextType("DYNAMIC");
                getPresenter().requestDynamicFun(parameter, 0);
            }
        });
        treadTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {//踩
                if (dynamicBean == null) return;
                // Same request as the like handler, except the operator type is THUMBDOWN.
                DynamicOperatorParameter parameter = new DynamicOperatorParameter();
                parameter.setTargetUserId(dynamicBean.getUserId());
                parameter.setRecodIdentifier(dynamicBean.getId());
                parameter.setOperatorType("THUMBDOWN");
                parameter.setExpendEnergy(true);
                parameter.setContextType("DYNAMIC");
                getPresenter().requestDynamicFun(parameter, 0);
            }
        });
        commentTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {//评论
                if (dynamicBean == null) return;
                // The server-side commentate flag is checked here, so the edit dialog never opens
                // for a post that refuses comments.
                if (!dynamicBean.isCommentate()) {
                    ToastUtil.showToast(curContext(), "不可评论");
                    return;
                }
                initCommentDialog();
            }
        });
        aCommunityNavRightMessageIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {//分享
                if (dynamicBean == null) return;
                // Forwarding is refused with a toast when the post disallows it, before any dialog
                // or follow-list request is made.
                if (!dynamicBean.isForward()) {
                    ToastUtil.showToast(curContext(), "不可转发");
                    return;
                }
                if (mDialogDynamicShare == null) {
                    mDialogDynamicShare = DialogDynamicShare.getInstance();
                }
                // The listener is set again on every tap, so its callbacks always read the current
                // dynamicBean and fromDynamic.
                mDialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                    @Override
                    public void onUserSelectListener(FollowUserBean followUserBean) {
                        // Sending to a followed user passes fromDynamic, the post object from the
                        // launching list, rather than the freshly loaded dynamicBean.
                        DialogDynamicShareToUser dialog = DialogDynamicShareToUser.getInstance(followUserBean, fromDynamic);
                        dialog.setListener(() -> {
                        });
                        dialog.showDialog(getSupportFragmentManager());
                    }

                    @Override
                    public void onCircleSelectListener(RecommandCircleBean circleInfo) {
                        // The bundle is filled before the null check. If either value is null, the
                        // method returns with a toast and the share screen is not opened.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mDynamicInfo", fromDynamic);
                        bundle.putParcelable("circleInfo", circleInfo);
                        if (fromDynamic == null || circleInfo == null) {
                            ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            return;
                        }
                        // Request code 100 is what onActivityResult matches to report a successful
                        // circle share.
                        ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle, 100);
                    }

                    @Override
                    public void onAppShareListener(MenuInfo menuInfo) {
                        // A fresh listener is stored in the field so that the result delivered to
                        // onActivityResult is forwarded to the same listener this share uses.
                        myIUiListener = new ShareManager.MyIUiListener();
                        ShareManager mShareManager = new ShareManager(MediaDetailActivity.this, myIUiListener);
                        // A null username or share text falls back to the app's default label.
                        String shareTitle = dynamicBean.getUsername() == null ? "有谓" : dynamicBean.getUsername();
                        String shareText = dynamicBean.getShareShowText() == null ? "有谓" : dynamicBean.getShareShowText();
                        // The share image starts as the first attached file's uuid, but the
                        // author's avatar replaces it whenever that avatar is non-null. With file
                        // "a" and avatar "b" the result is "b"; with a null avatar it is "a"; with
                        // neither it is the empty string.
                        String imgUrl = "";
                        if (dynamicBean.getFileInfoModel() != null && dynamicBean.getFileInfoModel().size() > 0 && dynamicBean.getFileInfoModel().get(0).getFileUuid() != null) {
                            imgUrl = dynamicBean.getFileInfoModel().get(0).getFileUuid();
                        }
                        String img = imgUrl;
                        if (dynamicBean.getHeadPortraitUuid() != null) {
                            img = dynamicBean.getHeadPortraitUuid();
                        }
                        // With a null post id the share link stays empty; otherwise the post id is
                        // appended as the query parameter.
                        String url = "";
                        if (dynamicBean.getId() != null) {
                            url = "https://www.share-site.example/share/index.html?id=" + dynamicBean.getId();
                        }
                        mShareManager.share(menuInfo, shareTitle, shareText, url, img, "有谓");
                    }
                });
                // The dialog is shown first, and the two follow lists load afterwards with
                // arguments 1 and 10. They reach the dialog through updateFollowCircleData and
                // updateUserData. These calls need a logged-in user in DataCache.
                mDialogDynamicShare.showDialog(getSupportFragmentManager());
                getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
            }
        });
        aCommunityNavRight1MenuIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                if (dynamicBean == null) return;
                // Roles 1 and 2 get the full moderation list. Every other role gets the
                // reply/mark/report dialog.
                switch (dynamicBean.getRole()) {
                    case 1:
                    case 2:
                        // List order must match the position switch below: 0 profile, 1 reply, 2
                        // stick toggle, 3 digest toggle, 4 hide content, 5 hide user, 6 mark, 7
                        // report. Index 8, the last entry, has no case, so choosing it sends no
                        // request.
                        final ArrayList<String> settingList = new ArrayList<>();
                        settingList.add("查看个人主页");
                        settingList.add("回复");
                        // The stick and digest labels are chosen from the current flags.
                        // updateMenu updates those flags after the server confirms, so the next
                        // opening shows the opposite action.
                        settingList.add(dynamicBean.getStick() == 1 ? "取消置顶" : "置顶");
                        settingList.add(dynamicBean.getDigest() == 1 ? "取消精华" : "设为精华");
                        settingList.add("屏蔽内容");
                        settingList.add("屏蔽此用户");
                        settingList.add("标记");
                        settingList.add("举报");
                        settingList.add("取消");
                        DialogRecyclerView dialog = DialogRecyclerView.getInstance(settingList);
                        dialog.setListener((dialogView, position) -> {
                            switch (position) {
                                case 0://查看个人主页
                                    Intent intent = new Intent();
                                    intent.putExtra("userid", dynamicBean.getUserId());
                                    ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                                    break;
                                case 1://回复
                                    if (!dynamicBean.isCommentate()) {
                                        ToastUtil.showToast(curContext(), "不可评论");
                                        return;
                                    }
                                    DialogEditView dialogedit = new DialogEditView(getContext());
                                    dialogedit.setListener(s -> {
                                        // The current user is read from the ACache "login" entry,
                                        // so a saved login is needed before a reply can be sent.
                                        LoginBean mLoginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
                                        // Posts the reply text against this post, addressed to the
                                        // author, using the current user's id and nickname.
                                        getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), mLoginBean.getId(), mLoginBean.getNickName(), 1, s, "", dynamicBean.getUuid());
                                    });
                                    dialogedit.show();
                                    // Window attributes are changed after show(), when the
                                    // dialog's window exists. They make it a full-width sheet
                                    // anchored to the bottom.
                                    Window window = dialogedit.getWindow();
                                    if (window != null) {
                                        window.setWindowAnimations(R.style.AnimBottom);
                                        window.setGravity(Gravity.BOTTOM);
                                        WindowManager.LayoutParams attr = window.getAttributes();
                                        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(attr);
                                    }
                                    OverallUtils.showdelayInputMethod();
                                    break;
                                case 2://置顶
                                    // Stick 1 sends "NOSTIC", and any other value sends "STICK".
                                    // updateMenu maps these same strings back onto the flag.
                                    if (dynamicBean.getStick() == 1) {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "NOSTIC");
                                    } else {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "STICK");
                                    }
                                    break;
                                case 3://设为精华
                                    // Digest works like stick: 1 sends "NOTADDTODIGEST", and any
                                    // other value sends "ADDTODIGEST".
                                    if (dynamicBean.getDigest() == 1) {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "NOTADDTODIGEST");
                                    } else {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "ADDTODIGEST");
                                    }
                                    break;
                                case 4://屏蔽内容
                                    // Hiding content sends the post id with shield type 1. Hiding
                                    // the user, in the next case, sends the author id with type 3.
                                    // Both carry the post's circle id.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("targetId", ugcId);
                                    map.put("circleId", dynamicBean.getCircleId());
                                    map.put("shieldObjType", 1);
                                    getPresenter().doshield(map);
                                    break;
                                case 5://屏蔽此用户
                                    Map<String, Object> userMap = new HashMap<>();
                                    userMap.put("targetId", dynamicBean.getUserId());
                                    userMap.put("circleId", dynamicBean.getCircleId());
                                    userMap.put("shieldObjType", 3);
                                    getPresenter().doshield(userMap);
                                    break;
                                case 6://标记
                                    // The mark screen receives the post id and mark type 1.
                                    Bundle markbundle = new Bundle();
                                    markbundle.putString("targetid", ugcId);
                                    markbundle.putInt("marktype", 1);
                                    ActivityUtil.next(curActivity(), BlankActivity.class, markbundle);
                                    break;
                                case 7://举报
                                    // The report screen receives the post id, report type 0 and
                                    // the author's id.
                                    Bundle reportbundle = new Bundle();
                                    reportbundle.putString("ugcId", ugcId);
                                    reportbundle.putInt("type", 0);
                                    reportbundle.putLong("userId", dynamicBean.getUserId());
                                    ActivityUtil.next(curActivity(), ComplainActivity.class, reportbundle);
                                    break;
                            }
                        });
                        dialog.showDialog(getFragmentManager());
                        break;
                    default:
                        // The dialog hands back the text of the chosen label, so these resource
                        // strings are what each branch compares against.
                        final String response = getString(R.string.dialog_response);
                        final String mark = getString(R.string.dialog_mark);
                        final String report = getString(R.string.dialog_report);
                        DialogHorizontalFour mDialogHorizontalFour = new DialogHorizontalFour(MediaDetailActivity.this, R.string.dialog_response, R.string.dialog_mark, R.string.dialog_report, 0, 3);
                        mDialogHorizontalFour.setListener(s -> {
                            if (s.equals(response)) {
                                // Replying from the short menu applies the same commentate check
                                // as the comment button.
                                if (!dynamicBean.isCommentate()) {
                                    ToastUtil.showToast(curContext(), "不可评论");
                                    return;
                                }
                                DialogEditView dialogedit = new DialogEditView(MediaDetailActivity.this);
                                dialogedit.setListener(s1 -> {
                                    LoginBean mLoginBean = (LoginBean) ACache.get(MediaDetailActivity.this).getAsObject("login");
                                    getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), mLoginBean.getId(), mLoginBean.getNickName(), 1, s1, "", dynamicBean.getUuid());
                                });
                                dialogedit.show();
                                Window window = dialogedit.getWindow();
                                if (window != null) {
                                    window.setWindowAnimations(R.style.AnimBottom);
                                    window.setGravity(Gravity.BOTTOM);
                                    WindowManager.LayoutParams attr = window.getAttributes();
                                    attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(attr);
                                }
                                OverallUtils.showdelayInputMethod();
                            } else if (s.equals(mark)) {
                                Bundle markbundle = new Bundle();
                                markbundle.putString("targetid", ugcId);
                                markbundle.putInt("marktype", 1);
                                ActivityUtil.next(curActivity(), BlankActivity.class, markbundle);
                            } else if (s.equals(report)) {
                                Bundle reportbundle = new Bundle();
                                reportbundle.putString("ugcId", ugcId);
                                reportbundle.putInt("type", 0);
                                reportbundle.putLong("userId", dynamicBean.getUserId());
                                ActivityUtil.next(curActivity(), ComplainActivity.class, reportbundle);
                            }
                        });
                        mDialogHorizontalFour.show();
                        Window window = mDialogHorizontalFour.getWindow();
                        if (window != null) {
                            window.setWindowAnimations(R.style.AnimBottom);
                            window.setGravity(Gravity.BOTTOM);
                            WindowManager.LayoutParams attr = window.getAttributes();
                            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(attr);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 评论
     */
    private void initCommentDialog() {
        // Opens the bottom comment editor. When text is submitted, it is posted as a comment on
        // the post using the cached login's id and nickname.
        DialogEditView dialog = new DialogEditView(getContext());
        dialog.setListener(string -> {
            LoginBean mLoginBean = (LoginBean) ACache.get(getContext()).getAsObject("login");
            getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), mLoginBean.getId(), mLoginBean.getNickName(), 1, string, "", dynamicBean.getUuid());
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimBottom);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);
        }
        OverallUtils.showdelayInputMethod();
    }

    @Override
    public void setPostDetailData(PostDetailBean bean) {
        // A null response leaves the screen as it was, with dynamicBean still unset.
        if (bean == null) {
            return;
        }
        dynamicBean = bean;
        // The author id is kept for the author-only comment filter in onViewClick.
        userId = dynamicBean.getUserId();
        // isCanFabulous and isCanTread pick the like/tread look. Like set and tread unset
        // highlights like and greys tread. The reverse highlights tread. Both set or both unset
        // shows the neutral icons.
        if (dynamicBean.isCanFabulous() && !dynamicBean.isCanTread()) {//刷新点赞 点踩
            loveTv.setIconNormal(getResources().getDrawable(R.drawable.zan));
            treadTv.setIconNormal(getResources().getDrawable(R.drawable.xiao_caidian_no));
            loveTv.setTextColor(getResources().getColor(R.color.color999999));
            treadTv.setTextColor(getResources().getColor(R.color.whiteF0F2F5));
        } else if (!dynamicBean.isCanFabulous() && dynamicBean.isCanTread()) {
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
        //更新分享
        aCommunityNavRightMessageIV.setImageDrawable(getResources().getDrawable(dynamicBean.isForward() ? R.drawable.share1 : R.drawable.share_no));
        //更新评论
        commentTv.setIconNormal(getResources().getDrawable(dynamicBean.isCommentate() ? R.drawable.pinglun : R.drawable.pinglun_no));
        commentTv.setTextColor(dynamicBean.isCommentate() ? getResources().getColor(R.color.color999999) : getResources().getColor(R.color.whiteF0F2F5));
        //收藏
        aCommunityNavRightSearchIV.setImageDrawable(getResources().getDrawable(dynamicBean.isCanCollect() ? R.drawable.shoucang1 : R.drawable.shoucang));
        //更新内容
        publishNameText.setText("发布人：" + StringUtil.emptyDataFormat(dynamicBean.getUsername()));
        // With a topic, the title becomes "#topic#content". The span covers the topic and its two
        // '#' marks: for topic "ab" and content "hi" the text is "#ab#hi", and the span runs over
        // [0, 4), which is "#ab#".
        String content = dynamicBean.getContent();
        String topicContent = dynamicBean.getTopicContent();
        if (!StringUtil.isEmpty(topicContent)) {
            titleNameText.setVisibility(View.VISIBLE);
            String allText = "";
            if (!StringUtil.isEmpty(content)) {
                allText = "#" + topicContent + "#" + content;
            } else {
                allText = "#" + topicContent + "#";
            }
            SpannableString spannableString = new SpannableString(allText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(curContext().getResources().getColor(R.color.skyBlue));
            spannableString.setSpan(colorSpan, 0, 2 + topicContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleNameText.setText(spannableString);
        } else if (!StringUtil.isEmpty(content)) {
            titleNameText.setVisibility(View.VISIBLE);
            titleNameText.setText(content);
        } else {
            titleNameText.setVisibility(View.INVISIBLE);
        }
        // This second check clears any earlier title when both parts are empty, and re-sets the
        // plain content when there is no topic.
        if (StringUtil.isEmpty(content) && StringUtil.isEmpty(topicContent)) {
            titleNameText.setText("");
            titleNameText.setVisibility(View.INVISIBLE);
        } else if (StringUtil.isEmpty(topicContent)) {
            titleNameText.setText(content);
        }
        publishTimeText.setText(DateUtils.dateFormat(dynamicBean.getAddDate(), "yyyy-MM-dd HH:mm"));
        // Media filling matches the visibility chosen in initView: types 1 and 4 build the player,
        // and type 2 builds the grid.
        switch (mPeriperType) {
            case 1:
                initMedia(bean);
                break;
            case 2:
                initImage(bean);
                break;
            case 3:
                break;
            case 4:
                initMedia(bean);
                break;
        }
    }

    /**
     * Expects a non-null file list, because its size is read without a check.
     */
    private void initImage(PostDetailBean bean) {
        List<CircleFileInfo> fileInfoModel = bean.getFileInfoModel();
        // imgList is built in adapter order, so the position of a tapped cell is also the index
        // the image pager opens at.
        ArrayList<String> imgList = new ArrayList<>();
        for (int i = 0; i < fileInfoModel.size(); i++) {
            imgList.add(fileInfoModel.get(i).getFileUuid());
        }
        CommonAdapter<CircleFileInfo> mCircleTypeAdapter = new CommonAdapter<CircleFileInfo>(curContext(), R.layout.item_image, fileInfoModel) {
            @Override
            protected void convert(ViewHolder holder, CircleFileInfo mCircleFileInfo, int position) {
                // Each cell loads its file uuid with corner radius 5.
                GlideUtils.onRoundImage(curContext(), mCircleFileInfo.getFileUuid(), (ImageView) holder.getView(R.id.imageView), 5);
                holder.setOnClickListener(R.id.imageView, v -> {
                    Intent intent_img = new Intent(mContext, ImagePagerActivity.class);
                    intent_img.putExtra("image_urls", imgList);
                    intent_img.putExtra("image_index", position);
                    mContext.startActivity(intent_img);
                });
            }
        };
        // Three-column grid with 15dp spacing in both directions.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) UIUtil.dp2px(getContext(), 15), (int) UIUtil.dp2px(getContext(), 15)));
        recyclerView.setAdapter(mCircleTypeAdapter);
    }

    /**
     * Plays only the first attached file. It returns without adding a player when there are no
     * files.
     */
    private void initMedia(PostDetailBean bean) {
        dynamicBean = bean;
        List<CircleFileInfo> mCircleFileInfos = bean.getFileInfoModel();
        if (mCircleFileInfos == null || mCircleFileInfos.size() <= 0) {
            return;
        }
        int width = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        // The player's height is 0.48 of the screen width. For a 1080px-wide screen that is (int)
        // 518.4, or 518px.
        params.height = (int) (width * 0.48);
        CircleFileInfo mVideo = mCircleFileInfos.get(0);
        DemoQSVideoView videoView = new DemoQSVideoView(curContext());
        // A null post title is replaced by an empty string for the player's title.
        if (bean.getTitle() != null) {
            videoView.setUp(mVideo.getFileUuid(), bean.getTitle());
        } else {
            videoView.setUp(mVideo.getFileUuid(), "");
        }
        GlideUtils.glideLoad(curActivity(), mVideo.getCoverHoto(), videoView.getCoverImageView());
        videoView.setPlayListener(new PlayListener() {
            @Override
            public void onStatus(int status) {
                // When the player reports status 5, it leaves window fullscreen.
                if (status == 5) {
                    videoView.quitWindowFullscreen();
                }
            }

            @Override
            public void onMode(int mode) {
            }

            @Override
            public void onEvent(int mode, Integer... is) {
            }
        });
        videoView.setLayoutParams(params);
        videoView.enterFullMode = 3;
        mediaLayout.addView(videoView);
        // Playback starts as soon as the player is added.
        videoView.play();
    }

    @Override
    public void setCommentsData(CommentListBean bean) {
        // An empty or missing page hides the whole comment section. Rows already in mList stay
        // there.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            commentLayout.setVisibility(View.GONE);
            return;
        }
        // The total from the response updates both the counter on the comment button and the
        // section header.
        int totalSize = bean.getTotal();
        commentTv.setText("" + totalSize);
        commentLayout.setVisibility(View.VISIBLE);
        String response = getString(R.string.articledetail_response);
        counts.setText(String.format(response, bean.getTotal()));
        if (mAdapter == null) {
            mList.addAll(bean.getList());
            // The adapter's row callback sends a comment's like/tread with its row index. That
            // index comes back to updateOperatorResult to update the same row.
            mAdapter = new ArticleDetailCommentsAdapter(MediaDetailActivity.this, mList, (parameter, position) -> getPresenter().requestDynamicFun(parameter, position));
            commentsView.setAdapter(mAdapter);
            return;
        }
        // Replacing clears and refills the same list instance the adapter holds, so
        // notifyDataSetChanged is enough to redraw.
        if (loadmore) {
            mList.addAll(bean.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            mList.clear();
            mList.addAll(bean.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void doloadComments() {
        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
    }


    /**
     * Comment query state: offset, page size, the author id used when filtering, whether the
     * author filter is on, and the sort code. Sort starts at 5, and the sort dialog sets it to 1
     * or 3.
     */
    private int from = 0;
    private int size = 20;
    private long userId = 0;
    boolean filterUser = false;
    private int sort = 5;

    /**
     * 单击
     */
    @OnClick({R.id.aCommunityNavRightSearchIV, R.id.articledetail_sort, R.id.articledetail_total})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.aCommunityNavRightMessageIV://转发
                if (!dynamicBean.isForward()) {
                    ToastUtil.showToast(curContext(), "不可转发");
                    return;
                }
                if (mDialogDynamicShare == null) {
                    mDialogDynamicShare = DialogDynamicShare.getInstance();
                }
                mDialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                    @Override
                    public void onUserSelectListener(FollowUserBean followUserBean) {
                        DialogDynamicShareToUser dialog = DialogDynamicShareToUser.getInstance(followUserBean, fromDynamic);
                        dialog.setListener(() -> {
                        });
                        dialog.showDialog(getSupportFragmentManager());
                    }

                    @Override
                    public void onCircleSelectListener(RecommandCircleBean recommandCircleBean) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mDynamicInfo", fromDynamic);
                        bundle.putParcelable("circleInfo", recommandCircleBean);
                        if (fromDynamic == null || recommandCircleBean == null) {
                            ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            return;
                        }
                        ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle, 100);
                    }

                    @Override
                    public void onAppShareListener(MenuInfo menuInfo) {
                        myIUiListener = new ShareManager.MyIUiListener();
                        ShareManager mShareManager = new ShareManager(MediaDetailActivity.this, myIUiListener);
                        String shareTitle = dynamicBean.getUsername() == null ? "有谓" : dynamicBean.getUsername();
                        String shareText = dynamicBean.getShareShowText() == null ? "有谓" : dynamicBean.getShareShowText();
                        String imgUrl = "";
                        if (dynamicBean.getFileInfoModel() != null && dynamicBean.getFileInfoModel().size() > 0 && dynamicBean.getFileInfoModel().get(0).getFileUuid() != null) {
                            imgUrl = dynamicBean.getFileInfoModel().get(0).getFileUuid();
                        }
                        String img = imgUrl;
                        if (dynamicBean.getHeadPortraitUuid() != null) {
                            img = dynamicBean.getHeadPortraitUuid();
                        }
                        String url = "";
                        if (dynamicBean.getId() != null) {
                            url = "https://www.share-site.example/share/index.html?id=" + dynamicBean.getId();
                        }
                        mShareManager.share(menuInfo, shareTitle, shareText, url, img, "有谓");
                    }
                });
                mDialogDynamicShare.showDialog(getSupportFragmentManager());
                break;
            case R.id.aCommunityNavRightSearchIV:
                // Collect requests need the post id, so taps before the post loads are ignored.
                if (dynamicBean == null) break;
                // When isCanCollect is true the request is "Cancel", otherwise "Add". The icon
                // changes only when updateCollectStatus is called with the result.
                if (dynamicBean != null && dynamicBean.isCanCollect()) {//判断是否收藏
                    getPresenter().doCollectDynamic(dynamicBean.getId(), "Cancel", "Dynamic");
                } else {
                    getPresenter().doCollectDynamic(dynamicBean.getId(), "Add", "Dynamic");
                }
                break;
            case R.id.articledetail_sort://排序
                final String sort1 = getResources().getString(R.string.articledetail_sort1);
                final String sort3 = getResources().getString(R.string.articledetail_sort3);
                DialogHorizontalFour sortdialog = new DialogHorizontalFour(curContext(), R.string.articledetail_sort1, R.string.articledetail_sort3, 0, 0, 2);
                sortdialog.setListener(s -> {
                    // A label that matches neither option leaves sort unchanged, but the list is
                    // still reloaded.
                    if (s.equals(sort1)) {
                        sort = 1;
                    } else if(s.equals(sort3)){
                        sort = 3;
                    }
                    // The reload keeps the current author filter: it sends userId only while
                    // filterUser is set.
                    getPresenter().dopostCommentsList(ugcId, filterUser ? userId : 0, from, size, sort);
                    sortView.setText(s);
                });
                sortdialog.show();
                Window sortWindow = sortdialog.getWindow();
                if (sortWindow != null) {
                    sortWindow.setWindowAnimations(R.style.AnimBottom);
                    sortWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attr = sortWindow.getAttributes();
                    attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    sortWindow.setAttributes(attr);
                }
                break;
            case R.id.articledetail_total://全部
                final String alltotal = getResources().getString(R.string.articledetail_total);
                final String seeUserLabel = getResources().getString(R.string.articledetail_seeuser);
                DialogHorizontalFour seedialog = new DialogHorizontalFour(curContext(), R.string.articledetail_total, R.string.articledetail_seeuser, 0, 0, 2);
                seedialog.setListener(s -> {
                    // Choosing "all" or "author only" records the choice in filterUser, so later
                    // sort reloads keep the same filter.
                    if (s.equals(alltotal)) {
                        filterUser = false;
                        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
                    } else if (s.equals(seeUserLabel)) {
                        filterUser = true;
                        getPresenter().dopostCommentsList(ugcId, userId, from, size, sort);
                    }
                    seeTotal.setText(s);
                });
                seedialog.show();
                Window seeWindow = seedialog.getWindow();
                if (seeWindow != null) {
                    seeWindow.setWindowAnimations(R.style.AnimBottom);
                    seeWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attr = seeWindow.getAttributes();
                    attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    seeWindow.setAttributes(attr);
                }
                break;
        }
    }


    /**
     * 动态操作结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events tagged "postDeatailOperatorResult" are handled, and their result must be a
        // DynamicOperatorResult.
        if (event.getMessage().equals("postDeatailOperatorResult")) {
            DynamicOperatorResult result = (DynamicOperatorResult) event.getResult();
            switch (result.getOperatorType()) {
                case "THUMBAUP":
                    // The local count moves by one without refetching the post. ADD turns 7 likes
                    // into 8 and highlights like. SUB turns 7 into 6 and shows both icons neutral.
                    // Any other operation type keeps the count and shows neutral icons.
                    int thumbsUp = dynamicBean.getThumbsUp();
                    boolean upvotestatus = false;
                    switch (result.getOperationType()) {
                        case "ADD":
                            thumbsUp++;
                            upvotestatus = true;
                            break;
                        case "SUB":
                            thumbsUp--;
                            upvotestatus = false;
                            break;
                    }
                    dynamicBean.setThumbsUp(thumbsUp);
                    loveTv.setText(thumbsUp + "");
                    if (upvotestatus) {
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
                case "THUMBDOWN":
                    // Tread mirrors like: ADD raises the count and highlights tread, and SUB
                    // lowers it and shows both icons neutral.
                    int thumbsDown = dynamicBean.getThumbsDown();
                    boolean downstatus = false;
                    switch (result.getOperationType()) {
                        case "ADD":
                            thumbsDown++;
                            downstatus = true;
                            break;
                        case "SUB":
                            thumbsDown--;
                            downstatus = false;
                            break;
                    }
                    dynamicBean.setThumbsDown(thumbsDown);
                    treadTv.setText(thumbsDown + "");
                    if (downstatus) {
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
                // Share and comment results change nothing on this screen.
                case "SHARE":
                    break;
                case "COMMENT":
                    break;
            }
        }
    }

    @Override
    public void updateCollectStatus(boolean state) {
        // The icon follows the state the server reports.
        aCommunityNavRightSearchIV.setImageDrawable(getResources().getDrawable(state ? R.drawable.shoucang1 : R.drawable.shoucang));
    }

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        // If the share dialog has never been created, the loaded list is dropped.
        if (mDialogDynamicShare != null) {
            mDialogDynamicShare.setFollowCircles(followCircle.getList());
        }
    }

    @Override
    public void updateUserData(FollowUserInfo followUser) {
        if (mDialogDynamicShare != null) {
            mDialogDynamicShare.setFollowUserBeans(followUser.getList());
        }
    }

    /**
     * position is the index of the comment in the adapter list. Only that item is changed, and only
     * that row is redrawn, so mAdapter must already exist.
     */
    @Override
    public void updateOperatorResult(DynamicOperatorResult dynamicsResult, int position) {
        if (dynamicsResult == null) {
            return;
        }
        // The row is read once for its current counts. The setters below write to the same object,
        // which is fetched again by index.
        CommentsBean mCommentsBean = mAdapter.listBean.get(position);
        switch (dynamicsResult.getOperatorType()) {
            case "THUMBAUP":
                switch (dynamicsResult.getOperationType()) {
                    // ADD raises the row's count by one and sets its flag, and SUB lowers it and
                    // clears the flag. A comment with 3 likes becomes 4 on ADD.
                    case "ADD":
                        mAdapter.listBean.get(position).setThumbsUp(mCommentsBean.getThumbsUp() + 1);
                        mAdapter.listBean.get(position).setCanFabulous(true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(position).setThumbsUp(mCommentsBean.getThumbsUp() - 1);
                        mAdapter.listBean.get(position).setCanFabulous(false);
                        break;
                }
                break;
            case "THUMBDOWN":
                switch (dynamicsResult.getOperationType()) {
                    case "ADD":
                        mAdapter.listBean.get(position).setThumbsDown(mCommentsBean.getThumbsDown() + 1);
                        mAdapter.listBean.get(position).setCanTread(true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(position).setThumbsDown(mCommentsBean.getThumbsDown() - 1);
                        mAdapter.listBean.get(position).setCanTread(false);
                        break;
                }
                break;
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult result) {
        if (result == null) {
            return;
        }
        switch (result.getOperatorType()) {
            case "FOLLOW":
                switch (result.getOperationType()) {
                    case "FOLLOW":
                        break;
                    case "CANCELFOLLOW":
                        break;
                }
                break;
        }
    }

    @Override
    public void updateMenu(String type) {
        switch (type) {
            case "STICK":
                dynamicBean.setStick(1);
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

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the Tencent SDK with the current share listener, which
        // is still null if no app share has started.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        // 100 is the request code used when launching ShareDynamicActivity, and the result code it
        // sets once shared (ShareDynamicActivity.sharedSuccess); that return is reported as a SHARE
        // operation that sets expendEnergy false.
        if (requestCode == 100 && resultCode == 100) {
            //分享到圈子
            mOeratorParameter = new DynamicOperatorParameter();
            // The SHARE operation is built from the loaded post, with energy not spent and
            // position 0.
            mOeratorParameter.setTargetUserId(dynamicBean.getUserId());
            mOeratorParameter.setRecodIdentifier(dynamicBean.getId());
            mOeratorParameter.setOperatorType("SHARE");
            mOeratorParameter.setExpendEnergy(false);
            mOeratorParameter.setContextType("DYNAMIC");
            getPresenter().requestDynamicFun(mOeratorParameter, 0);
        } else {
            // Other results get one more hand-off only for request code 10100 with one of the
            // three listed result codes.
            if (requestCode == 10100) {
                if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                    Tencent.handleResultData(data, myIUiListener);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if trySetupData registered, so a screen that closed early does not try
        // to unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
