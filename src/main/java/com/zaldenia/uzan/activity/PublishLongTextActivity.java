/*
 * Drives a screen for composing a long-form post or an activity event, whose body is edited in a
 * remote HTML editor inside a WebView and controlled through JSON commands. Startup runs as a
 * chain: the followed-circle request, then a draft request, then setDraftData builds the editor,
 * dialogs and draft fields, and the page-load callback pushes any draft body into the editor. Both
 * navigation buttons first pull the editor HTML and the form fields into the shared
 * DynamicParameter. They then publish, prompt to sync to a circle, or offer to save a draft.
 * Images picked for the cover or the body are compressed, uploaded through the presenter, and come
 * back in setMediaData keyed by the source value that started them.
 */
package com.zaldenia.uzan.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IPublishArticleContract;
import com.zaldenia.uzan.activity.presenter.PublishArticlePresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.KeyboardChangeListener;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.utils.PublishArcticleHelper;
import com.zaldenia.uzan.view.PhotoView;
import com.zaldenia.uzan.view.dialog.DialogAddLink;
import com.zaldenia.uzan.view.dialog.DialogCircle;
import com.zaldenia.uzan.view.dialog.DialogContextDigestFragment;
import com.zaldenia.uzan.view.dialog.DialogEmotionFragment;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.view.dialog.MyPopupWindow;
import com.zaldenia.uzan.widget.NoScrollWebView;
import com.zaldenia.uzan.widget.SwitchButton;
import com.emotion.emojicon.emoji.Emojicon;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.tool.LoadingDialog;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;
import net.eldazo.lib.BodeLib;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements the publish-article view contract; the presenter calls the view methods below to read
 * form fields and to hand over circles, drafts and uploaded media.
 */
@Layout(id = R.layout.activity_publish_length_context)
public class PublishLongTextActivity extends NBBaseActivity<IPublishArticleContract.IPublishArticlePresenter, IUZService> implements IPublishArticleContract.IPublishArticleView {
    @BindView(R.id.publishPhotoView)
    PhotoView publishPhotoView;//本地图片
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;//父页面
    @BindString(R.string.publish_title_info)
    String publish_title_info;//发布到圈子
    @BindString(R.string.cancle)
    String cancle;//取消
    @BindView(R.id.publishLengthContextUnCoverRL)
    RelativeLayout publishLengthContextUnCoverRL;//无封面时显示
    @BindView(R.id.publishArticleImg)
    ImageView publishArticleImg;//文章图片
    @BindView(R.id.coverDeleteImg)
    ImageView coverDeleteImg;//封面删除图标
    @BindView(R.id.tvShortContext)
    TextView tvShortContext;//切换短文图标
    /**
     * Holds whichever bottom popup was shown last. Each show replaces it, and the listeners wired
     * inside a popup dismiss this field, so they act on the popup currently on screen.
     */
    private MyPopupWindow myPopupWindow;
    /**
     * Created in initView, so a null value means the draft callback has not built the editor yet;
     * the publish button returns early in that case.
     */
    private DialogSaveDraftsFragment dialogSynchronousCircle;//跳过同步圈子窗口
    /**
     * Also created in initView; the cancel button treats null as "editor not ready" and leaves
     * without prompting.
     */
    private DialogSaveDraftsFragment mDialogSaveDraftsFragment;//图文保存草稿窗口
    @BindView(R.id.lengthTitleEdit)
    EditText lengthTitleEdit;//长文标题
    @BindView(R.id.public_scrollview)
    NestedScrollView public_scrollview;//底部点击滚动
    @BindString(R.string.publish_syn_circle_info)
    String publish_syn_circle_info;//请问是否同步子圈子
    @BindView(R.id.menu)
    View bottomMenu;//隐藏底部菜单
    private final String RICH_EDIT_URL = "https://editor.example/mobileeditor/edit.html";//编辑器地址
    @BindView(R.id.richEditWebView)
    NoScrollWebView richEditWebView;//编辑内容
    private DialogContextDigestFragment dialogContextDigestFragment;//摘要弹窗
    @BindView(R.id.briefText)
    TextView briefText;//富文本摘要
    @BindView(R.id.btmMenuMessage)
    LinearLayout btmMenuMessage;//底部摘要
    @BindView(R.id.btmMenuDigestImg)
    ImageView btmMenuDigestImg;//底部摘要图片
    @BindView(R.id.btmMenuAdd)
    LinearLayout btmMenuAdd;//设置对话
    private String contentSynopsis;//摘要
    @BindView(R.id.tvFriendCircle)
    TextView tvFriendCircle;//活动，同步到圈子
    @BindView(R.id.activityLayout)
    LinearLayout activityLayout;//活动View
    @BindView(R.id.activityTitleText)
    EditText activityTitleText;//活动标题
    @BindView(R.id.startTimeText)
    TextView startTimeText;//活动开始时间
    @BindView(R.id.endTimeText)
    TextView endTimeText;//活动结束时间
    @BindView(R.id.topicEditText)
    EditText topicEditText;//话题内容
    @BindView(R.id.addTopicLayout)
    LinearLayout addTopicLayout;//添加话题布局
    @BindString(R.string.sure)
    String sure;//确认
    @BindString(R.string.publish_login_info)
    String publish_login_info;//发布成功
    @BindView(R.id.insertLinkLayout)
    LinearLayout insertLinkLayout;//底部添加链接
    @BindView(R.id.insertImgLayout)
    LinearLayout insertImgLayout;//底部插入图片
    private SwitchButton voiceToggleButton;//开关按钮
    private SwitchButton voiceCommentButton;//开关按钮
    @BindView(R.id.publishCommunityImg)
    ImageView publishCommunityImg;//左边圈子头像
    @BindView(R.id.publishCommunityDeleteImg)
    ImageView publishCommunityDeleteImg;//右边删除圈子信息
    /*
     *图文信息
     */
    private JSToAndroid mJSToAndroid;//富文本封装类
    /**
     * Mirror the forward and comment switches so a freshly inflated settings popup can restore
     * their state; init sets the matching DynamicParameter flags to true, which agrees with these
     * defaults.
     */
    private boolean isForward = true;//开关按钮转发支持
    private boolean isComment = true;//开关按钮评论支持
    private DialogAddLink mDialogAddLink;//webView内容弹窗
    private DialogEmotionFragment dialogEmotionFragment;//表情弹窗
    /**
     * Flipped by the add-topic item and set when a draft carries topic text; passed to the
     * presenter's publish check and publish call.
     */
    private boolean isInsertTopic;//是否插入了话题
    private List<String> picturePathList;//选取的图片list
    /**
     * Holds the raw result of evaluateJavascript, so it is JSON-encoded text, quoted and escaped;
     * only the empty case is normalized to an empty string.
     */
    private String mContent;//webView富文本编辑内容
    /**
     * Runs after the editor page loads: it focuses the title, shows the keyboard and, for a draft,
     * injects the saved body. Injection has to wait for this point because getDraftContent is a
     * function of the loaded page.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("!!!!", "加载结束");
            // The menu is hidden while the title has focus and shown when focus leaves; the
            // keyboard listener in initView also brings it back whenever the keyboard closes.
            lengthTitleEdit.setOnFocusChangeListener((view1, isFocus) -> {
                //隐藏底部工具菜单栏
                if (isFocus)
                    bottomMenu.setVisibility(View.INVISIBLE);
                else
                    bottomMenu.setVisibility(View.VISIBLE);
            });
            lengthTitleEdit.setFocusableInTouchMode(true);
            lengthTitleEdit.requestFocus();
            OverallUtils.showdelayInputMethod();
            // A tempId above zero marks a real saved draft; zero or less means a fresh post, so no
            // body is injected.
            if (mDraftDynamicParameter != null && mDraftDynamicParameter.getTempId() > 0)
                jSDraftContent(mDraftDynamicParameter.getContent());//加载内容
        }
    };//webView结束监听
    /**
     * Draft handed over by setDraftData; null or a tempId not above zero means there is no draft.
     * Read by draftInit and by the page-load callback.
     */
    private DynamicParameter mDraftDynamicParameter;//草稿解析
    /*
     *选择封面图片
     */
    private static final int COVER = 0;
    /*
     *选择HTML图片标识
     */
    private static final int HTML_IMG = 1;
    /**
     * Local file path of the chosen cover, not a server address. Empty or null means no cover, and
     * checkMedia then publishes without an upload.
     */
    private String mCoverUrl;//封面地址
    /**
     * Single mutable request object shared by every step. init fills defaults,
     * setDynamicParameterData copies form fields into it, dialogs and result handlers set the
     * circle and cover, and the presenter reads it to check, publish, save or delete.
     */
    private DynamicParameter mDynamicParameter;//传输参数
    @BindString(R.string.publish_no_save)
    String publish_no_save;//不保存
    @BindString(R.string.publish_save)
    String publish_save;//保存
    @BindString(R.string.publish_save_drafts)
    String publish_save_drafts;//这次编辑内容是否要保存草稿
    private TimePickerView timePick;//选择时间
    /**
     * True when the followed-circle list is non-empty; set by friendCircleView and replaced by the
     * circle picker's result. Publishing offers the sync prompt only while it is true.
     */
    private boolean hasAttentionCircleData;//是否有关注的圈子数据
    /**
     * Tells onActivityResult why the circle picker was opened. It is true when the picker is
     * reached from publishing, so picking a circle continues straight to checkMedia. It is false
     * when the picker is opened from the sync-to-circle label, so a pick only updates the label.
     */
    private boolean isPublishShare;//是否发布分享

    @Override
    protected IPublishArticleContract.IPublishArticlePresenter getPresenter(IRetrofitService service) {
        return new PublishArticlePresenter(this, service);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate() {
        init();
        // Starts the setup chain: friendCircleView records whether any followed circle came back
        // and then requests the draft, and setDraftData builds the editor from that answer.
        getPresenter().getFollowCircleList(1, 10);
    }

    /**
     * Reads the incoming parameter or falls back to a new one, so later code can use
     * mDynamicParameter without null checks.
     */
    private void init() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle == null)
            mBundle = new Bundle();
        if (mBundle.containsKey("mDynamicParameter")) {
            mDynamicParameter = mBundle.getParcelable("mDynamicParameter");
        }
        if (mDynamicParameter == null)//传入的参数为空时
            mDynamicParameter = new DynamicParameter();
        // Forwarding, likes and comments are switched on here whatever the caller passed, matching
        // the isForward and isComment defaults.
        mDynamicParameter.setForward(true);//是否支持转发
        mDynamicParameter.setFabulous(true);//是否点赞
        mDynamicParameter.setCommentate(true);//是否评论
        // ugcType 3 turns the form into an activity: the activity title, time fields and photo
        // view replace the long-text title and cover area. Type 2 is the long-text form; initView
        // shows the switch-to-short-text label only for that type.
        if (mDynamicParameter.getUgcType() == 3) {//活动
            activityLayout.setVisibility(View.VISIBLE);
            publishPhotoView.setVisibility(View.VISIBLE);//显示活动view
            publishLengthContextUnCoverRL.setVisibility(View.GONE);//隐藏原长text标题view
            lengthTitleEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initNavigationBar() {
        // With no circle ids the title reads as posting to the personal page; otherwise the circle
        // name fills the publish_title_info format string.
        setNavigationTitle(StringUtil.isEmpty(mDynamicParameter.getCircleIds()) ? "发布到个人主页" : String.format(publish_title_info, mDynamicParameter.getCircleName()));
        setNavigationTitleTextSize(16);//标题大小
        setNavigationLeftButton("取消", -1, new CALLBACK() {
            @Override
            public void run(boolean isSuccess, Object arg) {
                // Form and editor contents are collected first, asynchronously, so the draft check
                // below sees the current text.
                setDynamicParameterData(new SettingDynamicDataCallback() {
                    @Override
                    public void onNext() {
                        if (mDialogSaveDraftsFragment == null) {//编辑器未加载
                            ActivityUtil.goBack(curActivity());
                            return;
                        }
                        // If the content is worth saving, the user is asked whether to keep a
                        // draft. If not, an existing draft (tempId above zero) is deleted on the
                        // server before the screen closes, so an emptied edit leaves no old draft
                        // behind.
                        if (getPresenter().draftCheckData(mDynamicParameter)) {//数据有效
                            mDialogSaveDraftsFragment.showDialog(getSupportFragmentManager());
                        } else {
                            if (mDynamicParameter.getTempId() > 0) {
                                getPresenter().deleteDraft(String.valueOf(mDynamicParameter.getTempId()));
                            }
                            ActivityUtil.goBack(curActivity());
                        }
                    }
                });
            }
        });//取消
        setNavigationLeftButtonSize(13);//返回大小
        setNavigationRightButtonColor(ContextCompat.getColor(this, R.color.white));
        setNavigationRightButton("发布", R.drawable.sp_publish_btn, new CALLBACK() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void run(boolean isSuccess, Object arg) {
                setDynamicParameterData(new SettingDynamicDataCallback() {
                    @Override
                    public void onNext() {
                        if (dialogSynchronousCircle == null)//编辑器未加载
                            return;
                        // Validation is done by the presenter; when it fails nothing further
                        // happens here.
                        if (getPresenter().publisCheckData(mDynamicParameter, isInsertTopic)) {
                            // With no circle chosen yet, the flow may detour through the sync
                            // prompt. isPublishShare is raised so that a circle picked from that
                            // prompt resumes publishing in onActivityResult.
                            if (mDynamicParameter.getAttentionCircle() == null) {//没选择过圈子
                                isPublishShare = true;
                                OverallUtils.hideKeyboard(getWindow().getDecorView());
                                // The prompt appears only when the user follows at least one
                                // circle and the post has no circle id yet; otherwise publishing
                                // goes on directly.
                                if (hasAttentionCircleData && StringUtil.isEmpty(mDynamicParameter.getCircleId()))
                                    dialogSynchronousCircle.showDialog(getSupportFragmentManager());
                                else
                                    checkMedia();
                            } else
                                checkMedia();
                        }
                    }
                });
            }
        });//发布
        setNavigationRightButtonTextSize(14f);//发布大小
    }

    /**
     * Final publishing step. With a cover, the local path first goes through compression and
     * upload, and publishing resumes in onUpdate when the upload returns under the COVER source.
     * Without a cover, the parameter is sent as it stands.
     */
    private void checkMedia() {
        //发布动态
        if (!StringUtil.isEmpty(mCoverUrl)) {
            List<String> mData = new ArrayList<>();
            mData.add(mCoverUrl);
            onMultipartBodyCompression(mData, COVER);
        } else
            getPresenter().publishDynamic(mDynamicParameter, isInsertTopic);//提交数据
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        //监听键盘改变
        new KeyboardChangeListener(this).setKeyBoardListener((isShow, keyboardHeight) -> {
            if (!isShow) {//键盘隐藏时显示底部菜单
                bottomMenu.setVisibility(View.VISIBLE);
            }
        });
        tvFriendCircle.setVisibility(View.VISIBLE);//同步到圈子
        // Only the long-text form (type 2) offers the switch to short text; INVISIBLE keeps the
        // label's layout space for other types.
        tvShortContext.setVisibility(mDynamicParameter.getUgcType() == 2 ? View.VISIBLE : View.INVISIBLE);//切换短文
        tvShortContext.setText("切换到短文");
        // Rewrites the type codes for a short post (ugcType 1 with the listed definite and temp
        // types). It then hands the parameter to DynamicPublishActivity and finishes this screen,
        // so the new screen starts from the same parameter data.
        tvShortContext.setOnClickListener((view) -> {
            Bundle bundle = new Bundle();
            mDynamicParameter.setUgcType(1);
            mDynamicParameter.setDefiniteUGCType(3);
            mDynamicParameter.setTempType(1);
            bundle.putParcelable("mDynamicParameter", mDynamicParameter);
            ActivityUtil.next(PublishLongTextActivity.this.curActivity(), DynamicPublishActivity.class, bundle);
            PublishLongTextActivity.this.finish();
        });
        insertImgLayout.setVisibility(View.VISIBLE);
        insertLinkLayout.setVisibility(View.VISIBLE);
        btmMenuAdd.setVisibility(View.GONE);//添加设置
        mDialogAddLink = DialogAddLink.getInstance();//插入链接
        // Empty URLs are ignored, and the title key is added only when a title is given.
        // JSONObject.quote turns the JSON text into a double-quoted, escaped JS string, so the
        // call becomes changeStyle("{\"command\":\"insertHTMLLink\",...}").
        mDialogAddLink.setListener((url, title) -> {//插入链接监听
            if (!StringUtil.isEmpty(url)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("command", "insertHTMLLink");
                    jsonObject.put("url", url);
                    if (!StringUtil.isEmpty(title))
                        jsonObject.put("tit", title);
                    jSCommand(JSONObject.quote(jsonObject.toString()));//插入链接命令
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //同步圈子Dialog
        dialogSynchronousCircle = DialogSaveDraftsFragment.getInstance(publish_syn_circle_info, "否", "是");
        dialogSynchronousCircle.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("circleId", mDynamicParameter.getCircleId());
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
            }

            @Override
            public void onCancelListener() {
                checkMedia();
            }
        });
        //保存草稿Dialog
        mDialogSaveDraftsFragment = DialogSaveDraftsFragment.getInstance(publish_save_drafts, publish_no_save, publish_save);
        // The select callback saves the parameter as a draft, and saveDraftSuccess closes the
        // screen once the save succeeds. The cancel callback discards instead: it deletes an
        // existing draft, then closes the screen.
        mDialogSaveDraftsFragment.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View v) {
                getPresenter().saveDynamicToDraft(mDynamicParameter, mDynamicParameter.getTempType());
            }

            @Override
            public void onCancelListener() {
                if (mDynamicParameter != null)
                    if (mDynamicParameter.getTempId() > 0) {
                        getPresenter().deleteDraft(String.valueOf(mDynamicParameter.getTempId()));
                    }
                ActivityUtil.goBack(curActivity());
            }
        });
        //富文本摘要显示
        dialogContextDigestFragment = DialogContextDigestFragment.getInstance();
        // A non-empty digest is stored locally and in the parameter, shown under the editor, and
        // marked with the highlighted icon. Empty text hides the preview and resets the icon; the
        // parameter's synopsis is written only in the non-empty branch.
        dialogContextDigestFragment.setListener((contextDigestText) -> {
            if (!StringUtil.isEmpty(contextDigestText)) {
                contentSynopsis = contextDigestText;
                briefText.setText(contentSynopsis);
                briefText.setVisibility(View.VISIBLE);
                mDynamicParameter.setContentSynopsis(contentSynopsis);
                btmMenuDigestImg.setImageResource(R.drawable.zhai_lan);
            } else {
                briefText.setVisibility(View.GONE);
                btmMenuDigestImg.setImageResource(R.drawable.zhai);
            }
            parentLayout.setFocusable(true);
        });
        //富文本编辑
        WebSettings settings = richEditWebView.getSettings();
        // JavaScript must be on for the editor page itself, for the changeStyle commands, and for
        // the evaluateJavascript calls that read the HTML and the content height.
        settings.setJavaScriptEnabled(true);//开启JS方法
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);//放大、缩小按钮否显示
        settings.setSupportZoom(false);//是否可以缩放
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);//内容自适应
        settings.setLoadWithOverviewMode(true);//屏幕适配
        richEditWebView.loadUrl(RICH_EDIT_URL);//加载地址
        richEditWebView.setWebChromeClient(new WebChromeClient());
        richEditWebView.setWebViewClient(mClient);//监听
        mJSToAndroid = new JSToAndroid();
        // One JSToAndroid object is exposed under three global names. Its methods only log or do
        // nothing, so this screen reads the editor's state through evaluateJavascript instead.
        richEditWebView.addJavascriptInterface(mJSToAndroid, "getEditorHtml");//获取到富文本内容
        richEditWebView.addJavascriptInterface(mJSToAndroid, "getContentHeight");//获取页面高度
        richEditWebView.addJavascriptInterface(mJSToAndroid, "changeStyle");//获取changeStyle返回参数
        if (dialogEmotionFragment == null)//表情弹窗
            dialogEmotionFragment = new DialogEmotionFragment();
        // Each content change measures the page again, so the WebView grows with its text inside
        // the outer scroll view.
        richEditWebView.setOnContentChangeListener(() -> GetWebContentHeight());
        dialogEmotionFragment.setListener(new DialogEmotionFragment.OnSelectListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                if (!StringUtil.isEmpty(emojicon.getEmoji())) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("command", "insertEmoji");
                        jsonObject.put("value", emojicon.getEmoji());
                        // Single quotes make the JSON text a JS string argument, giving
                        // changeStyle('{"command":"insertEmoji","value":"..."}').
                        jSCommand("'" + jsonObject.toString() + "'");//插入表情命令
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onEmojiconBackspaceClicked(View v) {

            }
        });//表情点击键
        // Draft fields are filled only after the views and dialogs exist; the draft body itself
        // waits for the page load in mClient.
        if (mDraftDynamicParameter != null && mDraftDynamicParameter.getTempId() > 0) {
            draftInit();
        }
    }


    /**
     * Copies a saved draft into the form. Adopting the draft's tempId makes later save, publish
     * and delete calls target that draft. Topic text also sets isInsertTopic and shows the topic
     * field, so the form and the flag agree.
     */
    private void draftInit() {
        mDynamicParameter.setTempId(mDraftDynamicParameter.getTempId());
        if (!StringUtil.isEmpty(mDraftDynamicParameter.getTopicContent())) {
            isInsertTopic = true;
            topicEditText.setText(mDraftDynamicParameter.getTopicContent());
            topicEditText.setVisibility(View.VISIBLE);
        }
        // The title goes to the long-text title for type 2, or to the activity title and times for
        // type 3; other types fill nothing here.
        switch (mDraftDynamicParameter.getUgcType()) {
            //长文
            case 2:
                lengthTitleEdit.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getTitle()));//标题
                break;
            //活动
            case 3:
                activityTitleText.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getTitle()));//标题
                startTimeText.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getStartTime()));//开始时间
                endTimeText.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getEndTime()));//结束时间

                break;
        }
    }

    //WebView递交到js
    private void jSCommand(String value) {
        richEditWebView.loadUrl("javascript:changeStyle(" + value + ")");
    }

    //草稿内容
    private void jSDraftContent(String content) {
        // Hands the draft body to the page's getDraftContent function after toJsLiteral converts
        // it; the evaluation result is discarded.
        richEditWebView.evaluateJavascript("getDraftContent(" + toJsLiteral(content) + ")", null);
    }

    /**
     * Turns stored content into a JavaScript argument. If the trimmed text is exactly one JSON
     * value, objects, arrays, numbers, booleans and null pass through as literals, and a JSON
     * string is re-quoted. Anything else is quoted whole. Empty or null content yields an empty
     * string, so the call becomes getDraftContent().
     */
    private static String toJsLiteral(String content) {
        if (TextUtils.isEmpty(content))
            return "";
        String text = content.trim();
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            // more() is false only when the first value reaches the end of the trimmed text; for
            // example [1,2] passes through as an array, while [1,2] x falls back to quoting.
            if (!tokener.more()) {
                if (value instanceof String)
                    return JSONObject.quote((String) value);
                // The JSON text of these types is also valid JavaScript expression syntax, so it
                // can be passed unquoted; JSONObject.NULL prints as null.
                if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
                        || value instanceof Boolean || value == JSONObject.NULL)
                    return value.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fallback quotes the original, untrimmed content, so surrounding whitespace is kept.
        return JSONObject.quote(content);
    }

    //图片选择返回
    @Override
    public void setMediaData(ArrayList<MediaInfo> mData, int mSource) {
        // Upload results come back tagged with the source passed to requestFileUpload: COVER
        // finishes publishing and HTML_IMG inserts images into the body. Any other source is
        // ignored.
        switch (mSource) {
            case COVER://封面
                onUpdate(mData);
                break;
            case HTML_IMG://html图片
                onHtmlImg(mData);
                break;
        }
    }

    //活动开始时间
    @Override
    public String getActivtiyStartTime() {
        // These getters trim whitespace, so a field holding only spaces reads as empty.
        return startTimeText.getText().toString().trim();
    }

    //活动结束时间
    @Override
    public String getActivtiyEndTime() {
        return endTimeText.getText().toString().trim();
    }

    //活动标题
    @Override
    public String getActivityTitle() {
        return activityTitleText.getText().toString().trim();
    }

    //话题
    @Override
    public String getTopicContent() {
        return topicEditText.getText().toString().trim();
    }

    //长文标题
    @Override
    public String getLengthTextTitleText() {
        return lengthTitleEdit.getText().toString().trim();
    }

    //文章内容
    @Override
    public String getRichContent() {
        // Returns the value last collected by setDynamicParameterData, not a live read of the
        // editor; it is null until that collection has run once.
        return mContent;
    }

    /**
     * The first uploaded item's media uuid becomes the cover (overPic), and then the post is
     * published. A null or empty result stops the flow without publishing.
     */
    private void onUpdate(ArrayList<MediaInfo> mData) {
        if (mData != null && mData.size() > 0) {
            mDynamicParameter.setOverPic(mData.get(0).getMediaUuid());
            getPresenter().publishDynamic(mDynamicParameter, isInsertTopic);//提交数据
        }
    }

    /**
     * The insertimage command is sent only for a non-empty result; its value is the url|uuid list
     * built by onStrBuilder.
     */
    private void onHtmlImg(ArrayList<MediaInfo> mData) {
        try {
            if (mData != null && mData.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "insertimage");
                jsonObject.put("value", onStrBuilder(mData));
                jSCommand("'" + jsonObject.toString() + "'");//插入图片方法
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins non-null items as url|uuid pairs separated by commas and drops the trailing comma; for
     * example, two items give a.jpg|11,b.jpg|22.
     */
    private String onStrBuilder(ArrayList<MediaInfo> mData) {
        StringBuilder stringBuilder = new StringBuilder();
        for (MediaInfo mediaInfo : mData) {
            if (mediaInfo != null) {
                stringBuilder.append(mediaInfo.getFileUrl());
                stringBuilder.append("|");
                stringBuilder.append(mediaInfo.getMediaUuid());
                stringBuilder.append(",");
            }
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * 获取当前web页面的高度并调整WebView高度
     */
    public void GetWebContentHeight() {
        // The page reports its content height. evaluateJavascript delivers it as JSON text, so the
        // text "null" or an empty value means there is no number and the resize is skipped.
        richEditWebView.evaluateJavascript("javascript:getContentHeight()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (value == null || value.equals("") || value.equals("null")) {
                    return;
                }
                if (value != null) {
                    // The resize is posted to the view, so it runs on the view's thread after the
                    // callback returns.
                    richEditWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The page height is scaled by screen density into pixels: a reported
                            // 400 at density 3.0 gives 1200 px. The scroll view then moves by the
                            // change, so growth from 1000 to 1200 px scrolls down 200 and a shrink
                            // scrolls up.
                            int dimension = (int) (Integer.parseInt(value) * BodeLib.getContext().getResources().getDisplayMetrics().density);
                            ViewGroup.LayoutParams layoutParams = richEditWebView.getLayoutParams();
                            int oldHeight = layoutParams.height;
                            layoutParams.height = dimension;
                            richEditWebView.setLayoutParams(layoutParams);
                            public_scrollview.scrollBy(0, dimension - oldHeight);//移动到底部
                        }
                    });
                }
            }
        });
    }

    /**
     * One ButterKnife handler for the bottom toolbar, the cover area, the time fields and circle
     * removal; most toolbar items make the WebView focusable before opening their dialog or popup.
     */
    @OnClick({R.id.briefText, R.id.btmMenuCommunity, R.id.btmMenuDynamic, R.id.btmMenuMessage, R.id.btmMenuMine, R.id.startTimeText, R.id.endTimeText, R.id.coverDeleteImg, R.id.publishLengthContextUnCoverRL,
            R.id.btmMenuAdd, R.id.insertLinkLayout, R.id.insertImgLayout, R.id.publishCommunityDeleteImg})
    void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.briefText:
                richEditWebView.setFocusable(true);
                // briefText and btmMenuMessage open the same digest dialog.
                dialogContextDigestFragment.showDialog(getFragmentManager());
                break;
            case R.id.btmMenuAdd:
                richEditWebView.setFocusable(true);
                View linkView = initDialogView(R.layout.dialog_add_link_pic);
                showLinkDialog(linkView);
                initInsertLinkListener(linkView);//插入链接和图片
                break;
            case R.id.btmMenuCommunity://字体样式设置
                richEditWebView.setFocusable(true);
                View fontStyleView = initDialogView(R.layout.dialog_font_style);
                showContextSettingDialog(fontStyleView);//显示弹窗
                initDialogFontStyleListener(fontStyleView);//字体样式监听
                break;
            case R.id.btmMenuDynamic://动态编辑表情
                richEditWebView.setFocusable(true);
                dialogEmotionFragment.showDialog(getSupportFragmentManager());
                break;
            case R.id.btmMenuMine:
                richEditWebView.setFocusable(true);
                // Hides the keyboard before the settings popup opens.
                OverallUtils.hideKeyboard(richEditWebView);
                View mineSetView = initDialogView(R.layout.dialog_publish_comment);
                showContextSettingDialog(mineSetView);//显示弹窗
                initDialogTopicStyleListener(mineSetView);//话题，转发，完成监听
                break;
            case R.id.btmMenuMessage://摘要
                richEditWebView.setFocusable(true);
                dialogContextDigestFragment.showDialog(getFragmentManager());
                break;
            case R.id.coverDeleteImg://点击删除封面
                // Clearing mCoverUrl to an empty string makes checkMedia skip the cover upload;
                // setting resource 0 blanks both the image and its background.
                if (!StringUtil.isEmpty(mCoverUrl)) {
                    publishArticleImg.setImageResource(0);
                    publishArticleImg.setBackgroundResource(0);
                    mCoverUrl = "";
                    coverDeleteImg.setVisibility(View.GONE);
                }
                break;
            case R.id.startTimeText:
                onTime(view, 0);
                break;
            case R.id.endTimeText:
                onTime(view, 1);
                break;
            case R.id.insertImgLayout:
                // The picker's result arrives in onActivityResult under HTML_IMG, and those images
                // are inserted into the body.
                ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, HTML_IMG);
                parentLayout.setFocusable(true);
                break;
            case R.id.insertLinkLayout:
                mDialogAddLink.showDialog(getFragmentManager());
                parentLayout.setFocusable(true);
                break;
            case R.id.publishLengthContextUnCoverRL://点击封面图片
                Bundle mCoverBundle = new Bundle();
                // The cover picker gets select_count_mode 0, and its result returns under COVER.
                mCoverBundle.putInt("select_count_mode", 0);
                ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, mCoverBundle, COVER);
                break;
            case R.id.publishCommunityDeleteImg://删除已选圈子
                // Removing the circle clears attentionCircle, so the next publish goes through the
                // sync-prompt check again. The label gets its default text back, and its left
                // padding drops from 38 dp to 10 dp once the avatar is hidden.
                mDynamicParameter.setAttentionCircle(null);
                mDynamicParameter.setCircleName("");
                tvFriendCircle.setText("同步到圈子");
                publishCommunityImg.setVisibility(View.GONE);
                publishCommunityDeleteImg.setVisibility(View.GONE);
                tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(), 5), (int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(), 5));
                break;
        }
    }

    @OnClick(R.id.tvFriendCircle)
    void onFriendCircleClick(View view) {
        switch (view.getId()) {
            case R.id.tvFriendCircle:
                // Opened from the label, a picked circle only updates the label; onActivityResult
                // does not resume publishing.
                isPublishShare = false;
                Bundle bundle = new Bundle();
                bundle.putString("circleId", mDynamicParameter.getCircleId());
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
                break;
        }
    }

    /**
     * Wires the settings popup, which is inflated fresh each time. The switches start from
     * isForward and isComment, and each change is written back to both the field and the
     * parameter.
     */
    private void initDialogTopicStyleListener(View view) {
        voiceToggleButton = (SwitchButton) view.findViewById(R.id.voiceToggleButton);
        voiceToggleButton.setOn(isForward);
        voiceToggleButton.setOnSwitchStateChangeListener((isOpened) -> {
            isForward = isOpened;
            mDynamicParameter.setForward(isOpened);
        });
        voiceCommentButton = (SwitchButton) view.findViewById(R.id.voiceCommentButton);
        voiceCommentButton.setOn(isComment);
        voiceCommentButton.setOnSwitchStateChangeListener((isOpened) -> {
            isComment = isOpened;
            mDynamicParameter.setCommentate(isOpened);
        });
        // Each tap flips the topic state, shows or hides the topic input to match, then closes the
        // popup.
        view.findViewById(R.id.addTopicLayout).setOnClickListener((view1) -> {
            isInsertTopic = !isInsertTopic;
            addTopicLayout.setVisibility(isInsertTopic ? View.VISIBLE : View.GONE);
            topicEditText.setFocusable(true);
            myPopupWindow.dismiss();
        });
        // Inserts a horizontal rule through the same changeStyle command channel.
        view.findViewById(R.id.spiltLineLayout).setOnClickListener((view1) -> {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "insertHTMLHr");
                jSCommand("'" + jsonObject.toString() + "'");
                myPopupWindow.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.tvComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopupWindow.dismiss();
                parentLayout.setFocusable(true);
            }
        });
    }

    /**
     * 初始化富文本编辑的样式
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initDialogFontStyleListener(View view) {
        //加粗
        ImageView boldFontImg = (ImageView) view.findViewById(R.id.boldFontImg);
        // Each style icon's tag holds a Boolean on/off state, and the listeners below cast
        // getTag() to boolean, so initTag must have stored one first. Every state starts off each
        // time the popup is opened.
        PublishArcticleHelper.initTag(boldFontImg, false);
        //斜体
        ImageView slopingImg = (ImageView) view.findViewById(R.id.slopingImg);
        PublishArcticleHelper.initTag(slopingImg, false);
        //删除线图标
        ImageView deleteImg = (ImageView) view.findViewById(R.id.deleteImg);
        PublishArcticleHelper.initTag(deleteImg, false);
        //对号图标
        ImageView color0Img = (ImageView) view.findViewById(R.id.color0Img);
        ImageView color1Img = (ImageView) view.findViewById(R.id.color1Img);
        ImageView color2Img = (ImageView) view.findViewById(R.id.color2Img);
        ImageView color3Img = (ImageView) view.findViewById(R.id.color3Img);
        ImageView color4Img = (ImageView) view.findViewById(R.id.color4Img);
        ImageView color5Img = (ImageView) view.findViewById(R.id.color5Img);
        ImageView color6Img = (ImageView) view.findViewById(R.id.color6Img);
        List<ImageView> colorList = new ArrayList<>();
        colorList.add(color0Img);
        colorList.add(color1Img);
        colorList.add(color2Img);
        colorList.add(color3Img);
        colorList.add(color4Img);
        colorList.add(color5Img);
        colorList.add(color6Img);
        PublishArcticleHelper.initTag(colorList, false);
        //大标题图标
        ImageView stateIcon0Img = (ImageView) view.findViewById(R.id.stateIcon0);
        ImageView stateIcon1Img = (ImageView) view.findViewById(R.id.stateIcon1);
        ImageView stateIcon2Img = (ImageView) view.findViewById(R.id.stateIcon2);
        ImageView stateIcon3Img = (ImageView) view.findViewById(R.id.stateIcon3);
        ImageView stateIcon4Img = (ImageView) view.findViewById(R.id.stateIcon4);
        List<ImageView> stateIconList = new ArrayList<>();
        stateIconList.add(stateIcon0Img);
        stateIconList.add(stateIcon1Img);
        stateIconList.add(stateIcon2Img);
        stateIconList.add(stateIcon3Img);
        stateIconList.add(stateIcon4Img);
        PublishArcticleHelper.visibleImg(stateIconList, false);
        // Hides the soft keyboard from whichever view has focus; with no focused view nothing is
        // done.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        view.findViewById(R.id.boldFontStyleLayout).setOnClickListener((view1) -> {
            try {
                // Flips this icon's state and sends the bold command; the italic and
                // strike-through items below work the same way.
                PublishArcticleHelper.initTag(boldFontImg, !(boolean) boldFontImg.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "bold");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.boldItalicStyleLayout).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.initTag(slopingImg, !(boolean) slopingImg.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "italic");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.deleteStyleLayout).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.initTag(deleteImg, !(boolean) deleteImg.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "strikeThrough");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.imag0).setOnClickListener((view1) -> {
            try {
                // The seven colors are exclusive: the group is reset first, so with false stored
                // by the reset, flipping the tapped icon turns it on. Each color item sends
                // foreColor with its own hex value.
                PublishArcticleHelper.initTag(colorList, false);
                PublishArcticleHelper.initTag(color0Img, !(boolean) color0Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "foreColor");
                jsonObject.put("value", "#000000");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.imag1).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.initTag(colorList, false);
                PublishArcticleHelper.initTag(color1Img, !(boolean) color1Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "foreColor");
                jsonObject.put("value", "#d0d0d0");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.imag2).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.initTag(colorList, false);
                PublishArcticleHelper.initTag(color2Img, !(boolean) color2Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "foreColor");
                jsonObject.put("value", "#fdaa25");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.imag3).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.initTag(colorList, false);
                PublishArcticleHelper.initTag(color3Img, !(boolean) color3Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "foreColor");
                jsonObject.put("value", "#44c67b");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.imag4).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.initTag(colorList, false);
                PublishArcticleHelper.initTag(color4Img, !(boolean) color4Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "foreColor");
                jsonObject.put("value", "#14b2e0");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.imag5).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.initTag(colorList, false);
                PublishArcticleHelper.initTag(color5Img, !(boolean) color5Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "foreColor");
                jsonObject.put("value", "#b065e2");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.imag6).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.initTag(colorList, false);
                PublishArcticleHelper.initTag(color6Img, !(boolean) color6Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "foreColor");
                jsonObject.put("value", "#ff583d");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // The block styles form one exclusive icon group that visibleImg clears first. Big title
        // sends fontSize 5, small title sends 1, body text sends 3, quote sends formatblock
        // blockquote, and list sends insertUnorderedList.
        view.findViewById(R.id.bigTitleStyleLayout).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.visibleImg(stateIconList, false);
                PublishArcticleHelper.visibleImg(stateIcon0Img, !(boolean) stateIcon0Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "fontSize");
                jsonObject.put("value", "5");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.smallTitleStyleLayout).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.visibleImg(stateIconList, false);
                PublishArcticleHelper.visibleImg(stateIcon1Img, !(boolean) stateIcon1Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "fontSize");
                jsonObject.put("value", "1");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.contentStyleLayout).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.visibleImg(stateIconList, false);
                PublishArcticleHelper.visibleImg(stateIcon2Img, !(boolean) stateIcon2Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "fontSize");
                jsonObject.put("value", "3");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.quoteStyleLayout).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.visibleImg(stateIconList, false);
                PublishArcticleHelper.visibleImg(stateIcon3Img, !(boolean) stateIcon3Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "formatblock");
                jsonObject.put("value", "blockquote");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        view.findViewById(R.id.unorderedStyleLayout).setOnClickListener((view1) -> {
            try {
                PublishArcticleHelper.visibleImg(stateIconList, false);
                PublishArcticleHelper.visibleImg(stateIcon4Img, !(boolean) stateIcon4Img.getTag());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "insertUnorderedList");
                jSCommand("'" + jsonObject.toString() + "'");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //完成
        view.findViewById(R.id.completeTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopupWindow.dismiss();
                parentLayout.setFocusable(true);
            }
        });
    }

    //插入链接和图片
    private void initInsertLinkListener(View view) {
        // Each item of this add popup closes the popup first, then opens the same link dialog or
        // image picker as the toolbar shortcuts.
        view.findViewById(R.id.insertLinkLayout).setOnClickListener((view1) -> {
            myPopupWindow.dismiss();
            mDialogAddLink.showDialog(getFragmentManager());
            parentLayout.setFocusable(true);
        });
        view.findViewById(R.id.insertImgLayout).setOnClickListener((view1) -> {
            myPopupWindow.dismiss();
            ActivityUtil.next(PublishLongTextActivity.this.curActivity(), MultiImageSelectorActivity.class, HTML_IMG);
            parentLayout.setFocusable(true);
        });
    }


    /**
     * Handles three results. Body images (HTML_IMG) go to compression and upload. A cover (COVER)
     * is stored as a local path and previewed. The circle picker (request 300, result 301) sets
     * the attention circle. Other request codes and non-OK results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HTML_IMG && resultCode == RESULT_OK) {
            // select_result carries the picked file paths, and all of them are uploaded in one
            // batch.
            List<String> mPicturePathList = data.getStringArrayListExtra("select_result");
            if (mPicturePathList != null && mPicturePathList.size() > 0) {
                onMultipartBodyCompression(mPicturePathList, HTML_IMG);
            }
        } else if (requestCode == COVER && resultCode == RESULT_OK) {
            picturePathList = data.getStringArrayListExtra("select_result");
            if (picturePathList != null && picturePathList.size() > 0) {
                // Only the first path becomes the cover. An empty selection hides the delete icon
                // but keeps any earlier mCoverUrl.
                mCoverUrl = picturePathList.get(0);
                coverDeleteImg.setVisibility(View.VISIBLE);
                GlideUtils.onRoundImage(PublishLongTextActivity.this, mCoverUrl, publishArticleImg);
            } else {
                coverDeleteImg.setVisibility(View.INVISIBLE);
            }
        } else if (requestCode == 300 && resultCode == 301) {
            if (data == null)
                return;
            RecommandCircleBean recommandCircleBean = null;
            if (data.hasExtra("circleStainBean")) {
                recommandCircleBean = data.getParcelableExtra("circleStainBean");
                mDynamicParameter.setAttentionCircle(recommandCircleBean);
                // The picker also reports whether followed circles exist, replacing the value from
                // friendCircleView; a missing extra reads as false.
                hasAttentionCircleData = data.getBooleanExtra("hasAttentionCircleData", false);
            }
            if (recommandCircleBean == null)
                return;
            mDynamicParameter.setCircleName(recommandCircleBean.getCircleName());
            tvFriendCircle.setText(recommandCircleBean.getCircleName());
            // A 38 dp left padding leaves room for the circle avatar shown with the label;
            // removing the circle resets it to 10 dp.
            tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 38), (int) UIUtil.dp2px(curActivity(), 5), (int) UIUtil.dp2px(curActivity(), 16), (int) UIUtil.dp2px(curActivity(), 5));
            publishCommunityDeleteImg.setVisibility(View.VISIBLE);
            publishCommunityImg.setVisibility(View.VISIBLE);
            GlideUtils.onCircleHeader(this, recommandCircleBean.getCircleHeadUrl(), publishCommunityImg);
            // Publishing continues here only when the picker was opened from the publish flow.
            if (isPublishShare)
                checkMedia();
        }
    }

    /**
     * Compresses the selected images with Luban, then uploads them as one batch tagged with
     * mSource. Luban reports each finished file separately, so results collect in fileArr, and the
     * upload starts only when its size equals the number of input paths.
     */
    private void onMultipartBodyCompression(List<String> fileStrArr, int mSource) {
        List<File> fileArr = new ArrayList<>();
        LoadingDialog loadingDialog = new LoadingDialog(this);
        Luban.with(this)
                .load(fileStrArr)
                .ignoreBy(80)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))//空路径和gif不压缩
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        loadingDialog.loading("处理图片中，请稍后……");
                    }

                    @Override
                    public void onSuccess(File file) {
                        fileArr.add(file);
                        if (fileArr.size() == fileStrArr.size()) {
                            onMultipartBody(fileArr, mSource);
                            loadingDialog.done();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(curContext(), "图片处理失败，请重新尝试。");
                        loadingDialog.done();
                    }
                }).launch();
    }

    private void onMultipartBody(List<File> fileArr, int mSource) {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (File file : fileArr) {
            // Each file becomes a multipart part under the field name files, keeping its own file
            // name. setMediaData later receives the results keyed by the same source value.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            files.add(MultipartBody.Part.createFormData("files", file.getName(), fileBody));
        }
        getPresenter().requestFileUpload(files, mSource);
    }

    //region 初始化弹窗
    private View initDialogView(int layoutId) {
        // Inflated with a null parent; the popup constructor supplies the size instead of layout
        // params from a container.
        return LayoutInflater.from(PublishLongTextActivity.this).inflate(layoutId, null);
    }

    /**
     * Shows a full-width popup at two thirds of the screen height, anchored to the bottom; a
     * 1080x1920 screen gives a 1080x1280 popup.
     */
    private void showContextSettingDialog(View contentView) {
        WindowManager windowManager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        myPopupWindow = new MyPopupWindow(contentView, width, height * 2 / 3);
        myPopupWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
        myPopupWindow.showAtLocation(btmMenuAdd, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a half-width, quarter-height popup (540x480 on a 1080x1920 screen) and dims the window
     * to 0.3 alpha while it shows. The dismiss listener is registered before showing, so the alpha
     * and the dim flag are restored however the popup closes.
     */
    private void showLinkDialog(View contentView) {
        WindowManager windowManager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        myPopupWindow = new MyPopupWindow(contentView, width / 2, height / 4);
        myPopupWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
//修改背景图片透明度
        myPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        myPopupWindow.showAtLocation(btmMenuAdd, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 显示年月日时分日期选择
     */

    private void onTime(View v, int type) {
        // Hides the keyboard before the picker appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
        }
        // Today's date is read by formatting and splitting yyyy-MM-dd, and the month is reduced by
        // 1 because Calendar months count from 0. set only replaces the date fields, so
        // currentDate keeps the current hour and minute; the range has no end date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(System.currentTimeMillis());
        Log.i("format", format);

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar currentDate = Calendar.getInstance();
        String[] split = format.split("-");
        currentDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
        Calendar endDate = null;//结束日期不限
        //时间选择器 ，自定义布局
        timePick = new TimePickerBuilder(curContext(), (date, v1) -> {//选中事件回调
            long pickedTime = date.getTime();
            long currenSystimtTime = System.currentTimeMillis();
            // Any picked moment earlier than now is rejected with a toast and leaves the field
            // unchanged.
            if (pickedTime < currenSystimtTime) {
                ToastUtil.showToast(curContext(), "请选择至少一分钟以后");
            } else {
                // type 0 fills the start field and any other value fills the end field, both as
                // yyyy-MM-dd HH:mm; the order of start and end is not compared here.
                if (type == 0) {
                    String formattedTime = DateUtils.dateFormat(pickedTime, "yyyy-MM-dd HH:mm");
                    startTimeText.setText(formattedTime);
                } else {
                    String formattedTime = DateUtils.dateFormat(pickedTime, "yyyy-MM-dd HH:mm");
                    endTimeText.setText(formattedTime);
                }

            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(14)//滚轮文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleText("选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.skyBlue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.progress_clr))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(currentDate, endDate)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        timePick.show();
    }

    //endregion

    @Override
    public void saveDraftSuccess(boolean isSuccess, String message) {
        // A successful save closes the screen; a failure keeps it open and shows the returned
        // message.
        if (isSuccess) {
            finish();
        } else {
            ToastUtil.showToast(curContext(), StringUtil.emptyDataFormat(message));
        }
    }

    //草稿类
    @Override
    public void setDraftData(DynamicParameter dynamicParameter) {
        // Stores the draft and builds the editor. Until this runs, the two dialogs stay null and
        // both navigation buttons take their not-ready branches.
        mDraftDynamicParameter = dynamicParameter;
        initView();
    }

    /**
     * 获取富文本内容
     */
    public void getRichContent(RichContentCallback callback) {
        // evaluateJavascript passes the result as JSON text, so an empty editor yields the two
        // characters ""; the callback receives that raw string.
        richEditWebView.evaluateJavascript("javascript:getEditorHtml()", value -> {
            callback.onRichContentCallback(value);
        });
    }

    /**
     * Collects what the navigation buttons need into mDynamicParameter: the editor HTML, the title
     * for type 2 or the title and times for type 3, and the topic. It then calls next. The HTML
     * read is asynchronous, so code placed after a call to this method cannot rely on the
     * parameter being updated yet.
     */
    private void setDynamicParameterData(SettingDynamicDataCallback next) {
        getRichContent(new RichContentCallback() {
            @Override
            public void onRichContentCallback(String value) {
                mContent = value;
                // The encoded empty string "" is normalized, so getRichContent returns an empty
                // string for an empty editor.
                if (mContent.equals("\"\"")) {
                    mContent = "";
                }
                switch (mDynamicParameter.getUgcType()) {
                    case 2:
                        mDynamicParameter.setTitle(getLengthTextTitleText());
                        break;
                    case 3:
                        mDynamicParameter.setTitle(getActivityTitle());
                        mDynamicParameter.setStartTime(getActivtiyStartTime());
                        mDynamicParameter.setEndTime(getActivtiyEndTime());
                        break;
                }
                mDynamicParameter.setContentJson(getRichContent());
                mDynamicParameter.setTopicContent(getTopicContent());
                next.onNext();
            }
        });
    }

    /**
     * Continuation run once setDynamicParameterData has filled the parameter.
     */
    public interface SettingDynamicDataCallback {
        void onNext();
    }


    /**
     * Receives the raw evaluateJavascript result of getEditorHtml.
     */
    public interface RichContentCallback {
        void onRichContentCallback(String value);
    }

    //android Interface
    private class JSToAndroid {
        /**
         * Methods annotated with JavascriptInterface are called on a WebView background thread,
         * not the UI thread. Here changeStyle and getContentHeight do nothing, and getEditorHtml
         * only logs.
         */
        @JavascriptInterface
        public void changeStyle() {
        }

        @JavascriptInterface
        public void getEditorHtml(String value) {
            Log.e("TAG", "js返回结果:" + value);
        }

        @JavascriptInterface
        public void getContentHeight() {
        }
    }

    @Override
    public void friendCircleView(FollowCircle followCircle) {
        // A null or empty list means no followed circles, which later suppresses the sync prompt
        // when publishing.
        List<?> recommandCircleBeans = followCircle.getList();
        if (recommandCircleBeans == null || recommandCircleBeans.size() == 0)
            hasAttentionCircleData = false;
        else
            hasAttentionCircleData = true;

        // The draft lookup passes the circle id as a number, or 0 when none is set, together with
        // the temp type; its answer comes back in setDraftData.
        getPresenter().getDraftData(StringUtil.isEmpty(mDynamicParameter.getCircleId()) ? 0L : Long.valueOf(mDynamicParameter.getCircleId()), mDynamicParameter.getTempType());//长文草稿
    }

    @Override
    public void loadEdit(EditBean editBean, String tempId) {

    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
