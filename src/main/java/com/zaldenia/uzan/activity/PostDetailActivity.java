/*
 * Shows a single post and its comments, and lets the viewer react to, collect, share, follow,
 * moderate, report and comment on it. Setup reads the post id from the launching extras and asks
 * the presenter for the comment list and the post detail. The presenter answers through the view
 * callbacks, which render the views and keep the shared dynamicBean up to date. Most click
 * handlers read dynamicBean and return early until the detail has arrived. Post-level thumbs
 * changes arrive separately as EventBus events, so the activity registers on setup and unregisters
 * on destroy.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.tencent.tauth.Tencent;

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
import org.song.videoplayer.DemoQSVideoView;
import org.song.videoplayer.PlayListener;

/**
 * Acts as the view half of an MVP pair. User actions go out as presenter calls, and the
 * presenter's results come back through the overridden set and update methods, which then change
 * views and fields.
 */
@Layout(id = R.layout.activity_post_detail)
public class PostDetailActivity extends BaseActivity<IUZService, IPostDetailContract.IPostDetailPresenter> implements IPostDetailContract.IPostDetailView {
    @BindView(R.id.communityNavLl)
    LinearLayout communityNavLl;
    @BindView(R.id.communityNavLeftImg)
    ImageView communityNavLeftImg;
    @BindView(R.id.communityNavTitle)
    TextView communityNavTitle;
    @BindView(R.id.aCommunityNavRight1MenuIV)
    ImageView aCommunityNavRight1MenuIV;
    @BindView(R.id.aCommunityNavRightSearchIV)
    ImageView aCommunityNavRightSearchIV;
    /**
     * Earnings label. It is filled only when the post's total profit is positive, formatted to two
     * decimals.
     */
    @BindView(R.id.shouyiTv)
    TextDrawable shouyiTv;
    @BindView(R.id.aCommunityNavRightMessageIV)
    ImageView aCommunityNavRightMessageIV;
    @BindView(R.id.postDetailNickName)
    TextView postDetailNickName;
    @BindView(R.id.dynamicHeaderImg)
    ImageView postDetailHeaderImg;
    /**
     * Follow-button label. Its text, colour and icon are switched together by
     * updateAttentionStatus.
     */
    @BindView(R.id.attentionText)
    TextDrawable attentionText;
    @BindView(R.id.postDetailTitle)
    TextView postDetailTitle;
    @BindView(R.id.postDetailDetail)
    TextView postDetailDetail;
    @BindView(R.id.postDetailTypePublishTimeText)
    TextView postDetailTypePublishTimeText;
    @BindView(R.id.attentionLayout)
    RelativeLayout attentionLayout;
    /**
     * Post id taken from the "id" extra, defaulting to an empty string. It keys the detail and
     * comment requests and the stick, digest, shield, mark and report actions.
     */
    String ugcId;
    @BindView(R.id.layout_comment)
    LinearLayout commentLayout;
    @BindView(R.id.commentTv)
    TextDrawable commentTv;
    @BindView(R.id.treadTv)
    TextDrawable treadTv;
    @BindView(R.id.loveTv)
    TextDrawable loveTv;
    @BindView(R.id.write_article)
    LinearLayout writeArticle;
    @BindView(R.id.articledetail_commentsView)
    RecyclerView commentsView;
    /**
     * Detail returned by the presenter; it stays null until setPostDetailData runs. Collect,
     * follow, menu and thumbs results write back into it, so later menus and toggles read the
     * current state.
     */
    PostDetailBean dynamicBean;
    @BindView(R.id.layout_background)
    LinearLayout layoutBackground;
    /**
     * Shows the post title, but only for sourceType 2 posts; it is blank for every other type.
     */
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.postDetailFromCircleName)
    TextView postDetailFromCircleName;
    /**
     * Row naming the circle the post belongs to. It becomes tappable only when a circle name is
     * present.
     */
    @BindView(R.id.postDetailFromParent)
    LinearLayout postDetailFromParent;
    @BindView(R.id.source_name)
    TextView sourceName;
    /**
     * Comment-count header, formatted with the articledetail_response string.
     */
    @BindView(R.id.comments_counts)
    TextView counts;
    /**
     * Shows whichever sort label the user last picked in the sort dialog.
     */
    @BindView(R.id.articledetail_sort)
    TextDrawable sortView;
    @BindView(R.id.contentSynopsisTv)
    TextView contentSynopsisTv;
    /**
     * Shows whichever filter label the user last picked, either all comments or the author's only.
     */
    @BindView(R.id.articledetail_total)
    TextDrawable seeTotal;
    @BindView(R.id.levelText)
    TextView levelText;

    /**
     * Backing list handed to the comments adapter. setCommentsData either replaces its contents or
     * appends to them and then notifies the adapter.
     */
    private ArrayList<CommentsBean> mList = new ArrayList<>();
    /**
     * When true, setCommentsData appends the new page to mList instead of clearing it first.
     */
    boolean loadmore = false;
    private ArticleDetailCommentsAdapter mAdapter;
    private int mItemImgMargin;
    /**
     * Paging offset and page size sent with every comment list request, here 0 and 20.
     */
    private int from = 0;
    private int size = 20;
    /**
     * Author id copied from the detail. It is sent as the user filter when the see-author option
     * is chosen.
     */
    private long userId = 0;
    /**
     * Set by the filter dialog. The sort dialog reads it, so re-sorting keeps the current filter:
     * it passes userId when true and 0 when false.
     */
    boolean filterUser = false;
    /**
     * Sort code used by the first request and by doloadComments. The sort dialog replaces it with
     * 1 or 3.
     */
    private int sort = 5;
    /**
     * Created lazily on the first share tap and reused after that. updateFollowCircleData and
     * updateUserData drop their results while it is still null.
     */
    private DialogDynamicShare mDialogDynamicShare;
    /**
     * CircleInfo from the "data" extra, which may be null. It seeds the comment count, is passed
     * to both share paths and is forwarded when opening the source post.
     */
    private CircleInfo fromDynamic;
    private DialogEditView mDialogCommunitySort;
    /**
     * Rebuilt on each app share and kept here so onActivityResult can hand it to the Tencent SDK.
     */
    private ShareManager.MyIUiListener myIUiListener;
    private DynamicOperatorParameter mOeratorParameter;
    /**
     * Total from the latest comment list response.
     */
    private int commentCounts = 0;
    /**
     * Read from the "showcomment" extra, defaulting to 0 when absent.
     */
    private int showcomment;


    /**
     * Builds the presenter for this screen. It is given this activity as its view and the retrofit
     * client it uses for requests.
     */
    @Override
    protected IPostDetailContract.IPostDetailPresenter getPresenter(IRetrofitService retrofitClient) {
        return new PostDetailPresenter(this, retrofitClient);
    }

    /**
     * Setup entry point. initView runs before init, so the nav bar is positioned before listeners
     * are wired and the first requests go out.
     */
    @Override
    protected void trySetupData() {
        // EventBus throws if the same subscriber is registered twice, so the guard keeps a
        // repeated setup from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        init();
    }

    private void initView() {
        // The (int) cast truncates the converted margin. For example, 2.5dp at a density of 3 is
        // 7.5 and becomes 7.
        mItemImgMargin = (int) UIUtil.dp2px(this, 2.5f);
        LinearLayout.LayoutParams topLayoutParm = (LinearLayout.LayoutParams) communityNavLl.getLayoutParams();
        // Pushes the nav row down by the status-bar height so it sits below the status bar, which
        // this activity draws over (see tryStatusBarContent).
        topLayoutParm.setMargins(0, ScreenUtils.getStatusHeight(curContext()), 0, 0);
        communityNavLl.setLayoutParams(topLayoutParm);
    }

    private void init() {
        communityNavLeftImg.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        communityNavTitle.setVisibility(View.GONE);
        aCommunityNavRight1MenuIV.setImageDrawable(getResources().getDrawable(R.drawable.more_icon));
        aCommunityNavRightSearchIV.setImageDrawable(getResources().getDrawable(R.drawable.shoucang));
        aCommunityNavRightMessageIV.setImageDrawable(getResources().getDrawable(R.drawable.share1));
        // Expected extras are "id" for the post, "showcomment", and "data" for the CircleInfo used
        // by the share and source paths.
        Bundle bundle = getIntent().getExtras();
        ugcId = bundle.getString("id", "");
        initListener();
        commentsView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        showcomment = bundle.getInt("showcomment", 0);
        fromDynamic = bundle.getParcelable("data");
        // The first comments request passes 0 as the user filter, meaning all users, which matches
        // filterUser starting false. It does not depend on dynamicBean, so it can go out before
        // the detail arrives.
        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
        getPresenter().getPostDetailData(ugcId);
        String format = getString(R.string.articledetail_response);
        // Shows a provisional count from the passed CircleInfo. The server total replaces it when
        // setCommentsData runs.
        if (null != fromDynamic) {
            counts.setText(String.format(format, fromDynamic.getCommentCounts()));
        }
    }

    /**
     * Opens a comment editor anchored to the bottom. On submit it posts a top-level comment built
     * from dynamicBean (author id twice, post id, author name, uuid) and the current user's id and
     * nickname, read from the ACache "login" entry.
     */
    private void initCommentDialog() {
        DialogEditView dialog = new DialogEditView(getContext());
        dialog.setListener(content -> {
            LoginBean loginBean = (LoginBean) ACache.get(getContext()).getAsObject("login");
            getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), loginBean.getId(), loginBean.getNickName(),
                    1, content, "", dynamicBean.getUuid());

        });
        dialog.show();
        // Window attributes are changed after show(). getWindow() may return null, so the
        // animation, gravity and full-width sizing are applied only when a window exists.
        Window dialogWindow = dialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        // Asks OverallUtils to bring up the soft keyboard once the dialog is on screen.
        OverallUtils.showdelayInputMethod();
    }

    private void initListener() {
        communityNavLeftImg.setOnClickListener(view -> {
            ActivityUtil.goBack(this.curActivity());
        });
        // Collect toggle. isCanCollect true is treated as already collected, so a tap sends
        // "Cancel"; otherwise it sends "Add". updateCollectStatus then flips the flag and the
        // icon.
        aCommunityNavRightSearchIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (dynamicBean == null) {
                    return;
                }
                if (dynamicBean.isCanCollect()) {
                    getPresenter().doCollectDynamic(dynamicBean.getId(), "Cancel", "Dynamic");
                } else {
                    getPresenter().doCollectDynamic(dynamicBean.getId(), "Add", "Dynamic");
                }
            }
        });
        // Share button. Posts that are not forwardable only get a toast. The select listener is
        // re-set on every tap so its callbacks read the current dynamicBean.
        aCommunityNavRightMessageIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (dynamicBean == null) return;
                if (!dynamicBean.isForward()){ToastUtil.showToast(curContext(),"不可转发");return;}
                if (null == mDialogDynamicShare) {
                    mDialogDynamicShare = DialogDynamicShare.getInstance();
                }
                mDialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                    @Override
                    public void onUserSelectListener(FollowUserBean bean) {
                        // Sharing to a followed user opens a second dialog built from the chosen
                        // user and fromDynamic. Its completion callback does nothing.
                        DialogDynamicShareToUser instance = DialogDynamicShareToUser.getInstance(bean, fromDynamic);
                        instance.setListener(() -> {

                        });
                        instance.showDialog(getSupportFragmentManager());

                    }

                    @Override
                    public void onCircleSelectListener(RecommandCircleBean bean) {
                        // Circle sharing launches ShareDynamicActivity for result with request
                        // code 100, which onActivityResult checks for. It stops with a toast when
                        // fromDynamic or the chosen circle is null.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mDynamicInfo", fromDynamic);
                        bundle.putParcelable("circleInfo", bean);
                        if (null == fromDynamic || null == bean) {
                            ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            return;
                        }
                        ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle, 100);
                    }

                    @Override
                    public void onAppShareListener(MenuInfo item) {
                        // A fresh listener is created for each app share and stored in
                        // myIUiListener so the Tencent result can be routed back to it.
                        myIUiListener = new ShareManager.MyIUiListener();
                        ShareManager shareManager = new ShareManager(PostDetailActivity.this, myIUiListener);
                        //分享的标题,
                        String title = dynamicBean.getUsername() != null ? dynamicBean.getUsername() : "有谓";
                        //分享的内容
                        String content = dynamicBean.getShareShowText() != null ? dynamicBean.getShareShowText() : "有谓";
                        //图片 defaultPic:默认图片
                        String downPic = "";
                        // downPic becomes the first attached file's uuid when the list is
                        // non-empty and that uuid is set.
                        if (dynamicBean.getFileInfoModel() != null
                                && dynamicBean.getFileInfoModel().size() > 0
                                && dynamicBean.getFileInfoModel().get(0).getFileUuid() != null) {
                            downPic = dynamicBean.getFileInfoModel().get(0).getFileUuid();
                        }
                        String defaultPic = "有谓";
                        // The share image prefers the author's avatar. Without one it falls back
                        // to downPic, which keeps its initial value when the post has no files.
                        if (null != dynamicBean.getHeadPortraitUuid()) {
                            defaultPic = dynamicBean.getHeadPortraitUuid();
                        } else {//没有头像就用图片代替
                            defaultPic = downPic;
                        }

                        //链接
                        String url = "";
                        // The share link is built only when the post has an id, which is appended
                        // as the query parameter.
                        if (dynamicBean.getId() != null) {
                            url = "https://www.app.example/share/index.html?id=" + dynamicBean.getId();
                        }

                        shareManager.share(item, title, content, url, defaultPic, "有谓");
                    }
                });
                // The dialog opens only for a logged-in user with a positive id. The first page
                // (page 1, size 10) of followed circles and users is then requested, and the
                // results arrive in updateFollowCircleData and updateUserData. Without a login the
                // tap does nothing visible.
                if (DataCache.getInstance().getmLoginBean() != null && DataCache.getInstance().getmLoginBean().getId() > 0) {
                    mDialogDynamicShare.showDialog(getSupportFragmentManager());
                    getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                    getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                }
            }
        });
        // More-menu. Roles 1 and 2 get a nine-entry list; every other role gets the three-choice
        // reply, mark and report dialog.
        aCommunityNavRight1MenuIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (dynamicBean == null) return;
                switch (dynamicBean.getRole()) {
                    case 1:
                    case 2:
                        // Entry order matters: positions 0 to 8 in the listener below map to these
                        // labels in this order.
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add("查看个人主页");
                        strings.add("回复");
                        // Stick and digest labels reflect the current flags, which updateMenu
                        // keeps in sync after each server change.
                        strings.add(dynamicBean.getStick() == 1 ? "取消置顶" : "置顶");
                        strings.add(dynamicBean.getDigest() == 1 ? "取消精华" : "设为精华");
                        strings.add("屏蔽内容");
                        strings.add("屏蔽此用户");
                        strings.add("标记");
                        strings.add("举报");
                        strings.add("取消");
                        DialogRecyclerView dialogRecyclerView = DialogRecyclerView.getInstance(strings);
                        dialogRecyclerView.setListener((view1, position) -> {
                            switch (position) {
                                case 0:
                                    Intent intent = new Intent();
                                    intent.putExtra("userid", dynamicBean.getUserId());
                                    ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                                    break;
                                case 1:
                                    // Reply is refused with a toast when the post is not
                                    // commentable, the same check used by the bottom comment
                                    // buttons.
                                    if (!dynamicBean.isCommentate()) {
                                        ToastUtil.showToast(curContext(), "不可评论");
                                        return;
                                    }
                                    DialogEditView dialog = new DialogEditView(getContext());
                                    dialog.setListener(content -> {
                                        LoginBean loginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
                                        getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), loginBean.getId(), loginBean.getNickName(),
                                                1, content, "", dynamicBean.getUuid());

                                    });
                                    dialog.show();
                                    Window dialogWindow = dialog.getWindow();
                                    if (null != dialogWindow) {
                                        dialogWindow.setWindowAnimations(R.style.AnimBottom);
                                        dialogWindow.setGravity(Gravity.BOTTOM);
                                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        dialogWindow.setAttributes(lp);
                                    }
                                    OverallUtils.showdelayInputMethod();
                                    break;
                                case 2:
                                    // Sends the opposite of the current stick state. updateMenu
                                    // receives the same action string back and updates the flag.
                                    if (dynamicBean.getStick() == 1) {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "NOSTIC");
                                    } else {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "STICK");
                                    }
                                    break;
                                case 3:
                                    // Same toggle pattern for digest: a post already in digest (1)
                                    // sends the remove action, otherwise the add action.
                                    if (dynamicBean.getDigest() == 1){
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "NOTADDTODIGEST");
                                    }else {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "ADDTODIGEST");
                                    }

                                    break;
                                case 4:
                                    // Shields the post: targetId is the post id and shieldObjType
                                    // is 1. Position 5 uses type 3 with the author's id instead.
                                    Map<String, Object> shieldObjectMap = new HashMap<>();
                                    shieldObjectMap.put("targetId", ugcId);
                                    shieldObjectMap.put("circleId", dynamicBean.getCircleId());
                                    shieldObjectMap.put("shieldObjType", 1);
                                    getPresenter().doshield(shieldObjectMap);
                                    break;
                                case 5:
                                    Map<String, Object> shieldUserMap = new HashMap<>();
                                    shieldUserMap.put("targetId", dynamicBean.getUserId());
                                    shieldUserMap.put("circleId", dynamicBean.getCircleId());
                                    shieldUserMap.put("shieldObjType", 3);
                                    getPresenter().doshield(shieldUserMap);
                                    break;
                                case 6:
                                    // Mark opens BlankActivity with the post id as "targetid" and
                                    // a marktype of 1; the default menu's mark choice sends the
                                    // same bundle.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("targetid", ugcId);
                                    bundle.putInt("marktype", 1);
                                    ActivityUtil.next(curActivity(), BlankActivity.class, bundle);
                                    break;
                                case 7:
                                    // Report opens ComplainActivity with the post id, type 0 and
                                    // the author id, exactly as the default menu does.
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("ugcId", ugcId);
                                    bundle1.putInt("type", 0);
                                    bundle1.putLong("userId", dynamicBean.getUserId());
                                    ActivityUtil.next(curActivity(), ComplainActivity.class, bundle1);
                                    break;
                                // Cancel takes no action here.
                                case 8:
                                    break;
                            }

                        });
                        dialogRecyclerView.showDialog(getFragmentManager());
                        break;
                    default:
                        // The dialog is built from resource ids but reports the chosen label text,
                        // so the labels are resolved here to compare against the choice.
                        String response = getString(R.string.dialog_response);
                        String mark = getString(R.string.dialog_mark);
                        String report = getString(R.string.dialog_report);
                        DialogHorizontalFour dialog = new DialogHorizontalFour(PostDetailActivity.this, R.string.dialog_response, R.string.dialog_mark, R.string.dialog_report, 0, 3);
                        dialog.setListener(choice -> {
                            if (choice.equals(response)) {
                                if (!dynamicBean.isCommentate()) {
                                    ToastUtil.showToast(curContext(), "不可评论");
                                    return;
                                }
                                DialogEditView editview = new DialogEditView(PostDetailActivity.this);
                                editview.setListener(comment -> {
                                    LoginBean loginBean = (LoginBean) ACache.get(PostDetailActivity.this).getAsObject("login");
                                    getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), loginBean.getId(), loginBean.getNickName(),
                                            1, comment, "", dynamicBean.getUuid());

                                });
                                editview.show();
                                Window dialogWindow = editview.getWindow();
                                if (null != dialogWindow) {
                                    dialogWindow.setWindowAnimations(R.style.AnimBottom);
                                    dialogWindow.setGravity(Gravity.BOTTOM);
                                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    dialogWindow.setAttributes(lp);
                                }
                                OverallUtils.showdelayInputMethod();
                            } else if (choice.equals(mark)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("targetid", ugcId);
                                bundle.putInt("marktype", 1);
                                ActivityUtil.next(curActivity(), BlankActivity.class, bundle);
                            } else if (choice.equals(report)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ugcId", ugcId);
                                bundle.putInt("type", 0);
                                bundle.putLong("userId", dynamicBean.getUserId());
                                ActivityUtil.next(curActivity(), ComplainActivity.class, bundle);
                            }
                        });
                        dialog.show();
                        Window dialogWindow = dialog.getWindow();
                        if (null != dialogWindow) {
                            dialogWindow.setWindowAnimations(R.style.AnimBottom);

                            dialogWindow.setGravity(Gravity.BOTTOM);
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setAttributes(lp);
                        }
                        break;
                }
            }
        });
        // Thumbs-up on the post. It is sent as a THUMBAUP operation with energy spent, in the
        // DYNAMIC context and at position 0.
        loveTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (dynamicBean == null) return;
                DynamicOperatorParameter parameter = new DynamicOperatorParameter();
                parameter.setTargetUserId(dynamicBean.getUserId());
                parameter.setRecodIdentifier(dynamicBean.getId());
                parameter.setOperatorType("THUMBAUP");
                parameter.setExpendEnergy(true);
                parameter.setContextType("DYNAMIC");
                getPresenter().requestDynamicFun(parameter, 0);
            }
        });
        // Thumbs-down on the post. It mirrors the thumbs-up handler with THUMBDOWN.
        treadTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (dynamicBean == null) return;
                DynamicOperatorParameter parameter = new DynamicOperatorParameter();
                parameter.setTargetUserId(dynamicBean.getUserId());
                parameter.setRecodIdentifier(dynamicBean.getId());
                parameter.setOperatorType("THUMBDOWN");
                parameter.setExpendEnergy(true);
                parameter.setContextType("DYNAMIC");
                getPresenter().requestDynamicFun(parameter, 0);
            }
        });
        // The comment icon and the write bar below both open the same editor after the commentate
        // check.
        commentTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (dynamicBean == null) return;
                if (!dynamicBean.isCommentate()) {
                    ToastUtil.showToast(curContext(), "不可评论");
                    return;
                }
                initCommentDialog();
            }
        });
        writeArticle.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (dynamicBean == null) return;
                if (!dynamicBean.isCommentate()) {
                    ToastUtil.showToast(curContext(), "不可评论");
                    return;
                }
                initCommentDialog();
            }
        });
        // Tapping the forwarded-source block opens the source post by its sourceId, passing
        // fromDynamic along. Posts without a sourceId ignore the tap.
        layoutBackground.setOnClickListener(view -> {
            if (dynamicBean.getSourceId() == null) {
                return;
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("id", dynamicBean.getSourceId());
            bundle1.putParcelable("data", fromDynamic);
            DynamicHelper.toDetailActivity(PostDetailActivity.this, fromDynamic, 1, bundle1);
        });
    }

    /**
     * Renders the whole post from the detail. A null detail is ignored and leaves the previous
     * state in place. Calling it again re-renders, because the media containers are cleared and
     * each view is set again.
     */
    @Override
    public void setPostDetailData(PostDetailBean postDetail) {
        if (postDetail == null) {
            return;
        }
        dynamicBean = postDetail;
        // sourceType 2 marks a forwarded post. Only then is the grey source block shown, with the
        // title in content and the body in the synopsis.
        layoutBackground.setVisibility(dynamicBean.getSourceType() == 2 ? View.VISIBLE : View.GONE);
        layoutBackground.setBackgroundColor(dynamicBean.getSourceType() == 2 ? getResources().getColor(R.color.whiteF0F2F5) : getResources().getColor(R.color.white));
        content.setText(dynamicBean.getSourceType() == 2 ? StringUtil.emptyDataFormat(dynamicBean.getTitle()) : "");
        contentSynopsisTv.setText(dynamicBean.getSourceType() == 2 ? StringUtil.emptyDataFormat(dynamicBean.getContent()) : "");
        // With the "0.00" pattern, a profit of 3.456 displays as 3.46 and 12 displays as 12.00.
        DecimalFormat df = new DecimalFormat("0.00");
        if (dynamicBean.getTotalprofit() > 0) {
            shouyiTv.setText(df.format(dynamicBean.getTotalprofit()) + "");
        }
        userId = postDetail.getUserId();
        String circlenmae = postDetail.getCircleName();
        String postContent = postDetail.getContent();
        // Level badge shows "V" plus the level, or "V1" when the level is null.
        if (postDetail.getUserLevel() != null) {
            levelText.setText("V" + postDetail.getUserLevel());
        } else {
            levelText.setText("V1");
        }
        //评分 踩 赞
        loveTv.setText(postDetail.getThumbsUp() + "");
        treadTv.setText(postDetail.getThumbsDown() + "");
        // Exactly one of canFabulous or canTread set highlights that side and greys the other.
        // Both set or neither set shows the neutral pair, the same three looks used by
        // onMessageEvent.
        if (postDetail.isCanFabulous() && !postDetail.isCanTread()) {
            loveTv.setIconNormal(getResources().getDrawable(R.drawable.zan));
            treadTv.setIconNormal(getResources().getDrawable(R.drawable.xiao_caidian_no));
            loveTv.setTextColor(getResources().getColor(R.color.color999999));
            treadTv.setTextColor(getResources().getColor(R.color.whiteF0F2F5));
        } else if (postDetail.isCanTread() && !postDetail.isCanFabulous()) {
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
        // Share, comment and collect icons are dimmed or filled to match the forward, commentate
        // and collect flags the click handlers check.
        aCommunityNavRightMessageIV.setImageDrawable(postDetail.isForward() ? getResources().getDrawable(R.drawable.share1) : getResources().getDrawable(R.drawable.share_no));
        commentTv.setIconNormal(postDetail.isCommentate() ? getResources().getDrawable(R.drawable.pinglun) : getResources().getDrawable(R.drawable.pinglun_no));
        commentTv.setTextColor(postDetail.isCommentate() ? getResources().getColor(R.color.color999999) : getResources().getColor(R.color.whiteF0F2F5));
        aCommunityNavRightSearchIV.setImageDrawable(postDetail.isCanCollect() ? getResources().getDrawable(R.drawable.shoucang1) : getResources().getDrawable(R.drawable.shoucang));
        postDetailNickName.setText(StringUtil.emptyDataFormat(postDetail.getUsername()));
        GlideUtils.onCircleHeader(this, postDetail.getHeadPortraitUuid(), postDetailHeaderImg);
        // The follow button shows only for a logged-in viewer who is not the author. INVISIBLE
        // rather than GONE keeps its space in the layout. The initial render passes save=false
        // because dynamicBean already holds this value.
        if (DataCache.getInstance().getmLoginBean() != null && DataCache.getInstance().getmLoginBean().getId() != postDetail.getUserId()) {
            attentionLayout.setVisibility(View.VISIBLE);
            updateAttentionStatus(postDetail.isCanFollowThisAuthor(), false);
            // The listener is replaced on each render. doFollow's result comes back through
            // updateFollowStatus.
            attentionLayout.setOnClickListener(new OnMultiClickListener(this) {
                @Override
                public void onMultiClick(View view) {
                    getPresenter().doFollow(postDetail.getUserId(), postDetail.getUuid());
                }
            });
        } else {
            attentionLayout.setVisibility(View.INVISIBLE);
        }
        String postTitle = postDetail.getTitle();
        String topic = postDetail.getTopicContent();
        // With a topic, the title becomes "#topic#" plus the post title for non-forwarded posts
        // that have one. The colour span runs from 0 to topic length + 2 to cover both hashes: for
        // the topic "cat" it covers "#cat#", characters 0 to 5.
        if (!StringUtil.isEmpty(topic)) {
            postDetailTitle.setVisibility(View.VISIBLE);
            String result = "";
            if (!StringUtil.isEmpty(postTitle) && dynamicBean.getSourceType() != 2) {
                result = "#" + topic + "#" + postTitle;
            } else {
                result = "#" + topic + "#";
            }
            SpannableString spannableString = new SpannableString(result);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(curContext().getResources().getColor(R.color.skyBlue));
            spannableString.setSpan(colorSpan, 0, topic.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            postDetailTitle.setText(spannableString);
            sourceName.setText(dynamicBean.getSourceType() == 2 ? "@" + dynamicBean.getSourceUserName() + spannableString : "");
        } else {
            if (!StringUtil.isEmpty(postTitle)) {
                postDetailTitle.setVisibility(View.VISIBLE);
                postDetailTitle.setText(postTitle);
            } else {
                postDetailTitle.setVisibility(View.GONE);
            }
            sourceName.setText(dynamicBean.getSourceType() == 2 ? "@" + dynamicBean.getSourceUserName() : "");
        }
        // Runs after the topic branch, so the final title text and visibility come from here: the
        // plain title when present, hidden otherwise.
        if (StringUtil.isEmpty(postTitle)) {
            postDetailTitle.setText("");
            postDetailTitle.setVisibility(View.GONE);
        } else {
            postDetailTitle.setText(postTitle);
        }
        // For forwarded posts the title line is always shown, with the talk content or a fixed
        // fallback label.
        if (dynamicBean.getSourceType() == 2) {
            postDetailTitle.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(dynamicBean.getTalkContent())) {
                postDetailTitle.setText("转发内容");
            } else {
                postDetailTitle.setText(dynamicBean.getTalkContent());
            }
        }
        // The body text is hidden for forwarded posts, whose body shows in the source block, and
        // also whenever the content is empty.
        postDetailDetail.setVisibility(dynamicBean.getSourceType() == 2 ? View.GONE : View.VISIBLE);
        if (StringUtil.isEmpty(postContent)) {
            postDetailDetail.setText("");
            postDetailDetail.setVisibility(View.GONE);
        } else {
            postDetailDetail.setText(postDetail.getContent());
        }
        postDetailTypePublishTimeText.setText(DateUtils.dateFormat(postDetail.getAddDate(), "yyyy-MM-dd HH:mm"));
        // Clearing both containers stops a repeated render from stacking old images or players
        // under the new ones.
        mediaLayout.removeAllViews();
        picLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) postDetailFromParent.getLayoutParams();
        // UGC type 1 shows images and 2 shows video. Type 7 uses circumType, where 1 is video and
        // 2 is images. Any other value adds no media.
        switch (postDetail.getDefiniteUGCType()) {
            case 1:
                // 图片
                initImage(layoutParams, postDetail);
                break;
            case 2:
                //视频
                initMedia(layoutParams, postDetail);
                break;
            case 7:
                switch (postDetail.getCircumType()) {
                    case 1:
                        //视频
                        initMedia(layoutParams, postDetail);
                        break;
                    case 2:
                        // 图片
                        initImage(layoutParams, postDetail);
                        break;
                }
                break;

        }


        // The circle row opens ACommunityActivity with the circle id under "uuid". Without a
        // circle name the row stays INVISIBLE.
        if (!StringUtil.isEmpty(circlenmae)) {
            postDetailFromCircleName.setText(circlenmae);
            postDetailFromParent.setVisibility(View.VISIBLE);
            postDetailFromParent.setOnClickListener(view -> {
                //跳转到圈子
                Bundle bundle = new Bundle();
                bundle.putLong("uuid", postDetail.getCircleId());
                ActivityUtil.next(PostDetailActivity.this.curActivity(), ACommunityActivity.class, bundle);
            });
        } else {
            postDetailFromParent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the comment counters from the response total, then loads the list. The first response
     * creates the adapter over mList; later ones refresh that same list in place.
     */
    @Override
    public void setCommentsData(CommentListBean commentsBean) {
        int comments = commentsBean.getTotal();
        commentCounts = comments;
        commentTv.setText(comments + "");
        String format = getString(R.string.articledetail_response);
        counts.setText(String.format(format, commentsBean.getTotal()));
        // 评论列表
        if (null == mAdapter) {
            mList.addAll(commentsBean.getList());
            // The adapter's callback forwards a comment-level operation with its row position. The
            // result then comes back through updateOperatorResult to that row.
            mAdapter = new ArticleDetailCommentsAdapter(this, mList, (operatorParameter, position) -> {
                getPresenter().requestDynamicFun(operatorParameter, position);
            });

            commentsView.setAdapter(mAdapter);
        } else {
            // Appends when loadmore is set. Otherwise a new sort or filter result replaces
            // everything shown.
            if (loadmore) {
                mList.addAll(commentsBean.getList());
                mAdapter.notifyDataSetChanged();
            } else {
                mList.clear();
                mList.addAll(commentsBean.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Container for the video player; picLayout holds one ImageView per image.
     */
    @BindView(R.id.mediaLayout)
    RelativeLayout mediaLayout;
    @BindView(R.id.picLayout)
    LinearLayout picLayout;
    /**
     * Player created by initMedia and kept so onBackPressed can give it the first chance at the
     * back key.
     */
    DemoQSVideoView qsVideoView;

    /**
     * Builds an autoplaying player for the first attached file only; any further files are not
     * shown. Files that are null or empty leave the media area untouched.
     */
    private void initMedia(LinearLayout.LayoutParams layoutParams, PostDetailBean mPostDetailBean) {
        this.dynamicBean = mPostDetailBean;
        List<CircleFileInfo> fileInfoModel = dynamicBean.getFileInfoModel();
        if (null == fileInfoModel || fileInfoModel.size() <= 0) {
            return;
        }
        mediaLayout.setVisibility(View.VISIBLE);
        mediaLayout.setBackgroundColor(dynamicBean.getSourceType() == 2 ? getResources().getColor(R.color.whiteF0F2F5) : getResources().getColor(R.color.white));
        int screenWidth = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = screenWidth;
        // The player height is 0.48 of the screen width. On a 1080px-wide screen it is 518px,
        // because 518.4 is truncated.
        lp.height = (int) (screenWidth * 0.48);
        CircleFileInfo mCircleFileInfo = fileInfoModel.get(0);
        qsVideoView = new DemoQSVideoView(curContext());
        if (mPostDetailBean.getTitle() != null) {
            qsVideoView.setUp(mCircleFileInfo.getFileUuid(), mPostDetailBean.getTitle());
        } else {
            qsVideoView.setUp(mCircleFileInfo.getFileUuid(), "");
        }
        // Loads the file's cover image into the player's cover view.
        GlideUtils.glideLoad(curActivity(),mCircleFileInfo.getCoverHoto(),qsVideoView.getCoverImageView());
        qsVideoView.setPlayListener(new PlayListener() {
            @Override
            public void onMode(int mode) {

            }

            @Override
            public void onEvent(int event, Integer... i) {
            }

            @Override
            public void onStatus(int status) {
                // On player status 5 the view leaves window fullscreen.
                if (status == 5) {
                    qsVideoView.quitWindowFullscreen();
                }
            }
        });
        qsVideoView.setLayoutParams(lp);
        qsVideoView.enterFullMode = 3; //全屏模式
        // Playback starts as soon as the detail renders, before the player is added to
        // mediaLayout.
        qsVideoView.play();
        mediaLayout.addView(qsVideoView);
    }


    /**
     * Adds a full-width image for every attached file. Each image opens the pager over the whole
     * list at its own index.
     */
    private void initImage(LinearLayout.LayoutParams layoutParams, PostDetailBean mPostDetailBean) {
        ArrayList<CircleFileInfo> fileInfoModel = (ArrayList<CircleFileInfo>) mPostDetailBean.getFileInfoModel();
        if (null == fileInfoModel || fileInfoModel.size() <= 0) {
            return;
        }
        // All ids are collected first so every click handler can share one list for the pager.
        ArrayList<String> imgIds = new ArrayList<>();
        for (CircleFileInfo fileInfo : fileInfoModel) {
            imgIds.add(fileInfo.getFileUuid());
        }
        mediaLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams imgLayoutParams;
        picLayout.setVisibility(View.VISIBLE);
        picLayout.setBackgroundColor(dynamicBean.getSourceType() == 2 ? getResources().getColor(R.color.whiteF0F2F5) : getResources().getColor(R.color.white));
        for (int i = 0; i < fileInfoModel.size(); i++) {
            ImageView imageView = new ImageView(curContext());
            imgLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgLayoutParams.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(imgLayoutParams);
            // The loop index is copied to a final local because the lambda can only capture
            // effectively final values.
            int finalI = i;
            imageView.setOnClickListener(view -> {
                Intent intent = new Intent(curContext(), ImagePagerActivity.class);
                intent.putExtra("image_urls", imgIds);
                intent.putExtra("image_index", finalI);
                curActivity().startActivity(intent);
            });
            // Loads each image scaled to the view width, using default_error as the error
            // drawable.
            GlideUtils.loadIntoUseFitWidth(curContext(), imgIds.get(i), R.drawable.default_error, imageView);
            picLayout.addView(imageView);
        }
    }

    /**
     * Sort and filter dialogs for the comment list. Each choice re-requests from the same offset
     * and size. The result replaces the list because loadmore stays false.
     */
    @OnClick({R.id.articledetail_sort, R.id.articledetail_total})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.articledetail_sort:
                String byTimeLabel = getResources().getString(R.string.articledetail_sort1);
                String byLikesLabel = getResources().getString(R.string.articledetail_sort3);
                DialogHorizontalFour commentSort = new DialogHorizontalFour(curContext(), R.string.articledetail_sort1, R.string.articledetail_sort3, 0, 0, 2);
                commentSort.setListener(choice -> {
                    // The first label maps to sort code 1 and the second to 3. A choice matching
                    // neither keeps the old code but still re-requests.
                    if (choice.equals(byTimeLabel)) {
                        sort = 1;
                    } else if (choice.equals(byLikesLabel)) {
                        sort = 3;
                    }

                    // The current user filter is reused, so a re-sort while viewing only the
                    // author's comments stays filtered.
                    getPresenter().dopostCommentsList(ugcId, filterUser ? userId : 0, from, size, sort);
                    sortView.setText(choice);
                });
                commentSort.show();
                Window sortWindow = commentSort.getWindow();
                if (null != sortWindow) {
                    sortWindow.setWindowAnimations(R.style.AnimBottom);
                    sortWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams sortLayoutParams = sortWindow.getAttributes();
                    sortLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    sortLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    sortWindow.setAttributes(sortLayoutParams);
                }
                break;
            case R.id.articledetail_total:
                String total = getResources().getString(R.string.articledetail_total);
                String seeUserLabel = getResources().getString(R.string.articledetail_seeuser);
                DialogHorizontalFour seeToal = new DialogHorizontalFour(curContext(), R.string.articledetail_total, R.string.articledetail_seeuser, 0, 0, 2);
                // "All" sends user filter 0 and "see author" sends the author's userId. filterUser
                // records which one is active for the sort dialog.
                seeToal.setListener(choice -> {
                    if (choice.equals(total)) {
                        filterUser = false;
                        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
                    } else if (choice.equals(seeUserLabel)) {
                        filterUser = true;
                        getPresenter().dopostCommentsList(ugcId, userId, from, size, sort);
                    }
                    seeTotal.setText(choice);
                });
                seeToal.show();
                Window dialogWindow = seeToal.getWindow();
                if (null != dialogWindow) {
                    dialogWindow.setWindowAnimations(R.style.AnimBottom);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                }
                break;
        }
    }

    /**
     * Re-requests the comment list with no user filter and the current offset, size and sort.
     */
    @Override
    public void doloadComments() {
        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
    }

    /**
     * Flips the cached collect flag and swaps the star icon. The collect button then sends the
     * opposite action on its next tap.
     */
    @Override
    public void updateCollectStatus(boolean canCollect) {
        dynamicBean.setCanCollect(canCollect);
        aCommunityNavRightSearchIV.setImageDrawable(canCollect ? getResources().getDrawable(R.drawable.shoucang1) : getResources().getDrawable(R.drawable.shoucang));
    }

    /**
     * Fills the share dialog's circle list. It is ignored if the dialog has never been created.
     */
    @Override
    public void updateFollowCircleData(FollowCircle list) {
        if (null == mDialogDynamicShare) {
            return;
        }
        mDialogDynamicShare.setFollowCircles(list.getList());
    }

    /**
     * Fills the share dialog's user list under the same rule.
     */
    @Override
    public void updateUserData(FollowUserInfo mFollowUserInfo) {
        if (null == mDialogDynamicShare) {
            return;
        }
        mDialogDynamicShare.setFollowUserBeans(mFollowUserInfo.getList());
    }

    /**
     * Applies a comment-level result to the adapter row at position. ADD adds one and sets the
     * flag; SUB subtracts one and clears it. For example, a THUMBAUP ADD on a row showing 4 sets
     * it to 5. Only that row is redrawn.
     */
    @Override
    public void updateOperatorResult(DynamicOperatorResult operatorResult, int position) {
        if (null == operatorResult) {
            return;
        }
        CommentsBean commentsBean = mAdapter.listBean.get(position);
        switch (operatorResult.getOperatorType()) {
            case "THUMBAUP":
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        mAdapter.listBean.get(position).setThumbsUp(commentsBean.getThumbsUp() + 1);
                        mAdapter.listBean.get(position).setCanFabulous(true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(position).setThumbsUp(commentsBean.getThumbsUp() - 1);
                        mAdapter.listBean.get(position).setCanFabulous(false);
                        break;
                }
                break;
            case "THUMBDOWN":
                switch (operatorResult.getOperationType()) {
                    case "ADD":
                        mAdapter.listBean.get(position).setThumbsDown(commentsBean.getThumbsDown() + 1);
                        mAdapter.listBean.get(position).setCanTread(true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(position).setThumbsDown(commentsBean.getThumbsDown() - 1);
                        mAdapter.listBean.get(position).setCanTread(false);
                        break;
                }
                break;
            // COMMENT results change no counters here.
            case "COMMENT":

                break;
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Receives post-level thumbs results on the main thread under the "postDeatailOperatorResult"
     * key. ADD increments and highlights that side; SUB decrements and returns both to neutral.
     * For example, 7 thumbs-up followed by SUB shows 6 with neutral icons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        if (event.getMessage().equals("postDeatailOperatorResult")) {
            DynamicOperatorResult operatorResult = (DynamicOperatorResult) event.getResult();
            switch (operatorResult.getOperatorType()) {
                case "THUMBAUP":
                    int thumbsup = dynamicBean.getThumbsUp();
                    boolean status = false;
                    // An operationType other than ADD or SUB leaves the count unchanged but still
                    // sets the neutral icons, because status stays false.
                    switch (operatorResult.getOperationType()) {
                        case "ADD":
                            thumbsup++;
                            status = true;
                            break;
                        case "SUB":
                            thumbsup--;
                            break;
                    }
                    // Writing the count back into dynamicBean keeps later arithmetic based on the
                    // latest value.
                    dynamicBean.setThumbsUp(thumbsup);
                    loveTv.setText(thumbsup + "");
                    if (status) {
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
                    int thumbdowns = dynamicBean.getThumbsDown();
                    boolean treadAdded = false;
                    switch (operatorResult.getOperationType()) {
                        case "ADD":
                            thumbdowns++;
                            treadAdded = true;
                            break;
                        case "SUB":
                            thumbdowns--;
                            break;
                    }
                    dynamicBean.setThumbsDown(thumbdowns);
                    treadTv.setText(thumbdowns + "");
                    if (treadAdded) {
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
                // SHARE events change nothing on screen.
                case "SHARE"://分享
                    break;
            }
        }
    }

    /**
     * Only FOLLOW operator results are handled. Operation FOLLOW marks the author followed, and
     * CANCELFOLLOW or anything else marks them not followed. save=true writes the new state into
     * dynamicBean.
     */
    @Override
    public void updateFollowStatus(DynamicOperatorResult operatorResult) {
        if (null == operatorResult) {
            return;
        }
        boolean isfollowed = false;
        switch (operatorResult.getOperatorType()) {
            case "FOLLOW":
                switch (operatorResult.getOperationType()) {
                    case "FOLLOW":
                        isfollowed = true;
                        break;
                    case "CANCELFOLLOW":
                        isfollowed = false;
                        break;
                }
                updateAttentionStatus(isfollowed, true);
                break;
        }
    }

    /**
     * When the video player consumes back, for instance to leave its own mode, the activity stays
     * open. Otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (qsVideoView != null && qsVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Maps the action string sent by the menu back to the stick and digest flags, so the next menu
     * shows the toggled labels. Unknown strings change nothing.
     */
    @Override
    public void updateMenu(String stickstatus) {
        switch (stickstatus) {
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

    /**
     * Sets the follow label, text colour, icon and background together. save controls whether
     * dynamicBean's follow flag is overwritten as well.
     */
    private void updateAttentionStatus(boolean isfollowed, boolean save) {
        attentionText.setText(isfollowed ? "已关注" : "关注");
        attentionText.setTextColor(isfollowed ? curContext().getResources().getColor(R.color.color999999) : curContext().getResources().getColor(R.color.white));
        attentionText.setIconNormal(isfollowed ? curContext().getResources().getDrawable(R.drawable.followed_user) : curContext().getResources().getDrawable(R.drawable.person_add_white));
        attentionLayout.setBackground(isfollowed ? curContext().getResources().getDrawable(R.drawable.shap_attentioned_bg) : curContext().getResources().getDrawable(R.drawable.shap_unattentioned_bg));
        if (save) {
            dynamicBean.setCanFollowThisAuthor(isfollowed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK first, along with the listener from the last app
        // share.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        // 100 is the request code used to start ShareDynamicActivity, and the result code it sets
        // once shared. That return is reported as a "SHARE" operation with expendEnergy false.
        if (requestCode == 100 && resultCode == 100) {
            // Reports the completed circle share as a SHARE operation with no energy spent, at
            // position 0.
            mOeratorParameter = new DynamicOperatorParameter();
            mOeratorParameter.setTargetUserId(dynamicBean.getUserId());
            mOeratorParameter.setRecodIdentifier(dynamicBean.getId());
            mOeratorParameter.setOperatorType("SHARE");
            mOeratorParameter.setExpendEnergy(false);
            mOeratorParameter.setContextType("DYNAMIC");
            getPresenter().requestDynamicFun(mOeratorParameter, 0);
        } else if (requestCode == 10100) {
            // For request code 10100, results 10103, 10104 and 11103 also have their data handled
            // by the Tencent SDK.
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, myIUiListener);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same guard used at registration, so destroying without having
        // registered does not fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Returns true to the base class. initView offsets the nav row by the status-bar height so it
     * sits below the status bar.
     */
    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
