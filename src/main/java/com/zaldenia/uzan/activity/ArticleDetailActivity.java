/*
 * Shows one post in detail. trySetupData reads the post id from a deep-link URI or from the
 * extras, sets up the views and listeners, then asks the presenter for the post and for the first
 * page of comments. The presenter answers through the view callbacks: setPostDetailData draws the
 * header, author, counters, cover image and the HTML body in a WebView, and setCommentsData fills
 * the RecyclerView. Most click handlers read the shared dynamicBean field, which stays null until
 * the detail arrives, so they return early before then. Per-comment like and tread results come
 * back through updateOperatorResult, and results for the post itself come through an EventBus
 * message handled in onMessageEvent; the activity registers with EventBus in trySetupData and
 * unregisters in onDestroy. Unsent comment text is cached in ACache per post and user when the
 * user goes back, and it is restored the next time the comment dialog opens.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.ArticleDetailCommentsAdapter;
import com.zaldenia.uzan.activity.contract.IArticleDetailContract;
import com.zaldenia.uzan.activity.presenter.ArticleDetailPresenter;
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
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title:  动态详情activity
 */

@Layout(id = R.layout.activity_article_detail)
@SuppressLint("ClickableViewAccessibility")
public class ArticleDetailActivity extends BaseActivity<IUZService, IArticleDetailContract.IArticleDetailPresenter>
        implements IArticleDetailContract.IArticleDetailView {
    /**
     * Page number and page size sent with every dopostCommentsList call: page 1, 20 comments per
     * request.
     */
    int from = 1;
    int size = 20;
    @BindView(R.id.articledetail_total)
    TextDrawable seeTotal;
    @BindView(R.id.articledetail_sort)
    TextDrawable sortView;
    @BindView(R.id.articleDetailWebView)
    WebView articleDetailWebView;
    @BindView(R.id.articledetail_commentsView)
    RecyclerView commentsView;
    @BindView(R.id.aCommunityNavRL)
    RelativeLayout aCommunityNavRL;
    @BindView(R.id.communityNavLeftImg)
    ImageView communityNavLeftImg;
    @BindView(R.id.communityNavTitle)
    TextView communityNavTitle;
    @BindView(R.id.aCommunityNavRightMessageIV)
    ImageView aCommunityNavRightMessageIV;
    @BindView(R.id.aCommunityNavRightSearchIV)
    ImageView aCommunityNavRightSearchIV;
    @BindView(R.id.aCommunityNavRight1MenuIV)
    ImageView aCommunityNavRight1MenuIV;
    @BindView(R.id.articleDetailCoverImg)
    ImageView articleDetailCoverImg;
    @BindView(R.id.articleDetailContentTitle)
    TextView articleDetailContentTitle;
    @BindView(R.id.articleDetailNav)
    LinearLayout articleDetailNav;
    /**
     * Backing list handed to ArticleDetailCommentsAdapter. setCommentsData either replaces its
     * contents or appends to it, then notifies the adapter, so the adapter and this activity
     * always see the same list.
     */
    private ArrayList<CommentsBean> mList = new ArrayList<>();
    ArticleDetailCommentsAdapter mAdapter;
    @BindView(R.id.dynamicHeaderImg)
    ImageView articleDetailHeaderImg;
    @BindView(R.id.articleDetailNickName)
    TextView articleDetailNickName;
    @BindView(R.id.levelText)
    TextView articleDetailLevelText;
    @BindView(R.id.attentionLayout)
    RelativeLayout attentionLayout;
    @BindView(R.id.attentionText)
    TextDrawable attentionText;
    @BindView(R.id.contentSynopsis)
    TextView contentSynopsis;
    @BindView(R.id.articleDetailTypePublishTimeText)
    TextView articleDetailTypePublishTimeText;
    @BindView(R.id.nsv)
    NestedScrollView scrollView;
    @BindView(R.id.circleNameText)
    TextView circleNameText;
    @BindView(R.id.circleLayout)
    LinearLayout circleLayout;
    @BindView(R.id.loveTv)
    TextDrawable loveTv;
    @BindView(R.id.treadTv)
    TextDrawable treadTv;
    @BindView(R.id.commentTv)
    TextDrawable commentTv;
    @BindView(R.id.layout_comment)
    LinearLayout commentLayout;
    @BindView(R.id.write_article)
    LinearLayout writeArticle;
    @BindView(R.id.comments_counts)
    TextView counts;
    @BindView(R.id.contentSynopsisTv)
    TextView contentSynopsisTv;
    @BindView(R.id.transformTitle)
    TextView transformTitle;
    @BindView(R.id.dynamicContentTitle)
    TextView transformContent;
    @BindView(R.id.layout_background)
    LinearLayout layoutBackground;
    @BindView(R.id.source_name)
    TextView sourceName;
    /**
     * When true, setCommentsData appends the incoming page to mList; when false, it clears mList
     * first and then refills it.
     */
    boolean loadmore = false;
    /**
     * Post returned by getPostDetailData. It is null until setPostDetailData runs, which is why
     * most handlers check it before use. updateMenu, updateCollectStatus and updateAttentionStatus
     * write later state changes back into it.
     */
    PostDetailBean dynamicBean;
    /**
     * Request object for the most recent SHARE report. It is rebuilt each time a share completes,
     * both from the share-to-user dialog and in onActivityResult.
     */
    DynamicOperatorParameter mOeratorParameter;
    /**
     * Post id used as the key for every presenter call and for the cached comment draft. When it
     * is empty, trySetupData sends no requests at all.
     */
    String ugcId;
    DialogDynamicShare mDialogDynamicShare;
    /**
     * Item passed in the extras under "data". It provides the comment count before the detail
     * loads, and it is the object handed to the share dialogs, to ShareDynamicActivity and to the
     * source-post detail screen.
     */
    CircleInfo fromDynamic;
    /**
     * Share callback created on each app share. onActivityResult passes it to the Tencent result
     * handlers so the share outcome reaches it.
     */
    ShareManager.MyIUiListener myIUiListener;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    /**
     * Sort code sent to the server: 1 after the time label is picked and 3 after the likes label
     * is picked. It starts at 1.
     */
    int sort = 1;
    /**
     * setPostDetailData replaces this with the post author's id. Until then it is 0, so the first
     * request in trySetupData asks for every comment.
     */
    long userId = 0;//查询评论类型 查询全部 0 查询用户自己 userId
    /**
     * Remembers whether the author-only filter is on, so that changing the sort order keeps the
     * current filter.
     */
    boolean filterUser = false;
    /**
     * Last comment total received from the server; it is shown on commentTv.
     */
    private int commentCounts = 0;

    /**
     * Factory used by BaseActivity. The presenter receives this activity as its view, together
     * with the network service.
     */
    @Override
    protected IArticleDetailContract.IArticleDetailPresenter getPresenter(IRetrofitService service) {
        return new ArticleDetailPresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it has not been done yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views and listeners must be ready before any request goes out, because the presenter
        // callbacks write straight into them.
        initView();
        initWebView();
        Intent intent = getIntent();
        // A deep-link URI takes precedence. When the intent has data, only its "id" query
        // parameter is read and the extras are ignored, so showcomment and fromDynamic stay unset.
        Uri uri = intent.getData();
        if (uri != null) {
            ugcId = uri.getQueryParameter("id");
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                ugcId = bundle.getString("id");
                // Defaults to 0 when the extra is missing.
                showcomment = bundle.getInt("showcomment", 0);
                //帖子详情，接口没有返回源动态评论数目
                fromDynamic = bundle.getParcelable("data");
                // articledetail_response is a format string. For example, a count of 12 fills its
                // placeholder with 12, giving a header before any comment page has loaded.
                String msg = getString(R.string.articledetail_response);
                if (fromDynamic != null) {
                    counts.setText(String.format(msg, fromDynamic.getCommentCounts()));
                }
            }
        }
        // Detail and comments are requested together and arrive independently. Since userId is
        // still 0 at this point, the first comment page covers every comment.
        if (!TextUtils.isEmpty(ugcId)) {
            getPresenter().getPostDetailData(ugcId);
            getPresenter().dopostCommentsList(ugcId, userId, from, size, sort);
        }
    }

    /**
     * Called once, from initWebView. Each handler reads dynamicBean when it is clicked, not when
     * it is set up, so it always sees the most recently loaded post.
     */
    private void initListener() {
        ArticleDetailActivity activity = this;
        // Opens the circle page, passing the post's circle id under the key "uuid".
        circleLayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putLong("uuid", dynamicBean.getCircleId());
            ActivityUtil.next(curActivity(), ACommunityActivity.class, bundle);
        });
        // Sends a THUMBAUP on the post itself, with context DYNAMIC and energy spending on.
        // Position 0 goes along with it because requestDynamicFun takes a list position.
        loveTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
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
        // Same request as the like handler, but with operator THUMBDOWN.
        treadTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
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
        // Gives focus to the comment area and immediately clears it again. The comment dialog
        // itself is opened from writeArticle.
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentLayout.requestFocus();
                commentLayout.clearFocus();
            }
        });
        // Opens the comment dialog only when the post allows comments; otherwise it shows a toast
        // and does nothing more.
        writeArticle.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                if (dynamicBean == null) return;
                if (dynamicBean.isCommentate()) {
                    initCommentDialog();
                } else {
                    ToastUtil.showToast(curContext(), "不可评论");
                }
            }
        });
        // Only forwarded posts have a source id. Clicking the quoted block opens that source
        // post's detail screen, passing its id and fromDynamic.
        layoutBackground.setOnClickListener(view -> {
            if (dynamicBean == null) return;
            if (dynamicBean.getSourceId() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("id", dynamicBean.getSourceId());
                bundle.putParcelable("data", fromDynamic);
                DynamicHelper.toDetailActivity(activity, fromDynamic, 2, bundle);
            }
        });

        // The author avatar opens the user profile, keyed by "userid".
        articleDetailHeaderImg.setOnClickListener(v -> {
            if (dynamicBean == null) return;
            Bundle bundle = new Bundle();
            bundle.putLong("userid", dynamicBean.getUserId());
            ActivityUtil.next(curActivity(), UserInfoActivity.class, bundle);
        });
        aCommunityNavRightMessageIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                // A null dynamicBean throws here. The exception is caught and treated like a post
                // that cannot be forwarded, so before the detail loads this button only shows the
                // toast.
                try {
                    if (!dynamicBean.isForward()) {
                        ToastUtil.showToast(curContext(), "不可转发");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(curContext(), "不可转发");
                    return;
                }
                // The share dialog is created once and reused, but its listener is replaced on
                // every click, so the callbacks always use the current dynamicBean.
                if (mDialogDynamicShare == null)
                    mDialogDynamicShare = DialogDynamicShare.getInstance();
                mDialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                    @Override
                    public void onUserSelectListener(FollowUserBean bean) {
                        DialogDynamicShareToUser instance = DialogDynamicShareToUser.getInstance(bean, fromDynamic);
                        // The SHARE operation is reported only after the share-to-user dialog
                        // confirms. It is sent without energy spending.
                        instance.setListener(() -> {
                            mOeratorParameter = new DynamicOperatorParameter();
                            mOeratorParameter.setTargetUserId(dynamicBean.getUserId());
                            mOeratorParameter.setRecodIdentifier(dynamicBean.getId());
                            mOeratorParameter.setOperatorType("SHARE");
                            mOeratorParameter.setExpendEnergy(false);
                            mOeratorParameter.setContextType("DYNAMIC");
                            getPresenter().requestDynamicFun(mOeratorParameter, 0);
                        });
                        instance.showDialog(getSupportFragmentManager());
                    }

                    @Override
                    public void onCircleSelectListener(RecommandCircleBean circleBean) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mDynamicInfo", fromDynamic);
                        bundle.putParcelable("circleInfo", circleBean);
                        // Request code 100 ties this launch to onActivityResult, which reports a
                        // SHARE when the result code is also 100.
                        if (fromDynamic != null && circleBean != null) {
                            ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle, 100);
                        } else {
                            ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                        }

                    }

                    @Override
                    public void onAppShareListener(MenuInfo menuInfo) {
                        // Each share option field falls back in turn. The title is the post title,
                        // then the username, then the default. The image is the cover, then the
                        // author head portrait. The link stays empty when the post id is null.
                        myIUiListener = new ShareManager.MyIUiListener();
                        ShareManager share = new ShareManager(ArticleDetailActivity.this, myIUiListener);
                        String weiboImgUrl = "", weiboJumpUrl = "";
                        String qqTitle = "趣圈"; //分享标题
                        String qqDetail = "趣圈"; //分享内容
                        if (dynamicBean.getTitle() != null)
                            qqTitle = dynamicBean.getTitle();
                        else if (dynamicBean.getUsername() != null)
                            qqTitle = dynamicBean.getUsername();
                        if (dynamicBean.getShareShowText() != null)
                            qqDetail = dynamicBean.getShareShowText();
                        if (dynamicBean.getOverPics() != null)
                            weiboImgUrl = dynamicBean.getOverPics();
                        else if (dynamicBean.getHeadPortraitUuid() != null)
                            weiboImgUrl = dynamicBean.getHeadPortraitUuid();
                        if (dynamicBean.getId() != null)
                            weiboJumpUrl = "https://www.app.example/share/index.html?id=" + dynamicBean.getId();
                        share.share(menuInfo, qqTitle, qqDetail, weiboJumpUrl, weiboImgUrl, "趣圈");
                    }
                });
                // The dialog is shown before the followed circles and users are requested (page 1,
                // 10 items). updateFollowCircleData and updateUserData fill it only if it already
                // exists.
                mDialogDynamicShare.showDialog(getSupportFragmentManager());
                getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
            }
        });

        // Roles 1 and 2 get the full management list; every other role gets the short dialog with
        // three options.
        aCommunityNavRight1MenuIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                if (dynamicBean == null) return;
                switch (dynamicBean.getRole()) {
                    case 1: // 圈主
                    case 2: // 管理员
                        // The order of the entries here must match the positions in the listener
                        // below. For example, position 2 is the stick toggle. The last entry, at
                        // position 8, has no case, so picking it does nothing.
                        ArrayList<String> datas = new ArrayList<>();
                        datas.add("查看个人主页");
                        datas.add("回复");
                        // The label reflects the current state, so the same position works as a
                        // toggle. updateMenu keeps this state current after each change.
                        datas.add(dynamicBean.getStick() == 1 ? "取消置顶" : "置顶");
                        datas.add(dynamicBean.getDigest() == 1 ? "取消精华" : "设为精华");
                        datas.add("屏蔽内容");
                        datas.add("屏蔽此用户");
                        datas.add("标记");
                        datas.add("举报");
                        datas.add("取消");
                        DialogRecyclerView instance = DialogRecyclerView.getInstance(datas);
                        instance.setListener((view, pos) -> {
                            switch (pos) {
                                case 0:
                                    Intent mintent = new Intent();
                                    mintent.putExtra("userid", dynamicBean.getUserId());
                                    ActivityUtil.next(curActivity(), UserInfoActivity.class, mintent);
                                    break;
                                case 1:
                                    if (!dynamicBean.isCommentate()) {
                                        ToastUtil.showToast(curContext(), "不可评论");
                                        return;
                                    }
                                    initCommentDialog();
                                    break;
                                case 2:
                                    // Sends the opposite of the current stick state. The operator
                                    // strings must match the cases in updateMenu, or the local
                                    // state will not flip.
                                    if (dynamicBean.getStick() == 1) {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "NOSTIC");
                                    } else {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "STICK");
                                    }
                                    break;
                                case 3:
                                    if (dynamicBean.getDigest() == 1) {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "NOTADDTODIGEST");
                                    } else {
                                        getPresenter().upDynamic(dynamicBean.getCircleId(), ugcId, "ADDTODIGEST");
                                    }
                                    break;
                                case 4:
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("targetId", ugcId);
                                    map.put("circleId", dynamicBean.getCircleId());
                                    // shieldObjType 1 targets the post by its id. Position 5 uses
                                    // type 3 with the author's id instead.
                                    map.put("shieldObjType", 1);
                                    getPresenter().doshield(map);
                                    break;
                                case 5:
                                    Map<String, Object> map1 = new HashMap<>();
                                    map1.put("targetId", dynamicBean.getUserId());
                                    map1.put("circleId", dynamicBean.getCircleId());
                                    map1.put("shieldObjType", 3);
                                    getPresenter().doshield(map1);
                                    break;
                                case 6:
                                    Bundle bundleP = new Bundle();
                                    bundleP.putString("targetid", ugcId);
                                    bundleP.putInt("marktype", 1);
                                    // Marking opens BlankActivity with the post id and marktype 1,
                                    // the same as in the short menu.
                                    ActivityUtil.next(curActivity(), BlankActivity.class, bundleP);
                                    break;
                                case 7:
                                    Bundle bundleA = new Bundle();
                                    bundleA.putString("ugcId", ugcId);
                                    bundleA.putInt("type", 0);
                                    bundleA.putLong("userId", dynamicBean.getUserId());
                                    ActivityUtil.next(curActivity(), ComplainActivity.class, bundleA);
                                    break;
                            }
                        });

                        instance.showDialog(getFragmentManager());
                        break;
                    default:

                        // The labels are loaded from the same resource ids the dialog is built
                        // from. The listener matches the chosen entry by its displayed text.
                        String response = getString(R.string.dialog_response);
                        String mark = getString(R.string.dialog_mark);
                        String accusation = getString(R.string.dialog_report);
                        DialogHorizontalFour dialog = new DialogHorizontalFour(ArticleDetailActivity.this, R.string.dialog_response, R.string.dialog_mark, R.string.dialog_report, 0, 3);

                        dialog.setListener(t -> {
                            if (t.equals(response)) {
                                if (!dynamicBean.isCommentate()) {
                                    ToastUtil.showToast(curContext(), "不可评论");
                                    return;
                                }
                                initCommentDialog();
                            } else if (t.equals(mark)) {
                                Bundle bundleP = new Bundle();
                                bundleP.putString("targetid", ugcId);
                                bundleP.putInt("marktype", 1);
                                ActivityUtil.next(curActivity(), BlankActivity.class, bundleP);
                            } else if (t.equals(accusation)) {
                                Bundle bundleA = new Bundle();
                                bundleA.putString("ugcId", ugcId);
                                bundleA.putInt("type", 0);
                                bundleA.putLong("userId", dynamicBean.getUserId());
                                ActivityUtil.next(curActivity(), ComplainActivity.class, bundleA);
                            }
                        });
                        dialog.show();
                        Window dialogWindow = dialog.getWindow();
                        if (dialogWindow != null) {
                            dialogWindow.setWindowAnimations(R.style.AnimBottom);
                            //设置窗口方向
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            //获取窗口属性
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            //设置窗口高度为包裹内容
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            //将属性设置给窗口
                            dialogWindow.setAttributes(lp);
                        }
                        break;
                }
            }
        });
    }

    private void initView() {
        communityNavLeftImg.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        communityNavTitle.setVisibility(View.GONE);
        Drawable drawable1 = getResources().getDrawable(R.drawable.more_icon);
        aCommunityNavRight1MenuIV.setImageDrawable(drawable1);
        Drawable drawable2 = getResources().getDrawable(R.drawable.shoucang);
        aCommunityNavRightSearchIV.setImageDrawable(drawable2);

        Drawable drawable3 = getResources().getDrawable(R.drawable.share1);
        aCommunityNavRightMessageIV.setImageDrawable(drawable3);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) aCommunityNavRL.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        aCommunityNavRL.setLayoutParams(lp);

        commentsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initWebView() {
        WebSettings webSettings = articleDetailWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setDomStorageEnabled(true);
        articleDetailWebView.setWebChromeClient(new WebChromeClient());

        articleDetailWebView.setWebViewClient(new WebViewClient() {
            // Every link the page tries to open is handed to an external ACTION_VIEW activity.
            // Returning true stops the WebView from loading it itself, and a missing handler is
            // only logged.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("TAG", "no activity for " + url);
                }
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                // Hides the loading indicator once the page is done. It then resets the height to
                // wrap content so the WebView grows to fit its content inside the scroll view.
                avi.hide();
                super.onPageFinished(view, url);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }

        });

        //设置 webivew根据其内容大小自己主动适配手机屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //关闭垂直滚动条
        articleDetailWebView.setVerticalScrollBarEnabled(false);
        // Scrollbars are turned off because scrolling is done by the enclosing NestedScrollView.
        articleDetailWebView.setVerticalScrollbarOverlay(false);

        //关闭水平滚动条
        articleDetailWebView.setHorizontalScrollBarEnabled(false);
        articleDetailWebView.setHorizontalScrollbarOverlay(false);

        // The listeners are attached here, after initView has set up the navigation icons.
        initListener();
    }

    /**
     * Most recent comment dialog. cacheInput reads its text to save a draft.
     */
    private DialogEditView mLastDialog;

    /**
     * 评论dialog
     */
    final void initCommentDialog() {
        // The draft key combines the post id and the logged-in user's id. For example, post "a1"
        // and user 7 give "COMMENT_a1_7", the same key that cacheInput writes.
        ACache aCache = ACache.get(getContext());
        LoginBean loginBean = (LoginBean) aCache.getAsObject("login");
        String key = "COMMENT_" + ugcId + "_" + loginBean.getId();
        String result = aCache.getAsString(key);

        // A new dialog is built on every call, and the field switches to it, so only the newest
        // dialog's text is cached.
        mLastDialog = new DialogEditView(getContext());
        mLastDialog.setListener(text -> {
            // Submits the comment with the post id, the author's id and name, your own id and
            // nickname, and the post uuid. The draft is deleted as soon as the text is submitted,
            // before any server reply.
            getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), loginBean.getId(), loginBean.getNickName(), 1, text, "", dynamicBean.getUuid());
            aCache.isRemove(key);
        });
        mLastDialog.show();

        Window dialogWindow = mLastDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.AnimBottom);
            //设置窗口方向
            dialogWindow.setGravity(Gravity.BOTTOM);
            //获取窗口属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置窗口高度为包裹内容
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗口
            dialogWindow.setAttributes(lp);
        }

        // Opens the keyboard after a delay, then restores a saved draft only if it is non-empty.
        OverallUtils.showdelayInputMethod();
        if (result != null && !StringUtil.isEmpty(result)) {
            mLastDialog.setText(result);
        }

    }

    /**
     * Takes a height in CSS pixels and converts it to device pixels at full screen width; for
     * example, 300 at density 2.0 gives 600 px. WebView calls JavascriptInterface methods on a
     * background thread, so the layout change is posted to the UI thread.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(() -> articleDetailWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density))));
    }

    /**
     * 缓存评论输入框内容
     */
    private void cacheInput() {
        // Only non-empty text is saved, so clearing the field leaves any older draft in place.
        if (mLastDialog != null) {
            if (!StringUtil.isEmpty(mLastDialog.getText())) {
                ACache aCache = ACache.get(getContext());
                LoginBean loginBean = (LoginBean) aCache.getAsObject("login");
                String key = "COMMENT_" + ugcId + "_" + loginBean.getId();
                String value = mLastDialog.getText();
                aCache.put(key, value);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Caches the draft only on the first back key event (repeat count 0). super still handles
        // the back action itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            cacheInput();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    /**
     * ButterKnife routes clicks on these four views here.
     */
    @OnClick({R.id.communityNavLeftImg, R.id.articledetail_total, R.id.articledetail_sort, R.id.aCommunityNavRightSearchIV})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.aCommunityNavRightSearchIV:
                if (dynamicBean == null) break;
                // isCanCollect being true means the post is already collected, so the click sends
                // "Cancel"; otherwise it sends "Add". updateCollectStatus stores the answer.
                if (dynamicBean != null && dynamicBean.isCanCollect()) { //是否收藏
                    getPresenter().doCollectDynamic(dynamicBean.getId(), "Cancel", "Dynamic");
                } else {
                    getPresenter().doCollectDynamic(dynamicBean.getId(), "Add", "Dynamic");
                }
                break;
            case R.id.communityNavLeftImg:
                // The back arrow saves the draft before leaving, the same as the hardware back
                // key.
                cacheInput();
                ActivityUtil.goBack(this);
                break;
            case R.id.articledetail_total:
                String totalLabel = getResources().getString(R.string.articledetail_total);
                String seeUserLabel = getResources().getString(R.string.articledetail_seeuser);
                DialogHorizontalFour dialog1 = new DialogHorizontalFour(curContext(), R.string.articledetail_total, R.string.articledetail_seeuser, 0, 0, 2);

                // "All" requests user 0 and "author only" requests userId. The chosen label is
                // shown on seeTotal, and filterUser is remembered so the sort dialog keeps the
                // filter.
                dialog1.setListener(t -> {
                    if (t.equals(totalLabel)) {
                        filterUser = false;
                        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
                    } else if (t.equals(seeUserLabel)) {
                        filterUser = true;
                        getPresenter().dopostCommentsList(ugcId, userId, from, size, sort);
                    }
                    seeTotal.setText(t);
                });
                dialog1.show();
                Window dialogWindow = dialog1.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.AnimBottom);
                    //设置窗口方向
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    //获取窗口属性
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    //设置窗口高度为包裹内容
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    //将属性设置给窗口
                    dialogWindow.setAttributes(lp);
                }

                break;
            case R.id.articledetail_sort:
                String byTimeLabel = getResources().getString(R.string.articledetail_sort1);
                String byLikesLabel = getResources().getString(R.string.articledetail_sort3);
                DialogHorizontalFour dialog2 = new DialogHorizontalFour(curContext(), R.string.articledetail_sort1, R.string.articledetail_sort3, 0, 0, 2);

                dialog2.setListener(t -> {
                    // A label that matches neither option leaves sort unchanged, but the list is
                    // still requested again.
                    if (t.equals(byTimeLabel)) {
                        sort = 1;
                    } else if (t.equals(byLikesLabel)) {
                        sort = 3;
                    }
                    // Reapplies the current filter so that changing the order does not reset it to
                    // all comments.
                    getPresenter().dopostCommentsList(ugcId, filterUser ? userId : 0, from, size, sort);
                    sortView.setText(t);
                });
                dialog2.show();
                Window dialogWindow2 = dialog2.getWindow();
                if (dialogWindow2 != null) {
                    dialogWindow2.setWindowAnimations(R.style.AnimBottom);
                    //设置窗口方向
                    dialogWindow2.setGravity(Gravity.BOTTOM);
                    //获取窗口属性
                    WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
                    //设置窗口高度为包裹内容
                    lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    //将属性设置给窗口
                    dialogWindow2.setAttributes(lp2);
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setPostDetailData(PostDetailBean bean) {
        // From here on, the author-only filter asks for this post author's comments.
        userId = bean.getUserId();
        dynamicBean = bean;
        // sourceType 2 switches to the quoted-source layout: a grey block with "@source user" and
        // the title and content. Later steps hide this screen's own title and WebView in that
        // case.
        layoutBackground.setVisibility(dynamicBean.getSourceType() == 2 ? View.VISIBLE : View.GONE);
        layoutBackground.setBackgroundColor(dynamicBean.getSourceType() == 2 ? getResources().getColor(R.color.whiteF0F2F5) : getResources().getColor(R.color.white));
        sourceName.setText(dynamicBean.getSourceType() == 2 ? "@" + dynamicBean.getSourceUserName() : "");
        transformContent.setText(dynamicBean.getSourceType() == 2 ? StringUtil.emptyDataFormat(dynamicBean.getTitle()) : "");
        contentSynopsisTv.setText(dynamicBean.getSourceType() == 2 ? StringUtil.emptyDataFormat(dynamicBean.getContent()) : "");
        transformTitle.setVisibility(dynamicBean.getSourceType() == 2 ? View.VISIBLE : View.GONE);
        // An empty talkContent shows the default label, while null leaves the text as it is.
        if (dynamicBean != null && dynamicBean.getTalkContent() != null) {
            if (dynamicBean.getTalkContent().isEmpty()) {
                transformTitle.setText("转发内容");
            } else {
                transformTitle.setText(dynamicBean.getTalkContent());
            }
        }
        // The share dialogs receive fromDynamic, not dynamicBean, so the server's share text is
        // copied into it.
        if (fromDynamic != null) {
            fromDynamic.setShareShowText(bean.getShareShowText());
        }
        loveTv.setText("" + dynamicBean.getThumbsUp());
        treadTv.setText("" + dynamicBean.getThumbsDown());

        // Three icon states: liked only, trodden only, or neutral. Neutral covers both flags false
        // and both flags true.
        if (dynamicBean.isCanFabulous() && !dynamicBean.isCanTread()) { //是否点赞 是否跺脚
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

        // The share icon shows whether forwarding is allowed, and the collect icon shows whether
        // the post is already collected.
        aCommunityNavRightMessageIV.setImageDrawable(dynamicBean.isForward() ? getResources().getDrawable(R.drawable.share1) : getResources().getDrawable(R.drawable.share_no));
        aCommunityNavRightSearchIV.setImageDrawable(dynamicBean.isCanCollect() ? getResources().getDrawable(R.drawable.shoucang1) : getResources().getDrawable(R.drawable.shoucang));
        GlideUtils.onCircleHeader(this, bean.getHeadPortraitUuid(), articleDetailHeaderImg);
        articleDetailContentTitle.setVisibility(dynamicBean.getSourceType() == 2 ? View.GONE : View.VISIBLE);
        String title = bean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            articleDetailContentTitle.setText(title);
        }

        String username = bean.getUsername();
        if (!TextUtils.isEmpty(username)) {
            articleDetailNickName.setText(username);
        }

        String userLevel = bean.getUserLevel();
        if (!TextUtils.isEmpty(userLevel)) {
            articleDetailLevelText.setText("V" + userLevel);
        }

        // The follow button appears only for a logged-in user viewing someone else's post.
        // INVISIBLE keeps the button's space in the layout. Passing false here draws the server
        // state without writing it back.
        if (DataCache.getInstance().getmLoginBean() != null && DataCache.getInstance().getmLoginBean().getId() != dynamicBean.getUserId()) { //自己不能显示关注
            attentionLayout.setVisibility(View.VISIBLE);
            updateAttentionStatus(dynamicBean.isCanFollowThisAuthor(), false);
            attentionLayout.setOnClickListener(new OnMultiClickListener(this) {
                @Override
                public void onMultiClick(View v) {
                    getPresenter().doFollow(dynamicBean.getUserId(), dynamicBean.getUuid());
                }
            });
        } else {
            attentionLayout.setVisibility(View.INVISIBLE);
        }

        contentSynopsis.setVisibility(StringUtil.isEmpty(dynamicBean.getContentSynopsis()) ? View.GONE : View.VISIBLE);
        contentSynopsis.setText(StringUtil.emptyDataFormat(dynamicBean.getContentSynopsis()));

        articleDetailTypePublishTimeText.setText(DateUtils.dateFormat(bean.getAddDate(), "yyyy-MM-dd HH:mm"));
        String showUrl = bean.getOverPics();
        // With a cover image, the navigation bar and its divider become transparent and the scroll
        // view loses its BELOW rule, so the content scrolls under the navigation bar.
        if (!StringUtil.isEmpty(showUrl)) {
            articleDetailNav.setBackgroundColor(getResources().getColor(R.color.transparent));
            findViewById(R.id.articleDetailNavLine).setBackgroundColor(getResources().getColor(R.color.transparent));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            lp.removeRule(RelativeLayout.BELOW);
            scrollView.setLayoutParams(lp);
            GlideUtils.loadIntoUseFitWidth(curContext(), showUrl, R.drawable.default_error, articleDetailCoverImg);
            ArrayList<String> gallery = new ArrayList<>();
            gallery.add(showUrl);
            // Tapping the cover opens ImagePagerActivity with a one-image list starting at index
            // 0.
            articleDetailCoverImg.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                intent.putExtra("image_urls", gallery);
                intent.putExtra("image_index", 0);
                curActivity().startActivity(intent);
            });

        } else {
            articleDetailCoverImg.setVisibility(View.GONE);
        }
        articleDetailWebView.setVisibility(dynamicBean.getSourceType() == 2 ? View.GONE : View.VISIBLE);

        String detailHtmlStr = null;
        if (bean.getContent() != null) {
            // HTML comments are stripped before loading; the body is loaded only when something is
            // left.
            detailHtmlStr = stripHtml(bean.getContent());
        }
        if (!TextUtils.isEmpty(detailHtmlStr)) {
            String head = "<head>" +
                    "<link href=\"https://cdn.app.example/regular/css/reset.css\" type=\"text/css\" rel=\"stylesheet\">" +
                    "<link href=\"https://cdn.app.example/regular/css/editor-reg.css\" type=\"text/css\" rel=\"stylesheet\">" +
                    "</head>";
            // The body is wrapped in an article div with two external stylesheets and loaded with
            // a null base URL.
            String body = "<body>" + "<div class=\"article\">" + detailHtmlStr + "</div>" + "</body>";
            String html = head + body;
            articleDetailWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }

        // The circle row is INVISIBLE when there is no circle name, so it keeps its space in the
        // layout.
        if (!StringUtil.isEmpty(bean.getCircleName())) {
            circleNameText.setText(bean.getCircleName());
            circleLayout.setVisibility(View.VISIBLE);
        } else {
            circleLayout.setVisibility(View.INVISIBLE);
        }

    }

    private String stripHtml(String content) {
        // 去掉HTML注释
        return content.replaceAll("<!--.*?-->", "");
    }

    /**
     * Read from the extras under "showcomment"; defaults to 0.
     */
    private int showcomment = 0;

    @Override
    public void setCommentsData(CommentListBean bean) {
        // The total updates both commentTv and the formatted header count.
        commentCounts = bean.getTotal();
        commentTv.setText("" + commentCounts);
        String msg = getString(R.string.articledetail_response);
        counts.setText(String.format(msg, bean.getTotal()));

        // The first response creates the adapter. Its callback sends a comment's like or tread
        // through requestDynamicFun with that comment's position, and the result comes back in
        // updateOperatorResult.
        if (mAdapter == null) {
            mList.addAll(bean.getList());
            mAdapter = new ArticleDetailCommentsAdapter(this, mList, (mOeratorParameter, position) -> getPresenter().requestDynamicFun(mOeratorParameter, position));
            commentsView.setAdapter(mAdapter);
        } else {
            // Later responses append when loadmore is set, and otherwise replace the list contents
            // in place, keeping the same list object the adapter holds.
            if (loadmore) {
                mList.addAll(bean.getList());
                mAdapter.notifyDataSetChanged();
            } else {
                mList.clear();
                mList.addAll(bean.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void doloadComments() {
        // Always asks for every comment (user 0) with the current page and sort, whatever filter
        // is active.
        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
    }

    @Override
    public void cancelShieldUpdate(String s) {

    }

    @Override
    public void doUpdateData(Result result) {

    }

    @Override
    public void updateCollectStatus(boolean isCollected) {
        // Stored in dynamicBean so the next click on the collect icon sends the opposite
        // operation.
        dynamicBean.setCanCollect(isCollected);
        aCommunityNavRightSearchIV.setImageDrawable(isCollected ? getResources().getDrawable(R.drawable.shoucang1) :
                getResources().getDrawable(R.drawable.shoucang));
    }

    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        // Filled only when the share dialog already exists, that is, after the share button has
        // been pressed.
        if (mDialogDynamicShare != null)
            mDialogDynamicShare.setFollowCircles(followCircle.getList());
    }

    @Override
    public void updateUserData(FollowUserInfo userBean) {
        if (mDialogDynamicShare != null)
            mDialogDynamicShare.setFollowUserBeans(userBean.getList());
    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult result, int position) {
        // Changes the comment at the given position in the adapter's list. ADD adds 1 and sets the
        // flag; SUB subtracts 1 and clears it. For example, 4 likes with ADD becomes 5. COMMENT
        // and unknown types only redraw the row.
        if (result == null) return;
        CommentsBean commentsBean = mAdapter.listBean.get(position);
        switch (result.getOperatorType()) {
            case "THUMBAUP": //点赞
                switch (result.getOperationType()) {
                    case "ADD": // 新增
                        mAdapter.listBean.get(position).setThumbsUp(commentsBean.getThumbsUp() + 1);
                        mAdapter.listBean.get(position).setCanFabulous(true);
                        break;
                    case "SUB": // 删除
                        mAdapter.listBean.get(position).setThumbsUp(commentsBean.getThumbsUp() - 1);
                        mAdapter.listBean.get(position).setCanFabulous(false);
                        break;
                }
                break;
            case "THUMBDOWN": //跺脚
                switch (result.getOperationType()) {
                    case "ADD": // 新增
                        mAdapter.listBean.get(position).setThumbsDown(commentsBean.getThumbsDown() + 1);
                        mAdapter.listBean.get(position).setCanTread(true);

                        break;
                    case "SUB": // 删除
                        mAdapter.listBean.get(position).setThumbsDown(commentsBean.getThumbsDown() - 1);
                        mAdapter.listBean.get(position).setCanTread(false);
                        break;
                }
                break;
            case "COMMENT": //评论

                break;
        }
        // Redraws just the affected row instead of the whole list.
        mAdapter.notifyItemChanged(position);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the "longDetailOperatorResult" message is handled; it is delivered on the main
        // thread.
        if (event.getMessage().equals("longDetailOperatorResult")) {
            Log.e("TAG", "功能回调");
            DynamicOperatorResult result = (DynamicOperatorResult) event.getResult();
            switch (result.getOperatorType()) {
                case "THUMBAUP": //点赞
                    boolean isFabulous = false;
                    // Recounts the post's likes from its current value; for example, 4 with ADD
                    // becomes 5 and the icons switch to the liked state. An unknown operation type
                    // keeps the count and shows neutral icons, because the flag starts false.
                    int thumbsUp = dynamicBean.getThumbsUp();
                    switch (result.getOperationType()) {
                        case "ADD": // 新增
                            thumbsUp = thumbsUp + 1;
                            isFabulous = true;
                            break;
                        case "SUB": // 删除
                            thumbsUp = thumbsUp - 1;
                            isFabulous = false;
                            break;
                    }
                    dynamicBean.setThumbsUp(thumbsUp);
                    loveTv.setText("" + thumbsUp);
                    if (isFabulous) {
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
                case "THUMBDOWN": //跺脚
                    boolean isTread = false;
                    // Same as the like case: thumbsDown 2 with SUB becomes 1, and the icons go
                    // back to neutral.
                    int thumbsDown = dynamicBean.getThumbsDown();
                    switch (result.getOperationType()) {
                        case "ADD": // 新增
                            thumbsDown = thumbsDown + 1;
                            isTread = true;
                            break;
                        case "SUB": // 删除
                            thumbsDown = thumbsDown - 1;
                            isTread = false;
                            break;
                    }
                    dynamicBean.setThumbsDown(thumbsDown);
                    treadTv.setText("" + thumbsDown);
                    if (isTread) {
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
                case "COMMENT": //评论

                    break;
                case "SHARE": //转发
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK first, so its share callback fires whatever the
        // request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        // A return from ShareDynamicActivity (request 100, result 100) is recorded as a SHARE of
        // this post, without energy spending.
        if (requestCode == 100 && resultCode == 100) {
            mOeratorParameter = new DynamicOperatorParameter();
            mOeratorParameter.setTargetUserId(dynamicBean.getUserId());
            mOeratorParameter.setRecodIdentifier(dynamicBean.getId());
            mOeratorParameter.setOperatorType("SHARE");
            mOeratorParameter.setExpendEnergy(false);
            mOeratorParameter.setContextType("DYNAMIC");
            getPresenter().requestDynamicFun(mOeratorParameter, 0);
        } else if (requestCode == 10100
                && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            // For these request and result codes, the data is also passed to the Tencent SDK's
            // handleResultData, using the same listener.
            Tencent.handleResultData(data, myIUiListener);
        }
    }

    @Override
    public void updateMenu(String operator) {
        // Copies a successful management action into dynamicBean, so the menu labels and the next
        // toggle match the new state.
        switch (operator) {
            case "STICK"://  置顶
                dynamicBean.setStick(1);
                break;
            case "NOSTIC"://取消置顶
                dynamicBean.setStick(0);
                break;
            case "ADDTODIGEST":// 精华
                dynamicBean.setDigest(1);
                break;
            case "NOTADDTODIGEST": // 非精华
                dynamicBean.setDigest(0);
                break;
        }
    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult result) {
        if (result == null) return;
        // Only FOLLOW results are handled. An unknown operation type is shown as not followed.
        switch (result.getOperatorType()) {
            case "FOLLOW": {
                boolean followThisAuthor = false;
                switch (result.getOperationType()) {
                    case "FOLLOW": // 关注事件
                        followThisAuthor = true;
                        break;
                    case "CANCELFOLLOW": // 取消关注事件
                        followThisAuthor = false;
                        break;
                }
                // Passing true also saves the new state into dynamicBean.
                updateAttentionStatus(followThisAuthor, true);
                break;
            }
        }
    }


    /**
     * 更新关注状态
     *
     * @param isAttentioned 是否关注了该用户
     */
    private void updateAttentionStatus(boolean isAttentioned, boolean isSaveStatus) {
        // Redraws the button's text, color, icon and background from one flag. isSaveStatus is
        // false for the first render from server data and true after a follow result.
        attentionText.setText(isAttentioned ? "已关注" : "关注");
        attentionText.setTextColor(isAttentioned ? curContext().getResources().getColor(R.color.color999999) :
                curContext().getResources().getColor(R.color.white));
        attentionText.setIconNormal(isAttentioned ? curContext().getResources().getDrawable(R.drawable.followed_user) :
                curContext().getResources().getDrawable(R.drawable.person_add_white));
        attentionLayout.setBackground(isAttentioned ? curContext().getResources().getDrawable(R.drawable.shap_attentioned_bg) :
                curContext().getResources().getDrawable(R.drawable.shap_unattentioned_bg));
        if (isSaveStatus) {
            dynamicBean.setCanFollowThisAuthor(isAttentioned);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds this destroyed activity or sends it further
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
