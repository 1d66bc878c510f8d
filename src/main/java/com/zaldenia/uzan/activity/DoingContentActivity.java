/*
 * Shows the detail page of one post that has a start and end time, a sign-up button, voting,
 * collecting, sharing and a paged comment list. trySetupData runs initView, which reads the id and
 * an optional parcelable from the intent extras, wires every listener, and asks the presenter for
 * the detail and the first comment page at the same time. The presenter answers through the
 * view-contract callbacks. setDoingContentView stores dynamicBean, which nearly every handler
 * reads, so most click handlers return early until it has arrived. Vote results for the post
 * itself come back as EventBus events; comment votes, collect, menu and sign-up results come back
 * through their own update methods.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.ArticleDetailCommentsAdapter;
import com.zaldenia.uzan.activity.contract.IDoingContentContract;
import com.zaldenia.uzan.activity.presenter.DoingContentPresenter;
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
import com.zaldenia.uzan.utils.GlideApp;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.utils.ShareManager;
import com.zaldenia.uzan.view.dialog.DialogCommonEditFragment;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.zaldenia.uzan.view.dialog.DialogQRCode;
import com.zaldenia.uzan.widget.TextDrawable;
import com.tencent.tauth.Tencent;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.eldazo.common.model.Layout;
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

@Layout(id = R.layout.activity_doing_content)
public class DoingContentActivity extends BaseActivity<IUZService, IDoingContentContract.IDoingContentPresenter> implements IDoingContentContract.IDoingContentView {

    @BindView(R.id.communityNavLeftImg)
    ImageView communityNavLeftImg;

    @BindView(R.id.articleDetailWebView)
    WebView articleDetailWebView;

    @BindView(R.id.doingContentContentTitle)
    TextView doingContentContentTitle;

    @BindView(R.id.dynamicHeaderImg)
    ImageView doingContentHeaderImg;

    @BindView(R.id.doingContentNickName)
    TextView doingContentNickName;

    @BindView(R.id.joinText)
    TextView joinText;

    @BindView(R.id.levelText)
    TextView doingContentLevelBgImg;

    @BindView(R.id.doingContentQRCodeImg)
    ImageView doingContentQRCodeImg;

    @BindView(R.id.doingContentTypePublishTimeText)
    TextView doingContentTypePublishTimeText;

    @BindView(R.id.timeText)
    TextView timeText;

    @BindView(R.id.source_name)
    TextView sourceName;

    @BindView(R.id.contentSynopsisTv)
    TextView contentSynopsisTv;

    @BindView(R.id.content)
    TextView transformContent;

    @BindView(R.id.layout_background)
    LinearLayout layoutBackground;

    @BindView(R.id.write_article)
    LinearLayout writeArticle;

    @BindView(R.id.treadTv)
    TextDrawable treadTv;

    @BindView(R.id.loveTv)
    TextDrawable loveTv;

    @BindView(R.id.shouyiTv)
    TextDrawable shouyiTv;

    @BindView(R.id.aCommunityNavRightMessageIV)
    ImageView aCommunityNavRightMessageIV;

    @BindView(R.id.aCommunityNavRightSearchIV)
    ImageView aCommunityNavRightSearchIV;

    @BindView(R.id.aCommunityNavRight1MenuIV)
    ImageView aCommunityNavRight1MenuIV;


    @BindView(R.id.layout_comment)
    LinearLayout commentLayout;

    @BindView(R.id.comments_counts)
    TextView counts;

    @BindView(R.id.articledetail_commentsView)
    RecyclerView commentsView;
    @BindView(R.id.communityNavTitle)
    TextView communityNavTitle;

    @BindView(R.id.articledetail_total)
    TextDrawable seeTotal;
    @BindView(R.id.articledetail_sort)
    TextDrawable sortView;

    @BindView(R.id.commentTv)
    TextDrawable commentTv;
    @BindString(R.string.activity_time)
    String activity_time;

    @BindView(R.id.cropLayout)
    RelativeLayout cropLayout;

    @BindView(R.id.aCommunityNavRL)
    RelativeLayout aCommunityNavRL;

    @BindView(R.id.postDetailFromParent)
    LinearLayout postDetailFromParent;

    @BindView(R.id.postDetailFromCircleName)
    TextView postDetailFromCircleName;


    /**
     * Paging values passed unchanged to every comment request made in this class: a first-page
     * value of 1 and a page size of 20.
     */
    int from = 1;
    int size = 20;
    /**
     * Backing list handed to the comment adapter when it is first created. It is refilled in place
     * (cleared and refilled, or appended to) rather than replaced, so the adapter keeps the same
     * list instance.
     */
    private ArrayList<CommentsBean> mList = new ArrayList<>();


    /**
     * Id of the shown post, taken from the "id" extra. It feeds the QR code, comment requests, the
     * more menu and sharing.
     */
    String ugcId;
    /**
     * When true, setCommentsData appends a response to mList; when false, the response replaces
     * the list's contents.
     */
    boolean loadmore = false;

    /**
     * Sort code sent with every comment request. It starts at 5, and the sort dialog switches it
     * to 1 or 3.
     */
    int sort = 5;

    /**
     * Author id of the post, copied from the detail in setDoingContentView. It is 0 until then,
     * the same value the "total" filter choice sends.
     */
    long userId = 0;
    /**
     * Set once the author-only filter is chosen, so a later sort change keeps sending userId
     * instead of 0.
     */
    boolean filterUser = false;

    ArticleDetailCommentsAdapter mAdapter;
    /**
     * Detail delivered by the presenter. It is null until setDoingContentView runs with a non-null
     * bean, which is why most handlers test it first.
     */
    PostDetailBean dynamicBean;
    /**
     * Parcelable passed in under "data". It supplies the first comment count and is what gets
     * forwarded to a user, to a circle, or to the source detail page.
     */
    CircleInfo fromDynamic;
    /**
     * Kept as a field so onActivityResult can hand the same listener to the Tencent SDK. It is
     * null until an app share is started.
     */
    private ShareManager.MyIUiListener myIUiListener;

    /**
     * Created on the first share click and then reused, so the follow lists that arrive later can
     * be pushed into it.
     */
    private DialogDynamicShare mDialogDynamicShare;




    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IDoingContentContract.IDoingContentPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new DoingContentPresenter(this, service);
    }

    /**
     * All setup starts here through initView, including the first network requests.
     */
    @Override
    protected void trySetupData() {
        initView();
    }


    private void initView() {
        // EventBus rejects registering a subscriber twice, so the check guards a repeated setup;
        // onDestroy removes the registration again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        communityNavTitle.setText("");
        communityNavTitle.setVisibility(View.INVISIBLE);
        // Moves the nav bar down by the status bar height. The cast requires the nav bar's parent
        // to be a LinearLayout.
        LinearLayout.LayoutParams cropParams = (LinearLayout.LayoutParams) aCommunityNavRL.getLayoutParams();
        cropParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        aCommunityNavRL.setLayoutParams(cropParams);
        communityNavLeftImg.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
        communityNavLeftImg.setOnClickListener((v) -> {
            ActivityUtil.goBack(curActivity());
        });
        communityNavTitle.setVisibility(View.GONE);

        aCommunityNavRight1MenuIV.setImageDrawable(getResources().getDrawable(R.drawable.more_icon));
        aCommunityNavRightSearchIV.setImageDrawable(getResources().getDrawable(R.drawable.shoucang));
        aCommunityNavRightMessageIV.setImageDrawable(getResources().getDrawable(R.drawable.share1));


        // id stays empty when the activity has no extras. getString can still yield null if the
        // bundle lacks the "id" key.
        Bundle bundle = getIntent().getExtras();
        String id = "";
        if (bundle != null) {
            id = bundle.getString("id");
        }

        ugcId = id;
        // Builds a QR bitmap from a small JSON text holding the post id and shows it with Glide.
        // Tapping it opens the QR dialog for the same id.
        GlideApp.with(curActivity()).load(OverallUtils.createBitmap("{ \"activity\":\"" + ugcId + "\"}")).into(doingContentQRCodeImg);
        doingContentQRCodeImg.setOnClickListener((v) -> {
            DialogQRCode dialog = DialogQRCode.getInstance("circle", ugcId);
            dialog.showDialog(getSupportFragmentManager());
            dialog.setData(R.mipmap.uzan_logo, "参与活动");
        });

        // The WebView settings and client have to be in place before setDoingContentView loads
        // HTML into it.
        initWebView();

        // The detail and the first comment page are requested together. The comment call runs
        // before the detail has arrived, so it sends userId 0.
        getPresenter().requestNoLoginDynamicDetailInfo(id);


        getPresenter().dopostCommentsList(ugcId, userId, from, size, sort);

        // showcomment falls back to 0 when its extra is absent. fromDynamic stays null without a
        // "data" extra, and then the initial count below is skipped.
        if (bundle != null) {
            showcomment = bundle.getInt("showcomment", 0);
            //----------------转发----------------
            fromDynamic = bundle.getParcelable("data");
        }

        String total_response = getString(R.string.articledetail_response);

        if (fromDynamic != null) {
            // Shows the passed-in comment count until setCommentsData overwrites the same view
            // with the server total.
            counts.setText(String.format(total_response, fromDynamic.getCommentCounts()));
        }


        //----评论监听
        writeArticle.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                // Ignored until the detail has loaded. If the post does not allow comments, a
                // toast appears instead of the editor.
                if (dynamicBean == null) return;
                if (!dynamicBean.isCommentate()) {
                    ToastUtil.showToast(curContext(), "不可评论");
                    return;
                }
                initCommentDialog();
            }
        });
        // Opens the source item's detail only when the post carries a source id. It passes that id
        // together with the forwarded parcelable.
        layoutBackground.setOnClickListener((v) -> {
            if (dynamicBean != null && dynamicBean.getSourceId() != null) {
                Bundle args = new Bundle();
                args.putString("id", dynamicBean.getSourceId());
                args.putParcelable("data", fromDynamic);
                DynamicHelper.toDetailActivity(this, fromDynamic, 3, args);
            }

        });


        // Up-vote on the post itself, spending energy and using position 0. The post's own count
        // and icons are changed in onMessageEvent, not here.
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

        // The same request as the up-vote, with operator type THUMBDOWN.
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
        joinText.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                // Sign-up: the text typed into the edit dialog is sent with the post id.
                // updateRegistration then disables the button.
                DialogCommonEditFragment editFragment = DialogCommonEditFragment.getInstance();
                editFragment.setListener(new DialogCommonEditFragment.OnSelectListener() {
                    @Override
                    public void onCancelListener() {

                    }

                    @Override
                    public void onSelectListener(String discrible) {
                        getPresenter().registration(dynamicBean.getId(), discrible);
                    }
                });
                editFragment.showDialog(getSupportFragmentManager());
            }
        });

        // Same gate as the write-comment bar: the detail must be loaded and comments must be
        // allowed.
        commentTv.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                if (dynamicBean == null) return;
                if (!dynamicBean.isCommentate()) {
                    ToastUtil.showToast(curContext(), "不可评论");
                    return;
                }
                initCommentDialog();
            }
        });

        // The more menu reaches dynamicBean, ugcId and the presenter through this activity's
        // package-private members.
        aCommunityNavRight1MenuIV.setOnClickListener(new DoingContentMenuListener(this, this));

        aCommunityNavRightMessageIV.setOnClickListener(new OnMultiClickListener(DoingContentActivity.this) {
            @Override
            public void onMultiClick(View v) {
                // Sharing needs the detail and its forward flag.
                if (dynamicBean == null) return;
                if (!dynamicBean.isForward()) {
                    ToastUtil.showToast(curContext(), "不可转发");
                    return;
                }

                // The dialog object is reused across clicks, but its listener is set again on each
                // click so that it uses the current field values.
                if (mDialogDynamicShare == null) {
                    mDialogDynamicShare = DialogDynamicShare.getInstance();
                }
                mDialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {

                    @Override
                    public void onUserSelectListener(FollowUserBean mUserBean) {
                        // The chosen user receives fromDynamic, not dynamicBean.
                        DialogDynamicShareToUser toUser = DialogDynamicShareToUser.getInstance(mUserBean, fromDynamic);
                        toUser.setListener(new DialogDynamicShareToUser.SendIMListener() {
                            @Override
                            public void sendIMSuccess() {

                            }
                        });
                        toUser.showDialog(getSupportFragmentManager());
                    }

                    @Override
                    public void onCircleSelectListener(RecommandCircleBean mRecommandCircleBean) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("mDynamicInfo", fromDynamic);
                        bundle.putParcelable("circleInfo", mRecommandCircleBean);
                        // The bundle is filled first, but ShareDynamicActivity opens with request
                        // code 100 only when both the forwarded item and the chosen circle are
                        // present.
                        if (fromDynamic == null || mRecommandCircleBean == null) {
                            ToastUtil.showToast(curContext(), "获取到圈子信息异常，请重试");
                            return;
                        }
                        ActivityUtil.next(curActivity(), ShareDynamicActivity.class, bundle, 100);
                    }

                    @Override
                    public void onAppShareListener(MenuInfo menuInfo) {
                        // A new listener is stored in myIUiListener on each app share so that
                        // onActivityResult can give it to the Tencent SDK callbacks.
                        myIUiListener = new ShareManager.MyIUiListener();
                        ShareManager shareManager = new ShareManager(DoingContentActivity.this, myIUiListener);
                        String title = dynamicBean.getUsername() != null ? dynamicBean.getUsername() : "示例";
                        String text = dynamicBean.getShareShowText() != null ? dynamicBean.getShareShowText() : "示例";
                        // Cover id: the first attached file's uuid, overridden by the author's
                        // head portrait uuid whenever that is present. With neither, it stays
                        // empty.
                        String additionalCoverFileUuid = "";
                        if (dynamicBean.getFileInfoModel() != null && dynamicBean.getFileInfoModel().size() > 0 && dynamicBean.getFileInfoModel().get(0).getFileUuid() != null) {
                            additionalCoverFileUuid = dynamicBean.getFileInfoModel().get(0).getFileUuid();
                        }
                        if (dynamicBean.getHeadPortraitUuid() != null)
                            additionalCoverFileUuid = dynamicBean.getHeadPortraitUuid();
                        // The share link is built from the post id, or is empty when the id is
                        // null.
                        shareManager.share(menuInfo, title, text, dynamicBean.getId() != null ? "https://www.app.example/share/index.html?id=" + dynamicBean.getId() : "", additionalCoverFileUuid, "示例");
                    }
                });
                mDialogDynamicShare.showDialog(getSupportFragmentManager());
                // Loads page 1 of 10 followed circles and followed users for the dialog. The
                // results land in updateFollowCircleData and updateUserData. A login bean must be
                // cached in DataCache.
                getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
                getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(), 1, 10);
            }
        });

        // Vertical list for comments. The adapter is attached later, by the first setCommentsData
        // call.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentsView.setLayoutManager(manager);
    }

    /**
     * Bottom-anchored comment editor. On submit it posts the comment with the post's author id
     * (passed twice), the author's name, the post id and the post uuid, plus the current user's id
     * and nickname from the "login" entry in ACache. It reads dynamicBean, so both callers check
     * it first.
     */
    private void initCommentDialog() {
        DialogEditView commentDialog = new DialogEditView(this);
        commentDialog.setListener((String comment) -> {
            LoginBean mLoginBean = (LoginBean) ACache.get(DoingContentActivity.this).getAsObject("login");

            getPresenter().dopostAddComment(ugcId, dynamicBean.getUserId(), dynamicBean.getId(), dynamicBean.getUserId(), dynamicBean.getUsername(), mLoginBean.getId(), mLoginBean.getNickName(), 1, comment, "", dynamicBean.getUuid());
        });
        commentDialog.show();
        // Makes the dialog slide in from the bottom at full screen width and content height. This
        // step is skipped if the dialog has no window.
        Window window = commentDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimBottom);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // Asks OverallUtils to bring up the soft keyboard for the editor.
        OverallUtils.showdelayInputMethod();
    }

    /**
     * Keeps link navigation inside articleDetailWebView and cancels loads that hit an SSL error.
     */
    protected class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.contains("http") && !url.startsWith("data:") && !url.startsWith("about:")) {
                view.loadUrl("http://" + url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same WebView and returns true, so no other app is asked to
            // open it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load whenever the page's certificate check fails.
            handler.cancel();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Request-based form of the rule above: the request's URL is loaded in place and true
            // is returned.
            view.loadUrl(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? request.getUrl().toString() : null);
            return true;
        }

    }


    /**
     * Called once from initView, before any content is loaded. The mixed-content setting exists
     * only from Lollipop onward, and this check applies it only on versions above Lollipop.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        articleDetailWebView.getSettings().setJavaScriptEnabled(false);
        articleDetailWebView.getSettings().setDomStorageEnabled(true);
        articleDetailWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            articleDetailWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        articleDetailWebView.getSettings().setBlockNetworkImage(false);
        articleDetailWebView.setWebViewClient(new EditorWebViewClient());
    }

    /**
     * Sets the WebView height from a CSS-pixel height scaled by screen density, at full screen
     * width; for example, 300 at density 2.0 gives 600 px. The change is posted to the UI thread
     * because JavaScript bridge calls arrive on a different thread.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                articleDetailWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * ButterKnife-bound clicks for back, comment filter, comment sort and collect.
     */
    @OnClick({R.id.communityNavLeftImg, R.id.articledetail_total, R.id.articledetail_sort, R.id.aCommunityNavRightSearchIV})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.communityNavLeftImg:
                ActivityUtil.goBack(this);
                break;
            case R.id.articledetail_total: {
                // Filter dialog. The returned label is matched against the two string resources:
                // "total" reloads with user 0 and clears filterUser; the author option reloads
                // with userId and sets filterUser, so later sort changes keep the filter.
                String totalLabel = getResources().getString(R.string.articledetail_total);
                String seeUserLabel = getResources().getString(R.string.articledetail_seeuser);
                DialogHorizontalFour dialog = new DialogHorizontalFour(curContext(), R.string.articledetail_total, R.string.articledetail_seeuser, 0, 0, 2);
                dialog.setListener((String name) -> {

                    if (name.equals(totalLabel)) {
                        filterUser = false;
                        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
                    } else if (name.equals(seeUserLabel)) {
                        filterUser = true;
                        getPresenter().dopostCommentsList(ugcId, userId, from, size, sort);
                    }
                    // The chosen label is shown even if it matched neither option.
                    seeTotal.setText(name);
                });
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.AnimBottom);
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }
                break;
            }
            case R.id.articledetail_sort: {
                // Sort dialog. The first label maps to code 1 and the second to 3. Any other label
                // keeps the previous code but still reloads, respecting filterUser.
                String sort_time = getResources().getString(R.string.articledetail_sort1);
                String sortByLikes = getResources().getString(R.string.articledetail_sort3);

                DialogHorizontalFour dialog = new DialogHorizontalFour(curContext(), R.string.articledetail_sort1, R.string.articledetail_sort3, 0, 0, 2);
                dialog.setListener((String name) -> {

                    if (name.equals(sort_time)) {
                        sort = 1;
                    } else if (name.equals(sortByLikes)) {
                        sort = 3;
                    }
                    getPresenter().dopostCommentsList(ugcId, filterUser ? userId : 0, from, size, sort);
                    sortView.setText(name);

                });
                dialog.show();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.AnimBottom);
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }
                break;
            }
            case R.id.aCommunityNavRightSearchIV: {
                // Collect toggle: when canCollect is true, "Cancel" is sent; otherwise "Add" is
                // sent. Nothing is sent before the detail loads. updateCollectStatus later stores
                // the new flag and icon.
                if (dynamicBean != null && dynamicBean.isCanCollect()) {
                    getPresenter().doCollectDynamic(dynamicBean.getId(), "Cancel", "Dynamic");
                } else if (dynamicBean != null) {
                    getPresenter().doCollectDynamic(dynamicBean.getId(), "Add", "Dynamic");
                }
                break;
            }
        }
    }

    /**
     * Stores the detail and fills the header, vote, sign-up, time and body views from it. A null
     * detail leaves the page unchanged. Source type 2 switches to the forwarded layout: the grey
     * source block is shown, and the WebView, crop area and title are hidden.
     */
    @Override
    public void setDoingContentView(PostDetailBean dynamicBean) {
        if (dynamicBean != null) {
            this.dynamicBean = dynamicBean;
            userId = dynamicBean.getUserId();
            // Shows the score with two fixed decimals, so 1.5 shows as "1.50". A null score leaves
            // the old text in place.
            DecimalFormat df2 = new DecimalFormat("0.00");
            if (this.dynamicBean.getScoring() != null) shouyiTv.setText(df2.format(this.dynamicBean.getScoring()) + "");
            layoutBackground.setVisibility(dynamicBean.getSourceType() == 2 ? View.VISIBLE : View.GONE);
            layoutBackground.setBackgroundColor(dynamicBean.getSourceType() == 2 ? getResources().getColor(R.color.whiteF0F2F5) : getResources().getColor(R.color.white));
            transformContent.setText(dynamicBean.getSourceType() == 2 ? StringUtil.emptyDataFormat(dynamicBean.getTitle()) : "");
            contentSynopsisTv.setText(dynamicBean.getSourceType() == 2 ? StringUtil.emptyDataFormat(dynamicBean.getContent()) : "");

            String topicContent = this.dynamicBean.getTopicContent();
            String title = this.dynamicBean.getTitle();
            // With a topic, the title becomes "#topic#title", or just "#topic#" for source type 2
            // or an empty title. The colour span covers the topic plus both hashes: topic "abc"
            // gives indices 0 to 5.
            if (!StringUtil.isEmpty(topicContent)) {
                String tempTitle = null;
                if (!StringUtil.isEmpty(title) && dynamicBean.getSourceType() != 2) {
                    tempTitle = "#" + topicContent + "#" + title;
                } else {
                    tempTitle = "#" + topicContent + "#";
                }
                SpannableString ss = new SpannableString(tempTitle);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(curContext().getResources().getColor(R.color.skyBlue));
                ss.setSpan(colorSpan, 0, topicContent.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Concatenating the SpannableString into a String keeps only its text, so the
                // colour appears only in the title view.
                sourceName.setText(dynamicBean.getSourceType() == 2 ? "@" + dynamicBean.getSourceUserName() + ss : "");
                doingContentContentTitle.setText(ss);
            } else {
                sourceName.setText(dynamicBean.getSourceType() == 2 ? "@" + dynamicBean.getSourceUserName() : "");
                doingContentContentTitle.setText(dynamicBean.getTitle());
            }


            loveTv.setText(dynamicBean.getThumbsUp() + "");
            treadTv.setText(dynamicBean.getThumbsDown() + "");
            // The button text and its enabled state both follow the registration flag, so a user
            // who has already signed up cannot submit again.
            joinText.setText(curContext().getResources().getString(dynamicBean.isRegistration() ? R.string.btn_active_applied : R.string.doing_content_commit));
            joinText.setEnabled(!dynamicBean.isRegistration());


            // Three icon states: only canFabulous set, only canTread set, or the neutral pair when
            // both or neither are set. onMessageEvent reuses the first two combinations and the
            // neutral one.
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

            // Uses the same flag-to-icon mapping as updateCollectStatus.
            aCommunityNavRightSearchIV.setImageDrawable(dynamicBean.isCanCollect() ? getResources().getDrawable(R.drawable.shoucang1) : getResources().getDrawable(R.drawable.shoucang));


            //文章头像
            GlideUtils.onCircleHeader(curContext(), dynamicBean.getHeadPortraitUuid(), doingContentHeaderImg);
            doingContentNickName.setText(dynamicBean.getUsername());
            // A missing level is shown as "V1".
            if (dynamicBean.getUserLevel() != null) {
                doingContentLevelBgImg.setText("V" + dynamicBean.getUserLevel());
            } else {
                doingContentLevelBgImg.setText("V" + 1);
            }

            // Builds "circle name | formatted time". Having a circle name also makes the line open
            // the circle page on tap. With addDate 0 the whole line is hidden, circle part
            // included.
            StringBuilder sb = new StringBuilder();
            if (!StringUtil.isEmpty(dynamicBean.getCircleName())) {
                sb.append(dynamicBean.getCircleName());
                sb.append(" | ");
                doingContentTypePublishTimeText.setOnClickListener((v) -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uuid", dynamicBean.getCircleId());
                    ActivityUtil.next(curActivity(), ACommunityActivity.class, bundle);
                });
            }
            if (dynamicBean.getAddDate() != 0) {
                sb.append(DateUtils.dateFormat(dynamicBean.getAddDate(), "yyyy-MM-dd HH:mm"));
                doingContentTypePublishTimeText.setVisibility(View.VISIBLE);
                doingContentTypePublishTimeText.setText(sb.toString());
            } else {
                doingContentTypePublishTimeText.setVisibility(View.GONE);
            }
            // Start and end times use the same pattern and fill the activity_time template. That
            // template is shown only when the source type is not 2.
            String startTime = DateUtils.getTime(Long.valueOf(dynamicBean.getStartTime()), "yyyy-MM-dd HH:mm");
            String endTime = DateUtils.getTime(Long.valueOf(dynamicBean.getEndTime()), "yyyy-MM-dd HH:mm");
            if (dynamicBean.getSourceType() == 2) {
                articleDetailWebView.setVisibility(View.GONE);
                cropLayout.setVisibility(View.GONE);
                doingContentContentTitle.setVisibility(View.GONE);
                // Forwarded items show the forward remark instead. An empty remark shows a fixed
                // label, and a null remark leaves timeText untouched.
                if (dynamicBean.getTalkContent() != null) {
                    if (dynamicBean.getTalkContent().isEmpty()) {
                        timeText.setText("转发内容");
                    } else {
                        timeText.setText(dynamicBean.getTalkContent());
                    }
                }
            } else {
                articleDetailWebView.setVisibility(View.VISIBLE);
                doingContentContentTitle.setVisibility(View.VISIBLE);
                cropLayout.setVisibility(View.VISIBLE);
                timeText.setText(String.format(activity_time, startTime, endTime));
            }

            String content = dynamicBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                if (content.contains("href='http://") || content.contains("href='https://")) {
                    articleDetailWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                } else {
                    content = content.replace("href='", "href='http://");
                    articleDetailWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                }
            }

            // Uses INVISIBLE rather than GONE, so the row keeps its space when there is no circle
            // name.
            if (!StringUtil.isEmpty(dynamicBean.getCircleName())) {
                postDetailFromCircleName.setText(dynamicBean.getCircleName());
                postDetailFromParent.setVisibility(View.VISIBLE);
            } else {
                postDetailFromParent.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reloads comments with user id 0 and the current sort; this method does not read filterUser.
     */
    @Override
    public void doloadComments() {
        getPresenter().dopostCommentsList(ugcId, 0, from, size, sort);
    }


    /**
     * Shows the comment block and writes the server total into both the comment button and the
     * header count. The first response creates the adapter around mList and routes comment votes
     * to requestDynamicFun with the row position. Later responses append or replace according to
     * loadmore, then redraw.
     */
    @Override
    public void setCommentsData(CommentListBean BeanData) {
        // 加入评论的集合
        commentLayout.setVisibility(View.VISIBLE);
        int total = BeanData.getTotal();
        commentTv.setText(total + "");
        String total_response = getString(R.string.articledetail_response);
        counts.setText(String.format(total_response, BeanData.getTotal()));
        if (mAdapter == null) {
            mList.addAll(BeanData.getList());
            mAdapter = new ArticleDetailCommentsAdapter(this, mList, (DynamicOperatorParameter parameter, int position) -> {
                getPresenter().requestDynamicFun(parameter, position);
            });
            commentsView.setAdapter(mAdapter);
        } else {
            if (loadmore) {
                mList.addAll(BeanData.getList());
                mAdapter.notifyDataSetChanged();
            } else {
                mList.clear();
                mList.addAll(BeanData.getList());
                mAdapter.notifyDataSetChanged();
            }
        }


    }


    /**
     * Stores the new collect flag on the detail, which exists once a collect request could have
     * been sent, and swaps the icon to match.
     */
    @Override
    public void updateCollectStatus(boolean isCanCollect) {
        dynamicBean.setCanCollect(isCanCollect);
        aCommunityNavRightSearchIV.setImageDrawable(isCanCollect ? getResources().getDrawable(R.drawable.shoucang1) : getResources().getDrawable(R.drawable.shoucang));
    }

    /**
     * Applies a comment vote result to the row at position. ADD adds one and sets the flag; SUB
     * subtracts one and clears it; for example, 4 up-votes plus ADD give 5. Unknown types change
     * nothing, but the row is still redrawn. A null result is ignored.
     */
    @Override
    public void updateOperatorResult(DynamicOperatorResult result, int position) {
        if (result == null) return;
        CommentsBean comment = mAdapter.listBean.get(position);

        switch (result.getOperatorType()) {
            case "THUMBAUP": {
                switch (result.getOperationType()) {
                    case "ADD":
                        mAdapter.listBean.get(position).setThumbsUp(comment.getThumbsUp() + 1);
                        mAdapter.listBean.get(position).setCanFabulous(true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(position).setThumbsUp(comment.getThumbsUp() - 1);
                        mAdapter.listBean.get(position).setCanFabulous(false);
                        break;
                }
                break;
            }

            case "THUMBDOWN": {
                switch (result.getOperationType()) {
                    case "ADD":
                        mAdapter.listBean.get(position).setThumbsDown(comment.getThumbsDown() + 1);
                        mAdapter.listBean.get(position).setCanTread(true);
                        break;
                    case "SUB":
                        mAdapter.listBean.get(position).setThumbsDown(comment.getThumbsDown() - 1);
                        mAdapter.listBean.get(position).setCanTread(false);
                        break;
                }
                break;
            }
        }

        mAdapter.notifyItemChanged(position);
    }

    /**
     * Flips the local stick or digest flag after the presenter reports the operation. The next
     * menu opening then shows the reverse label and sends the reverse request. Other types are
     * ignored.
     */
    @Override
    public void updateMenu(String operateType) {
        switch (operateType){
            case "STICK":{
                dynamicBean.setStick(1);
                break;
            }
            case "NOSTIC":{
                dynamicBean.setStick(0);
                break;
            }
            case "ADDTODIGEST":{
                dynamicBean.setDigest(1);
                break;
            }
            case "NOTADDTODIGEST":{
                dynamicBean.setDigest(0);
                break;
            }

        }
    }

    /**
     * Runs on the main thread because it updates views. Only "doingContentOperatorResult" messages
     * are handled; their result is cast to DynamicOperatorResult and applied to the post's own
     * counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent dataOperator) {
        if (dataOperator.getMessage().equals("doingContentOperatorResult")) {
            Log.e("TAG", "功能回调");
            DynamicOperatorResult result = (DynamicOperatorResult) dataOperator.getResult();
            int thumCount = 0;
            boolean added = false;

            // ADD raises the count by one and shows the single-flag icons from
            // setDoingContentView. SUB lowers it and shows the neutral pair; for example, 7
            // up-votes plus SUB give 6. The canFabulous and canTread flags on the detail are not
            // changed here.
            switch (result.getOperatorType()) {
                case "THUMBAUP": {
                    thumCount = dynamicBean.getThumbsUp();
                    switch (result.getOperationType()) {
                        case "ADD":
                            thumCount += 1;
                            added = true;
                            break;
                        case "SUB":
                            thumCount -= 1;
                            break;
                    }
                    dynamicBean.setThumbsUp(thumCount);
                    loveTv.setText(thumCount + "");
                    if (added) {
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
                }

                case "THUMBDOWN": {
                    thumCount = dynamicBean.getThumbsDown();
                    switch (result.getOperationType()) {
                        case "ADD":
                            thumCount += 1;
                            added = true;
                            break;
                        case "SUB":
                            thumCount -= 1;
                            break;
                    }
                    dynamicBean.setThumbsDown(thumCount);

                    treadTv.setText(thumCount + "");
                    if (added) {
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
                }
            }


        }

    }

    /**
     * Fills the share dialog's circle list, but only after a share click has created the dialog.
     */
    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        if (mDialogDynamicShare != null) {
            mDialogDynamicShare.setFollowCircles(followCircle.getList());
        }
    }

    /**
     * Same rule as above for the followed-user list.
     */
    @Override
    public void updateUserData(FollowUserInfo mFollowUserInfo) {
        if (mDialogDynamicShare != null) {
            mDialogDynamicShare.setFollowUserBeans(mFollowUserInfo.getList());
        }
    }

    /**
     * Reaches the same end state that setDoingContentView produces when isRegistration is true:
     * the text is changed and the button disabled.
     */
    @Override
    public void updateRegistration() {
        joinText.setText("您已报名");
        joinText.setEnabled(false);
    }


    //------------------------------------------------别的页面传递过来的数据
    private int showcomment;


    @Override
    protected void onDestroy() {
        // Pairs with the registration made in initView, so events stop reaching this activity once
        // it is destroyed.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK with the stored share listener, which is still
        // null if no app share was started.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        // request and result codes of the Tencent SDK
        if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, myIUiListener);
        }
    }
}
