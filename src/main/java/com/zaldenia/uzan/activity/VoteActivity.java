/*
 * Builds the screen for publishing a vote post: a title, option rows that can be added and
 * removed, single or multiple choice, start and end times, an optional comment, topic and circle,
 * and either images or one video. Setup runs as a chain: onCreate requests the followed-circle
 * list, friendCircleView records whether any exist and requests a draft, and setDraftData then
 * builds the views, restoring the draft when it has a temp id. The shared DynamicParameter holds
 * the post; mediaFunctionType in it is 2 with no media, 3 for images and 4 for video. Publishing
 * copies the form into it, may ask whether to sync to a circle, and uploads any media, compressing
 * images first. publishView then fills in the uploaded ids before the final publish call, and
 * cancelling offers to save or discard a draft.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IPublishContract;
import com.zaldenia.uzan.activity.presenter.PublishPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.AttentionCircle;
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
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.tool.LoadingDialog;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateFormat;
import net.eldazo.common.util.DateUtils;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布投票页面
 */
@Layout(id = R.layout.activity_vote)
public class VoteActivity extends NBBaseActivity<IPublishContract.IPublishPresenter, IUZService> implements IPublishContract.IPublishView {
    @BindView(R.id.etComment)
    EmojiconEditText etComment;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.tvFriendCircle)
    TextView tvFriendCircle;

    @BindView(R.id.tvLengthContext)
    TextView tvLengthContext;

    @BindView(R.id.topicEditText)
    EditText voteTopicEditText;

    @BindView(R.id.voteEditText)
    EditText voteEditText;

    @BindView(R.id.voteAddSelect)
    LinearLayout voteAddSelect;

    @BindView(R.id.voteStartTimeTV)
    TextView voteStartTimeTV;

    @BindView(R.id.voteStopTimeTV)
    TextView voteStopTimeTV;

    @BindView(R.id.voteSingleRadioButton)
    RadioButton voteSingleRadioButton;

    @BindView(R.id.voteMultipleRadioButton)
    RadioButton voteMultipleRadioButton;

    @BindView(R.id.btmContextStyleImg)
    ImageView btmContextStyleImg;

    @BindView(R.id.btmMenuAdd)
    LinearLayout btmMenuAdd;

    @BindView(R.id.publishPhotoView)
    PhotoView publishPhotoView;

    @BindView(R.id.btmMenuDigestImg)
    ImageView btmMenuDigestImg;

    @BindView(R.id.btmMenuMessageImg)
    ImageView btmMenuMessageImg;

    @BindView(R.id.publishCommentItemCommunityImg)
    ImageView publishCommentItemCommunityImg;

    @BindView(R.id.publishCommentItemCommunityDeleteImg)
    ImageView publishCommentItemCommunityDeleteImg;

    @BindView(R.id.btmMenuMessage)
    LinearLayout btmMenuMessage;

    @BindView(R.id.btmMenuDynamic)
    LinearLayout btmMenuDynamic;

    @BindString(R.string.yes_forward)
    String yes_forward;

    @BindString(R.string.no_forward)
    String no_forward;

    @BindString(R.string.yes_comment)
    String yes_comment;

    @BindString(R.string.no_comment)
    String no_comment;

    @BindString(R.string.publish_save_drafts)
    String publish_save_drafts;

    @BindString(R.string.publish_no_save)
    String publish_no_save;

    @BindString(R.string.publish_save)
    String publish_save;

    @BindString(R.string.publish_title_info)
    String publish_title_info;

    @BindString(R.string.publish_syn_circle_info)
    String publish_syn_circle_info;

    @BindString(R.string.publish_syn_circle_info)
    String mPublishSynCircleInfo;

    /**
     * Pixel height of each option row, from 40 dp in init; addVoteSelect uses it as the row's
     * layout height.
     */
    private int mVoteSelectParentHeight;

    /**
     * Option rows keyed by the tag object on each row's delete button; the publish and draft
     * collectors read option text in this map's order.
     */
    private LinkedHashMap<Object, RelativeLayout> mVoteAddArr;

    private boolean isComment = true;

    private boolean isForward = true;

    /**
     * Set from the circle picker result when a circle came back and the user follows circles; it
     * gates showing the chosen circle chip.
     */
    private boolean isSynchronousCircle = false;

    /**
     * Whether the user follows any circle, first set in friendCircleView and later from the picker
     * result; publishing asks about syncing to a circle only when this is true and no circle id is
     * set.
     */
    private boolean hasAttentionCircleData = false;

    /**
     * Tracks whether the topic box is shown; it is passed to every presenter check and publish
     * call, and draftInit turns it on when the draft has topic text.
     */
    private boolean isInsertTopic = false;

    private DialogMediaSelect dialogMediaSelect;

    /**
     * Single parameter object that the form is copied into before each check, draft save and
     * publish; publishView adds the uploaded file ids to it.
     */
    private DynamicParameter mDynamicParameter;

    private Bundle bundle;

    private LayoutInflater mLayoutInflater;

    private ACache mACache;

    /**
     * mediaBean holds the locally picked video path and its thumbnail path; mediaCoverBean is the
     * uploaded cover entry read back in publishView.
     */
    private MediaInfo mediaBean, mediaCoverBean;

    private StringBuilder pictureUuids;

    private DialogStatus dialogStatus;

    private DialogSaveDraftsFragment mDialogSaveDraftsFragment, dialogSynchronousCircle;

    private DialogEmotionFragment dialogEmotionFragment;

    /**
     * Draft handed over by setDraftData; a temp id above zero makes initView restore the form from
     * it.
     */
    private DynamicParameter mDraftDynamicParameter;

    private String uUid;

    /**
     * Set when publish is pressed with no circle attached, so that a circle chosen in the picker
     * afterwards resumes publishing from onActivityResult.
     */
    private boolean isPublishShare = false;

    private AttentionCircle mShortContextBean;


    @Override
    protected IPublishContract.IPublishPresenter getPresenter(IRetrofitService service) {
        return new PublishPresenter(this,service);
    }

    @Override
    protected void onCreate() {
        // Extras may be absent; an empty bundle keeps the containsKey check below from running on
        // null.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (bundle.containsKey("mDynamicParameter")) {
            mDynamicParameter = bundle.getParcelable("mDynamicParameter");
        }
        // Without a passed parameter a fresh one is used, so later code can treat it as non-null.
        if (mDynamicParameter == null) {
            mDynamicParameter = new DynamicParameter();
        }
        // Forward, comment and like start switched on, and media type 2 means nothing is picked
        // yet.
        mDynamicParameter.setForward(true);
        mDynamicParameter.setCommentate(true);
        mDynamicParameter.setFabulous(true);
        mDynamicParameter.setMediaFunctionType(2);

        init();
        // View setup is deferred: initView is called only from setDraftData, which follows the
        // draft request that friendCircleView makes.
        getPresenter().getFollowCircleList(1,10);
    }

    private void init() {
        mLayoutInflater = LayoutInflater.from(this);
        mACache = ACache.get(curActivity());
        mVoteAddArr = new LinkedHashMap<>(); // options keep the order they were added in
        // dp2px gives a float; the cast truncates it to whole pixels.
        mVoteSelectParentHeight = (int) (UIUtil.dp2px(this, 40));

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Focuses the vote title field and shows the keyboard after a delay.
        voteEditText.requestFocus();
        OverallUtils.showdelayInputMethod();

        // Default is single choice, vote mode 0; draftInit may switch it to multiple further down.
        voteSingleRadioButton.setSelected(true);
        ((RadioGroup) findViewById(R.id.radioGroup)).check(voteSingleRadioButton.getId());
        mDynamicParameter.setVoteMode(0);
        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the multiple-choice button maps to mode 1; any other checked id gives 0.
                int type = 0;
                if (checkedId == R.id.voteMultipleRadioButton) {
                    type = 1;
                }
                mDynamicParameter.setVoteMode(type);
            }
        });
        tvFriendCircle.setVisibility(View.VISIBLE);
        // The filter lets up to 160 characters in, so pasting past 140 still reaches
        // onCommentTextChang, which trims and warns; 150 pasted characters end up as 140.
        etComment.setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
        btmMenuAdd.setVisibility(View.GONE);
        tvLengthContext.setVisibility(View.GONE);
        // Dialog asking whether to sync the post to a circle, shown from the publish button; both
        // of its callbacks carry the publish flow on.
        dialogSynchronousCircle = DialogSaveDraftsFragment.getInstance(mPublishSynCircleInfo, "否", "是");
        dialogSynchronousCircle.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View v) {
                //选择圈子
                Bundle bundle = new Bundle();
                // Opens the circle picker with request code 300; onActivityResult handles the
                // result and resumes publishing when isPublishShare is set.
                bundle.putString("circleId", mDynamicParameter.getCircleId());
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);

            }

            @Override
            public void onCancelListener() {
                // Declining a circle goes straight to the media upload or publish step.
                mediaDataCheck();
            }
        });
        // Both flags were set true in onCreate, so the zhuan_lan and pin_lan icons show at first.
        btmContextStyleImg.setImageDrawable(getResources().getDrawable(mDynamicParameter.isForward() ? R.drawable.zhuan_lan : R.drawable.zhuan_icon));
        btmMenuDigestImg.setImageDrawable(getResources().getDrawable(mDynamicParameter.isCommentate() ? R.drawable.pin_lan : R.drawable.pin_icon));
        btmMenuMessageImg.setImageDrawable(getResources().getDrawable(R.drawable.jin_icon));
        tvCount.setText("0/140");

        // At most nine images; the video branch lowers this to one.
        publishPhotoView.setImageMaxLength(9);

        dialogMediaSelect = new DialogMediaSelect();
        dialogMediaSelect.setListener(new DialogMediaSelect.OnSelectListener() {
            @Override
            public void onSelectListenter(String select) {
                // Picking images while a video is chosen, or a video while images are chosen, is
                // refused with a toast; otherwise the type is locked and the gallery opens for
                // that kind.
                switch (select) {
                    case "图片":
                        if (mDynamicParameter.getMediaFunctionType() == 4){
                            ToastUtil.showToast(curContext(),"你当前选择了视频模式，不能添加照片");
                            return;
                        }
                        mDynamicParameter.setMediaFunctionType(3);
                        publishPhotoView.setImageMaxLength(9);
                        AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage());
                        break;
                    case "视频":
                        if (mDynamicParameter.getMediaFunctionType() == 3){
                            ToastUtil.showToast(curContext(),"你当前选择了图片模式，不能添加视频");
                            return;
                        }
                        mDynamicParameter.setMediaFunctionType(4);
                        publishPhotoView.setImageMaxLength(1);
                        AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofVideo());
                        break;
                }
            }
        });
        publishPhotoView.setOnMutiImageSelect(new PhotoView.OnMultiImageSelect() {

            @Override
            public void onMultiImageSelect() {
                // With no media yet the chooser dialog decides the kind; once a kind is set the
                // gallery opens straight for it.
                if (mDynamicParameter.getMediaFunctionType() == 2) {
                    dialogMediaSelect.showDialog(getFragmentManager());
                } else if (mDynamicParameter.getMediaFunctionType() == 3) {
                    AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage());
                } else if (mDynamicParameter.getMediaFunctionType() == 4) {
                    AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofVideo());
                }
            }

            @Override
            public void onDelete() {
                // Removing the last item resets the type to 2, so either kind can be picked again.
                if (publishPhotoView.getCount() == 0) {
                    mDynamicParameter.setMediaFunctionType(2);
                }
            }

            @Override
            public void onClick(String localPath) {
                // A tap in video mode plays the picked file full screen, passing the video path
                // and thumbnail path.
                if (mDynamicParameter.getMediaFunctionType() == 4 && mediaBean != null) {
                    FullScreenActivity.toActivity(curContext(), mediaBean.getMediaUrl(), mediaBean.getFileUrl(), "video");
                } else if (mDynamicParameter.getMediaFunctionType() == 3) {
                    ArrayList<String> imageUrls = (ArrayList<String>) publishPhotoView.getImageFileArr();
                    // Finds the tapped path's index so the pager opens on it; a path not in the
                    // list opens the pager at the first image.
                    int currentPos = 0;
                    for (int i = 0; i < imageUrls.size(); i++) {
                        if (localPath.equals(imageUrls.get(i))) {
                            currentPos = i;
                            break;
                        }
                    }
                    Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                    intent.putExtra("image_urls", imageUrls);
                    intent.putExtra("image_index", currentPos);
                    curActivity().startActivity(intent);
                }
            }
        });
        // A draft with a temp id above zero restores the form; otherwise one empty option row is
        // created.
        if (mDraftDynamicParameter != null && mDraftDynamicParameter.getTempId() > 0) {
            draftInit();
        } else {
            //实例化第一个选择View
            addVoteSelect("");
        }

        // The emoji dialog is built once, and its clicks insert into or delete from the comment
        // field.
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

    }

    private void draftInit() {
        // Keeping the temp id lets a later save or discard act on this same draft.
        mDynamicParameter.setTempId(mDraftDynamicParameter.getTempId());

        mDynamicParameter.setMustVideo(mDraftDynamicParameter.isMustVideo());
        mDynamicParameter.setMustPic(mDraftDynamicParameter.isMustPic());

        // Topic text in the draft reopens the topic box and sets isInsertTopic, as the topic
        // toggle would.
        if (!StringUtil.isEmpty(mDraftDynamicParameter.getTopicContent())) {
            isInsertTopic = true;
            voteTopicEditText.setText(mDraftDynamicParameter.getTopicContent());
            voteTopicEditText.setVisibility(View.VISIBLE);
        }
        // Mode values other than 0 and 1 leave the single-choice default from initView.
        switch (mDraftDynamicParameter.getVoteMode()) {
            case 0:
                mDynamicParameter.setVoteMode(0);
                voteSingleRadioButton.setSelected(true);
                ((RadioGroup) findViewById(R.id.radioGroup)).check(voteSingleRadioButton.getId());
                break;
            case 1:
                mDynamicParameter.setVoteMode(1);
                voteMultipleRadioButton.setSelected(true);
                ((RadioGroup) findViewById(R.id.radioGroup)).check(voteMultipleRadioButton.getId());
                break;
        }

        // Each draft string passes through emptyDataFormat before it is shown.
        voteEditText.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getTitle()));
        voteStartTimeTV.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getStartTime()));
        voteStopTimeTV.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getEndTime()));
        etComment.setText(StringUtil.emptyDataFormat(mDraftDynamicParameter.getContent()));
        // A null option list adds no rows at all, unlike the fresh path's one empty row.
        if (mDraftDynamicParameter.getOptionsContent() != null) {
            for (String str : mDraftDynamicParameter.getOptionsContent()) {
                addVoteSelect(str);
            }
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitleTextColor(Color.BLACK);
        // With a circle name set, the title names it through the publish_title_info format;
        // otherwise it reads as publishing to the personal home page.
        setNavigationTitle(!StringUtil.isEmpty(mDynamicParameter.getCircleName()) ? String.format(publish_title_info, mDynamicParameter.getCircleName()) : "发布到个人主页");
        setNavigationTitleTextSize(16);

        setNavigationLeftButton("取消", -1, new CALLBACK<Object>() {
            @Override
            public void run(boolean next, Object obj) {
                // The form is copied in first, so the draft check sees the current text and
                // options.
                setmDynamicParameterData();
                // When the presenter finds something worth keeping, the user picks between saving
                // the draft and discarding it; discarding also deletes any stored draft with this
                // temp id before leaving.
                if (getPresenter().checkDraftData(mDynamicParameter, isInsertTopic)) {
                    mDialogSaveDraftsFragment = DialogSaveDraftsFragment.getInstance(publish_save_drafts, publish_no_save, publish_save);
                    mDialogSaveDraftsFragment.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
                        @Override
                        public void onSelectListener(View v) {
                            // Leaving after a save happens in saveDraftSuccess, which finishes
                            // only when the save worked.
                            getPresenter().saveDynamicToDraft(mDynamicParameter, mDynamicParameter.getTempType());
                        }

                        @Override
                        public void onCancelListener() {
                            //删除操作
                            if (mDynamicParameter.getTempId() > 0) {
                                getPresenter().deleteDraft(String.valueOf(mDynamicParameter.getTempId()));
                            }
                            ActivityUtil.goBack(curActivity());
                        }
                    });
                    mDialogSaveDraftsFragment.showDialog(getSupportFragmentManager());
                } else {
                    // Nothing worth keeping: a previously stored draft is deleted, then the screen
                    // closes.
                    if (mDynamicParameter.getTempId() > 0) {
                        getPresenter().deleteDraft(String.valueOf(mDynamicParameter.getTempId()));
                    }
                    ActivityUtil.goBack(curActivity());
                }
            }
        });

        setNavigationLeftButtonSize(14);

        setNavigationRightButtonColor(ContextCompat.getColor(this, R.color.white));
        setNavigationRightButton("发布", R.drawable.sp_publish_btn, new CALLBACK<Object>() {
            @Override
            public void run(boolean next, Object obj) {
                // publishDataCheck gets the freshly copied form; if it fails, nothing else happens
                // here.
                setmDynamicParameterData();
                if (getPresenter().publishDataCheck(mDynamicParameter, isInsertTopic)) {

                    // No circle attached: when the user follows circles and no circle id is set,
                    // the sync dialog is shown; every other case moves on to uploading media.
                    if (mDynamicParameter.getAttentionCircle() == null) {

                        // Marks publishing as under way, so a circle picked from the sync dialog
                        // resumes it in onActivityResult.
                        isPublishShare = true;
                        if (hasAttentionCircleData && StringUtil.isEmpty(mDynamicParameter.getCircleId())) {

                            dialogSynchronousCircle.showDialog(getSupportFragmentManager());

                        } else {
                            mediaDataCheck();
                        }

                    } else {
                        mediaDataCheck();
                    }
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @OnTextChanged(value = R.id.etComment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onCommentTextChang(Editable commentEdit) {
        // Shows the current length over 140; above 140 the text is cut to its first 140
        // characters, and that setText runs this handler again, which shows 140/140.
        tvCount.setText(commentEdit.length() + "/140");
        if (commentEdit.length() > 140) {
            tvCount.setText("140/140");
            etComment.setText(commentEdit.subSequence(0, 140));
            ToastUtil.showToast(curContext(), "短文内容字数不能超过140");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: a cancelled pick with nothing shown yet resets the post to no media
        // (type 2, UGC type 5), unless the post must carry a picture or video.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (publishPhotoView.getCount() == 0) {
                if (data == null) {
                    if (!mDynamicParameter.isMustPic() && !mDynamicParameter.isMustVideo()) {
                        mDynamicParameter.setDefiniteUGCType(5);
                        mDynamicParameter.setMediaFunctionType(2);
                    }
                    return;
                }
            }
            // Each returned item is routed by its kind in handleLocalMedia.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            Log.e("TAG", "TEST===> selectList.size = " + selectList.size());


            if (selectList != null && selectList.size() != 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    handleLocalMedia(selectList.get(i));
                }
            }
        }
        // Circle picker result: request 300 is the code both circle entry points use, and only
        // result code 301 is taken.
        if (requestCode == 300 && resultCode == 301) {
            if (data == null) {
                return;
            }
            RecommandCircleBean recommandCircleBean = null;
            if (data.hasExtra("circleStainBean")) {
                recommandCircleBean = data.getParcelableExtra("circleStainBean");
                mDynamicParameter.setAttentionCircle(recommandCircleBean);
                hasAttentionCircleData = data.getBooleanExtra("hasAttentionCircleData", false);
                // Counts as synced only when a circle came back and the picker reported that the
                // user follows circles.
                isSynchronousCircle = recommandCircleBean != null && hasAttentionCircleData;
            }

            // Nothing else changes unless a circle was returned; then the chip shows its name and
            // icon, with extra left padding to make room for the icon.
            if (!(isSynchronousCircle && recommandCircleBean != null)) {
                return;
            }
            isSynchronousCircle = true;
            tvFriendCircle.setPadding((int) (UIUtil.dp2px(curActivity(), 38)), (int) (UIUtil.dp2px(curActivity(), 5)), (int) (UIUtil.dp2px(curActivity(), 16)), (int) (UIUtil.dp2px(curActivity(), 5)));
            publishCommentItemCommunityDeleteImg.setVisibility(View.VISIBLE);
            publishCommentItemCommunityImg.setVisibility(View.VISIBLE);
            tvFriendCircle.setText(recommandCircleBean.getCircleName());
            GlideUtils.onCircleHeader(this, recommandCircleBean.getCircleHeadUrl(), publishCommentItemCommunityImg);
            // If publish was already pressed, the chosen circle is now attached and publishing
            // continues.
            if (isPublishShare) {
                mediaDataCheck();
            }
        }
    }

    @Override
    public String getTopicText() {
        // Trimmed, so a topic of only spaces reads as empty.
        return voteTopicEditText.getText().toString().trim();
    }

    @Override
    public String getContent() {
        return etComment.getText().toString().trim();
    }

    @OnClick(value = {R.id.tvFriendCircle})
    void onFriendCircleClick(View v) {
        // Opens the circle picker with the current circle id; the result comes back through
        // onActivityResult with request 300.
        if (v.getId() == R.id.tvFriendCircle) {
            Bundle bundle = new Bundle();
            bundle.putString("circleId", mDynamicParameter.getCircleId());
            ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
        }
    }

    @OnClick(value = {R.id.btmContextStyleImg, R.id.btmMenuDynamic, R.id.btmMenuMessage, R.id.btmMenuMessageImg, R.id.publishCommentItemCommunityDeleteImg, R.id.voteSingleRadioButton, R.id.voteMultipleRadioButton, R.id.voteSelectAddParent, R.id.voteStartTimeTV, R.id.voteStopTimeTV})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btmContextStyleImg://转发
                // Flips the forward flag and picks the icon from the new value.
                boolean isCheck = mDynamicParameter.isForward();
                mDynamicParameter.setForward(!isCheck);
                int resId;
                resId = !isCheck ? R.drawable.zhuan_lan : R.drawable.zhuan_icon;
                btmContextStyleImg.setImageResource(resId);
                break;
            case R.id.btmMenuMessage://评论
                // The comment toggle is the btmMenuMessage row, but the icon it updates is
                // btmMenuDigestImg.
                boolean isCheckComment = mDynamicParameter.isCommentate();
                mDynamicParameter.setCommentate(!isCheckComment);
                int commentResId;
                commentResId = !isCheckComment ? R.drawable.pin_lan : R.drawable.pin_icon;
                btmMenuDigestImg.setImageResource(commentResId);
                break;
            case R.id.btmMenuDynamic://表情
                // The emoji panel opens only when the UGC type is 1.
                if (mDynamicParameter.getUgcType() == 1) {
                    dialogEmotionFragment.showDialog(getSupportFragmentManager());
                }
                break;
            case R.id.btmMenuMessageImg://话题
                // Toggles the topic box; hiding uses INVISIBLE, which keeps its space, and clears
                // its text so a hidden topic is collected as empty.
                int visibility = isInsertTopic ? View.INVISIBLE : View.VISIBLE;
                voteTopicEditText.setVisibility(visibility);
                isInsertTopic = !isInsertTopic;
                if (!isInsertTopic) {
                    voteTopicEditText.setText("");
                }
                break;
            case R.id.publishCommentItemCommunityDeleteImg:
                // Detaches the circle and restores the placeholder chip with its normal padding.
                mDynamicParameter.setAttentionCircle(null);
                mDynamicParameter.setCircleName("");
                tvFriendCircle.setText("同步到圈子");
                publishCommentItemCommunityImg.setVisibility(View.GONE);
                publishCommentItemCommunityDeleteImg.setVisibility(View.GONE);
                tvFriendCircle.setPadding((int) (UIUtil.dp2px(curActivity(), 10)), (int) (UIUtil.dp2px(curActivity(), 5)), (int) (UIUtil.dp2px(curActivity(), 10)), (int) (UIUtil.dp2px(curActivity(), 5)));
                break;
            case R.id.voteSingleRadioButton:
            case R.id.voteMultipleRadioButton:
                // Keeps the selected state of both buttons in step with the one clicked; the vote
                // mode itself is set by the RadioGroup listener.
                voteMultipleRadioButton.setSelected(v.getId() != R.id.voteSingleRadioButton);
                voteSingleRadioButton.setSelected(v.getId() == R.id.voteSingleRadioButton ? true : false);
                break;
            case R.id.voteSelectAddParent:
                //选项添加
                addVoteSelect("");
                break;
            case R.id.voteStartTimeTV:
                //开始时间
                onTime(v, 0);
                break;
            case R.id.voteStopTimeTV:
                //结束时间
                onTime(v, 1);
                break;
        }
    }

    @Override
    public void publishView(ArrayList<MediaInfo> mediaInfoArr) {
        // A null or empty result is treated as an upload failure and stops publishing.
        if (mediaInfoArr == null || mediaInfoArr.size() <= 0) {
            ToastUtil.showToast(curContext(), "文件上传失败");
            return;
        }
        if (mDynamicParameter.getMediaFunctionType() == 3) {
            // Joins the uploaded ids with commas and drops the trailing one, so ids a, b and c
            // give "a,b,c".
            pictureUuids = new StringBuilder();
            for (int j = 0, K = mediaInfoArr.size(); j < K; j++) {
                String uUid = mediaInfoArr.get(j).getMediaUuid();
                pictureUuids.append(uUid).append(",");
            }
            if (pictureUuids.length() > 1) {
                pictureUuids.deleteCharAt(pictureUuids.length() - 1);
            }
            mDynamicParameter.setFileUuid(pictureUuids.toString());
        }
        if (mDynamicParameter.getMediaFunctionType() == 4) {
            // Reads the video at index 0 and the cover at index 1, the order in which
            // onMultipartBody(MediaInfo) adds the two parts.
            MediaInfo uploadedVideo = mediaInfoArr.get(0);
            mediaCoverBean = mediaInfoArr.get(1);
            mDynamicParameter.setFileUuid(uploadedVideo.getMediaUuid());
            mDynamicParameter.setFileCoverUuid(mediaCoverBean.getMediaUuid());
            mDynamicParameter.setOverPic(mediaCoverBean.getFileUrl());
        }
        // Publishes with the file ids now filled in.
        getPresenter().publicDaynamic(mDynamicParameter, isInsertTopic);
    }

    @Override
    public void onSuccess() {
        // Broadcasts a "DRFRefresh" message over EventBus before leaving.
        MessageEvent event = new MessageEvent();
        event.setMessage("DRFRefresh");
        EventBus.getDefault().post(event);
        ActivityUtil.goBack(this);
    }

    @Override
    public void saveDraftSuccess(boolean success, String msg) {
        // Closes only when saving worked; otherwise it shows the message through emptyDataFormat
        // and stays.
        if (success) {
            finish();
        } else {
            ToastUtil.showToast(curContext(), StringUtil.emptyDataFormat(msg));
        }
    }


    /**
     * 多图/单图压缩后上传
     *
     * @param fileStrArr
     */
    private void onMultipartBodyCompression(List<String> fileStrArr) {

        // Compressed files collect here; the upload starts only once as many results have arrived
        // as paths were given, so a single failure means no upload.
        final List<File> fileArr = new ArrayList<>();
        LoadingDialog loadingDialog = new LoadingDialog(this);
        // ignoreBy(80) leaves images under 80 KB uncompressed.
        Luban.with(this)
                .load(fileStrArr)
                .ignoreBy(80)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        loadingDialog.loading("处理图片中，请稍后……");
                    }

                    @Override
                    public void onSuccess(File file) {
                        fileArr.add(file);
                        // Compares against the input count rather than an index, since results
                        // arrive one at a time through this callback.
                        if (fileArr.size() == fileStrArr.size()) {
                            onMultipartBody(fileArr);
                            loadingDialog.done();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows a toast and closes the loading dialog; the files gathered so far
                        // are not uploaded.
                        ToastUtil.showToast(curContext(), "图片处理失败，请重新尝试。");
                        loadingDialog.done();
                    }
                }).launch();

    }

    private void onMultipartBody(List<File> fileArr) {
        // Each file becomes its own part under the same "files" field name and keeps its file
        // name.
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        for (File file : fileArr) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("files", file.getName(), requestFile);
            fileParts.add(body);
        }
        getPresenter().requestFileUpload(fileParts);

    }

    /**
     * 视频上传
     *
     * @param mediaInfo
     */
    private MultipartBody onMultipartBody(MediaInfo mediaInfo) {
        // A null argument returns null; mediaDataCheck calls this only with a non-null mediaBean.
        if (mediaInfo != null) {
            File file = new File(mediaInfo.getMediaUrl());
            File fileCover = new File(mediaInfo.getFileUrl());
            // Two "files" parts, each a nested multipart: first the video as video.mp4, then its
            // cover as img.jpg; publishView depends on this order.
            return new MultipartBody.Builder("AaB03x")
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("files", null,
                            new MultipartBody.Builder("BbC04y")
                                    .addPart(Headers.of("Content-Disposition", "form-data; filename=\"video.mp4\""),
                                            RequestBody.create(MediaType.parse("video/mp4"), file))
                                    .build())
                    .addFormDataPart("files", null,
                            new MultipartBody.Builder("BbC04y")
                                    .addPart(Headers.of("Content-Disposition", "form-data; filename=\"img.jpg\""),
                                            RequestBody.create(MediaType.parse("image/*"), fileCover))
                                    .build())
                    .build();
        } else {
            return null;
        }
    }

    /**
     * 时间选择器 区分开始时间还是结束时间来进行判断
     *
     * @param v
     * @param timeType 0：开始时间 1：结束时间
     */
    private void onTime(final View v, final int timeType) {
        // Hides the keyboard before the picker shows.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        //时间选择器
        //因为系统Calendar的月份是从0-11的,所以调用Calendar的set方法来设置时间时,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2018, Calendar.JANUARY, 1);
        endDate.set(2030, Calendar.DECEMBER, 31);
        VoteActivity _this = this;
        // The picker spans a fixed year range, opens at the current time and hides seconds.
        TimePickerView pvTime = new TimePickerBuilder(curContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A time earlier than now is refused with a toast and nothing is stored.
                if (date.getTime() < System.currentTimeMillis()) {
                    ToastUtil.showToast(curContext(), "请选择至少一分钟以后");
                    return;
                }
                // Type 0 sets the start time; any other value sets the end time.
                if (timeType == 0) {
                    // The picker has no seconds, so ":00" is appended; the label and the parameter
                    // get the same string, and setmDynamicParameterData later reads the label
                    // back.
                    String timeStampStart = DateUtils.dateFormat(date.getTime(), "yyyy-MM-dd HH:mm") + ":00";
                    _this.voteStartTimeTV.setText(timeStampStart);
                    _this.mDynamicParameter.setStartTime(timeStampStart);
                } else {
                    String timeStampEnd = DateUtils.dateFormat(date.getTime(), "yyyy-MM-dd HH:mm") + ":00";
                    _this.voteStopTimeTV.setText(timeStampEnd);
                    _this.mDynamicParameter.setEndTime(timeStampEnd);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})//不显示秒
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleText("选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.skyBlue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.progress_clr))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)//默认选中当前时间
                .setLabel("", "", "", "", "", "")//不显示单位
                .build();
        pvTime.show();
    }

    /**
     * 添加投票选项
     */
    private void addVoteSelect(String voteText) {
        // Inflated without a parent; layout params are supplied at addView.
        RelativeLayout selectItem = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_vote_select, null);
        ImageView voteSelectImg = (ImageView) selectItem.findViewById(R.id.voteSelectImg);
        // A fresh key object is both the delete button's tag and the key in mVoteAddArr, which
        // is how the click finds its row.
        Object rowKey = new Object();
        voteSelectImg.setTag(rowKey);
        // The row is inflated without a parent, so layout params are given here: full width and
        // the 40 dp row height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mVoteSelectParentHeight);
        // An empty voteText leaves the new row's field empty.
        if (!StringUtil.isEmpty(voteText)) {
            EditText view = selectItem.findViewById(R.id.voteSelectEdit);
            view.setText(voteText);
        }
        voteAddSelect.addView(selectItem, params);
        mVoteAddArr.put(rowKey, selectItem);
        VoteActivity _this = this;
        // The delete handler finds the row by the clicked view's tag, removes it from the layout
        // and drops it from the map, so later collection skips it.
        voteSelectImg.setOnClickListener((View v) -> {
            Object clickedRowKey = v.getTag();
            _this.voteAddSelect.removeView(_this.mVoteAddArr.get(clickedRowKey));
            _this.mVoteAddArr.remove(clickedRowKey);
        });
    }

    /**
     * 对结果数据进行处理
     *
     * @param localMedia
     */
    private void handleLocalMedia(LocalMedia localMedia) {
        // isPictureType gives 1 for an image and 2 for a video; other kinds are ignored.
        int pictureType = PictureMimeType.isPictureType(localMedia.getPictureType());
        switch (pictureType) {
            case 1:
                LogUtil.e("TAG", "TEST===> media path = " + localMedia.getPath()
                        + ",  compressPath = " + localMedia.getCompressPath()
                        + ", height = " + localMedia.getHeight() + ", width = " + localMedia.getWidth());
                // Images are shown by their original path; compression happens only at upload.
                publishPhotoView.addPicture(localMedia.getPath());
                break;
            case 2:
                // A video with no path is skipped; one whose file is missing also resets the type
                // to 2.
                if (TextUtils.isEmpty(localMedia.getPath())) {
                    return;
                }
                if (!FileUtils.fileIsExists(localMedia.getPath())) {
                    com.mabeijianxi.smallvideorecord2.Log.e("文件可能不存在了~");
                    mDynamicParameter.setMediaFunctionType(2);
                    return;
                }
                LogUtil.e("TAG", "TEST===> video path = " + localMedia.getPath()
                        + ",  compressPath = " + localMedia.getCompressPath()
                        + ", height = " + localMedia.getHeight() + ", width = " + localMedia.getWidth());

                String videoPath = localMedia.getPath();
                // A thumbnail is taken from the video and saved under a name built from the
                // current time.
                Bitmap bitmap = FileUtils.getVideoThumb2(videoPath);
                String thumbPath = FileUtils.bitmap2File(bitmap, DateFormat.dateCurrentTimeSS());
                // The video is kept and shown only when both paths are non-empty; mediaBean holds
                // a single video, matching the limit of one set for video.
                if (!StringUtil.isEmpty(thumbPath) && !StringUtil.isEmpty(videoPath)) {
                    mediaBean = new MediaInfo();
                    mediaBean.setMediaUrl(videoPath);
                    mediaBean.setFileUrl(thumbPath);
                    publishPhotoView.addPicture(localMedia.getPath());
                }
                break;
        }
    }

    /**
     * 判断有没有图片
     */
    private void mediaDataCheck() {
        // With nothing picked, the post is published at once.
        List<String> imageSelectArr = publishPhotoView.getImageFileArr();
        if (imageSelectArr == null || imageSelectArr.size() <= 0) {
            getPresenter().publicDaynamic(mDynamicParameter, isInsertTopic);
            return;
        }
        // Images are compressed and then uploaded, and a video is uploaded with its thumbnail;
        // publishView fills in the resulting ids.
        if (mDynamicParameter.getMediaFunctionType() == 3) {
            onMultipartBodyCompression(imageSelectArr);
        }
        if (mDynamicParameter.getMediaFunctionType() == 4 && mediaBean != null) {
            getPresenter().requestFileUpload(onMultipartBody(mediaBean));
        }
    }


    /**
     * 存数据
     */
    private void setmDynamicParameterData() {

        // Copies title, comment, topic and times from the views; the times come from the labels
        // onTime sets.
        mDynamicParameter.setTitle(voteEditText.getText().toString().trim());
        mDynamicParameter.setContent(getContent());
        mDynamicParameter.setTopicContent(getTopicText());
        mDynamicParameter.setStartTime(voteStartTimeTV.getText().toString().trim());
        mDynamicParameter.setEndTime(voteStopTimeTV.getText().toString().trim());

        JSONArray jsonArray = new JSONArray();

        // Each remaining option row adds its trimmed text, empty ones included, in the map's
        // order.
        for (RelativeLayout view : mVoteAddArr.values()) {
            EditText editText = view.findViewById(R.id.voteSelectEdit);
            jsonArray.put(editText.getText().toString().trim());
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Rows "A" and "B" give {"optionsContent":["A","B"]} and an option count of 2; a
            // JSONException only prints a stack trace and leaves both fields unchanged.
            jsonObject.put("optionsContent", jsonArray);
            mDynamicParameter.setOptionsContentJson(jsonObject.toString());
            mDynamicParameter.setVoteOptions(jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 存草稿数据
     */
    private void setmDraftDynamicParameterData() {
        // Draft form of the data: temp type 3 and options as a plain list, the shape draftInit
        // reads back; the title is not copied here.
        mDynamicParameter.setTempType(3);
        mDynamicParameter.setContent(getContent());
        mDynamicParameter.setTopicContent(getTopicText());
        mDynamicParameter.setStartTime(voteStartTimeTV.getText().toString().trim());
        mDynamicParameter.setEndTime(voteStopTimeTV.getText().toString().trim());
        List<String> optionsContent = new ArrayList<>();
        for (RelativeLayout view : mVoteAddArr.values()) {
            EditText editText = view.findViewById(R.id.voteSelectEdit);
            optionsContent.add(editText.getText().toString().trim());
        }
        mDynamicParameter.setOptionsContent(optionsContent);
    }

    @Override
    public void setDraftData(DynamicParameter draftDynamicParameter) {
        // Stores the draft and builds the views; initView reads mDraftDynamicParameter to decide
        // whether to restore.
        mDraftDynamicParameter = draftDynamicParameter;
        initView();
    }

    @Override
    public void friendCircleView(FollowCircle selectedCircle) {
        // A null or empty list means the user follows no circle.
        List<?> list = selectedCircle.getList();
        if (list == null || list.size() == 0) {
            hasAttentionCircleData = false;
        } else {
            hasAttentionCircleData = true;
        }
        // Requests the draft for this circle id and temp type, using 0 when no circle id is set.
        getPresenter().getDraftData(StringUtil.isEmpty(mDynamicParameter.getCircleId()) ? 0L : Long.valueOf(mDynamicParameter.getCircleId()), mDynamicParameter.getTempType());

    }

}
