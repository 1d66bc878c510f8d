/*
 * Hosts a WebView-based rich-text editor for writing an article, saving it as a draft or
 * publishing it, optionally shared to a followed circle. Back and post both ask the editor page
 * for its content through evaluateJavascript, unescape and parse the returned JSON, and fill one
 * shared EditContentBean that is sent to the presenter's saveEdit or publishEdit. Images picked in
 * the selector arrive in onActivityResult, are uploaded as multipart parts, and come back through
 * setMediaData as URLs placed into the page. Circle choice is held in circleId from the intent or
 * in recommandCircleBean from the circle picker, and isPublishShare lets a later picker result
 * finish a pending publish. An existing draft is loaded only after the page reports its first
 * load, because loadEdit calls a function defined inside that page.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IPublishArticleContract;
import com.zaldenia.uzan.activity.presenter.PublishArticlePresenter;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditBean;
import com.zaldenia.uzan.bean.EditContentBean;
import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.FileUtil;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.KeyboardChangeListener;
import com.zaldenia.uzan.view.EImageButton;
import com.zaldenia.uzan.view.dialog.DialogAddLink;
import com.zaldenia.uzan.view.dialog.DialogCircle;
import com.zaldenia.uzan.view.dialog.DialogContextDigestFragment;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.widget.RichEditor;
import com.zaldenia.uzan.widget.RichEditor.Type;
import com.mabeijianxi.smallvideorecord2.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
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

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Layout(id = R.layout.activity_articales_publish)
public class ArticlesPublishActivity extends CustomBaseActivity<IUZService, IPublishArticleContract.IPublishArticlePresenter>
        implements IPublishArticleContract.IPublishArticleView, KeyboardChangeListener.KeyBoardListener {

    /**
     * Request code for the crop screen; its result is uploaded as the cover image.
     */
    private static final int REQUEST_CROP_PHOTO = 102;


    private TextView mPreview;

    EImageButton eibBold;

    EImageButton eibItalic;

    EImageButton eibUnderline;

    EImageButton eibParagraph;

    EImageButton eibH1;

    EImageButton eibH2;

    EImageButton eibH3;

    EImageButton eibH4;

    EImageButton eibCenterJustify;

    EImageButton eibLeftJustify;

    EImageButton eibRigthJustify;

    ImageButton ibColor0;

    ImageButton ibColor1;

    ImageButton ibColor2;

    ImageButton ibColor3;

    ImageButton ibColor4;

    ImageButton ibColor5;

    ImageButton ibColor6;

    List<EImageButton> eibItems;

    List<ImageButton> ibColors;

    BubblePopupWindow bpwFonts;

    BubblePopupWindow bpwJustifys;

    BubblePopupWindow bpwColors;

    BubbleLinearLayout bllFonts;

    BubbleLinearLayout bllJustifys;

    BubbleLinearLayout bllColors;

    /**
     * Not read or written anywhere in this class.
     */
    int picMode;

    /**
     * Draft fetched from the server by loadEdit; when set, save and publish reuse its UGC types
     * and edit id instead of the fixed defaults.
     */
    EditBean editBean;

    EditListBean editListBean;

    /**
     * Created lazily by getEditContentBean and kept for the activity's life, so the fields
     * preparePost fills are still there when the circle dialog or picker later triggers
     * publishEdit.
     */
    EditContentBean editContentBean;

    RecommandCircleBean recommandCircleBean;

    /**
     * Circle id passed in the intent under "circleUuid"; when present it takes precedence over any
     * circle picked in the dialog.
     */
    String circleId;

    /**
     * Set by friendCircleView from the followed-circle list; tapping the circle label opens the
     * picker only while this is true.
     */
    private boolean hasAttentionCircleData = false;


    /**
     * Set only when posting with no circle chosen, so a later circle-picker result publishes
     * instead of just updating the label.
     */
    private boolean isPublishShare = false;

    @BindView(R.id.tvFriendCircle)
    TextView tvFriendCircle;

    @BindView(R.id.publishCommunityImg)
    ImageView publishCommunityImg;

    @BindView(R.id.publishCommunityDeleteImg)
    ImageView publishCommunityDeleteImg;

    @Override
    protected boolean tryStatusBarContent() {
        return false;
    }

    @Override
    protected IPublishArticleContract.IPublishArticlePresenter getPresenter(IRetrofitService retrofitService) {
        return new PublishArticlePresenter(this, retrofitService);
    }

    /**
     * Order matters: init reads the intent and registers the page-load listener, initBpw creates
     * the popups that dismissAllBPW and onKeyboardChange dereference, and initRicheditor wires the
     * page bridge. The followed-circle request completes later in friendCircleView.
     */
    @Override
    protected void trySetupData() {
        KeyboardChangeListener listener = new KeyboardChangeListener(this);
        listener.setKeyBoardListener(this);
        getPresenter().getFollowCircleList(1, 10);
        init();
        initBpw();
        initRicheditor();
    }


    /**
     * Tears down the WebView before the superclass, then nulls the field so later code sees no
     * editor.
     */
    @Override
    protected void onDestroy() {
        if (null != mEditor) {
            mEditor.clearHistory();
            mEditor.clearCache(true);
            mEditor.destroy();
            mEditor = null;
        }
        super.onDestroy();
    }

    @BindView(R.id.back)
    TextView tvBack;

    @BindString(R.string.publish_save)
    String publish_save;

    @BindString(R.string.publish_no_save)
    String publish_no_save;

    @BindString(R.string.publish_save_drafts)
    String publish_save_drafts;

    @BindString(R.string.publish_syn_circle_info)
    String publish_syn_circle_info;

    @BindString(R.string.cancle)
    String cancle;

    @BindString(R.string.sure)
    String sure;

    private DialogSaveDraftsFragment mDialogSaveDraftsFragment;

    /**
     * Any keyboard show or hide closes the formatting popups; they are built with
     * cancel-on-outside-touch off, so they otherwise stay open over the moved layout.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        dismissAllBPW();
    }

    @OnClick({R.id.back, R.id.post})
    public void onClickNav(View view) {
        switch (view.getId()) {
            case R.id.back:
                prepareBack();
                break;
            case R.id.post:
                preparePost();
                break;
        }
    }

    /**
     * Lazy creation keeps a single bean shared by save, publish and the dialog callbacks; the
     * three true flags are passed to the constructor as given.
     */
    private EditContentBean getEditContentBean() {
        if (null == editContentBean) {
            editContentBean = new EditContentBean(true, true, true);
        }
        return editContentBean;
    }

    /**
     * Pulls the current content out of the editor page and saves it as a draft through the
     * presenter; saveDraftSuccess then decides whether the screen closes.
     */
    private void prepareBack() {
        ArticlesPublishActivity This = this;
        mEditor.evaluateJavascript("javascript:Android.getDraftContent()", new ValueCallback<String>()
        {
            @Override
            public void onReceiveValue(String value)
            {
                Log.e("Content",value.toString());
                // evaluateJavascript delivers the JS result JSON-encoded, so an empty page result
                // can arrive as the two-character string "" with quotes; in these cases finish()
                // is called.
                if (value == null || value.equals("") || value.equals("\"\"")){
                    This.finish();
                }

                // The result is a JSON string literal wrapping a JSON object, so it is unescaped
                // by hand. Example: "{\"title\":\"Hi\"}" becomes "{"title":"Hi"}" after the third
                // replace, and the substring below drops the outer quotes to give {"title":"Hi"}.
                // The second replace runs first on doubly escaped quotes (backslash, backslash,
                // backslash, quote), turning a quote inside a field value into an apostrophe so it
                // cannot end that JSON string early.
                String tempCont = value.replace("\\u003C","<");
                tempCont = tempCont.replace("\\\\\\\"","'");
                tempCont = tempCont.replace("\\\"","\"");
                JSONObject object = null;
                try {
                    String json = tempCont.substring(1,tempCont.length()-1);
                    object = new JSONObject(json);


                    // getString throws JSONException when a key is missing, which skips the save
                    // and only prints the trace.
                    String content = object.getString("strContent");
                    String cover = object.getString("coverUrl");
                    String title = object.getString("title");
                    String summary = object.getString("summary");

                    EditContentBean bean = getEditContentBean();

                    bean.setTitle(title);
                    bean.setContent(content);
                    bean.setOverPic(cover);//封面url
                    bean.setTopicContent("");//话题标签
                    bean.setContentSynopsis(summary);//内容简述

                    // An intent-supplied circle wins; the dialog-picked circle is used only when
                    // no intent circle exists, and with neither the bean keeps whatever circle ids
                    // it already had.
                    if(null != This.circleId){
                        bean.setCircleIds(This.circleId);//分享到圈子的id
                    }else if (null != This.recommandCircleBean){ //圈子对象
                        bean.setCircleIds(String.valueOf(This.recommandCircleBean.getId()));//分享到圈子的id
                    }

                    // Editing an existing draft keeps its type and edit id; a new article gets the
                    // fixed type values 2 and 4.
                    if (null != This.editBean){
                        bean.setUgcType(This.editBean.getUgcType());
                        bean.setDefiniteUGCType(This.editBean.getDefiniteUGCType());
                        bean.setUgcEditId(This.editBean.getUgcEditId());
                    }else{
                        bean.setUgcType(2);
                        bean.setDefiniteUGCType(4);
                    }
                    This.getPresenter().saveEdit(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }


    /**
     * Same extraction as prepareBack, followed by validation and publishing. Each failed check
     * shows a toast and returns without touching the bean.
     */
    private void preparePost() {
        ArticlesPublishActivity This = this;
        mEditor.evaluateJavascript("javascript:Android.getDraftContent()", new ValueCallback<String>()
        {



            @Override
            public void onReceiveValue(String value)
            {
                Log.e("Content",value.toString());
                if (value == null || value.equals("") || value.equals("\"\"")){
                    ToastUtil.showToast(This.getContext(),"内容不能为空！");
                    return;
                }
                String tempCont = value.replace("\\u003C","<") ;
                tempCont = tempCont.replace("\\\\\\\"","'");
                tempCont = tempCont.replace("\\\"","\"");
                JSONObject object = null;
                try {
                    String json = tempCont.substring(1,tempCont.length()-1);
                    object = new JSONObject(json);

                    String content = object.getString("strContent");
                    String cover = object.getString("coverUrl");
                    String title = object.getString("title");
                    String summary = object.getString("summary");


                    // Title and body must be non-blank after trimming; the summary and cover may
                    // be empty.
                    if (title == null || title.trim().equals("")){
                        ToastUtil.showToast(This.getContext(),"标题不能为空！");
                        return;
                    }
                    if (content == null || content.trim().equals("")){
                        ToastUtil.showToast(This.getContext(),"正文不能为空！");
                        return;
                    }

                    EditContentBean bean = getEditContentBean();

                    bean.setTitle(title);
                    bean.setContent(content);
                    bean.setOverPic(cover);//封面url
                    bean.setTopicContent("");//话题标签
                    bean.setContentSynopsis(summary);//内容简述


                    if(null != This.circleId){
                        bean.setCircleIds(This.circleId);//分享到圈子的id
                    }else if (null != This.recommandCircleBean){ //圈子对象
                        bean.setCircleIds(String.valueOf(This.recommandCircleBean.getId()));//分享到圈子的id
                    }

                    if (null != This.editBean){
                        bean.setUgcType(This.editBean.getUgcType());
                        bean.setDefiniteUGCType(This.editBean.getDefiniteUGCType());
                        bean.setUgcEditId(This.editBean.getUgcEditId());
                    }else{
                        bean.setUgcType(2);
                        bean.setDefiniteUGCType(4);
                    }

                    // With no circle at all, the user is asked whether to share to a circle. "是"
                    // opens the circle picker (request 300) and its result publishes because
                    // isPublishShare is set; "否" publishes the already filled bean without a
                    // circle.
                    if (null == This.circleId && null == This.recommandCircleBean) {
                        isPublishShare = true;
                        This.dialogSynchronousCircle.showDialog(This.getSupportFragmentManager());
                    } else {
                        This.getPresenter().publishEdit(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Toolbar buttons that act at once: hide the soft keyboard, undo or redo in the editor, open
     * the link dialog, or open the image selector whose result is handled as an in-body image
     * (HTML_IMG).
     */
    @OnClick({R.id.id_keyboard, R.id.id_undo, R.id.id_redo, R.id.id_insertLink, R.id.id_imageSel})
    public void onClickREMSingle(View view) {
        InputMethodManager inputMethodManager = null;
        switch (view.getId()) {
            case R.id.id_keyboard:
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                break;
            case R.id.id_undo:
                mEditor.undo();
                break;
            case R.id.id_redo:
                mEditor.redo();
                break;
            case R.id.id_insertLink:
                mDialogAddLink.showDialog(getFragmentManager());
                break;
            case R.id.id_imageSel:
                ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, HTML_IMG);
                break;
        }
    }


    /**
     * Each button toggles its own popup: a second tap on an open popup only closes it. Opening one
     * first closes all, so at most one popup is visible, with its arrow pointing down at the
     * tapped button.
     */
    @OnClick({R.id.id_fonts, R.id.id_justifys, R.id.id_textColors})
    public void onClickREMMultiple(View view) {
        BubblePopupWindow bpw = null;
        switch (view.getId()) {
            case R.id.id_fonts:
                if (bpwFonts.isShowing()) {
                    bpwFonts.dismiss();
                    return;
                } else {
                    bpw = bpwFonts;
                }
                break;
            case R.id.id_justifys:
                if (bpwJustifys.isShowing()) {
                    bpwJustifys.dismiss();
                    return;
                } else {
                    bpw = bpwJustifys;
                }
                break;
            case R.id.id_textColors:
                if (bpwColors.isShowing()) {
                    bpwColors.dismiss();
                    return;
                } else {
                    bpw = bpwColors;
                }
                break;

        }
        dismissAllBPW();
        bpw.showArrowTo(view, BubbleStyle.ArrowDirection.Down);
    }


    /**
     * Checks isShowing before each dismiss so only open popups are closed; requires initBpw to
     * have run.
     */
    private void dismissAllBPW() {
        if (bpwFonts.isShowing()) {
            bpwFonts.dismiss();
        }
        if (bpwJustifys.isShowing()) {
            bpwJustifys.dismiss();
        }
        if (bpwColors.isShowing()) {
            bpwColors.dismiss();
        }
    }

    @BindView(R.id.id_fonts)
    ImageView ivFonts;

    @BindView(R.id.id_justifys)
    ImageView ivJustifys;

    @BindView(R.id.id_textColors)
    ImageView ivTextColors;

    @BindView(R.id.id_keyboard)
    ImageView ivKeyboard;

    @BindView(R.id.id_undo)
    ImageView ivUndo;

    @BindView(R.id.id_redo)
    ImageView ivRedo;

    @BindView(R.id.id_insertLink)
    ImageView ivInserLink;

    @BindView(R.id.id_imageSel)
    ImageView ivSel;


    /**
     * Builds three bubble popups (fonts, alignment, colors) from their layouts and takes each
     * button from its inflated view. Every button is tagged with its RichEditor.Type so
     * eibItemsStata can match it against the editor's active decorations, and every click goes to
     * this activity's onClick.
     */
    private void initBpw() {
        View fonts = LayoutInflater.from(this).inflate(R.layout.layout_richeditor_fonts, null);
        bllFonts = (BubbleLinearLayout) fonts.findViewById(R.id.bll);
        bpwFonts = new BubblePopupWindow(fonts, bllFonts);
        // Outside touches do not close the popups; they close only via their toolbar toggle,
        // another popup opening, or a keyboard change.
        bpwFonts.setCancelOnTouchOutside(false);
        View sorts = LayoutInflater.from(this).inflate(R.layout.layout_richeditor_justifys, null);
        bllJustifys = (BubbleLinearLayout) sorts.findViewById(R.id.bll);
        bpwJustifys = new BubblePopupWindow(sorts, bllJustifys);
        bpwJustifys.setCancelOnTouchOutside(false);
        View colors = LayoutInflater.from(this).inflate(R.layout.layout_richeditor_colors, null);
        bllColors = (BubbleLinearLayout) colors.findViewById(R.id.bll);
        bpwColors = new BubblePopupWindow(colors, bllColors);
        bpwColors.setCancelOnTouchOutside(false);

        eibBold = (EImageButton) fonts.findViewById(R.id.id_eib_bold);
        eibItalic = (EImageButton) fonts.findViewById(R.id.id_eib_italic);
        eibUnderline = (EImageButton) fonts.findViewById(R.id.id_eib_underline);
        eibParagraph = (EImageButton) fonts.findViewById(R.id.id_eib_paragraph);
        eibH1 = (EImageButton) fonts.findViewById(R.id.id_eib_h1);
        eibH2 = (EImageButton) fonts.findViewById(R.id.id_eib_h2);
        eibH3 = (EImageButton) fonts.findViewById(R.id.id_eib_h3);
        eibH4 = (EImageButton) fonts.findViewById(R.id.id_eib_h4);

        eibLeftJustify = (EImageButton) sorts.findViewById(R.id.id_eib_leftjustify);
        eibCenterJustify = (EImageButton) sorts.findViewById(R.id.id_eib_centerjustify);
        eibRigthJustify = (EImageButton) sorts.findViewById(R.id.id_eib_rightjustify);

        ibColor0 = (ImageButton) colors.findViewById(R.id.id_ib_color0);
        ibColor1 = (ImageButton) colors.findViewById(R.id.id_ib_color1);
        ibColor2 = (ImageButton) colors.findViewById(R.id.id_ib_color2);
        ibColor3 = (ImageButton) colors.findViewById(R.id.id_ib_color3);
        ibColor4 = (ImageButton) colors.findViewById(R.id.id_ib_color4);
        ibColor5 = (ImageButton) colors.findViewById(R.id.id_ib_color5);
        ibColor6 = (ImageButton) colors.findViewById(R.id.id_ib_color6);

        eibBold.setTag(Type.BOLD);
        eibItalic.setTag(Type.ITALIC);
        eibUnderline.setTag(Type.UNDERLINE);
        eibParagraph.setTag(Type.P);
        eibH1.setTag(Type.H1);
        eibH2.setTag(Type.H2);
        eibH3.setTag(Type.H3);
        eibH4.setTag(Type.H4);

        eibLeftJustify.setTag(Type.JUSTIFYLEFT);
        eibCenterJustify.setTag(Type.JUSTIFYCENTER);
        eibRigthJustify.setTag(Type.JUSTIFYRIGHT);

        ibColor0.setTag(Type.C0);
        ibColor1.setTag(Type.C1);
        ibColor2.setTag(Type.C2);
        ibColor3.setTag(Type.C3);
        ibColor4.setTag(Type.C4);
        ibColor5.setTag(Type.C5);
        ibColor6.setTag(Type.C6);

        eibBold.setOnClickListener(this);
        eibItalic.setOnClickListener(this);
        eibUnderline.setOnClickListener(this);
        eibParagraph.setOnClickListener(this);
        eibH1.setOnClickListener(this);
        eibH2.setOnClickListener(this);
        eibH3.setOnClickListener(this);
        eibH4.setOnClickListener(this);

        eibLeftJustify.setOnClickListener(this);
        eibCenterJustify.setOnClickListener(this);
        eibRigthJustify.setOnClickListener(this);

        ibColor0.setOnClickListener(this);
        ibColor1.setOnClickListener(this);
        ibColor2.setOnClickListener(this);
        ibColor3.setOnClickListener(this);
        ibColor4.setOnClickListener(this);
        ibColor5.setOnClickListener(this);
        ibColor6.setOnClickListener(this);

        // Mutable copies of the tagged buttons, iterated by eibItemsStata to set the selected
        // state.
        eibItems = new ArrayList<>(Arrays.asList(eibBold, eibItalic, eibUnderline, eibParagraph,
                eibH1, eibH2, eibH3, eibH4,
                eibLeftJustify, eibCenterJustify, eibRigthJustify));
        ibColors = new ArrayList<>(Arrays.asList(ibColor0, ibColor1, ibColor2, ibColor3, ibColor4, ibColor5, ibColor6));
    }

    /**
     * Dispatches popup button clicks by view id to the matching editor command; h1 to h4 are
     * passed to setFontSize as heading names, and the color buttons apply fixed hex colors to the
     * selected text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_eib_bold:
                mEditor.setBold();
                break;
            case R.id.id_eib_italic:
                mEditor.setItalic();
                break;
            case R.id.id_eib_underline:
                mEditor.setUnderline();
                break;
            case R.id.id_eib_paragraph:
                mEditor.setParagraph();
                break;
            case R.id.id_eib_h1:
                mEditor.setFontSize("h1");
                break;
            case R.id.id_eib_h2:
                mEditor.setFontSize("h2");
                break;
            case R.id.id_eib_h3:
                mEditor.setFontSize("h3");
                break;
            case R.id.id_eib_h4:
                mEditor.setFontSize("h4");
                break;

            case R.id.id_eib_leftjustify:
                mEditor.setAlignLeft();
                break;
            case R.id.id_eib_centerjustify:
                mEditor.setAlignCenter();
                break;
            case R.id.id_eib_rightjustify:
                mEditor.setAlignRight();
                break;

            case R.id.id_ib_color0:
                mEditor.setForeColor("#000000");
                break;
            case R.id.id_ib_color1:
                mEditor.setForeColor("#d0d0d0");
                break;
            case R.id.id_ib_color2:
                mEditor.setForeColor("#fdaa25");
                break;
            case R.id.id_ib_color3:
                mEditor.setForeColor("#44c67b");
                break;
            case R.id.id_ib_color4:
                mEditor.setForeColor("#14b2e0");
                break;
            case R.id.id_ib_color5:
                mEditor.setForeColor("#b065e2");
                break;
            case R.id.id_ib_color6:
                mEditor.setForeColor("#ff583d");
                break;

            default:
                break;
        }
    }

    @BindView(R.id.editor)
    RichEditor mEditor;

    public class JavaScriptinterface {

        Context c;

        /**
         * Instantiate the interface and set the context
         */
        public JavaScriptinterface(Context c) {
            this.c = c;
        }

        /**
         * Lets the page request a cover image: opens the image selector with request code COVER,
         * whose result goes to the crop screen and then to upload.
         */
        @JavascriptInterface
        public void getCoverImg() {
            ActivityUtil.next(curActivity(), MultiImageSelectorActivity.class, COVER);
        }

        /**
         * Lets the page open the summary dialog.
         */
        @JavascriptInterface
        public void showSummaryBox() {
            dialogContextDigestFragment.showDialog(getFragmentManager());
        }
    }

    private DialogContextDigestFragment dialogContextDigestFragment;

    /**
     * Applies editor display settings, turns JavaScript on so the page can run and call back, and
     * registers the bridge. Text changes are mirrored into the preview TextView, and decoration
     * changes refresh the toolbar selection states.
     */
    private void initRicheditor() {
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(22);
        mEditor.setEditorFontColor(Color.RED);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("Insert text here...");
        WebSettings webSettings = mEditor.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mEditor.addJavascriptInterface(new JavaScriptinterface(this), "android");

        mPreview = (TextView) findViewById(R.id.preview);
        mEditor.setOnTextChangeListener(text -> mPreview.setText(text));

        mEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<Type> types) {
                eibItemsStata(types);
            }
        });
    }


    /**
     * Opens the crop screen for the picked cover image; 1.7777777777777777 is 16 divided by 9,
     * sent as "proportion" along with type 3. A null uri does nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("proportion", 1.7777777777777777);
        intent.putExtra("type", 3);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * HTML_IMG and COVER serve both as activity request codes and as the fileType sent with an
     * upload, which setMediaData uses to choose where the returned URLs go.
     */
    private static final int HTML_IMG = 1;

    private static final int COVER = 0;

    /**
     * Marks a button selected exactly when its tag is in the active types. Example: types [BOLD,
     * JUSTIFYCENTER, C2] selects eibBold, eibCenterJustify and ibColor2 and deselects every other
     * button.
     */
    private void eibItemsStata(List<Type> types) {
        for (EImageButton eib : eibItems) {
            if (types.contains(eib.getTag())) {
                eib.setSelected(true);
            } else {
                eib.setSelected(false);
            }
        }
        for (ImageButton ib : ibColors) {
            if (types.contains(ib.getTag())) {
                ib.setSelected(true);
            } else {
                ib.setSelected(false);
            }
        }


    }

    /**
     * Reads optional intent extras, then sets up the dialogs and their callbacks used by posting
     * and linking.
     */
    private void init() {

        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle is replaced by an empty one so the containsKey checks below work
        // without null checks.
        if (null == bundle) bundle = new Bundle();
        if (bundle.containsKey("editListBean"))
            editListBean = bundle.getParcelable("editListBean");

        if (bundle.containsKey("circleUuid"))
            circleId = bundle.getString("circleUuid");

        // Fetching the existing draft waits until the editor page has loaded, because loadEdit
        // calls Android.setDraftContent inside that page.
        mEditor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                if (editListBean != null) {
                    getPresenter().getEdit(editListBean);
                }
            }
        });

        mDialogSaveDraftsFragment = DialogSaveDraftsFragment.getInstance(publish_save_drafts, publish_no_save, publish_save);
        mDialogSaveDraftsFragment.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onCancelListener() {
                ActivityUtil.goBack(curActivity());
            }

            @Override
            public void onSelectListener(View v) {

            }
        });

        mDialogAddLink = DialogAddLink.getInstance();
        mDialogAddLink.setListener((link, name) -> {
            // An empty link is ignored.
            if (!StringUtil.isEmpty(link))
                mEditor.insertLink(link, name);
        });

        // Asks whether to share the post to a circle; "是" opens the circle picker and "否" (the
        // cancel path) publishes at once with the shared bean preparePost already filled.
        dialogSynchronousCircle = DialogSaveDraftsFragment.getInstance(publish_syn_circle_info, "否", "是");
        dialogSynchronousCircle.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View v) {
                Bundle bundle = new Bundle();
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
            }

            @Override
            public void onCancelListener() {
                getPresenter().publishEdit(getEditContentBean());
            }
        });
    }

    private DialogAddLink mDialogAddLink;

    private DialogSaveDraftsFragment dialogSynchronousCircle;

    /**
     * The delete icon clears the picked circle and restores the label text and its 10/5 dp
     * padding; circleId from the intent is left untouched. Tapping the label opens the circle
     * picker only if followed circles were found.
     */
    @OnClick({R.id.publishCommunityDeleteImg, R.id.tvFriendCircle})
    void onFriendCircleClick(View v) {
        switch (v.getId()) {
            case R.id.publishCommunityDeleteImg:
                tvFriendCircle.setText("同步到圈子");
                recommandCircleBean = null;
                publishCommunityImg.setVisibility(View.GONE);
                publishCommunityDeleteImg.setVisibility(View.GONE);
                tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(), 5),
                        (int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(), 5));
                break;

            case R.id.tvFriendCircle:
                if (hasAttentionCircleData) {
                    Bundle bundle = new Bundle();
                    ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
                } else {
                    ToastUtil.showToast(curActivity(), "你还未关注任何圈子");
                }
                break;
        }
    }

    /**
     * Routes results by request code: HTML_IMG uploads the picked images straight into the body,
     * COVER sends the first picked image to the crop screen, REQUEST_CROP_PHOTO uploads the
     * cropped file as the cover, and 300 with result 301 applies a picked circle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HTML_IMG && resultCode == RESULT_OK) {//详情图片
            List<String> imgPaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            if (imgPaths != null && imgPaths.size() > 0) {
                onUploadFileforPaths(imgPaths, HTML_IMG);
            }
        } else if (requestCode == COVER && resultCode == RESULT_OK) {
            List<String> imgPaths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Only the first selected image is used as the cover.
            Uri uri = Uri.fromFile(new File(imgPaths.get(0)));
            gotoClipActivity(uri);
        } else if (requestCode == REQUEST_CROP_PHOTO && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (null == uri) {
                return;
            }

            // The crop screen returns a uri, so it is turned into a file path before being
            // uploaded as a single-item list.
            String path = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            List<String> imgPaths = new ArrayList<>();
            imgPaths.add(path);
            if (imgPaths != null && imgPaths.size() > 0) {
                onUploadFileforPaths(imgPaths, COVER);
            }
        } else if (requestCode == 300 && resultCode == 301) {//圈子
            if (data == null) return;
            if (data.hasExtra("circleStainBean")) {
                recommandCircleBean = data.getParcelableExtra("circleStainBean");
                hasAttentionCircleData = data.getBooleanExtra("hasAttentionCircleData", false);
            }
            if (null == recommandCircleBean) return;
            tvFriendCircle.setText(recommandCircleBean.getCircleName());
            // The wider left padding (38 dp) makes room for the circle avatar shown over the
            // label.
            tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 38), (int) UIUtil.dp2px(curActivity(), 5),
                    (int) UIUtil.dp2px(curActivity(), 16), (int) UIUtil.dp2px(curActivity(), 5));
            publishCommunityDeleteImg.setVisibility(View.VISIBLE);
            publishCommunityImg.setVisibility(View.VISIBLE);
            GlideUtils.onCircleHeader(this, recommandCircleBean.getCircleHeadUrl(), publishCommunityImg);
            // Completes a publish started by preparePost that had no circle: the picked circle id
            // is set on the shared bean, then it is published.
            if (isPublishShare) {
                getEditContentBean().setCircleIds(String.valueOf(recommandCircleBean.getId()));
                getPresenter().publishEdit(getEditContentBean());
            }
        }
    }


    /**
     * Compresses images with Luban before upload, skipping GIFs and empty paths and files under
     * the 80 threshold passed to ignoreBy. onSuccess runs once per output file; when the collected
     * count equals the input count, all parts are uploaded together and the loading dialog is
     * closed. Any error shows a toast and closes the dialog.
     */
    private void onMultipartBodyCompression(List<String> files, int fileType) {
        List<File> fileArrays = new ArrayList<>();
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        Luban.with(this).load(files).ignoreBy(80).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                loadingDialog.loading("处理图片中，请稍后……");
            }

            @Override
            public void onSuccess(File file) {
                fileArrays.add(file);
                if (fileArrays.size() == files.size()) {
                    ArticlesPublishActivity.this.onMultipartBody(fileArrays, fileType);
                    loadingDialog.done();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(ArticlesPublishActivity.this.curContext(), "图片处理失败，请重新尝试。");
                loadingDialog.done();
            }
        }).launch();
    }

    /**
     * Wraps each compressed file as a multipart part under the form field "files", keeping the
     * file name, and uploads all parts in one presenter request tagged with fileType.
     */
    private void onMultipartBody(List<File> files, int fileType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File f : files) {
            RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", f.getName(), req);
            parts.add(body);
        }
        getPresenter().requestFileUpload(parts, fileType);
    }

    /**
     * Same part building as onMultipartBody, but directly from path strings without compression.
     */
    private void onUploadFileforPaths(List<String> paths, int fileType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File f = new File(path);
            RequestBody req = RequestBody.create(MediaType.parse("multipart/form-data"), f);
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", f.getName(), req);
            parts.add(body);
        }
        getPresenter().requestFileUpload(parts, fileType);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Result of the followed-circle request from trySetupData; a null or empty list means the
     * circle picker cannot be opened.
     */
    @Override
    public void friendCircleView(FollowCircle followCircle) {
        List<?> beans = followCircle.getList();
        if (beans == null || beans.size() == 0) {
            hasAttentionCircleData = false;
        } else {
            hasAttentionCircleData = true;
        }
    }

    @Override
    public void setDraftData(DynamicParameter t) {

    }

    /**
     * Receives uploaded file URLs: a COVER upload sets the page's cover image, while HTML_IMG
     * inserts each URL as an image in the body, in list order. Other fileType values are ignored.
     */
    @Override
    public void setMediaData(ArrayList<MediaInfo> mediaDatas, int fileType) {
        switch (fileType) {
            case COVER:
                for (MediaInfo mediaInfo : mediaDatas) {
                    mEditor.setImage(mediaInfo.getFileUrl());
                }
                break;
            case HTML_IMG:
                for (MediaInfo mediaInfo : mediaDatas) {
                    mEditor.insertImage(mediaInfo.getFileUrl(), "dachshund");
                }
                break;
        }
    }

    /**
     * On success the screen closes. On failure the server message is shown; the positive button
     * (cancel label) keeps the user editing, and the negative button (sure) closes the screen
     * without a saved draft.
     */
    @Override
    public void saveDraftSuccess(boolean success, String message) {
        if (success) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ArticlesPublishActivity.this.getContext());
            builder.setTitle(getString(R.string.alert))
                    .setMessage(message)
                    .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .setNegativeButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * These view getters return null; the content this screen sends comes from the EditContentBean
     * built in preparePost and prepareBack.
     */
    @Override
    public String getRichContent() {
        return null;
    }

    @Override
    public String getLengthTextTitleText() {
        return null;
    }

    @Override
    public String getTopicContent() {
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
    public String getActivityTitle() {
        return null;
    }

    /**
     * Fills the editor page with a fetched draft and stores it so later saves keep its type and
     * edit id. Null fields become empty strings. The body HTML is Base64-encoded with NO_WRAP so
     * it contains no quotes or line breaks inside the JS call; the other fields go through
     * escapeJs instead, e.g. a title It's is sent as It\'s.
     */
    @Override
    public void loadEdit(EditBean editBean, String content) {
        this.editBean = editBean;
        String tempCover = editBean.getOverPics() != null ? editBean.getOverPics() : "";
        String tempTitle = editBean.getTitle() != null ? editBean.getTitle() : "";
        String tempContent = editBean.getContent() != null ? editBean.getContent() : "";
        String tempTopic = editBean.getTopicContent() != null ? editBean.getTopicContent() : "";
        String tempSummary = editBean.getContentSynopsis() != null ? editBean.getContentSynopsis() : "";
        tempContent = Base64.encodeToString(tempContent.getBytes(), Base64.NO_WRAP);
        mEditor.evaluateJavascript("javascript:Android.setDraftContent('" +
                escapeJs(tempCover) + "','" + escapeJs(tempTitle) + "','" + tempContent + "','" + escapeJs(tempTopic)
                + "','" + escapeJs(tempSummary) + "')", null);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not escaped again; e.g. a\'b becomes a\\\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
