/*
 * Lets the user compose a short post and publish it through the presenter. A post can carry text,
 * an optional topic, emoji, up to nine pictures or one video, and an optional circle to sync to.
 * onCreate reads the passed DynamicParameter and media, then asks for followed circles.
 * friendCircleView records whether any exist and requests draft data, and setDraftData then runs
 * initView, so the views, dialogs and progress handler exist only after that chain. Publishing
 * goes through mediaDataCheck, which uploads pictures or the video first; publishView turns the
 * upload result into file ids and calls publicDaynamic, and onSuccess closes the screen.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.RichDocumentActivity;
import com.zaldenia.uzan.activity.contract.IPublishContract;
import com.zaldenia.uzan.activity.presenter.PublishPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.config.AppConfig;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.view.PhotoView;
import com.zaldenia.uzan.view.dialog.DialogCircle;
import com.zaldenia.uzan.view.dialog.DialogEmotionFragment;
import com.zaldenia.uzan.view.dialog.DialogMediaSelect;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.view.dialog.DialogStatus;
import com.emotion.emojicon.EmojiconEditText;
import com.emotion.emojicon.EmojiconsFragment;
import com.emotion.emojicon.emoji.Emojicon;
import com.eshare.eshare.ImagePagerActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import fm.video.videoplayer.FullScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.AndroidBug5497Workaround;
import net.eldazo.common.util.DateFormat;
import net.eldazo.common.util.FileUtils;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view side of the publish contract. mDynamicParameter is the request object that the
 * clicks, dialogs and upload callbacks read and edit before handing it to the presenter.
 */
@Layout(id = R.layout.activity_publish)
public class DynamicPublishActivity extends NBBaseActivity<IPublishContract.IPublishPresenter, IUZService> implements
        IPublishContract.IPublishView {

    @BindView(R.id.etComment)
    EmojiconEditText               etComment;
    @BindView(R.id.topicEditText)
    EditText                       topicEditText;
    @BindView(R.id.tvCount)
    TextView                       tvCount;
    @BindView(R.id.tvLengthContext)
    TextView                       tvLengthContext;
    @BindView(R.id.publishCommentItemCommunityImg)
    ImageView                      publishCommentItemCommunityImg;
    @BindView(R.id.publishCommentItemCommunityDeleteImg)
    ImageView                      publishCommentItemCommunityDeleteImg;
    @BindView(R.id.btmContextStyleImg)
    ImageView                      btmContextStyleImg;
    @BindView(R.id.btmMenuDigestImg)
    ImageView                      btmMenuDigestImg;
    @BindView(R.id.btmMenuMessageImg)
    ImageView                      btmMenuMessageImg;
    @BindView(R.id.btmMenuAdd)
    LinearLayout                   llMenuAdd;
    @BindView(R.id.tvFriendCircle)
    TextView                       tvFriendCircle;
    @BindView(R.id.btmMenuMessage)
    LinearLayout                   btmMenuMessage;
    @BindView(R.id.publishPhotoView)
    PhotoView                      publishPhotoView;
    @BindString(R.string.cancle)
    String                         mCancleInfo;
    @BindString(R.string.sure)
    String                         mSureInfo;
    @BindString(R.string.no_comment)
    String                         no_comment;
    @BindString(R.string.yes_comment)
    String                         yes_comment;
    @BindString(R.string.no_forward)
    String                         no_forward;
    @BindString(R.string.yes_forward)
    String                         yes_forward;
    @BindString(R.string.publish_title_info)
    String                         publish_title_info;
    @BindString(R.string.short_count_limite)
    String                         short_count_limite;
    @BindString(R.string.publish_login_info)
    String                         mPublishLoginInfo;
    @BindString(R.string.publish_save_drafts)
    String                         mSaveDraftsInfo;
    @BindString(R.string.publish_no_save)
    String                         mPublishNoSaveInfo;
    @BindString(R.string.publish_save)
    String                         mPublishSaveInfo;
    @BindString(R.string.publish_syn_circle_info)
    String                         mPublishSynCircleInfo;
    /**
     * Upper bound of characters for the comment box. It is enforced by the LengthFilter set in
     * initView and, for short posts, by the truncation in onCommentTextChang.
     */
    private static final           int    MAX_LENGTH = 100;  //最大长度
    private Bundle                    bundle;
    private DialogEmotionFragment dialogEmotionFragment;
    private DialogStatus dialogStatus;
    private DialogSaveDraftsFragment dialogSaveDraftsFragment,      //保存草稿
            dialogSynchronousCircle;                    //同步至圈子
    private DynamicParameter mDynamicParameter;
    /**
     * Draft returned by the presenter through setDraftData; initView copies it into
     * mDynamicParameter only when its tempId is above zero.
     */
    private DynamicParameter mDraftDynamicParameter;
    /**
     * Toggled by the topic button and restored from drafts; it is passed alongside the parameter
     * to every presenter check, draft check and publish call.
     */
    private boolean isInsertTopic = false;  //是否插入话题
    ProgressDialog                    progressDialog;
    private Handler proHandler;
    private int                       progress;
    /**
     * Progress at which proHandler dismisses the dialog instead of moving the bar;
     * onUploadProgress scales byte counts to a percentage on this scale.
     */
    private static int                MAX_PROGRESS = 100; //最大进度为100
    /**
     * Set only after the circle picker returns a circle while followed circles exist.
     */
    private boolean                   isSynchronousCircle  = false; //是否同步圈子
    /**
     * True when friendCircleView received a non-empty followed-circle list, or when the circle
     * picker reports so. It decides whether publishing offers the sync prompt, and whether
     * confirming that prompt opens the picker or shows a toast.
     */
    private boolean                   hasAttentionCircleData = false;
    /**
     * Set when publish was pressed and the sync check started, so a circle chosen afterwards in
     * onActivityResult continues straight into mediaDataCheck.
     */
    private boolean                   isPublishShare       = false; //发布状态
    /**
     * mediaBean holds the local video path and thumbnail path from handleLocalMedia until
     * publishView replaces it with the uploaded video entry; mediaCoverBean holds the uploaded
     * cover entry.
     */
    private MediaInfo mediaBean, mediaCoverBean;
    /**
     * Comma-joined file ids of uploaded pictures, rebuilt on each picture upload result in
     * publishView.
     */
    private StringBuilder pictureUuids;

    @Override
    protected IPublishContract.IPublishPresenter getPresenter(IRetrofitService api) {
        // The presenter receives this view and the API service, and all network, draft and
        // validation work goes through it.
        return new PublishPresenter(this, api);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate() {
        // Installs the soft-keyboard resize workaround before anything else, so the layout adjusts
        // when the keyboard opens.
        AndroidBug5497Workaround.assistActivity(this);
        bundle = this.getIntent().getExtras();
        // A missing extras Bundle is replaced by an empty one, so the key checks below never run
        // on null.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (bundle.containsKey("mDynamicParameter")) {
            mDynamicParameter = bundle.getParcelable("mDynamicParameter");
        }
        // The parameter extra is optional; without it a fresh DynamicParameter is used.
        if (mDynamicParameter == null) {
            mDynamicParameter = new DynamicParameter();
        }
        // Forwarding, commenting and likes are switched on every time the screen opens, overriding
        // whatever the passed parameter carried; initView draws the forward and comment icons from
        // these flags.
        mDynamicParameter.setForward(true);
        mDynamicParameter.setCommentate(true);
        mDynamicParameter.setFabulous(true);

        if(bundle != null){
            if(bundle.containsKey("mediaList")){

                ArrayList<LocalMedia> mediaList = bundle.getParcelableArrayList("mediaList");
                if(mediaList != null && mediaList.size() > 0) {
                    // A parameter that requires video caps the photo view at one item, otherwise
                    // nine. The cap is set before the loop, so the view already has its limit when
                    // handleLocalMedia calls addPicture.
                    int max = mDynamicParameter.isMustVideo() ? 1 : 9;
                    publishPhotoView.setImageMaxLength(max);
                    for (LocalMedia media : mediaList) {
                        handleLocalMedia(media);
                    }
                }
            }
        }

        // Starts the initialisation chain. The result arrives in friendCircleView, which requests
        // the draft; that result in setDraftData then runs initView.
        getPresenter().getFollowCircleList(1,10);
    }

    /**
     * Runs once the draft data arrives via setDraftData and builds the counters, dialogs, media
     * and emoji listeners and the upload progress handler. Code that uses dialogMediaSelect,
     * progressDialog or proHandler depends on this having run.
     */
    private void initView() {
        // The character counter shows only for a plain short post (ugcType 1) with no required
        // picture or video; the long-text switch stays invisible in both branches.
        if (mDynamicParameter.getUgcType() == 1 && !mDynamicParameter.isMustVideo() &&
                !mDynamicParameter.isMustPic()) {
            tvCount.setVisibility(View.VISIBLE);
            tvLengthContext.setVisibility(View.INVISIBLE);
        } else {
            tvLengthContext.setVisibility(View.INVISIBLE);
            tvCount.setVisibility(View.GONE);
        }
        tvCount.setText(String.format(short_count_limite, 0));
        // The circle sync label is hidden for ugcType 4 but keeps its space, because it is made
        // INVISIBLE rather than GONE.
        tvFriendCircle.setVisibility(mDynamicParameter.getUgcType() == 4 ? View.INVISIBLE : View
                .VISIBLE);
        topicEditText.setVisibility(View.INVISIBLE);
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        // Sync prompt shown from the publish button. Confirming opens the circle picker with
        // request code 300 when circles are followed; cancelling continues to mediaDataCheck
        // without a circle.
        dialogSynchronousCircle = DialogSaveDraftsFragment.getInstance(mPublishSynCircleInfo, "否","是");
        dialogSynchronousCircle.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View view) {
                //同步至圈子,跳转至选择圈子界面
                if (hasAttentionCircleData) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId",mDynamicParameter.getCircleId());
                    ActivityUtil.next(curActivity(), DialogCircle.class, bundle,300);
                } else {
                    //什么都没关注
                    ToastUtil.showToast(curActivity(), "你还未关注任何圈子");
                }

            }

            @Override
            public void onCancelListener() {
                mediaDataCheck();
            }
        });
        // The icons mirror the flags forced on in onCreate, so both start in their highlighted
        // state.
        btmContextStyleImg.setImageDrawable(getResources().getDrawable(mDynamicParameter.isForward() ?
                R.drawable.zhuan_lan : R.drawable.zhuan_icon));
        btmMenuDigestImg.setImageDrawable(getResources().getDrawable(mDynamicParameter.isCommentate() ?
                R.drawable.pin_lan : R.drawable.pin_icon));
        btmMenuMessageImg.setImageDrawable(getResources().getDrawable(R.drawable.jin_icon));
        llMenuAdd.setVisibility(View.GONE);
        // Tap-to-add opens a picker that matches the current definite UGC type. Type 3 lets the
        // user choose pictures or video in dialogMediaSelect, types 1 and 2 open the gallery for
        // images or videos only, and type 7 follows the media function type (3 for images, 4 for a
        // single video).
        publishPhotoView.setOnMutiImageSelect(new PhotoView.OnMultiImageSelect() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            public void onMultiImageSelect() {
                if (mDynamicParameter.getDefiniteUGCType() == 3) {
                    //最初的情况
                    dialogMediaSelect.showDialog(getFragmentManager());
                } else if (mDynamicParameter.getDefiniteUGCType() == 1){
                    //只能上传图片
                    AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage());

                } else if (mDynamicParameter.getDefiniteUGCType() == 2) {
                    //只能上传视频
                    AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofVideo());

                } else if (mDynamicParameter.getDefiniteUGCType() == 7 && mDynamicParameter
                        .getMediaFunctionType() == 3){
                    //发布同步圈子，媒体类型为图片，只能选择图片
                    AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage());

                } else if (mDynamicParameter.getDefiniteUGCType() == 7 && mDynamicParameter
                        .getMediaFunctionType() == 4) {
                    //发布同步圈子，媒体类型为视频，只能选择视频
                    publishPhotoView.setImageMaxLength(1);
                    AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofVideo());

                }

            }

            // When the last item is removed and no media type is required, the post falls back to
            // undecided type 3 with media function type 2. The next add then shows the
            // picture/video choice again; circle-sync posts (type 7) keep their type.
            @Override
            public void onDelete() {
                //删除图片
                if (publishPhotoView.getCount() == 0) {
                    if (mDynamicParameter.isMustPic() || mDynamicParameter.isMustVideo()) {
                        return;
                    }
                    if (mDynamicParameter.getDefiniteUGCType() != 7) {
                        mDynamicParameter.setDefiniteUGCType(3);
                        mDynamicParameter.setMediaFunctionType(2);
                    }
                }
            }

            // A video post opens the full-screen player with the local video and its thumbnail. A
            // picture post finds the tapped path in the list, defaulting to index 0 if it is
            // absent, and opens the pager there; for example, tapping the third of four images
            // starts the pager at index 2.
            @Override
            public void onClick(String url) {
                //查看图片/视频
                if (mDynamicParameter.getDefiniteUGCType() == 2 && mediaBean != null) {
                    FullScreenActivity.toActivity(curContext(), mediaBean.getMediaUrl(), mediaBean.getFileUrl()
                            ,"video");

                } else if (mDynamicParameter.getDefiniteUGCType() == 1) {
                    List<String> imageFileArr = publishPhotoView.getImageFileArr();
                    int position = 0;
                    for (int i=0; i<imageFileArr.size(); i++) {
                        if (url.equals(imageFileArr.get(i))) {
                            position = i;
                            break;
                        }
                    }
                    Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                    intent.putExtra("image_urls", (ArrayList<String>) imageFileArr);
                    intent.putExtra("image_index", position);
                    curActivity().startActivity(intent);
                }
            }
        });
        dialogMediaSelect = new DialogMediaSelect();
        // Choosing pictures is refused while in video mode, and vice versa. Otherwise the type is
        // fixed (1 with a limit of nine, or 2 with a limit of one) before the gallery opens, so
        // onActivityResult and publishing follow that mode.
        dialogMediaSelect.setListener(type -> {
            switch (type) {
                case "图片":
                    //不能同时发图片和视频
                    mDynamicParameter.setMediaFunctionType(3);
                    if (mDynamicParameter.getDefiniteUGCType() == 2) {
                        ToastUtil.showToast(curContext(), "你当前选择了视频模式，不能添加照片");
                        return;
                    }
                    mDynamicParameter.setDefiniteUGCType(1);
                    publishPhotoView.setImageMaxLength(9);
                    AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage());
                    break;

                case "视频":
                    //不能同时发视频和图片
                    mDynamicParameter.setMediaFunctionType(4);
                    if (mDynamicParameter.getDefiniteUGCType() == 1) {
                        ToastUtil.showToast(curContext(), "你当前选择了图片模式，不能添加视频");
                        return;
                    }
                    mDynamicParameter.setDefiniteUGCType(2);
                    publishPhotoView.setImageMaxLength(1);
                    AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofVideo());
                    break;

            }
        });
        // Emoji picks are inserted into and deleted from the comment box, not the topic field.
        if (dialogEmotionFragment == null) {
            dialogEmotionFragment = new DialogEmotionFragment();
        }
        dialogEmotionFragment.setListener(new DialogEmotionFragment.OnSelectListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                EmojiconsFragment.input(etComment, emojicon);
            }

            @Override
            public void onEmojiconBackspaceClicked(View v) {
                EmojiconsFragment.backspace(etComment);
            }
        });
        // Draft values are applied only for a saved draft, identified by a positive tempId.
        if (mDraftDynamicParameter != null && !(mDraftDynamicParameter.getTempId() <= 0)) {
            draftInit();
        }
        // Horizontal dialog on a 0 to MAX_PROGRESS scale; the only place that shows it is the
        // video upload in mediaDataCheck.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(MAX_PROGRESS);
        // A Handler created here on the UI thread binds to that thread's looper, so
        // onUploadProgress can post from any thread. A value of 100 or more closes the dialog, and
        // anything lower moves the bar.
        proHandler = new Handler(){
            public void dispatchMessage(Message msg) {

                if (msg.arg1 >= MAX_PROGRESS) {

                    progressDialog.dismiss();

                } else {
                    progressDialog.setProgress(msg.arg1);
                }
            }
        };

    }

    /**
     * 用草稿数据初始化
     */
    private void draftInit() {
        // Copies the draft's id and media requirements so that cancelling can delete or resave the
        // same draft. A non-empty topic turns topic mode on and reveals the field, and the saved
        // content goes into the comment box.
        mDynamicParameter.setTempId(mDraftDynamicParameter.getTempId());
        mDynamicParameter.setMustVideo(mDraftDynamicParameter.isMustVideo());
        mDynamicParameter.setMustPic(mDraftDynamicParameter.isMustPic());
        if (!StringUtil.isEmpty(mDraftDynamicParameter.getTopicContent())) {
            isInsertTopic = true;
            topicEditText.setText(mDraftDynamicParameter.getTopicContent());
            topicEditText.setVisibility(View.VISIBLE);
        }
        etComment.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getContentJson()));

    }

    @Override
    protected void initNavigationBar() {
        // The title names the target circle through publish_title_info when a circle name is set;
        // otherwise it says the post goes to the personal page.
        setNavigationTitle(!StringUtil.isEmpty(mDynamicParameter.getCircleName()) ? String.format(publish_title_info,
                mDynamicParameter.getCircleName()) : "发布到个人主页");
        setNavigationTitleTextSize(16);
        setNavigationLeftButton("取消", -1, new CALLBACK<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void run(boolean isHanded, Object obj) {
                //点击取消
                setDynamicParameterData();
                // When the presenter finds something worth keeping, the user picks save or
                // discard. Otherwise the screen closes, deleting any stored draft that has a
                // positive tempId.
                if (getPresenter().checkDraftData(mDynamicParameter, isInsertTopic)) {
                    dialogSaveDraftsFragment = DialogSaveDraftsFragment.getInstance(mSaveDraftsInfo,
                            mPublishNoSaveInfo, mPublishSaveInfo);
                    dialogSaveDraftsFragment.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
                        @Override
                        public void onSelectListener(View view) {
                            //保存到草稿中
                            getPresenter().saveDynamicToDraft(mDynamicParameter, mDynamicParameter.getTempType());
                        }

                        @Override
                        public void onCancelListener() {
                            // Discarding also deletes the stored draft when this post was opened
                            // from one.
                            if (mDynamicParameter.getTempId() > 0) {
                                getPresenter().deleteDraft(String.valueOf(mDynamicParameter.getTempId()));
                                ActivityUtil.goBack(curActivity());
                            } else {
                                ActivityUtil.goBack(curActivity());
                            }
                        }
                    });
                    dialogSaveDraftsFragment.showDialog(getSupportFragmentManager());
                } else {
                    if (mDynamicParameter.getTempId() > 0) {
                        getPresenter().deleteDraft(String.valueOf(mDynamicParameter.getTempId()));
                    }
                    ActivityUtil.goBack(curActivity());
                }

            }
        });
        setNavigationLeftButtonSize(13);
        setNavigationRightButtonColor(ContextCompat.getColor(this, R.color.white));
        setNavigationRightButtonTextSize(14);
        setNavigationRightButton("发布", R.drawable.sp_publish_btn, new CALLBACK<Object>() {
            @Override
            public void run(boolean isHanded, Object obj) {
                //点击发布
                //判断是否是同步至朋友圈
                if (mDynamicParameter.getUgcType() != 4 && (mDynamicParameter.getAttentionCircle() ==
                        null)) {
                    // Marks that publishing is under way, so a circle returned from the picker
                    // resumes the publish in onActivityResult.
                    isPublishShare = true;
                    OverallUtils.hideKeyboard(getWindow().getDecorView());
                    if (hasAttentionCircleData) {
                        if (StringUtil.isEmpty(mDynamicParameter.getCircleId())) {
                            if (dialogSynchronousCircle != null)
                                dialogSynchronousCircle.showDialog(getSupportFragmentManager());
                        } else
                            mediaDataCheck();

                    } else {
                        mediaDataCheck();
                    }
                } else {
                    mediaDataCheck();
                }
            }
        });
    }

    /**
     * Decides how to publish. With media attached, it validates through the presenter and then
     * uploads pictures or the video; the publish itself happens later in publishView. Without
     * media, it publishes the text at once unless a picture or video is required.
     */
    private void mediaDataCheck() {
        List<String> imageFileArr = publishPhotoView.getImageFileArr();
        if (imageFileArr != null && imageFileArr.size() > 0) {
            if (!(getPresenter().publishDataCheck(mDynamicParameter, isInsertTopic))) return;
            // Java binds && tighter than ||, so this reads as (type 7 and must-picture) or type 1.
            // The next test reads as (type 7 and must-video) or (type 2 with a mediaBean).
            if(mDynamicParameter.getDefiniteUGCType() == 7 &&
                    mDynamicParameter.isMustPic() || mDynamicParameter.getDefiniteUGCType() == 1){
                onMultipartBodyCompression(imageFileArr);
            }else if(mDynamicParameter.getDefiniteUGCType() == 7 &&
                    mDynamicParameter.isMustVideo() || mDynamicParameter.getDefiniteUGCType() == 2
                    && mediaBean != null){
                // Only the video path shows progress, which is fed by onUploadProgress through
                // proHandler.
                progressDialog.show();
                getPresenter().requestFileUpload(onMultipartBody(mediaBean));
            }

        } else {
            if (!mDynamicParameter.isMustPic() && !mDynamicParameter.isMustVideo()) {
                // A text-only post is published as type 3 regardless of any earlier media mode.
                mDynamicParameter.setDefiniteUGCType(3);
                getPresenter().publicDaynamic(mDynamicParameter, isInsertTopic);
            } else {
                // The toast names the required media; pictures take precedence when both flags are
                // set.
                String showMessage = "";
                if (mDynamicParameter.isMustPic()) {
                    showMessage = "必须上传图片";
                } else {
                    showMessage = "必须上传视频";
                }
                ToastUtil.showToast(curContext(), showMessage);
            }
        }
    }

    /**
     * Created in initView; onMultiImageSelect opens it when the type is undecided (3).
     */
    private DialogMediaSelect dialogMediaSelect;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty photo view with no returned data means the picker was left without a choice, so
        // an unrestricted post returns to undecided type 3.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (publishPhotoView.getCount() == 0 && data == null) {
                if (mDynamicParameter.isMustPic() || mDynamicParameter.isMustVideo()) {
                    return;
                }
                mDynamicParameter.setDefiniteUGCType(3);
                mDynamicParameter.setMediaFunctionType(2);
                return;
            }
            // Every returned item goes through handleLocalMedia, the same path used for media
            // passed in at start.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) return;
            for (int i = 0; i < selectList.size(); i++) {
                handleLocalMedia(selectList.get(i));
            }
        }else if(requestCode == 300 && resultCode == 301){
            if(data == null) return;
            RecommandCircleBean circleStainBean =null;
            if (data.hasExtra("circleStainBean")) {
                circleStainBean = data.getParcelableExtra("circleStainBean");
                mDynamicParameter.setAttentionCircle(circleStainBean);
                hasAttentionCircleData = data.getBooleanExtra("hasAttentionCircleData",false);
                // Sync counts as chosen only when a circle came back and the picker reports
                // followed circles; otherwise the method returns without touching the label.
                isSynchronousCircle = circleStainBean != null && hasAttentionCircleData;
            }
            if (!isSynchronousCircle || circleStainBean == null) return;
            //展示选择的圈子
            isSynchronousCircle = true;
            // The wider 38dp left padding makes room for the circle avatar shown next to the
            // label; the delete button in onClickView restores 10dp.
            tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(),38),(int)
                            UIUtil.dp2px(curActivity(),5),
                    (int) UIUtil.dp2px(curActivity(),16),(int) UIUtil.dp2px(curActivity(),5));
            publishCommentItemCommunityDeleteImg.setVisibility(View.VISIBLE);
            publishCommentItemCommunityImg.setVisibility(View.VISIBLE);
            tvFriendCircle.setText(circleStainBean.getCircleName());
            GlideUtils.onCircleHeader(this,circleStainBean.getCircleHeadUrl(),publishCommentItemCommunityImg);
            if (isPublishShare) {
                //是发布状态，直接发布
                mediaDataCheck();
            }

        }

    }

    /**
     * Compresses the picked images with Luban, leaving files under the ignoreBy threshold of 80
     * and excluding gifs and empty paths through the filter. Each result is collected, and the
     * upload starts once as many files have come back as paths went in; for example, three paths
     * trigger onMultipartBody after the third onSuccess.
     */
    private void onMultipartBodyCompression(List<String> fileStrArr)
    {
        List<File> fileArr = new ArrayList<>();
        Luban.with(this)
                .load(fileStrArr)
                .ignoreBy(80)                                  // 忽略不压缩图片的大小
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))//设置过滤gif
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }
                    @Override
                    public void onSuccess(File file) {
                        fileArr.add(file);
                        if (fileArr.size() == fileStrArr.size()) {
                            onMultipartBody(fileArr);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(curContext(), "图片处理失败，请重新尝试。");
                    }
                }).launch();

    }

    /**
     * Wraps each compressed file as a part named files with its own file name and hands the list
     * to the presenter's upload; publishView later receives the uploaded picture entries.
     */
    private void onMultipartBody(List<File> list) {
        Log.e("TAG", "上传图片数量：" + list.size());
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : list) {
            RequestBody attachment = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), attachment));
        }
        getPresenter().requestFileUpload(parts);
    }

    private MultipartBody onMultipartBody(MediaInfo mediaInfo) {
        if (mediaInfo != null) {

            File videoFile = new File(mediaInfo.getMediaUrl());

            File coverFile = new File(mediaInfo.getFileUrl());

            return new MultipartBody.Builder("AaB03x").setType(MultipartBody.FORM).addFormDataPart("files", null,
                    new MultipartBody.Builder("BbC04y")
                            .addPart(Headers.of("Content-Disposition", "form-data; filename=\"video.mp4\""),
                                    RequestBody.create(MediaType.parse("video/mp4"), videoFile))
                            .build()).addFormDataPart("files", null, new MultipartBody.Builder
                    ("BbC04y").addPart(Headers.of("Content-Disposition", "form-data; filename=\"img.png\""),
                    RequestBody.create(MediaType.parse("image/*"), coverFile)).build()).build();
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @OnTextChanged(value = {R.id.etComment}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onCommentTextChang(Editable editable) {
        tvCount.setText(String.format(short_count_limite, editable.length()));
        if (!StringUtil.isEmpty(editable.toString())) {
            // Only short posts (ugcType 1) are cut back. Text above MAX_LENGTH keeps its first 100
            // characters (for example, 104 becomes 100) and the counter is pinned at 100. setText
            // fires this callback again with length 100, which no longer exceeds the limit.
            if ((mDynamicParameter.getUgcType() == 1)) {
                if (editable.length() > MAX_LENGTH) {
                    tvCount.setText(String.format(short_count_limite, MAX_LENGTH));
                    etComment.setText(editable.subSequence(0, MAX_LENGTH));
                    ToastUtil.showToast(curContext(), "短文内容字数不能超过"+MAX_LENGTH);
                }

            }

        }

    }

    @OnClick(R.id.tvFriendCircle)
    void onFriendCircleClick(View view) {
        // Opens the circle picker with the current circleId; its answer is handled under request
        // code 300 in onActivityResult.
        switch (view.getId()) {
            case R.id.tvFriendCircle:
                //同步到圈子
                Bundle bundle = new Bundle();
                bundle.putString("circleId",mDynamicParameter.getCircleId());
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle,300);
                break;

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @OnClick({R.id.btmContextStyleImg, R.id.btmMenuDynamic, R.id.btmMenuMessageImg, R.id.tvLengthContext,
            R.id.publishCommentItemCommunityDeleteImg,R.id.btmMenuMessage})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btmContextStyleImg:
                //转发样式
                boolean forward = mDynamicParameter.isForward();
                mDynamicParameter.setForward(!forward);
                int res = forward ? R.drawable.zhuan_icon : R.drawable.zhuan_lan;
                btmContextStyleImg.setImageResource(res);
                break;

            case R.id.btmMenuMessage:
                //评论样式
                boolean commentate = mDynamicParameter.isCommentate();
                mDynamicParameter.setCommentate(!commentate);
                int resId = commentate ? R.drawable.pin_icon : R.drawable.pin_lan;
                btmMenuDigestImg.setImageResource(resId);
                break;

            case R.id.btmMenuMessageImg:
                //话题
                isInsertTopic = !isInsertTopic;
                topicEditText.setVisibility(isInsertTopic?View.VISIBLE:View.INVISIBLE);
                if (isInsertTopic) {
                    topicEditText.setFocusable(true);
                    topicEditText.requestFocus();
                    topicEditText.setText("");
                    OverallUtils.showdelayInputMethod(topicEditText);
                }

                break;

            case R.id.btmMenuDynamic:
                //表情
                if (dialogEmotionFragment != null)
                    dialogEmotionFragment.showDialog(getSupportFragmentManager());
                break;
            case R.id.publishCommentItemCommunityDeleteImg:
                //取消同步圈子
                mDynamicParameter.setAttentionCircle(null);
                mDynamicParameter.setCircleName("");
                tvFriendCircle.setText("同步到圈子");
                publishCommentItemCommunityImg.setVisibility(View.GONE);
                publishCommentItemCommunityDeleteImg.setVisibility(View.GONE);
                tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(),10),(int)
                                UIUtil.dp2px(curActivity(),5),
                        (int) UIUtil.dp2px(curActivity(),10),(int) UIUtil.dp2px(curActivity(),5));

                break;
            case R.id.tvLengthContext:
                // Switches to a long article by setting ugcType 2, definite type 4, draft type 1
                // and no required media on the current parameter. The parameter is handed to
                // RichDocumentActivity before this screen finishes.
                Bundle bundle = new Bundle();
                mDynamicParameter.setUgcType(2);
                mDynamicParameter.setDefiniteUGCType(4);
                mDynamicParameter.setTempType(1);
                mDynamicParameter.setMustPic(false);//设置长文情况下，没有图片附件
                mDynamicParameter.setMustVideo(false);
                bundle.putParcelable("mDynamicParameter", mDynamicParameter);
                ActivityUtil.next(curActivity(), RichDocumentActivity.class, bundle);
                finish();
                break;

        }

    }

    @Override
    public String getTopicText() {
        // setDynamicParameterData stores this trimmed text; the getters are also exposed through
        // the view contract.
        return topicEditText.getText().toString().trim();
    }

    @Override
    public String getContent() {

        return etComment.getText().toString().trim();
    }

    @Override
    public void publishView(ArrayList<MediaInfo> list) {

        // Closes the progress dialog whatever the result; an empty or missing list is reported as
        // a failed upload.
        progressDialog.dismiss();
        if(list != null && list.size() >0){
            // Picture uploads (type 1, or type 7 with function type 3) join every returned file id
            // with commas and stop with a toast if any id is empty. For example, ids a, b and c
            // build "a,b,c,", and the last comma is dropped to give "a,b,c".
            if (mDynamicParameter.getDefiniteUGCType() == 1 || (mDynamicParameter.getDefiniteUGCType()
                    == 7 && mDynamicParameter.getMediaFunctionType() == 3)){

                pictureUuids = new StringBuilder();
                for (int i = 0, len = list.size(); i < len; i++) {
                    String imageFileUuid= list.get(i).getFileUrl();
                    if (StringUtil.isEmpty(imageFileUuid)) {
                        ToastUtil.showToast(curContext(), "文件上传失败");
                        return;
                    }
                    pictureUuids.append(imageFileUuid).append(",");
                }
                pictureUuids.deleteCharAt(pictureUuids.length() - 1);
                mDynamicParameter.setFileUuid(pictureUuids.toString());
                getPresenter().publicDaynamic(mDynamicParameter, isInsertTopic);


            }else if(mDynamicParameter.getDefiniteUGCType() == 7 && mDynamicParameter.getMediaFunctionType
                    () == 4 || mDynamicParameter.getDefiniteUGCType()== 2){
                // Video uploads expect two entries, the video at index 0 and the cover at index 1,
                // in the order onMultipartBody(MediaInfo) sends them; their ids go into the
                // parameter before publishing.
                mediaBean = list.get(0);
                mediaCoverBean = list.get(1);
                mDynamicParameter.setFileUuid(mediaBean.getFileUrl());
                mDynamicParameter.setFileCoverUuid(mediaCoverBean.getFileUrl());
                getPresenter().publicDaynamic(mDynamicParameter, isInsertTopic);

            }

        }else{
            ToastUtil.showToast(curContext(), "文件上传失败");
            return;
        }
    }

    /**
     * Copies the trimmed content and topic into the parameter; it is called before the draft check
     * on cancel.
     */
    private void setDynamicParameterData() {
        mDynamicParameter.setContentJson(getContent());
        mDynamicParameter.setTopicContent(getTopicText());
    }

    @Override
    public void onSuccess() {
        // Posts a DRFRefresh event on the default EventBus so subscribers can refresh, then leaves
        // the screen.
        MessageEvent event = new MessageEvent();
        event.setMessage("DRFRefresh");
        EventBus.getDefault().post(event);
        ActivityUtil.goBack(this);
    }

    /**
     * Routes one selected item by PictureSelector's type: case 1 is handled as an image and case 2
     * as a video. A video needs an existing file; its thumbnail is extracted, saved under a
     * time-based name and stored with the video path in mediaBean. A video with an empty or
     * missing path resets the post to type 3 and is not added.
     */
    private void handleLocalMedia(LocalMedia media) {
        switch (PictureMimeType.isPictureType(media.getPictureType())) {
            case 1:
                LogUtil.e("TAG", "TEST===> media path = " + media.getPath() + ",  compressPath = " + media
                        .getCompressPath() + ", height = " + media.getHeight() + ", width = " + media.getWidth());
                publishPhotoView.addPicture(media.getPath());
                break;
            case 2:
                if(TextUtils.isEmpty(media.getPath())){
                    mDynamicParameter.setDefiniteUGCType(3);
                    return;
                }
                if(!FileUtils.fileIsExists(media.getPath())){
                    com.mabeijianxi.smallvideorecord2.Log.e("文件可能不存在了~");
                    mDynamicParameter.setDefiniteUGCType(3);
                    return;
                }

                LogUtil.e("TAG", "TEST===> video path = " + media.getPath() + ",  compressPath = " + media
                        .getCompressPath() + ", height = " + media.getHeight() + ", width = " + media
                        .getWidth());

                String videoPath = media.getPath();
                Bitmap bitmap = FileUtils.getVideoThumb2(videoPath);
                String fileName = DateFormat.dateCurrentTimeSS();
                String filePath = FileUtils.bitmap2File(bitmap, fileName);

                // The video is shown only when the thumbnail file was written. Each new video
                // replaces mediaBean, so only the last one is uploaded.
                if (!StringUtil.isEmpty(filePath) && !StringUtil.isEmpty(videoPath)) {
                    mediaBean = new MediaInfo();
                    mediaBean.setMediaUrl(videoPath);
                    mediaBean.setFileUrl(filePath);
                    publishPhotoView.addPicture(media.getPath());
                }
                break;
        }
    }

    @Override
    public void saveDraftSuccess(boolean isSaveSuccess, String errorMsg) {
        // A successful save finishes the screen; a failure keeps it open and shows the error
        // message.
        if (isSaveSuccess) {
            finish();
        } else {
            ToastUtil.showToast(curContext(), StringUtil.emptyDataFormat(errorMsg));
        }
    }

    @Override
    public void setDraftData(DynamicParameter dynamicParameter) {
        // Last step of the start-up chain begun in onCreate. initView runs here, after the draft
        // is known, so draftInit can fill the fields.
        mDraftDynamicParameter = dynamicParameter;
        initView();
    }

    @Override
    public void friendCircleView(FollowCircle bean) {
        // A null or empty list means no followed circles. Either way, the draft is then requested
        // with the circle id (0 when none, otherwise parsed with Long.valueOf, which needs a
        // numeric id) and the draft type.
        if (bean.getList() == null || bean.getList().size() == 0) {
            //没有关注圈子
            hasAttentionCircleData = false;
        } else {
            hasAttentionCircleData = true;
        }
        getPresenter().getDraftData(StringUtil.isEmpty(mDynamicParameter.getCircleId()) ? 0 : Long.valueOf
                (mDynamicParameter.getCircleId()), mDynamicParameter.getTempType());
    }

    /**
     * Converts byte counts into a whole percentage for proHandler. The float cast avoids integer
     * division; for example, 512 of 2048 bytes gives 25.0 and arg1 25.
     */
    public void onUploadProgress(long bytesWritten, long contentLength) {

        Message message = proHandler.obtainMessage();
        final float iteam = (float) bytesWritten / contentLength * 100f;
        message.arg1 = (int) iteam;

        proHandler.sendMessage(message);

    }
}
