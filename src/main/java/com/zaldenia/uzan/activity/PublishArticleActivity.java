/*
 * Runs a long-article editor screen whose body is a WebView rich-text editor. Toolbar buttons open
 * popups and dialogs that send JSON commands to the page through jSCommand. Picked images are
 * compressed with Luban, sent as multipart parts to the presenter, and come back through
 * setMediaData. The COVER and HTML_IMG constants serve both as activity request codes and as
 * upload state tags, so each result lands in the right branch. The shared field myPopupWindow
 * holds whichever popup was shown last, and the popup listeners dismiss it.
 */
package com.zaldenia.uzan.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.zaldenia.uzan.bean.AttentionCircle;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.view.dialog.DialogAddLink;
import com.zaldenia.uzan.view.dialog.DialogCircle;
import com.zaldenia.uzan.view.dialog.DialogContextDigestFragment;
import com.zaldenia.uzan.view.dialog.DialogEmotionFragment;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.view.dialog.MyPopupWindow;
import com.zaldenia.uzan.widget.NoScrollWebView;
import com.zaldenia.uzan.widget.SwitchButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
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

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Activity bound to its layout through the Layout annotation. Its base class gets the presenter
 * from getPresenter, and the presenter reports back through the IPublishArticleView callbacks
 * below.
 */
@Layout(id = R.layout.activity_publish_length_context)
public class PublishArticleActivity extends NBBaseActivity<IPublishArticleContract.IPublishArticlePresenter, IUZService> implements IPublishArticleContract.IPublishArticleView{

    /**
     * 编写部分
     */
    @BindView(R.id.btmMenuMessage)
    LinearLayout btmMenuMessage;
    @BindView(R.id.btmMenuMine)
    LinearLayout btmMenuMine;
    @BindView(R.id.btmMenuCommunity)
    LinearLayout btmMenuCommunity;
    @BindView(R.id.btmMenuDynamic)
    LinearLayout btmMenuDynamic;
    @BindView(R.id.btmMenuAdd)
    LinearLayout btmMenuAdd;
    @BindView(R.id.richEditWebView)
    NoScrollWebView richEditWebView;
    @BindView(R.id.activityTitleText)
    EditText activityTitleText;
    @BindString(R.string.publish_title_info)
    String publish_title_info;
    @BindString(R.string.publish_syn_circle_info)
    String publish_syn_circle_info;
    @BindView(R.id.tvFriendCircle)
    TextView tvFriendCircle;
    @BindView(R.id.publishCommunityImg)
    ImageView publishCommunityImg;
    @BindView(R.id.publishCommunityDeleteImg)
    ImageView publishCommunityDeleteImg;

    @BindView(R.id.publishArticleImg)
    ImageView publishArticleImg;
    @BindView(R.id.btmMenuDigestImg)
    ImageView btmMenuDigestImg;
    @BindView(R.id.tvLengthContext)
    EditText publishLengthEdit;
    @BindView(R.id.activityLayout)
    LinearLayout activityLayout;
    @BindView(R.id.startTimeText)
    TextView startTimeText;
    @BindView(R.id.endTimeText)
    TextView endTimeText;
    @BindView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @BindView(R.id.public_scrollview)
    NestedScrollView public_scrollview;
    @BindView(R.id.publishLengthContextUnCoverRL)
    RelativeLayout publishLengthContextUnCoverRL;
    @BindView(R.id.topicEditText)
    EditText topicEditText;
    @BindString(R.string.cancle)
    String cancle;
    @BindString(R.string.sure)
    String sure;
    @BindString(R.string.publish_login_info)
    String publish_login_info;
    @BindString(R.string.publish_no_save)
    String publish_no_save;
    @BindString(R.string.publish_save)
    String publish_save;
    @BindString(R.string.publish_save_drafts)
    String publish_save_drafts;


    private final String RICH_EDIT_URL = "https://editor.example/mobileeditor/edit.html";
    private DialogEmotionFragment dialogEmotionFragment;
    private DialogContextDigestFragment dialogContextDigestFragment;
    private DialogAddLink dialogAddLink;
    private DialogSaveDraftsFragment dialogLogin;
    private DialogSaveDraftsFragment dialogSynchronousCircle;
    private DialogSaveDraftsFragment mDialogSaveDraftsFragment;
    private JSToAndroid mJSToAndroid;
    private MyPopupWindow myPopupWindow;
    private String contentSynopsis;
    /**
     * Whether forwarding is allowed; starts true and is kept in step with voiceToggleButton every
     * time the topic popup is built.
     */
    private boolean isForward = true;
    /**
     * Whether comments are allowed; starts true and is mirrored from voiceCommentButton in the
     * same way as isForward.
     */
    private boolean isComment = true;
    /**
     * Toggled by the add-topic row; decides whether topicEditText is visible.
     */
    private boolean isInsertTopic = false;
    /**
     * Set in onActivityResult when a circle comes back from DialogCircle.
     */
    private boolean isSynchronousCircle = false;
    private boolean hasAttentionCircleData = false;
    private SwitchButton voiceToggleButton;
    private SwitchButton voiceCommentButton;
    /**
     * Paths returned by the image selector for the cover pick; only the first entry is used.
     */
    private List<String> picturePathList;
    private boolean isFromShorType = false;
    private boolean mIsFromCircle;
    private String mCircleUUid;
    private String circleName;
    private LoginBean mLoginBean;
    private MenuInfo menuInfo;
    private String mUUid;
    private String linkTitle;
    private String linkAddress;
    /**
     * Local path of the chosen cover image, set in the COVER branch of onActivityResult and shown
     * with rounded corners.
     */
    private String mCoverUrl;
    private String mContent;
    /**
     * Id of the circle to sync to; set when a circle is picked and cleared to null by the delete
     * icon.
     */
    private String mSyncCirclesUUid;
    /**
     * Used as the request code for the cover picker and as the upload state, so setMediaData
     * routes a cover upload to onUpdate.
     */
    private static final int COVER = 0;
    /**
     * Used as the request code for in-body images and as the upload state, so setMediaData routes
     * those uploads to onHtmlImg.
     */
    private static final int HTML_IMG = 1;


    /**
     * Creates the presenter with this activity as its view and the Retrofit service handed in by
     * the base class.
     */
    @Override
    protected IPublishArticleContract.IPublishArticlePresenter getPresenter(IRetrofitService retrofit) {
        return new PublishArticlePresenter(this,retrofit);
    }

    /**
     * Runs the page's changeStyle function by loading a javascript: URL. Callers wrap the JSON
     * text in single quotes so the page gets a string literal, for example
     * changeStyle('{"command":"bold"}').
     */
    private void jSCommand(String value) {
        richEditWebView.loadUrl("javascript:" + "changeStyle(" + value + ")");
    }

    /**
     * Presenter callback after an upload. state echoes the value passed to requestFileUpload, so a
     * cover upload goes to onUpdate and an in-body image upload goes to onHtmlImg; any other state
     * does nothing.
     */
    @Override
    public void setMediaData(ArrayList<MediaInfo> mediaInfos, int state) {
        switch (state) {
            case COVER:
                onUpdate(mediaInfos);
                break;
            case HTML_IMG:
                onHtmlImg(mediaInfos);
                break;
        }
    }

    /**
     * Joins the uploaded media ids with commas and passes them, with the text of
     * publishLengthEdit, to onAccessInterface. It only does this when mContent is non-empty;
     * otherwise it shows an empty-content toast.
     */
    private void onUpdate(ArrayList<MediaInfo> mediaInfos) {
        if(mediaInfos != null && mediaInfos.size() > 0) {
            StringBuilder mediaUuid = new StringBuilder();
            int size = mediaInfos.size();
            for (int i = 0; i < size; i++) {
                mediaUuid.append(mediaInfos.get(i).getMediaUuid()).append(",");
            }
            // Drops the trailing comma, so ids a and b become "a,b". The size check above means at
            // least one id was appended.
            mediaUuid.deleteCharAt(mediaUuid.length() - 1);
            if (!StringUtil.isEmpty(mContent)) {
                onAccessInterface(publishLengthEdit.getText().toString(), mediaUuid.toString());
            } else {
                ToastUtil.showToast(curContext(), "内容不能为空...");
            }
        }
    }

    /**
     * Sends an insertimage command whose value lists every uploaded image, so the page places them
     * in the body.
     */
    private void onHtmlImg(ArrayList<MediaInfo> mediaInfos) {
        try {
            if (mediaInfos != null && mediaInfos.size() > 0) {
                JSONObject json = new JSONObject();
                json.put("command", "insertimage");
                json.put("value", onStrBuilder(mediaInfos));
                jSCommand("'"+json.toString()+"'");
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds entries of the form url|uuid joined by commas, skipping null entries. For example,
     * (u1, m1) and (u2, m2) give "u1|m1,u2|m2".
     */
    private String onStrBuilder(ArrayList<MediaInfo> mediaInfos) {
        StringBuilder str = new StringBuilder();
        for(MediaInfo info : mediaInfos) {
            if (info != null) {
                str.append(info.getFileUrl()).append("|").append(info.getMediaUuid()).append(",");
            }
        }
        // Removes the comma left after the last entry.
        str.deleteCharAt(str.length() - 1);

        return str.toString();
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    public String getLengthTextTitleText() {
        return null;
    }

    @Override
    public String getActivtiyStartTime() {
        return null;
    }

    @Override
    public String getActivtiyEndTime() {
        return null;
    }

    @Override
    public String getRichContent() {
        return null;
    }

    @Override
    public String getTopicContent() {
        return null;
    }

    @Override
    public void loadEdit(EditBean mEditBean, String sendType) {

    }

    @Override
    public void friendCircleView(FollowCircle followCircle) {

    }

    @Override
    public void saveDraftSuccess(boolean isBack, String msg) {

    }

    @Override
    public void setDraftData(DynamicParameter dynamicParameter) {

    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void initNavigationBar() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate() {

    }

    private void init() {

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
    }

    /**
     * Handles the bottom menu, the cover area, the delete icon on the chosen circle and both time
     * fields. The menu cases mark the WebView focusable before opening their popup or dialog.
     */
    @OnClick({R.id.btmMenuMine,R.id.btmMenuCommunity,R.id.btmMenuDynamic,R.id.btmMenuAdd, R.id.btmMenuMessage, R.id.publishLengthContextUnCoverRL, R.id.startTimeText, R.id.endTimeText,
            R.id.publishCommunityDeleteImg})
    void onMenuClick(View v) {
        View view;
        switch (v.getId()) {
            case R.id.btmMenuMine: // 主题操作弹框
                richEditWebView.setFocusable(true);
                // For the popup cases the view is inflated and shown first, then its listeners are
                // bound, so myPopupWindow already points at this popup when a listener dismisses
                // it.
                view = initDialogView(R.layout.dialog_publish_comment);
                showContextSettingDialog(view);
                initDialogTopicStyleListener(view);
                break;
            case R.id.btmMenuCommunity: // 字体样式弹框
                richEditWebView.setFocusable(true);
                view = initDialogView(R.layout.dialog_font_style);
                showContextSettingDialog(view);
                initDialogFontStyleListener(view);
                break;
            case R.id.btmMenuDynamic: // 表情
                richEditWebView.setFocusable(true);
                dialogEmotionFragment.showDialog(getSupportFragmentManager());
                break;
            case R.id.btmMenuAdd: // 插入链接或图片
                richEditWebView.setFocusable(true);
                view = initDialogView(R.layout.dialog_add_link_pic);
                showLinkDialog(view);
                initInsertLinkListener(view);
                break;
            case R.id.btmMenuMessage: //文章简介
                richEditWebView.setFocusable(true);
                dialogContextDigestFragment.showDialog(getFragmentManager());
                break;
            // Opens the image selector with request code COVER, so the pick returns to the COVER
            // branch of onActivityResult.
            case R.id.publishLengthContextUnCoverRL: //选择封面
                Bundle bundle = new Bundle();
                bundle.putInt("select_count_mode", 0);
                ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, bundle, COVER);
                break;
            // Clears the chosen circle, resets the label and hides both icons. The padding goes
            // back to 10/5/10/5 dp from the 38/5/16/5 dp set while a circle is shown.
            case R.id.publishCommunityDeleteImg: //删除选择的朋友圈子
                mSyncCirclesUUid = null;
                tvFriendCircle.setText("同步到圈子");
                publishCommunityImg.setVisibility(View.GONE);
                publishCommunityDeleteImg.setVisibility(View.GONE);
                tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(),10),(int) UIUtil.dp2px(curActivity(),5), (int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(),5));
                break;
            // The second argument tells onTime which text field gets the picked time: 0 for start,
            // 1 for end.
            case R.id.startTimeText: // 开始时间
                onTime(v, 0);
                break;
            case R.id.endTimeText:
                onTime(v, 1);
                break;
        }
    }

    @OnClick({R.id.tvFriendCircle})
    void onFriendCircleClick(View v) {
        switch (v.getId()) {
            case R.id.tvFriendCircle: //添加朋友圈子
                // Opens the circle picker with request code 300. onActivityResult only acts on it
                // when the result code is 301.
                startActivityForResult(new Intent(curContext(), DialogCircle.class), 300);
                break;
        }
    }

    //话题操作监听
    private void initDialogTopicStyleListener(View view) {
        //开关是否转发
        voiceToggleButton = (SwitchButton) view.findViewById(R.id.voiceToggleButton);
        voiceToggleButton.setOn(isForward);
        voiceToggleButton.setOnSwitchStateChangeListener(isForward -> {
            PublishArticleActivity.this.isForward = isForward;
        });
        //开关是否评论
        voiceCommentButton = (SwitchButton) view.findViewById(R.id.voiceCommentButton);
        voiceCommentButton.setOn(isComment);
        voiceCommentButton.setOnSwitchStateChangeListener(isComment -> {
            PublishArticleActivity.this.isComment = isComment;
        });
        // 添加话题
        view.findViewById(R.id.addTopicLayout).setOnClickListener(v -> {
            // Each tap flips the topic editor between visible and INVISIBLE. INVISIBLE keeps its
            // layout space, so the content below does not move.
            isInsertTopic = !isInsertTopic;
            topicEditText.setVisibility(isInsertTopic ? View.VISIBLE : View.INVISIBLE);
            topicEditText.setFocusable(true);
            myPopupWindow.dismiss();
        });
        //插入分割线
        view.findViewById(R.id.spiltLineLayout).setOnClickListener(v -> {

            try {
                JSONObject json = new JSONObject();
                // Asks the page to insert a horizontal rule, then closes the popup. Unlike the
                // font commands, this one closes the popup.
                json.put("command", "insertHTMLHr");
                jSCommand("'"+json.toString()+"'");
                myPopupWindow.dismiss();
            }catch (JSONException e) {
                e.printStackTrace();
            }

        });
        //完成
        view.findViewById(R.id.tvComplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopupWindow.dismiss();
                parentLayout.setFocusable(true);

            }
        });
    }

    //字体样式监听
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initDialogFontStyleListener(View view) {
        // Hides the soft keyboard when a view has focus, so it does not cover the style popup.
        if(getCurrentFocus()!=null){
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        //粗体
        view.findViewById(R.id.boldFontStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "bold");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //斜体
        view.findViewById(R.id.boldItalicStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "italic");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }

        });
        //删除线
        view.findViewById(R.id.deleteStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "strikeThrough");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //黑色字体
        view.findViewById(R.id.color000000StyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "foreColor");
                json.put("value", "#000000");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //灰色字体
        view.findViewById(R.id.colord0d0d0StyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "foreColor");
                json.put("value", "#d0d0d0");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //橙色字体
        view.findViewById(R.id.colorfdaa25StyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "foreColor");
                json.put("value", "#fdaa25");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //绿色字体
        view.findViewById(R.id.color44c67bStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "foreColor");
                json.put("value", "#44c67b");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //蓝色字体
        view.findViewById(R.id.color14b2e0StyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "foreColor");
                json.put("value", "#14b2e0");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //紫色字体
        view.findViewById(R.id.colorb065e2StyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "foreColor");
                json.put("value", "#b065e2");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //红色字体
        view.findViewById(R.id.colorff583dStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "foreColor");
                json.put("value", "#ff583d");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //大标题
        view.findViewById(R.id.bigTitleStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "fontSize");
                json.put("value", "5");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //小标题
        view.findViewById(R.id.smallTitleStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "fontSize");
                json.put("value", "1");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //正文字体
        view.findViewById(R.id.contentStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "fontSize");
                json.put("value", "3");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //引用
        view.findViewById(R.id.quoteStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "formatblock");
                json.put("value", "blockquote");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        //无序列表
        view.findViewById(R.id.unorderedStyleLayout).setOnClickListener(v -> {
            try {
                JSONObject json = new JSONObject();
                json.put("command", "insertUnorderedList");
                jSCommand("'"+json.toString()+"'");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // Closes the style popup and moves focus to the parent layout.
        view.findViewById(R.id.completeTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopupWindow.dismiss();
                parentLayout.setFocusable(true);
            }
        });
    }

    //插入链接
    private void initInsertLinkListener(View view) {
        // Closes the menu popup first, then opens the link dialog over the page.
        view.findViewById(R.id.insertLinkLayout).setOnClickListener(v -> {
            myPopupWindow.dismiss();
            dialogAddLink.showDialog(getFragmentManager());
            parentLayout.setFocusable(true);
        });
        view.findViewById(R.id.insertImgLayout).setOnClickListener(v -> {
            myPopupWindow.dismiss();
            // Starts the image selector with request code HTML_IMG, so the selection returns to
            // the HTML_IMG branch of onActivityResult and goes on to compression and upload.
            ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, HTML_IMG);
            parentLayout.setFocusable(true);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The in-body image branch uses a local list that hides the field of the same name, so
        // picking body images leaves the stored cover paths unchanged.
        if(requestCode == HTML_IMG && resultCode == RESULT_OK) {
            List<String> picturePathList = data.getStringArrayListExtra("select_result"); //获取返回结果
            if (picturePathList != null && picturePathList.size() > 0) {
                onMultipartBodyCompression(picturePathList, HTML_IMG);
            }
        } else if (requestCode == COVER &&  resultCode == RESULT_OK) {
            // The cover is only stored and previewed here; nothing is uploaded in this branch.
            picturePathList = data.getStringArrayListExtra("select_result");
            mCoverUrl = picturePathList.get(0);
            GlideUtils.onRoundImage(this, mCoverUrl, publishArticleImg);
        }else if (requestCode == 300 && resultCode == 301) {
            // The circle pick is read only when data carries circleStainBean. A null bean returns
            // early, before any UI change.
            AttentionCircle circleStain = null;
            if (data != null) {
                if (data.hasExtra("circleStainBean")) {
                    circleStain = data.getParcelableExtra("circleStainBean");
                    hasAttentionCircleData = data.getBooleanExtra("hasAttentionCircleData", false);
                    // isSynchronousCircle needs both a bean and the hasAttentionCircleData flag
                    // here, but it is then set to true whenever a bean was read.
                    isSynchronousCircle = circleStain != null && hasAttentionCircleData;
                    if (circleStain == null) {
                        return;
                    }
                }
            }
            if (circleStain != null) {
                mSyncCirclesUUid = circleStain.getCircleUuid();
                tvFriendCircle.setText(circleStain.getCircleName());
                isSynchronousCircle = true;
                // Widens the left padding to 38 dp while the circle image and delete icon are
                // visible; the delete case restores 10 dp.
                tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(),38),(int) UIUtil.dp2px(curActivity(),5), (int) UIUtil.dp2px(curActivity(), 16), (int) UIUtil.dp2px(curActivity(),5));
                publishCommunityDeleteImg.setVisibility(View.VISIBLE);
                publishCommunityImg.setVisibility(View.VISIBLE);
                GlideUtils.onCircleHeader(this, circleStain.getCircleHeadUrl(), publishCommunityImg);
            }
        }
    }

    /**
     * Compresses the picked images with Luban and shows a loading dialog meanwhile. Files smaller
     * than 80 KB are left as they are, and empty or .gif paths are excluded by the filter.
     */
    private void onMultipartBodyCompression(final List<String> pictureList, final int state) {
        final List<File> fileArr = new ArrayList<>();
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        Luban.with(this)
                .load(pictureList)
                .ignoreBy(80)// 忽略不压缩图片的大小
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() { // 设置回调
                    @Override
                    public void onStart() {
                        loadingDialog.loading("处理图片中，请稍后……");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // onSuccess fires once per image, so files are collected until the count
                        // matches the input. For three images, the upload starts after the third
                        // callback, and all files go in one request.
                        fileArr.add(file);
                        if (fileArr.size() == pictureList.size()) {
                            onMultipartBody(fileArr, state);
                            loadingDialog.done();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failure the user sees a toast and the loading dialog closes; no
                        // upload is started from this callback.
                        ToastUtil.showToast(curContext(), "图片处理失败，请重新尝试。");
                        loadingDialog.done();
                    }
                }).launch();
    }

    /**
     * Wraps each file as a form part named files, with its own file name, and hands all parts to
     * the presenter. The state passed on comes back in setMediaData.
     */
    private void onMultipartBody(List<File> files, int state) {
        List<MultipartBody.Part> mPartList = new ArrayList<>();
        for (File f : files) {
            RequestBody requestImgFile = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            mPartList.add(MultipartBody.Part.createFormData("files", f.getName(), requestImgFile));
        }
        getPresenter().requestFileUpload(mPartList, state);
    }

    private void onAccessInterface(String content, String uuids) {
    }

    /**
     * Inflates with no parent, since the view becomes the content of a popup window rather than
     * part of this layout.
     */
    private View initDialogView(int layout_id) {
        return LayoutInflater.from(this).inflate(layout_id, null);
    }

    //显示
    private void showContextSettingDialog(View inflate) {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        myPopupWindow = new MyPopupWindow(inflate, width, 2 * height / 3);
        myPopupWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
        myPopupWindow.showAtLocation(btmMenuAdd, Gravity.BOTTOM, 0, 0);
    }

    //显示
    private void showLinkDialog(View inflate) {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        myPopupWindow = new MyPopupWindow(inflate, width / 2, height / 4);
        myPopupWindow.setAnimationStyle(R.style.MyDialogStyleBottom);
        // Undoes the dimming when the popup closes, however it is dismissed.
        myPopupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        });
        myPopupWindow.showAtLocation(btmMenuAdd, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f; //设置屏幕透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

    }

    private TimePickerView timePick;

    /** type 0,开始时间 1，结束时间 **/
    private void onTime(View view, int type) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        String format = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        Log.i("format", format);

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Splits today's yyyy-MM-dd string into year, month and day. The month is reduced by one
        // because Calendar months count from zero. set keeps the current hour and minute, so the
        // range starts at the current time of day.
        String[] split = format.split("-");
        startDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));//起始日期

        Calendar endTime = null;//结束日期不限

        timePick = new TimePickerBuilder(curContext(), (date, v) -> {//选中事件回调

            // Rejects any picked moment earlier than now with a toast; the field keeps its old
            // text.
            if (date.getTime() < System.currentTimeMillis()) {
                ToastUtil.showToast(curContext(),"请选择至少一分钟以后");
                return;
            }

            if (type == 0) {
                String dateFormat = DateUtils.dateFormat(date.getTime(), "yyyy-MM-dd HH:mm");
                startTimeText.setText(dateFormat);
            } else {
                String dateFormat = DateUtils.dateFormat(date.getTime(), "yyyy-MM-dd HH:mm");
                endTimeText.setText(dateFormat);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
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
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate, endTime)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        timePick.show();
    }

    private class JSToAndroid {

        @JavascriptInterface
        public void getContentHeight() {
        }

        @JavascriptInterface
        public void changeStyle() {

        }

        /**
         * Receives the editor's HTML from the page and only logs it.
         */
        @JavascriptInterface
        public void getEditorHtml(String html) {
            String log = "js返回结果:" + html;
            Log.e("TAG", log);
        }
    }

    /**
     * Asks the page for its content height and resizes the WebView to match. It then scrolls the
     * outer NestedScrollView by the change, so the visible part stays in place.
     */
    public void GetWebContentHeight() {
        richEditWebView.evaluateJavascript("javascript:getContentHeight()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // evaluateJavascript reports a script result of null or undefined as the text
                // "null", so that case and an empty result are skipped.
                if (value != null && !value.equals("") && !value.equals("null")) {
                    if (value != null) {
                        // 按内容高度调整WebView高度并滚动补偿差值
                        richEditWebView.post(() -> {
                            // The page reports CSS pixels, which are multiplied by the screen
                            // density to get device pixels. For example, 600 at density 2.0 gives
                            // 1200; from an old height of 800 the view then scrolls down by 400.
                            int webViewContentHeight = (int) (Integer.parseInt(value) * BodeLib.getContext().getResources().getDisplayMetrics().density);
                            final ViewGroup.LayoutParams layoutParams = richEditWebView.getLayoutParams();
                            int originalHeight = layoutParams.height;
                            layoutParams.height = webViewContentHeight;
                            richEditWebView.setLayoutParams(layoutParams);
                            public_scrollview.scrollBy(0, webViewContentHeight - originalHeight);
                        });

                    }
                }
            }
        });
    }

    /**
     * WebView client that only logs when a page finishes loading.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {//页面加载结束
            Log.e("!!!!", "加载结束");
        }
    };

}
