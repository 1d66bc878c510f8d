/*
 * Lets the user reshare an existing dynamic into a circle with an optional comment and topic.
 * onCreate reads the shared item and the target circle from the intent extras into one
 * DynamicParameter, and initView then fills the preview card (title, detail text, first image,
 * source circle) and sets the toggle icons from that parameter. Bottom-menu clicks flip the
 * forward and comment flags, the topic box and the emoji dialog, and onActivityResult stores a
 * picked circle on the same parameter. The right navigation button hands the item, the parameter
 * and the topic flag to the presenter; getTopic and getContent expose the trimmed text through the
 * view contract.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IShareDynamicContract;
import com.zaldenia.uzan.activity.presenter.ShareDynamicPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.view.dialog.DialogCircle;
import com.zaldenia.uzan.view.dialog.DialogEmotionFragment;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.view.dialog.DialogStatus;
import com.emotion.emojicon.EmojiconEditText;
import com.emotion.emojicon.EmojiconsFragment;
import com.emotion.emojicon.emoji.Emojicon;

import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

@Layout(id = R.layout.activity_share_dynamic)
public class ShareDynamicActivity extends NBBaseActivity<IShareDynamicContract.IShareDynamicPresenter, IUZService> implements IShareDynamicContract.IShareDynamicView {
    @BindString(R.string.yes_comment)
    String yes_comment;
    @BindString(R.string.no_comment)
    String no_comment;
    @BindString(R.string.yes_forward)
    String yes_forward;
    @BindString(R.string.no_forward)
    String no_forward;
    @BindString(R.string.short_count_limite)
    String short_count_limite;
    @BindView(R.id.etComment)
    EmojiconEditText etComment;
    @BindString(R.string.publish_title_info)
    String publish_title_info;
    @BindString(R.string.publish_save_drafts)
    String mSaveDraftsInfo;
    @BindString(R.string.publish_login_info)
    String mShareDynamicLoginInfo;
    @BindString(R.string.publish_no_save)
    String mShareDynamicNoSaveInfo;
    @BindString(R.string.publish_save)
    String mShareDynamicSaveInfo;
    @BindString(R.string.publish_syn_circle_info)
    String mShareDynamicSynCircleInfo;
    @BindString(R.string.sure)
    String mSureInfo;
    @BindString(R.string.cancle)
    String mCancleInfo;
    @BindView(R.id.topicEditText)
    EditText topicEditText;
    /**
     * Used for the counter, the toast and the trim in onCommentTextChang.
     */
    private static final int MAX_LENGTH = 60;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.dynamicHeaderImg)
    ImageView dynamicHeaderImg;
    @BindView(R.id.dynamicContentTitleTv)
    TextView dynamicContentTitleTv;
    @BindView(R.id.dynamicContentDetailTv)
    TextView dynamicContentDetailTv;
    @BindView(R.id.tvFriendCircle)
    TextView tvFriendCircle;

    @BindView(R.id.publishCommentItemCommunityImg)
    ImageView publishCommentItemCommunityImg;

    @BindView(R.id.publishCommentItemCommunityDeleteImg)
    ImageView publishCommentItemCommunityDeleteImg;

    @BindView(R.id.forwardCircleTv)
    TextView forwardCircleTv;

    @BindView(R.id.btmMenuAdd)
    LinearLayout llMenuAdd;

    @BindView(R.id.tvLengthContext)
    TextView tvLengthContext;

    @BindView(R.id.btmContextStyleImg)
    ImageView btmContextStyleImg;

    @BindView(R.id.btmMenuDigestImg)
    ImageView btmMenuDigestImg;

    @BindView(R.id.btmMenuMessageImg)
    ImageView btmMenuMessageImg;

    @BindView(R.id.btmMenuMessage)
    LinearLayout btmMenuMessage;

    /**
     * Item being reshared, read from the "mDynamicInfo" extra; initView dereferences it, so
     * callers are expected to pass that extra.
     */
    private CircleInfo mDynamicInfo;
    /**
     * Collects every choice made on this screen (target circle id, forward, comment and like
     * flags, synced circle) and is passed whole to the presenter on publish.
     */
    private DynamicParameter mDynamicParameter;
    private Bundle bundle;
    private boolean isComment = true;
    private boolean isForward = true;
    /**
     * Target circle from the "circleInfo" extra; its id becomes the parameter's circle ids and its
     * name the navigation title.
     */
    private RecommandCircleBean circleInfo;
    private DialogEmotionFragment dialogEmotionFragment;
    private DialogSaveDraftsFragment dialogSaveDraftsFragment;
    private DialogSaveDraftsFragment dialogLogin;
    private DialogStatus dialogStatus;
    /**
     * True while the topic box is shown; toggled by the topic icon and passed to the presenter on
     * publish.
     */
    private boolean isInsertTopic = false;
    private LoginBean loginBean;
    private ACache mACache;
    /**
     * Set in onActivityResult only when the picker returned a circle and hasAttentionCircleData
     * was true.
     */
    private boolean isSynchronousCircle = false;
    private boolean hasAttentionCircleData = false;

    @Override
    protected IShareDynamicContract.IShareDynamicPresenter getPresenter(IRetrofitService retrofitService) {
        return new ShareDynamicPresenter(this, retrofitService);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate() {
        // A missing extras bundle is replaced by an empty one so the containsKey checks below need
        // no null check.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (bundle.containsKey("mDynamicInfo")) {
            mDynamicInfo = (CircleInfo) bundle.getParcelable("mDynamicInfo");
        }
        if (bundle.containsKey("circleInfo")) {
            circleInfo = (RecommandCircleBean) bundle.getParcelable("circleInfo");
        }
        if (mDynamicParameter == null) {
            mDynamicParameter = new DynamicParameter();
        }
        // The circle id is stored as a string, e.g. id 42 becomes "42"; forward, comment and like
        // then all start true, which is why initView picks the _lan icon variants.
        mDynamicParameter.setCircleIds(String.valueOf(circleInfo.getId()));
        mDynamicParameter.setShareDynamicInfo(mDynamicInfo);
        mDynamicParameter.setForward(true);
        mDynamicParameter.setCommentate(true);
        mDynamicParameter.setFabulous(true);
        initView();
    }

    private void initView() {
        // Counter and caption are shown only for ugcType 1; otherwise the caption keeps its space
        // (INVISIBLE) while the counter is removed from layout (GONE).
        if (1 == mDynamicParameter.getUgcType()) {
            tvCount.setVisibility(View.VISIBLE);
            tvLengthContext.setVisibility(View.VISIBLE);
        } else {
            tvLengthContext.setVisibility(View.INVISIBLE);
            tvCount.setVisibility(View.GONE);
        }
        tvCount.setText(String.format(short_count_limite, 0));
        InputFilter[] filters = new InputFilter[1];
        // Hard cap of 100 characters on the comment box for every type; ugcType 1 is trimmed
        // further to MAX_LENGTH by onCommentTextChang.
        filters[0] = new InputFilter.LengthFilter(100);
        etComment.setFilters(filters);
        dynamicContentTitleTv.setText(StringUtil.emptyDataFormat(mDynamicInfo.getTitle()));
        String detailText = "";
        // Types 2 and 3 preview their share text, every other type its search content; both pass
        // through emptyDataFormat.
        switch (mDynamicInfo.getUgcType()) {
            case 2:
            case 3:
                detailText = mDynamicInfo.getShareShowText();
                break;
            default:
                detailText = mDynamicInfo.getSearchContent();
                break;
        }
        dynamicContentDetailTv.setText(StringUtil.emptyDataFormat(detailText));
        // The source-circle label is visible only for an item whose circle id is positive;
        // INVISIBLE keeps its space in the layout.
        forwardCircleTv.setVisibility(mDynamicInfo.getCircleId() > 0 ? View.VISIBLE : View.INVISIBLE);
        String forwardCircle = "转发自：" + mDynamicInfo.getCircleName();
        SpannableString spannableString = new SpannableString(forwardCircle);
        // The gray color covers characters 0 to 4 only, the label prefix, so the circle name after
        // it keeps the default color.
        spannableString.setSpan(new ForegroundColorSpan(curContext().getResources().getColor(R.color.color666666)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        forwardCircleTv.setText(spannableString);
        String headerUrl = null;
        // Type 2 takes its cover from the first entry of the comma-separated overPics, e.g.
        // "a.jpg,b.jpg" gives "a.jpg"; other types use the file uuid of the first sent file. With
        // no image found the header view is hidden.
        if (mDynamicInfo.getUgcType() != 2) {
            List<CircleFileInfo> files = mDynamicInfo.getSendFiles();
            if (files != null && files.size() > 0) {
                headerUrl = files.get(0).getFileUuid();
            }
        } else {
            String overPics = mDynamicInfo.getOverPics();
            if (!StringUtil.isEmpty(overPics)) {
                String[] splitStr = overPics.split(",");
                if (splitStr != null && splitStr.length != 0) {
                    headerUrl = splitStr[0];
                }
            }
        }
        if (StringUtil.isEmpty(headerUrl)) {
            dynamicHeaderImg.setVisibility(View.GONE);
        } else {
            dynamicHeaderImg.setVisibility(View.VISIBLE);
            GlideUtils.onRoundImage(curContext(), headerUrl, dynamicHeaderImg);
        }
        // Icons mirror the flags set in onCreate; the topic icon always starts with the same
        // drawable.
        btmContextStyleImg.setImageDrawable(getResources().getDrawable(mDynamicParameter.isForward() ? R.drawable.zhuan_lan : R.drawable.zhuan_icon));
        btmMenuDigestImg.setImageDrawable(getResources().getDrawable(mDynamicParameter.isCommentate() ? R.drawable.pin_lan : R.drawable.pin_icon));
        btmMenuMessageImg.setImageDrawable(getResources().getDrawable(R.drawable.jin_icon));
        mACache = ACache.get(curActivity());
        llMenuAdd.setVisibility(View.GONE);
        // The emoji dialog is created once and wired to insert into and delete from etComment;
        // btmMenuDynamic shows it only for ugcType 1.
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

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void initNavigationBar() {
        // Title is the target circle name; the left button goes back without saving anything.
        setNavigationTitle(StringUtil.emptyDataFormat(circleInfo.getCircleName()));//标题名称
        setNavigationTitleTextSize(16);
        setNavigationLeftButton("取消", -1, new CALLBACK<Object>() {
            @Override
            public void run(boolean isSuccess, Object object) {
                ActivityUtil.goBack(curActivity());
            }
        });
        setNavigationLeftButtonSize(13);
        setNavigationRightButtonColor(ContextCompat.getColor(this, R.color.white));
        setNavigationRightButtonTextSize(14);
        setNavigationRightButton("发布", R.drawable.sp_publish_btn, new CALLBACK<Object>() {
            @Override
            public void run(boolean isSuccess, Object object) {
                // Publishing does no local validation; the current item, the whole parameter and
                // the topic flag go to the presenter as they stand.
                getPresenter().shareDynamicToCircle(mDynamicInfo, mDynamicParameter, isInsertTopic);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the circle picker started from onFriendCircleClick
        if (requestCode == 300 && resultCode == 301) {
            if (data == null) {
                return;
            }
            RecommandCircleBean circleStainBean = null;
            // The attention circle is stored on the parameter even when hasAttentionCircleData is
            // false, but the label is updated only when both the circle and that flag are present.
            if (data.hasExtra("circleStainBean")) {
                circleStainBean = data.getParcelableExtra("circleStainBean");
                mDynamicParameter.setAttentionCircle(circleStainBean);
                hasAttentionCircleData = data.getBooleanExtra("hasAttentionCircleData", false);
                isSynchronousCircle = circleStainBean != null && hasAttentionCircleData;
            }
            if (!isSynchronousCircle || circleStainBean == null) {
                return;
            }
            isSynchronousCircle = true;
            // Left padding grows from 10dp to 38dp to make room for the circle avatar shown next;
            // the delete click restores 10dp.
            tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 38), (int) UIUtil.dp2px(curActivity(), 5), (int) UIUtil.dp2px(curActivity(), 16), (int) UIUtil.dp2px(curActivity(), 5));
            publishCommentItemCommunityDeleteImg.setVisibility(View.VISIBLE);
            publishCommentItemCommunityImg.setVisibility(View.VISIBLE);
            tvFriendCircle.setText(circleStainBean.getCircleName());
            GlideUtils.onCircleHeader(this, circleStainBean.getCircleHeadUrl(), publishCommentItemCommunityImg);
        }
    }

    @OnTextChanged(value = R.id.etComment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    @SuppressLint("SetTextI18n")
    public void onCommentTextChang(Editable s) {
        // length counts UTF-16 chars, so one emoji may count as two. Example for ugcType 1: 61
        // chars show 60, the text is cut to its first 60 and a toast appears; that setText fires
        // this watcher again with 60 chars, which then only updates the counter.
        String text = s.toString();
        int length = text.length();
        tvCount.setText(String.format(short_count_limite, length));
        if (mDynamicParameter.getUgcType() == 1 && length > MAX_LENGTH) {
            tvCount.setText(String.format(short_count_limite, MAX_LENGTH));
            etComment.setText(text.substring(0, MAX_LENGTH));
            ToastUtil.showToast(curContext(), "短文内容字数不能超过" + MAX_LENGTH);
        }
    }

    @OnClick(R.id.tvFriendCircle)
    void onFriendCircleClick(View v) {
        switch (v.getId()) {
            case R.id.tvFriendCircle:
                // The current circle id goes to the picker under request code 300, the code
                // onActivityResult checks.
                Bundle bundle = new Bundle();
                bundle.putString("circleId", mDynamicParameter.getCircleId());
                ActivityUtil.next(curActivity(), DialogCircle.class, bundle, 300);
                break;
        }
    }

    @OnClick({R.id.btmContextStyleImg, R.id.btmMenuMessageImg, R.id.btmMenuDynamic, R.id.btmMenuMessage, R.id.publishCommentItemCommunityDeleteImg})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btmMenuMessageImg:
                // Shows the topic box when hidden and hides it when shown; hiding clears its text,
                // so getTopic returns "" afterwards.
                topicEditText.setVisibility(isInsertTopic ? View.INVISIBLE : View.VISIBLE);
                isInsertTopic = !isInsertTopic;
                if (!isInsertTopic) {
                    topicEditText.setText("");
                }
                break;
            case R.id.publishCommentItemCommunityDeleteImg:
                // Removes the synced circle from the parameter and restores the label text, icons
                // and padding set before a circle was picked.
                mDynamicParameter.setAttentionCircle(null);
                mDynamicParameter.setCircleName("");
                tvFriendCircle.setText("同步到圈子");
                publishCommentItemCommunityImg.setVisibility(View.GONE);
                publishCommentItemCommunityDeleteImg.setVisibility(View.GONE);
                tvFriendCircle.setPadding((int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(), 5), (int) UIUtil.dp2px(curActivity(), 10), (int) UIUtil.dp2px(curActivity(), 5));
                break;
            case R.id.btmContextStyleImg:
                // The icon is chosen from the new flag value, the negation of the one just read.
                boolean forward = mDynamicParameter.isForward();
                mDynamicParameter.setForward(!forward);
                btmContextStyleImg.setImageResource(!forward ? R.drawable.zhuan_lan : R.drawable.zhuan_icon);
                break;
            case R.id.btmMenuDynamic:
                if (mDynamicParameter.getUgcType() == 1) {
                    dialogEmotionFragment.showDialog(getSupportFragmentManager());
                }
                break;
            case R.id.btmMenuMessage:
                // This click toggles the comment flag, and its icon is btmMenuDigestImg rather
                // than btmMenuMessageImg.
                boolean commentate = mDynamicParameter.isCommentate();
                mDynamicParameter.setCommentate(!commentate);
                btmMenuDigestImg.setImageResource(!commentate ? R.drawable.pin_lan : R.drawable.pin_icon);
                break;
        }
    }


    @Override
    public String getTopic() {
        // Trimmed text; empty while the topic box is hidden because hiding clears it.
        return topicEditText.getText().toString().trim();
    }

    @Override
    public String getContent() {
        return etComment.getText().toString().trim();
    }

    /**
     * Result code 100 reports a successful share to the starting screen; "ShareRefresh" lets the
     * screen the share started from count it.
     */
    @Override
    public void sharedSuccess() {
        // Posted through the default EventBus, so every registered subscriber receives it, not
        // only the starting screen.
        MessageEvent event = new MessageEvent();
        event.setMessage("ShareRefresh");
        EventBus.getDefault().post(event);
        setResult(100);
        finish();
    }
}
