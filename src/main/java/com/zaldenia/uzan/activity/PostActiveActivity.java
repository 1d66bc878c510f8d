package com.zaldenia.uzan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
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
 * Screen for composing an activity post in a WebView rich editor. Drafts pass between this screen
 * and the page as a six-field JSON: title, startTime, endTime, strContent, topic, summary.
 */
@Layout(id = R.layout.activity_newactive)
public class PostActiveActivity extends CustomBaseActivity<IUZService, IPublishArticleContract.IPublishArticlePresenter> implements IPublishArticleContract.IPublishArticleView {

    /**
     * COVER and HTML_IMG are used both as picker request codes and as the upload type that
     * setMediaData switches on, so the two must stay distinct.
     */
    private final static int COVER=0;
    private final static int HTML_IMG=1;

    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.bar)
    RelativeLayout bar;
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
    @BindString(R.string.cancle)
    String cancle;
    @BindView(R.id.tvShortContext)
    TextView tvShortContext;

    @BindString(R.string.publish_save_drafts)
    String publish_save_drafts;
    @BindString(R.string.publish_no_save)
    String publish_no_save;
    @BindString(R.string.publish_save)
    String publish_save;
    @BindString(R.string.publish_syn_circle_info)
    String publish_syn_circle_info;
    @BindString(R.string.publish_title_info)
    String publish_title_info;

    @BindString(R.string.sure)
    String sure;

    /**
     * Back, publish, summary, topic and the seven text-colour swatches all route through this
     * handler.
     */
    @Override
    @OnClick({R.id.huati, R.id.zai, R.id.back, R.id.post,R.id.imag0, R.id.imag1, R.id.imag2, R.id.imag3, R.id.imag4, R.id.imag5, R.id.imag6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                mEditor.evaluateJavascript("javascript:Android.getActiveDraft()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("Content", s.toString());
                        // This literal is the draft with all six fields empty, as encoded by
                        // evaluateJavascript. finish() does not end this callback, so the parsing
                        // below still runs.
                        if (s == null || s.equals("\"{\\\"title\\\":\\\"\\\",\\\"startTime\\\":\\\"\\\",\\\"endTime\\\":\\\"\\\",\\\"strContent\\\":\\\"\\\",\\\"topic\\\":\\\"\\\",\\\"summary\\\":\\\"\\\"}\"")) {
                            finish();
                        }
                        // evaluateJavascript hands back a JSON-quoted string. Escaped quotes
                        // inside field values become \u0022, which the JSON parse below turns back
                        // into quotes, the remaining \" become plain quotes, and the outer quotes
                        // are cut off. For example "{\"title\":\"a\"}" becomes {"title":"a"}.
                        s = s.replace("\\u003C", "<").replace("\\\\\\\"", "\\u0022").replace("\\\"", "\"");
                        s = s.substring(1, s.length() - 1);

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String topic = jsonObject.getString("topic");
                            String summary = jsonObject.getString("summary");

                            String content = jsonObject.getString("strContent");
                            String startTime = jsonObject.getString("startTime");
                            String endTime = jsonObject.getString("endTime");
                            String title = jsonObject.getString("title");

                            // Type 4 marks this as an activity draft. saveDynamicToDraft sends
                            // getTempType(), so this value must be set before the save dialog can
                            // fire.
                            mDynamicParameter.setTempType(4);
                            mDynamicParameter.setContentJson(content);
                            mDynamicParameter.setStartTime(startTime);
                            mDynamicParameter.setEndTime(endTime);
                            mDynamicParameter.setTitle(title);

                            mDynamicParameter.setTopicContent(topic);
                            mDynamicParameter.setContentSynopsis(summary);

                            // With nothing typed in any field, the screen closes without offering
                            // to save a draft.
                            if (content.equals("")&&startTime.equals("")&&title.equals("")&&endTime.equals("")&&summary.equals("")&&topic.equals("")){
                                PostActiveActivity.this.finish();
                            }else {
                                mDialogSaveDraftsFragment.showDialog(getSupportFragmentManager());
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            PostActiveActivity.this.finish();
                        }

                    }
                });
                break;
            case R.id.zai:
                dialogContextDigestFragment.showDialog(getFragmentManager());
                break;
            case R.id.huati:
                mEditor.evaluateJavascript("javascript:Android.insertActiveTopic()", null);
                break;
            case R.id.post:
                //提交编辑框的内容
                mEditor.evaluateJavascript("javascript:Android.getActiveHtml()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        // "\"\"" is how an empty JS string arrives from evaluateJavascript.
                        if (s == null || s.equals("\"\"")) {
                            ToastUtil.showToast(curContext(), "内容不能为空！");
                        } else {
                            // As for the back-button draft, except that inner double quotes come
                            // out as single quotes.
                            s = s.replace("\\u003C", "<").replace("\\\\\\\"", "\'").replace("\\\"", "\"");
                            s = s.substring(1, s.length() - 1);

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                mDynamicParameter.setTopicContent(jsonObject.getString("topic"));

                                mDynamicParameter.setContentSynopsis(jsonObject.getString("summary"));
                                mDynamicParameter.setContentJson(jsonObject.getString("strContent"));
                                mDynamicParameter.setTitle(jsonObject.getString("title"));

                                // Seconds are appended to the page's times, so "18:30" is sent as
                                // "18:30:00".
                                mDynamicParameter.setStartTime(withSeconds(jsonObject.getString("startTime")));
                                mDynamicParameter.setEndTime(withSeconds(jsonObject.getString("endTime")));

                                if (mDynamicParameter.getTitle().trim().equals("")||
                                        mDynamicParameter.getStartTime().trim().equals("")||
                                        mDynamicParameter.getEndTime().trim().equals("")||
                                        mDynamicParameter.getContentJson().trim().equals("")){
                                    ToastUtil.showToast(curContext(), "内容不能为空！");
                                    return;
                                }

                                // No circle has been picked yet. isPublishShare lets
                                // onActivityResult carry on publishing once a circle comes back
                                // from DialogCircle.
                                if (mDynamicParameter.getAttentionCircle() == null) {

                                    isPublishShare = true;
                                    //判断是否有加入圈子
                                    if (hasAttentionCircleData && StringUtil.isEmpty(mDynamicParameter.getCircleId())) {

                                        // Only users who follow at least one circle get the
                                        // sync-to-circle prompt. Otherwise publishing goes
                                        // straight ahead.
                                        dialogSynchronousCircle.showDialog(getSupportFragmentManager());
                                    } else {
                                        // Title, both times and the body are required. Topic and
                                        // summary may be empty.
                                        if (mDynamicParameter.getTitle().trim().equals("")||
                                                mDynamicParameter.getStartTime().trim().equals("")||
                                                mDynamicParameter.getEndTime().trim().equals("")||
                                                mDynamicParameter.getContentJson().trim().equals("")){
                                            ToastUtil.showToast(curContext(), "内容不能为空！");
                                            return;
                                        }

                                        getPresenter().publishDynamic(mDynamicParameter, false);
                                    }

                                } else {
                                    // A circle is already attached, so there is no prompt, only
                                    // the same required-field check.
                                    if (mDynamicParameter.getTitle().trim().equals("")||
                                            mDynamicParameter.getStartTime().trim().equals("")||
                                            mDynamicParameter.getEndTime().trim().equals("")||
                                            mDynamicParameter.getContentJson().trim().equals("")){
                                        ToastUtil.showToast(curContext(), "内容不能为空！");
                                        return;
                                    }
                                    getPresenter().publishDynamic(mDynamicParameter, false);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showToast(curContext(), "发布失败，请重新尝试。");
                            }

                        }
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
        }
    }

    private DialogAddLink mDialogAddLink;
    private DialogContextDigestFragment dialogContextDigestFragment;
    private DialogSaveDraftsFragment mDialogSaveDraftsFragment;
    private TextView mPreview;
    private DynamicParameter mDynamicParameter;


    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IPublishArticleContract.IPublishArticlePresenter getPresenter(IRetrofitService<IUZService> service) {
        return new PublishArticlePresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        // The reply lands in friendCircleView and decides whether publishing offers the
        // sync-to-circle prompt.
        getPresenter().getFollowCircleList(1, 10);
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(22);
        mEditor.setEditorFontColor(Color.RED);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("Insert text here...");

        // The toolbar and the page talk to each other through JavaScript, so it must be on before
        // the interface is added.
        mEditor.getSettings().setJavaScriptEnabled(true);
        JavaScriptinterface jsInterface = new JavaScriptinterface(PostActiveActivity.this);
        // The page reaches getCoverImg and showSummaryBox under the name "android".
        mEditor.addJavascriptInterface(jsInterface, "android");

        mPreview = (TextView) findViewById(R.id.preview);
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                mPreview.setText(text);
            }
        });

        initItem();

        //添加链接
        mDialogAddLink = DialogAddLink.getInstance();
        mDialogAddLink.setListener((link, name) -> {
            if (!StringUtil.isEmpty(link)) {
                mEditor.insertLink(link, name);
            }
        });

        init();

    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy(). Nulling the field keeps a second pass
        // from touching a destroyed view.
        if (mEditor != null) {
            mEditor.clearHistory();
            mEditor.clearCache(true);
            mEditor.destroy();
            mEditor = null;
        }
        super.onDestroy();
    }

    /**
     * Loads a passed-in draft or builds a fresh activity post, then wires up the dialogs that
     * depend on mDynamicParameter.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A DynamicParameter arrives under this key when reopening a draft. The short-article
        // switch below sends one under the same key.
        if (bundle.containsKey("mDynamicParameter"))
            mDynamicParameter = bundle.getParcelable("mDynamicParameter");

        if (mDynamicParameter == null) {
            // Defaults for a brand-new activity post: UGC type 3, definite type 6, with
            // forwarding, likes and comments allowed.
            mDynamicParameter = new DynamicParameter();
            mDynamicParameter.setUgcType(3);
            mDynamicParameter.setDefiniteUGCType(6);
            mDynamicParameter.setForward(true);
            mDynamicParameter.setFabulous(true);
            mDynamicParameter.setCommentate(true);
        } else {
            // Restoring must wait for the editor page to finish loading, or setActiveDraft would
            // have no page to run in.
            mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
                @Override
                public void onAfterInitialLoad(boolean isReady) {

                    String newContent = mDynamicParameter.getContentJson();
                    // Every argument is placed inside a single-quoted JS literal, so each goes
                    // through jsString.
                    mEditor.evaluateJavascript("javascript:Android.setActiveDraft('"+jsString(mDynamicParameter.getTitle())+"','"+
                            jsString(mDynamicParameter.getStartTime())+"','"+jsString(mDynamicParameter.getEndTime())+"','"+jsString(newContent)+"','"+jsString(mDynamicParameter.getTopicContent())+"','"+jsString(mDynamicParameter.getContentSynopsis())+"')", null);

                }
            });
        }
        mDialogSaveDraftsFragment = DialogSaveDraftsFragment.getInstance(publish_save_drafts, publish_no_save, publish_save);
        mDialogSaveDraftsFragment.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View view) {
                //草稿箱操作
                getPresenter().saveDynamicToDraft(mDynamicParameter, mDynamicParameter.getTempType());
            }

            @Override
            public void onCancelListener() {
                // A tempId above zero means a stored draft exists. Choosing not to save deletes it
                // on the server before leaving.
                if (mDynamicParameter != null && mDynamicParameter.getTempId() > 0) {
                    getPresenter().deleteDraft(String.valueOf(mDynamicParameter.getTempId()));
                }
                ActivityUtil.goBack(curActivity());
            }
        });

        // Shown only for UGC type 2. New posts get type 3, so the switch stays hidden for them.
        tvShortContext.setVisibility(mDynamicParameter.getUgcType() == 2 ? View.VISIBLE : View.INVISIBLE);
        tvShortContext.setText("切换到短文");
        // Converts the post to a short article (types 1/3/1) and hands the same object to
        // DynamicPublishActivity.
        tvShortContext.setOnClickListener(view -> {
            Bundle bundle1 = new Bundle();
            mDynamicParameter.setUgcType(1);
            mDynamicParameter.setDefiniteUGCType(3);
            mDynamicParameter.setTempType(1);
            bundle1.putParcelable("mDynamicParameter", mDynamicParameter);
            ActivityUtil.next(curActivity(), DynamicPublishActivity.class, bundle1);
            finish();
        });


        //插入摘要
        dialogContextDigestFragment = DialogContextDigestFragment.getInstance();
        dialogContextDigestFragment.setListener(s -> {
            if (!StringUtil.isEmpty(s)) {
                // escape for use inside a single-quoted JS string literal
                String escaped = s.replace("\\", "\\\\").replace("'", "\\'");
                mEditor.evaluateJavascript("javascript:Android.insertActiveSummary('"+escaped+"')", null);
                // The raw text is stored, not the escaped copy sent to the page.
                mDynamicParameter.setContentSynopsis(s);
            }
        });

        // The draft dialog is reused as a yes/no prompt. One answer opens the circle picker, and
        // the other publishes without a circle.
        dialogSynchronousCircle = DialogSaveDraftsFragment.getInstance(publish_syn_circle_info, "否", "是");
        dialogSynchronousCircle.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View view) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("circleId", mDynamicParameter.getCircleId());
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle1, 300);
            }

            @Override
            public void onCancelListener() {
                getPresenter().publishDynamic(mDynamicParameter, false);
            }
        });
    }

    private boolean hasAttentionCircleData = false;

    private static String withSeconds(String time) {
        return time.trim().isEmpty() ? time : time + ":00";
    }

    // escape for use inside a single-quoted JS string literal
    private static String jsString(String value) {
        // Backslashes are doubled first, so the escapes added afterwards are not doubled again.
        // For example it's becomes it\'s. A null value becomes the text "null". U+2028 and U+2029
        // would end a line inside a JS literal.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 0 come from the image button and the page's getCoverImg.
        if (requestCode == HTML_IMG && resultCode == Activity.RESULT_OK) {
            List<String> list = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (list != null && list.size() > 0) {
                onMultipartBodyCompression(list, HTML_IMG);
            }

        } else if (requestCode == COVER && resultCode == Activity.RESULT_OK) {
            List<String> list = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (list != null && list.size() > 0) {
                onMultipartBodyCompression(list, COVER);
            }

        } else if (requestCode == 300 && resultCode == 301) {
            if (data == null) {
                return;
            }
            RecommandCircleBean circleStainBean = null;
            if (data.hasExtra("circleStainBean")) {
                circleStainBean = data.getParcelableExtra("circleStainBean");
                mDynamicParameter.setAttentionCircle(circleStainBean);
                mDynamicParameter.setCircleIds(String.valueOf(circleStainBean.getId()));
                // Overwritten from the picker's result, replacing the value set by
                // friendCircleView.
                hasAttentionCircleData = data.getBooleanExtra("hasAttentionCircleData",false);
            }
            if (circleStainBean == null) {
                return;
            }

            mDynamicParameter.setCircleName(circleStainBean.getCircleName());
            tvFriendCircle.setText(circleStainBean.getCircleName());
            // The wider left padding leaves room for the circle avatar shown next to the name.
            // Removing the circle restores it to 10dp.
            tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 38),
                    (int) UIUtil.dp2px(curActivity(), 5),
                    (int) UIUtil.dp2px(curActivity(), 16),
                    (int) UIUtil.dp2px(curActivity(), 5));

            publishCommunityDeleteImg.setVisibility(View.VISIBLE);
            publishCommunityImg.setVisibility(View.VISIBLE);
            GlideUtils.onCircleHeader(this, circleStainBean.getCircleHeadUrl(), publishCommunityImg);

            //选择完圈子后走原来的发布流程
            if (isPublishShare) {
                getPresenter().publishDynamic(mDynamicParameter, false);
            }
        }
    }


    // Manage JavaScript Interface
    //
    public class JavaScriptinterface {

        Context mContext;


        /** Instantiate the interface and set the context */
        public JavaScriptinterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void getCoverImg(){
            // COVER doubles as the request code, so the result comes back to onActivityResult as
            // code 0.
            ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, COVER);
        }
        @JavascriptInterface
        public void showSummaryBox(){
            dialogContextDigestFragment.showDialog(getFragmentManager());
        }
    }

    private boolean isPublishShare = false;
    private DialogSaveDraftsFragment dialogSynchronousCircle;

    @BindView(R.id.tvFriendCircle)
    TextView tvFriendCircle;
    @BindView(R.id.publishCommunityImg)
    ImageView publishCommunityImg;
    @BindView(R.id.publishCommunityDeleteImg)
    ImageView publishCommunityDeleteImg;


    /**
     * Tapping the circle label opens the picker. The delete icon detaches the circle and resets
     * the label to its default look.
     */
    @OnClick({R.id.tvFriendCircle, R.id.publishCommunityDeleteImg})
    void onFriendCircleClick(View view) {
        switch (view.getId()) {
            case R.id.tvFriendCircle:
                Bundle bundle = new Bundle();
                bundle.putString("circleId", mDynamicParameter.getCircleId());
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
                break;
            case R.id.publishCommunityDeleteImg:
                // Clearing the attention circle sends the next publish back through the
                // sync-to-circle prompt.
                mDynamicParameter.setAttentionCircle(null);
                mDynamicParameter.setCircleName("");
                tvFriendCircle.setText("同步到圈子");
                publishCommunityImg.setVisibility(View.GONE);
                publishCommunityDeleteImg.setVisibility(View.GONE);
                tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 10),
                        (int) UIUtil.dp2px(curActivity(), 5),
                        (int) UIUtil.dp2px(curActivity(), 10),
                        (int) UIUtil.dp2px(curActivity(), 5));
                break;
        }
    }

    /**
     * Compresses the picked images and uploads them in one request once every file has come back.
     */
    private void onMultipartBodyCompression(List<String> fileStrArr, int state) {

        final List<File> fileArr = new ArrayList<>();
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        // Luban skips compressing files under 80 KB. The filter keeps GIFs out of compression.
        Luban.with(PostActiveActivity.this)
                .load(fileStrArr)                                   // 传人要压缩的图片列表
                .ignoreBy(80)                                  // 忽略不压缩图片的大小
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        loadingDialog.loading("处理图片中，请稍后……");
                    }
                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        fileArr.add(file);
                        // onSuccess fires once per image. The upload starts only when the count
                        // matches the input list, so a single failure means nothing is uploaded.
                        if (fileArr.size() == fileStrArr.size()) {
                            onMultipartBody(fileArr, state);
                            loadingDialog.done();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtil.showToast(curContext(), "图片处理失败，请重新尝试。");
                        loadingDialog.done();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Every image goes into one multipart request as a part named "files". state is passed through
     * so setMediaData knows where the URLs go.
     */
    private void onMultipartBody(List<File> fileArr, int state) {

        List<MultipartBody.Part> allData = new ArrayList<>();
        for (File file : fileArr) {
            // 创建RequestBody，把上传的图片放到RequestBody中
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // 创建   MultipartBody.Part ，并依据RequestBody  所包含的内容
            MultipartBody.Part formData = MultipartBody.Part.createFormData("files", file.getName(), requestBody);

            // 最终添加到multipartBodies中

            allData.add(formData);
        }

        // 把多张图片添加到MultipartBody中
        getPresenter().requestFileUpload(allData, state);
    }

    /**
     * Wires the formatting toolbar to the editor.
     */
    private void initItem() {

        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.undo();
                // The selected state flips on every tap and is never read back from the editor, so
                // it can fall out of step with the text.
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.redo();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBold();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setItalic();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_subscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setSubscript();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_superscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setSuperscript();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setStrikeThrough();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setUnderline();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setFontSize("h1");
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setFontSize("h2");
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setFontSize("h3");
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setFontSize("h4");
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setFontSize("h5");
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setFontSize("h6");
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {

            // Kept per listener, so each tap alternates the highlight between yellow and
            // transparent.
            private boolean isChanged;

            @Override
            public void onClick(View v) {
                mEditor.setTextBackgroundColor(isChanged ? Color.TRANSPARENT : Color.YELLOW);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_indent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setIndent();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_outdent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setOutdent();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setAlignLeft();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setAlignCenter();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setAlignRight();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_blockquote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBlockquote();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_insert_bullets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBullets();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_insert_numbers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setNumbers();
                v.setSelected(!v.isSelected());
            }
        });

        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, HTML_IMG);
                // Insert buttons stay selected once tapped instead of toggling.
                v.setSelected(true);

            }
        });

        findViewById(R.id.action_insert_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogAddLink.showDialog(getFragmentManager());
                v.setSelected(true);
            }
        });

        findViewById(R.id.action_insert_checkbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.insertTodo();
                v.setSelected(!v.isSelected());
            }
        });
    }

    /**
     * Any followed circle in the reply turns on the sync-to-circle prompt at publish time.
     */
    @Override
    public void friendCircleView(FollowCircle circle) {
        List<?> dataList = circle.getList();
        if (dataList == null || dataList.size() == 0) {
            hasAttentionCircleData = false;
        } else {
            hasAttentionCircleData = true;
        }
    }

    @Override
    public void loadEdit(EditBean bean, String type) {

    }

    @Override
    public void saveDraftSuccess(boolean isSuccess, String desc) {
        //保存反馈处理
        if (isSuccess) {
            PostActiveActivity.this.finish();
        } else {
            ToastUtil.showToast(curContext(), StringUtil.emptyDataFormat(desc));
        }
    }

    /**
     * COVER URLs go to setImage. HTML_IMG URLs are inserted into the body at the cursor.
     */
    @Override
    public void setMediaData(ArrayList<MediaInfo> list,int type) {
        switch (type){
            case COVER:
                for (MediaInfo data:list){
                    mEditor.setImage(data.getFileUrl());
                }
                break;
            case HTML_IMG:
                for (MediaInfo data:list){
                    mEditor.insertImage(data.getFileUrl(), "dachshund");
                }
                break;
        }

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
    public void setDraftData(DynamicParameter dynamicData) {

    }

    @Override
    public String getActivityTitle() {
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
    public String getLengthTextTitleText() {
        return null;
    }

}
