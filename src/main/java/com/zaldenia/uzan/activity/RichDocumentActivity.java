package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IPublishArticleContract;
import com.zaldenia.uzan.activity.presenter.PublishArticlePresenter;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.FileUtil;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.view.dialog.DialogAddLink;
import com.zaldenia.uzan.view.dialog.DialogCircle;
import com.zaldenia.uzan.view.dialog.DialogContextDigestFragment;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.widget.RichEditor;
import com.mabeijianxi.smallvideorecord2.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.LoadingDialog;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 帖子发布页面
 */
@Layout(id = R.layout.activity_newlongarticle)
public class RichDocumentActivity extends CustomBaseActivity<IUZService, IPublishArticleContract.IPublishArticlePresenter> implements IPublishArticleContract.IPublishArticleView {
    @BindView(R.id.editor)
    RichEditor mEditor;

    @BindView(R.id.pinglun)
    ImageView pinglun;
    @BindView(R.id.zhuan)
    ImageView zhuan;

    @BindView(R.id.bar)
    RelativeLayout bar;

    @BindString(R.string.publish_syn_circle_info)
    String publish_syn_circle_info;
    @BindString(R.string.cancle)
    String cancle;
    @BindString(R.string.sure)
    String sure;
    @BindString(R.string.publish_title_info)
    String publish_title_info;
    @BindString(R.string.publish_no_save)
    String publish_no_save;
    @BindString(R.string.publish_save)
    String publish_save;
    @BindString(R.string.publish_save_drafts)
    String publish_save_drafts;

    private DialogSaveDraftsFragment mDialogSaveDraftsFragment;
    private TextView mPreview;
    private DynamicParameter mDynamicParameter;

    private DialogContextDigestFragment dialogContextDigestFragment;
    private DialogSaveDraftsFragment dialogSynchronousCircle;
    private boolean hasAttentionCircleData = false;    //是否有圈子数据
    private boolean isPublishShare = false;    //是发布还是弹出框
    int picMode;

    @BindView(R.id.imag0)
    ImageView imag0;
    @BindView(R.id.imag1)
    ImageView imag1;
    @BindView(R.id.imag2)
    ImageView imag2;
    @BindView(R.id.imag3)
    ImageView imag3;
    @BindView(R.id.imag4)
    ImageView imag4;
    @BindView(R.id.imag5)
    ImageView imag5;
    @BindView(R.id.imag6)
    ImageView imag6;
    @Override
    @OnClick({R.id.back, R.id.pinglun, R.id.post, R.id.huati, R.id.imag0, R.id.imag1, R.id.imag2, R.id.imag3, R.id.imag4, R.id.imag5, R.id.imag6, R.id.publishCommunityDeleteImg, R.id.zhuan, R.id.zai})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                mEditor.evaluateJavascript("javascript:Android.getDraftContent()", value -> {
                    Log.e("Content", value.toString());
                    // An empty result or a script result of "" means there is nothing to keep.
                    if (value == null || value.equals("") || value.equals("\"\"")) {
                        RichDocumentActivity.this.finish();
                        return;
                    }
                    String info = value.replace("\\u003C", "<").replace("\\\\\\\"", "\\u0022").replace("\\\"", "\"");
                    // Strips the outer quotes of the literal, so "{"title":"a"}" becomes
                    // {"title":"a"}.
                    String json = info.substring(1, info.length() - 1);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String strContent = jsonObject.getString("strContent");
                        String coverUrl = jsonObject.getString("coverUrl");
                        String title = jsonObject.getString("title");
                        String summary = jsonObject.getString("summary");
                        String topic = jsonObject.getString("topic");
                        // 2 is the temp type for this long form; the switch to the short form sets
                        // 1.
                        mDynamicParameter.setTempType(2);

                        mDynamicParameter.setContentSynopsis(summary);
                        mDynamicParameter.setTopicContent(topic);
                        mDynamicParameter.setContentJson(strContent);
                        mDynamicParameter.setOverPic(coverUrl);
                        mDynamicParameter.setTitle(title);

                        // Leave without asking only when all five fields are empty. Otherwise
                        // offer to save a draft. A missing key throws JSONException, which is
                        // logged, and the page then closes.
                        if (strContent.equals("") && coverUrl.equals("") && title.equals("") && summary.equals("") && topic.equals("")) {
                            RichDocumentActivity.this.finish();
                        } else {
                            mDialogSaveDraftsFragment.showDialog(getSupportFragmentManager());

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        RichDocumentActivity.this.finish();
                    }
                });

                break;
            case R.id.post:
                mEditor.evaluateJavascript("javascript:Android.getEditorHtml()", value -> {
                    Log.e("Content", value.toString());
                    if (value == null || value.equals("") || value.equals("\"\"")) {
                        ToastUtil.showToast(RichDocumentActivity.this.getContext(), "内容不能为空！");
                        return;
                    }
                    // As for the draft content, undo the JSON string literal, then drop its outer
                    // quotes; here inner double quotes come out as single quotes.
                    String info = value.replace("\\u003C", "<").replace("\\\\\\\"", "'").replace("\\\"", "\"");
                    String json = info.substring(1, info.length() - 1);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String title = jsonObject.getString("title");
                        String strContent = jsonObject.getString("strContent");
                        mDynamicParameter.setTopicContent(jsonObject.getString("topic"));
                        mDynamicParameter.setContentSynopsis(jsonObject.getString("summary"));
                        mDynamicParameter.setContentJson(strContent);
                        mDynamicParameter.setOverPic(jsonObject.getString("coverUrl"));
                        mDynamicParameter.setTitle(title);
                        // All fields are copied into mDynamicParameter before these checks, so a
                        // rejected post still leaves the parameter updated. Title and body count
                        // as empty when they are only whitespace.
                        if (title==null||title.trim().equals("")){
                            ToastUtil.showToast(RichDocumentActivity.this.getContext(),"标题不能为空！");
                        }else if (strContent==null||strContent.trim().equals("")){
                            ToastUtil.showToast(RichDocumentActivity.this.getContext(),"正文不能为空！");
                        }else {
                            //如果未选择圈子
                            if (mDynamicParameter.getAttentionCircle() == null) {
                                isPublishShare = true;
                                if (hasAttentionCircleData && StringUtil.isEmpty(mDynamicParameter.getCircleId()))
                                    dialogSynchronousCircle.showDialog(getSupportFragmentManager());
                                else
                                    getPresenter().publishDynamic(mDynamicParameter, false);
                            } else
                                getPresenter().publishDynamic(mDynamicParameter, false);
                        }



                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(RichDocumentActivity.this.getContext(), "内容读取失败，请重试！");
                    }
                });

                break;
            case R.id.imag0:
              mEditor.setForeColor("#000000");
              break;
            case R.id.imag1:
                mEditor.setForeColor("#d0d0d0");
                break;
            case R.id.imag2:
                mEditor.setForeColor("#fdaa25");
                break;
            case R.id.imag3:
                mEditor.setForeColor("#44c67b");
                break;
            case R.id.imag4:
                mEditor.setForeColor("#14b2e0");
                break;
            case R.id.imag5:
                mEditor.setForeColor("#b065e2");
                break;
            case R.id.imag6:
                mEditor.setForeColor("#ff583d");
                break;
            // Removes the chosen circle and restores the text, the icons and the plain padding
            // used before a circle was picked.
            case R.id.publishCommunityDeleteImg: {
                mDynamicParameter.setAttentionCircle(null);
                mDynamicParameter.setCircleName("");
                tvFriendCircle.setText("同步到圈子");
                publishCommunityImg.setVisibility(View.GONE);
                publishCommunityDeleteImg.setVisibility(View.GONE);
                tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(), 5), (int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(), 5));

            }
                break;
            case R.id.huati:
                mEditor.evaluateJavascript("javascript:Android.insertTopic()",null);
                break;
            case R.id.pinglun:
                // The parameter takes the negation of the old selected state before the view is
                // flipped, so both end up with the same value.
                mDynamicParameter.setCommentate(!pinglun.isSelected());
                pinglun.setSelected(!pinglun.isSelected());
                break;
            case R.id.zhuan:
                mDynamicParameter.setForward(!zhuan.isSelected());
                zhuan.setSelected(!zhuan.isSelected());
                break;
            case R.id.zai:
                dialogContextDigestFragment.showDialog(getFragmentManager());
                break;
            default:
                break;
        }
    }


    /**
     * 图片选择与裁剪的请求码
     */
    private static final int HTML_IMG = 1;
    /**
     * COVER and HTML_IMG are also the state passed to the upload; setMediaData uses that state to
     * choose between cover and inline image.
     */
    private static final int COVER = 0;
    private static final int REQUEST_CROP_PHOTO = 102;

    private DialogAddLink mDialogAddLink;

    @Override
    protected IPublishArticleContract.IPublishArticlePresenter getPresenter(IRetrofitService<IUZService> iRetrofitService) {

        return new PublishArticlePresenter(this, iRetrofitService);
    }


    /**
     * A null Uri is ignored. The cropped image comes back under REQUEST_CROP_PHOTO.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 3);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    @Override
    protected void trySetupData() {

        // Fetches page 1 with 10 followed circles only to learn whether any exist.
        // friendCircleView sets hasAttentionCircleData from it.
        getPresenter().getFollowCircleList(1, 10);
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(22);
        mEditor.setEditorFontColor(Color.RED);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("Insert text here...");
        //初始化js环境
        mEditor.getSettings().setJavaScriptEnabled(true);
        //给js注入一个android对象，用来和js方法互相调用
        mEditor.addJavascriptInterface(new JavaScriptinterface(this), "android");

        mPreview = (TextView) findViewById(R.id.preview);

        //监听富文本的变化
        mEditor.setOnTextChangeListener(text -> mPreview.setText(text));
        initItem();
        mDialogAddLink = DialogAddLink.getInstance();
        mDialogAddLink.setListener((url, text)->{
            if (!StringUtil.isEmpty(url))
            {
                mEditor.insertLink(url,text);
            }
        });

        // Must run before the lines below, because init() creates mDynamicParameter. Those lines
        // then switch forward and comment on even for a restored draft.
        init();
        zhuan.setSelected(true);
        mDynamicParameter.setForward(true);
        pinglun.setSelected(true);
        mDynamicParameter.setCommentate(true);
    }

    @Override
    public void onDestroy() {
        // Clears and destroys the WebView before the base class tears down. The null check makes a
        // second call do nothing.
        if (mEditor != null) {
            mEditor.clearHistory();
            mEditor.clearCache(true);
            mEditor.destroy();
            mEditor = null;
        }
        super.onDestroy();
    }

    // 转义拼接进单引号 JS 字符串的文本
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again. Example: it's becomes it\'s. A null value stays null, and string
        // concatenation then writes the text null into the call.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
    }

    private void init() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null)
            bundle = new Bundle();

        // A draft or parameter passed in under "mDynamicParameter" is reused. Otherwise a new long
        // article starts with ugcType 2 and definiteUGCType 4; the short form uses 1 and 3.
        if (bundle.containsKey("mDynamicParameter"))
            mDynamicParameter = bundle.getParcelable("mDynamicParameter");
        if (mDynamicParameter == null) {
            mDynamicParameter = new DynamicParameter();

            mDynamicParameter.setUgcType(2);
            mDynamicParameter.setDefiniteUGCType(4);
            mDynamicParameter.setForward(true);
            mDynamicParameter.setFabulous(true);
            mDynamicParameter.setCommentate(true);
        } else
            mEditor.setOnInitialLoadListener(isReady -> {
                String content = mDynamicParameter.getContentJson();
                mEditor.evaluateJavascript("javascript:Android.setDraftContent('" + escapeJs(mDynamicParameter.getOverPic()) + "'," +
                        "'" + escapeJs(mDynamicParameter.getTitle()) + "','" + escapeJs(content)
                        + "','" + escapeJs(mDynamicParameter.getTopicContent()) + "','" + escapeJs(mDynamicParameter.getContentSynopsis())
                        + "'" + ")", null);

            });

        mDialogSaveDraftsFragment = DialogSaveDraftsFragment.getInstance(publish_save_drafts, publish_no_save, publish_save);
        mDialogSaveDraftsFragment.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View view) {
                getPresenter().saveDynamicToDraft(mDynamicParameter, mDynamicParameter.getTempType());
            }

            @Override
            public void onCancelListener() {
                // A positive tempId means this page was opened from a stored draft, so discarding
                // the changes also deletes that draft.
                if (mDynamicParameter != null && mDynamicParameter.getTempId() > 0)
                    getPresenter().deleteDraft(String.valueOf(mDynamicParameter.getTempId()));
                ActivityUtil.goBack(curActivity());
            }
        });

        tvShortContext.setText("切换到短文");
        // Hands the same parameter object to the short-form page with its types rewritten, then
        // closes this page.
        tvShortContext.setOnClickListener(v -> {
            Bundle shortBundle = new Bundle();
            mDynamicParameter.setUgcType(1);
            mDynamicParameter.setDefiniteUGCType(3);
            mDynamicParameter.setTempType(1);
            shortBundle.putParcelable("mDynamicParameter", mDynamicParameter);
            ActivityUtil.next(curActivity(), DynamicPublishActivity.class, shortBundle);
            finish();
        });
        dialogContextDigestFragment = DialogContextDigestFragment.getInstance();
        dialogContextDigestFragment.setListener(contextDigest -> {
            // An empty digest is ignored. Otherwise it is both inserted into the page and kept as
            // the synopsis.
            if (!StringUtil.isEmpty(contextDigest)) {
                mEditor.evaluateJavascript("javascript:Android.insertSummary('" + escapeJs(contextDigest) + "')", null);
                mDynamicParameter.setContentSynopsis(contextDigest);
            }

        });

        // "是" opens the circle picker with the current circleId under request 300. "否" publishes
        // without a circle.
        dialogSynchronousCircle = DialogSaveDraftsFragment.getInstance(publish_syn_circle_info, "否", "是");
        dialogSynchronousCircle.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("circleId",
                        mDynamicParameter.getCircleId());
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
            }

            @Override
            public void onCancelListener() {
                getPresenter().publishDynamic(mDynamicParameter, false);
            }
        });
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Inline images are uploaded as picked with state 1. A cover is cropped first and uploaded
        // with state 0 once REQUEST_CROP_PHOTO returns.
        if (requestCode == HTML_IMG && resultCode == RESULT_OK) {
            List<String> mSelectPath = intent.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (mSelectPath != null && mSelectPath.size() > 0) {
                onMultipartBodyCompression(mSelectPath, HTML_IMG);
            }
        } else if (requestCode == COVER && resultCode == RESULT_OK) {
            List<String> mSelectPath = intent.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            File file = new File(mSelectPath.get(0));
            Uri mUri = Uri.fromFile(file);
            gotoClipActivity(mUri);
        } else if (requestCode == REQUEST_CROP_PHOTO && resultCode == RESULT_OK) {
            Uri imageUri = intent.getData();
            if (imageUri == null)
                return;

            String path = FileUtil.getRealFilePathFromUri(getApplicationContext(),
                    imageUri);
            List<String> mSelectPath = new ArrayList<>();
            mSelectPath.add(path);
            if (mSelectPath.size() > 0) {
                onMultipartBodyCompression(mSelectPath, COVER);
            }
        }else if (requestCode == 300 && resultCode == 301) {
            if (intent == null)
                return;
            RecommandCircleBean recommandCircleBean = null;
            if (intent.hasExtra("circleStainBean")) {
                recommandCircleBean = intent.getParcelableExtra("circleStainBean");
                mDynamicParameter.setAttentionCircle(recommandCircleBean);
                mDynamicParameter.setCircleIds(String.valueOf(recommandCircleBean.getId()));

                // Refreshes the follow flag from the picker, so the later sync prompt and the
                // circle button use its answer.
                hasAttentionCircleData = intent.getBooleanExtra("hasAttentionCircleData", false);
            }
            if (recommandCircleBean == null)
                return;

            mDynamicParameter.setCircleName(recommandCircleBean.getCircleName());
            tvFriendCircle.setText(recommandCircleBean.getCircleName());
            // The left padding widens to 38 dp to make room for the circle icon shown beside the
            // name; clearing the circle puts it back to 10 dp.
            tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 38), (int) UIUtil.dp2px(curActivity(), 5), (int) UIUtil.dp2px(curActivity(), 16), (int) UIUtil.dp2px(curActivity(), 5));

                publishCommunityDeleteImg.setVisibility(View.VISIBLE);
            publishCommunityImg.setVisibility(View.VISIBLE);
            GlideUtils.onCircleHeader(this, recommandCircleBean.getCircleHeadUrl(), publishCommunityImg);
            // Resumes a publish that was waiting on the circle choice.
            if (isPublishShare)
                getPresenter().publishDynamic(mDynamicParameter, false);

        }
    }

    @BindView(R.id.tvFriendCircle)
    TextView tvFriendCircle;
    @BindView(R.id.tvShortContext)
    TextView tvShortContext;
    @BindView(R.id.publishCommunityImg)
    ImageView publishCommunityImg;
    @BindView(R.id.publishCommunityDeleteImg)
    ImageView publishCommunityDeleteImg;

    @OnClick({R.id.tvFriendCircle})
    void onFriendCircleClick(View view) {
        switch (view.getId()) {
            case R.id.tvFriendCircle:
                if (hasAttentionCircleData) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", mDynamicParameter.getCircleId());
                    ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
                } else
                    ToastUtil.showToast(curActivity(), "你还未关注任何圈子");
                break;
            default:
                break;
        }
    }

    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        /**
         * 选择封面图
         */
        @JavascriptInterface
        public void getCoverImg() {
            ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, COVER);
        }

        @JavascriptInterface
        public void showSummaryBox() {
            dialogContextDigestFragment.showDialog(getFragmentManager());
        }
    }

    /**
     * Compresses the picked images with Luban, then uploads them with the given state. Files of 80
     * KB or less are left as they are. Empty paths and GIFs are excluded from compression.
     */
    private void onMultipartBodyCompression(List<String> fileStrArr, int state) {
        List<File> fileArr = new ArrayList<>();
        LoadingDialog loadingDialog = new LoadingDialog(this);
        Luban.with(this)
                .load(fileStrArr)
                //传入要压缩的图片列表
                .ignoreBy(80)
                //忽略不压缩图片的大小
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                //设置压缩过滤器，当有图片不想压缩时，可设置过滤
                .setCompressListener(new OnCompressListener() {
                    //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，启动 loading UI
                        loadingDialog.loading("处理图片中，请稍后……");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        fileArr.add(file);
                        // onSuccess fires once per file, and the upload starts only when the last
                        // one has arrived. If any file fails, the count never reaches the total
                        // and nothing is uploaded.
                        if (fileArr.size() == fileStrArr.size()) {
                            onMultipartBody(fileArr, state);
                            loadingDialog.done();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtil.showToast(RichDocumentActivity.this.curContext(), "图片处理失败，请重新尝试。");
                        loadingDialog.done();
                    }
                })
                .launch();//启动压缩

    }

    //将图片文件封装为表单并上传
    private void onMultipartBody(List<File> fileArr, int state) {
        // Every file goes in a form part named "files" under its own file name.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File item : fileArr) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), item);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", item.getName(), requestBody);
            parts.add(part);
        }

        getPresenter().requestFileUpload(parts, state);
    }

    /**
     * Binds the formatting toolbar. Each button's selected state only flips per tap and is not
     * read back from the editor.
     */
    private void initItem() {

        findViewById(R.id.action_undo).setOnClickListener(v -> {
            mEditor.undo();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_redo).setOnClickListener(v -> {
            mEditor.redo();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_bold).setOnClickListener(v -> {
            mEditor.setBold();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_italic).setOnClickListener(v -> {
            mEditor.setItalic();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_subscript).setOnClickListener(v -> {
            mEditor.setSubscript();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_superscript).setOnClickListener(v -> {
            mEditor.setSuperscript();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_strikethrough).setOnClickListener(v -> {
            mEditor.setStrikeThrough();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_underline).setOnClickListener(v -> {
            mEditor.setUnderline();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_heading1).setOnClickListener(v -> {
            mEditor.setFontSize("h1");
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_heading2).setOnClickListener(v -> {
            mEditor.setFontSize("h2");
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_heading3).setOnClickListener(v -> {
            mEditor.setFontSize("h3");
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_heading4).setOnClickListener(v -> {
            mEditor.setFontSize("h4");
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_heading5).setOnClickListener(v -> {
            mEditor.setFontSize("h5");
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_heading6).setOnClickListener(v -> {
            mEditor.setFontSize("h6");
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                // Alternates between yellow and transparent using a flag held by this listener
                // alone.
                mEditor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_indent).setOnClickListener(v -> {
            mEditor.setIndent();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_outdent).setOnClickListener(v -> {
            mEditor.setOutdent();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_align_left).setOnClickListener(v -> {
            mEditor.setAlignLeft();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_align_center).setOnClickListener(v -> {
            mEditor.setAlignCenter();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_align_right).setOnClickListener(v -> {
            mEditor.setAlignRight();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_blockquote).setOnClickListener(
                v -> {
                    mEditor.setBlockquote();
                    v.setSelected(!v.isSelected());
                });

        findViewById(R.id.action_insert_bullets).setOnClickListener(v -> {
            mEditor.setBullets();
            v.setSelected(!v.isSelected());
        });

        findViewById(R.id.action_insert_numbers).setOnClickListener(
                v -> {
                    mEditor.setNumbers();
                    v.setSelected(!v.isSelected());
                });

        // Picked images come back under HTML_IMG and are inserted into the body after upload.
        findViewById(R.id.action_insert_image).setOnClickListener(v -> {
            ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, HTML_IMG);
            v.setSelected(true);
        });

        findViewById(R.id.action_insert_link).setOnClickListener(v -> {
            mDialogAddLink.showDialog(getFragmentManager());
            v.setSelected(true);
        });

        findViewById(R.id.action_insert_checkbox).setOnClickListener(v -> {
            mEditor.insertTodo();
            v.setSelected(!v.isSelected());
        });

    }

    @Override
    public void setDraftData(DynamicParameter data) {

    }

    @Override
    public void friendCircleView(FollowCircle data) {
        // The flag is true only when the first page of followed circles is not empty.
        List<?> list = data.getList();
        if (list == null || list.size() == 0)
            hasAttentionCircleData = false;
        else
            hasAttentionCircleData = true;
    }

    @Override
    public void setMediaData(ArrayList<MediaInfo> data, int state) {
        switch (state) {
            case HTML_IMG://插入文章内部的图片
                for (MediaInfo item :data) {
                    mEditor.insertImage(item.getFileUrl(), "dachshund");
                }
                break;
            case COVER://覆盖封面
                for (MediaInfo item :data) {
                    mEditor.setImage(item.getFileUrl());
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void loadEdit(EditBean data, String name) {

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
    public String getLengthTextTitleText() {
        return null;
    }

    @Override
    public String getActivityTitle() {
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
    public void saveDraftSuccess(boolean flag, String failReason) {
        // Closes the page only after the draft is saved. Otherwise the failure reason is shown.
        if (flag)
            finish();
        else
            ToastUtil.showToast(curContext(), StringUtil.emptyDataFormat(failReason));
    }

}
