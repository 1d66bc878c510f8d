/*
 * Feeds a RecyclerView with one header row followed by a list of posts. The header reads the
 * shared circleCenterInfo to fill a flipping notice banner and a list of pinned posts. Each item
 * row reads one CircleInfo from mDataArr and sets its counts, title, forwarded-source block,
 * pictures or video cover, and click handlers. Comment, like, share and tread requests go out as a
 * DynamicOperatorParameter to the listener given to setDynamicFunClickListener, while dislike
 * removes the row locally. Callers supply data through setDataArr and setCircleCenterInfo, and the
 * context must be an activity because the handlers cast it to Activity or AppCompatActivity.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.FlipperListActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.activity.WebViewActivity;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.fragment.CommunityALLFragment;
import com.zaldenia.uzan.listener.DynamicFunClickListener;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.DynamicHelper;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DislikeDialog;
import com.zaldenia.uzan.widget.TextDrawable;
import com.eshare.eshare.ImagePagerActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.UIUtil;

/**
 * 圈子推荐适配器
 */
public class CommunityRecAdapter extends MoreHeaderRecyclerAdapter {

    /**
     * Used for inflation, resources and starting screens; several handlers cast it to
     * AppCompatActivity, so it must be an activity of that kind.
     */
    Context mContext;
    /**
     * Post rows indexed by data position, with the header excluded; starts empty and is replaced,
     * not copied, by setDataArr.
     */
    private List<CircleInfo> mDataArr;
    //圈子数据封装类
    private CircleCenterInfo circleCenterInfo;
    /**
     * Receives comment, like, share and tread requests; each handler returns without doing
     * anything while it is null.
     */
    DynamicFunClickListener mDynamicFunClickListener;
    //动态点击事件参数
    DynamicOperatorParameter mOeratorParameter;
    /**
     * Pixel margin around each grid picture, converted once from 2.5dp in the constructor; at
     * density 2.0 it is 5.
     */
    private int mItemImgMargin;
    private CommunityALLFragment mFragment;
    /**
     * Used only by the dislike handler to find the row's on-screen view and measure where it sits.
     */
    private RecyclerView mRecyclerView;

    /**
     * Starts with an empty list and a new CircleCenterInfo, so the adapter has objects to read
     * before either setter is called.
     */
    public CommunityRecAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mDataArr = new ArrayList<>();
        circleCenterInfo = new CircleCenterInfo();
        mItemImgMargin = (int) UIUtil.dp2px(context, 2.5f);
        mRecyclerView=recyclerView;
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the header's root are not applied
        // against the RecyclerView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_community_all_header, null);
        return new HeaderHolder(rootView);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Post rows use the same null-parent inflation.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_recommend, null, false);
        return new ItemHolder(rootView);
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        //滚动广告板块
        ViewFlipper viewFlipper = (ViewFlipper) holder.holder(R.id.advertisingFlipper);
        // Container for pinned posts, emptied and rebuilt on every header bind.
        LinearLayout toplist = (LinearLayout) holder.holder(R.id.dynamicTopLayout);
        View advertView = holder.holder(R.id.advertView);
        // Old notices are removed first; without this, each rebind would append another full set
        // to the flipper.
        viewFlipper.removeAllViews();
        //判断数据板块
        if (circleCenterInfo.getNotice().size() != 0) {
            advertView.setVisibility(View.VISIBLE);
            for (int i = 0; i < circleCenterInfo.getNotice().size(); i++) {
                View childView = LayoutInflater.from(mContext).inflate(R.layout.item_advertising_flipper, null);
                TextView textView = (TextView) childView.findViewById(R.id.advertisingContentText);
                textView.setText(StringUtil.emptyDataFormat(circleCenterInfo.getNotice().get(i).getContext()));
                // The loop variable is copied into an effectively final local so each notice's
                // click opens its own entry.
                int index = i;
                textView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("noticeInfo", circleCenterInfo.getNotice().get(index));
                    // relation is added only when present; otherwise the notice list screen
                    // receives just the notice.
                    if (circleCenterInfo.getCircelBaseInfo().getRelation() != null)
                        bundle.putParcelable("relation", circleCenterInfo.getCircelBaseInfo().getRelation());
                    ActivityUtil.next((AppCompatActivity) mContext, FlipperListActivity.class, bundle);
                });
                viewFlipper.addView(childView);
            }
        } else {
            advertView.setVisibility(View.GONE);
        }
        // Flipping starts even when no notice was added, in which case the flipper has no children
        // to show.
        viewFlipper.startFlipping();
        //置顶板块
        toplist.removeAllViews();
        // A null top list skips the section, leaving the container empty after the earlier
        // removeAllViews.
        if (circleCenterInfo.getToplist() != null) {
            // The icon is chosen by index: the first two top posts share an icon and the third
            // and later ones use another.
            int[] img = {R.drawable.huodong_2, R.drawable.huodong_2, R.drawable.huodong_3};
            for (int i = 0; i < circleCenterInfo.getToplist().size(); i++) {
                View childView = LayoutInflater.from(mContext).inflate(R.layout.item_top_dynamic_list, null);
                TextDrawable textDrawable = (TextDrawable) childView.findViewById(R.id.noticeContentText);
                // Math.min keeps the index inside the three-entry array, so a fifth pinned post (i
                // = 4) reads slot 2 instead of throwing.
                textDrawable.setIconNormal(ContextCompat.getDrawable(mContext, img[Math.min(i, img.length - 1)]));
                textDrawable.setText(circleCenterInfo.getToplist().get(i).getContent());
                toplist.addView(childView);
                // Captured per row so the click opens the pinned post it was built for, passing
                // its ugcType to DynamicHelper.toDetailActivity.
                CircleInfo info = circleCenterInfo.getToplist().get(i);
                childView.setOnClickListener(v -> {
                    int ugcType = info.getUgcType();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", info.getId());
                    bundle.putParcelable("data", info);
                    DynamicHelper.toDetailActivity(mContext, info, ugcType, bundle);
                });
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolderViewHolder(ViewHolder holder, int position) {
        // position indexes mDataArr directly, so here it is the data index without the header
        // offset; handlers below capture it at bind time.
        final CircleInfo info = mDataArr.get(position);
        TextDrawable praiseNumText = (TextDrawable) holder.holder(R.id.praiseNumText);
        TextDrawable treadNumText = (TextDrawable) holder.holder(R.id.treadNumText);
        TextView moneyTv = (TextView) holder.holder(R.id.moneyTv);
        TextView levelText = (TextView) holder.holder(R.id.levelText);
        TextView summary = (TextView) holder.holder(R.id.all_status);
        LinearLayout layout_background = (LinearLayout) holder.holder(R.id.layout_background);
        TextView content = (TextView) holder.holder(R.id.content);
        TextView source_name = (TextView) holder.holder(R.id.source_name);
        TextView contentTitle = (TextView) holder.holder(R.id.dynamicContentTitle);
        TextView contentSynopsisTv = (TextView) holder.holder(R.id.contentSynopsisTv);
        TextView contentDetail = (TextView) holder.holder(R.id.dynamicContentDetail);
        //不感兴趣按钮，记录列表位置
        View dynamicDislikeImg = holder.holder(R.id.dynamicDislikeImg);
        // Tags the dislike view with the bind-time data index under R.id.indexTag.
        dynamicDislikeImg.setTag(R.id.indexTag, position);
        //图片布局
        GridLayout picLayout = (GridLayout) holder.holder(R.id.picLayout);
        //视频封面
        RelativeLayout mediaLayout = (RelativeLayout) holder.holder(R.id.mediaLayout);
        // Both media containers are emptied because a recycled row still holds the previous post's
        // pictures or video cover.
        mediaLayout.removeAllViews();
        picLayout.removeAllViews();
        //头像图片
        ImageView userImg = (ImageView) holder.holder(R.id.dynamicHeaderImg);
        GlideUtils.onCircleHeader(mContext, info.getHeadPortraitUuid(), userImg);
        //昵称
        holder.setText(R.id.dynamicNickName, StringUtil.emptyDataFormat(info.getUsername()));
        // Collects the "circle name | " prefix that is later joined with the add time.
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(info.getCircleName())) {
            builder.append(info.getCircleName()).append(" | ");
            // The time text opens the circle only when a circle name exists; the else branch
            // clears the listener so a recycled row does not keep the previous post's circle link.
            holder.setOnClickListener(R.id.dynamicTypePublishTimeText, v -> {
                Bundle bundle = new Bundle();
                bundle.putLong("uuid", info.getCircleId());
                ActivityUtil.next((Activity) mContext, ACommunityActivity.class, bundle);
            });
        } else {
            holder.holder(R.id.dynamicTypePublishTimeText).setOnClickListener(null);
            holder.holder(R.id.dynamicTypePublishTimeText).setClickable(false);
        }
        levelText.setText("V" + info.getUserLevel());
        // Formats the profit with two decimals; 3.456 becomes "3.46" and 0 becomes "0.00".
        String usdtPrice = new DecimalFormat("0.00").format(info.getTotalprofit());
        moneyTv.setText("" + usdtPrice);
        // Negative counts are clamped to zero for the summary line only; the praise and tread
        // labels below show the raw values.
        int commentCounts = info.getCommentCounts() > 0 ? info.getCommentCounts() : 0;
        int thumbsUp = info.getThumbsUp() > 0 ? info.getThumbsUp() : 0;
        int thumbsDown = info.getThumbsDown() > 0 ? info.getThumbsDown() : 0;
        if (info.getDigest() == 1) {
            holder.holder(R.id.id_essence).setVisibility(View.VISIBLE);
        } else {
            holder.holder(R.id.id_essence).setVisibility(View.INVISIBLE);
        }
        // Builds text such as "4评论 10点赞 0点踩" from the clamped counts.
        summary.setText(String.valueOf(commentCounts) + "评论" + " " + String.valueOf(thumbsUp) + "点赞" + " " + String.valueOf(thumbsDown) + "点踩");
        String title = info.getTitle();
        //点赞数
        praiseNumText.setText("" + info.getThumbsUp());
        // When liking is allowed, the tread icon is also set to its neutral form here; the tread
        // block below may replace it.
        if (info.isCanFabulous()) {
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.xiao_caidian_no));
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.zan));
        } else {
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.zan0));
        }
        //点踩数
        treadNumText.setText("" + info.getThumbsDown());
        // Runs after the like block, so when isCanTread is true its praise icon replaces the one
        // chosen above, and the praise label ends with xiao_dianzan_no.
        if (info.isCanTread()) {
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.xiao_dianzan_no));
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.cai));
        } else {
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.cai0));
        }
        // Joins the prefix and the add time; circle "Go" and time T give "Go | T", and with no
        // circle name only T is shown.
        String addTime = String.valueOf(builder.append(info.getAddTime()));
        // Source type 2 gets a grey background and shows "@" plus the source user's name and the
        // talk content; any other type hides both views and clears their text.
        layout_background.setBackgroundColor(info.getSourceType()==2?mContext.getResources().getColor(R.color.whiteF0F2F5):mContext.getResources().getColor(R.color.white));
        content.setVisibility(info.getSourceType()==2?View.VISIBLE:View.GONE);
        source_name.setVisibility(info.getSourceType()==2?View.VISIBLE:View.GONE);
        source_name.setText(info.getSourceType()==2?"@"+info.getSourceUserName():"");
        content.setText(info.getSourceType()==2?StringUtil.emptyDataFormat(info.getTalkContent()):"");
        holder.setText(R.id.dynamicTypePublishTimeText, addTime);
        // 带话题的标题
        String topicContent = info.getTopicContent();
        // Made visible first so that a recycled row hidden by the last branch shows its title
        // again.
        contentTitle.setVisibility(View.VISIBLE);
        if (StringUtil.isEmpty(topicContent) == false) {
            String topic = "";
            if (StringUtil.isEmpty(title) == false) {
                topic = "#" + topicContent + "#" + title;
            } else {
                topic = "#" + topicContent + "#";
            }
            SpannableString spannableString = new SpannableString(topic);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.skyBlue));
            // The colour covers the topic and its two hash marks; topic "ab" with title "xy" gives
            // "#ab#xy", and span 0 to 4 colours "#ab#".
            spannableString.setSpan(foregroundColorSpan, 0, topicContent.length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTitle.setText(spannableString);
        } else if (StringUtil.isEmpty(title) == false) {
            contentTitle.setText(title);
        } else {
            contentTitle.setVisibility(View.GONE);
        }
        // The detail text prefers the synopsis and falls back to the search content when there is
        // no synopsis.
        String contentSynopsis = "";
        if (!StringUtil.isEmpty(info.getContentSynopsis())) {
            contentSynopsis = info.getContentSynopsis();
        } else {
            contentSynopsis = StringUtil.emptyDataFormat(info.getSearchContent());
        }
        // The synopsis view shows only when a synopsis exists, while the detail view's visibility
        // depends on search content alone, even though its text may be the synopsis.
        contentSynopsisTv.setVisibility(StringUtil.isEmpty(info.getContentSynopsis()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.contentSynopsisTv, StringUtil.emptyDataFormat(info.getContentSynopsis()));
        contentDetail.setVisibility(StringUtil.isEmpty(info.getSearchContent()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.dynamicContentDetail, contentSynopsis);
        //转发数
        holder.setText(R.id.shareNumText, "" + info.getShareCounts());

        //评论数
        holder.setText(R.id.commentNumText, "" + info.getCommentCounts());
        /*******广告动态*****************************************************************/
        if (info.getLinkSrc() != null) {
            // A non-null linkSrc marks an advertisement row: the summary is cleared, the content
            // block hidden, title and content forced visible, the ad marker shown and dislike
            // hidden.
            summary.setText("");
            holder.holder(R.id.dynamicContentParent).setVisibility(View.GONE);
            contentTitle.setVisibility(View.VISIBLE);
            contentTitle.setText(info.getTitle());
            contentDetail.setVisibility(View.VISIBLE);
            contentDetail.setText(info.getContent());
            holder.holder(R.id.advert).setVisibility(View.VISIBLE);
            holder.holder(R.id.dynamicDislikeImg).setVisibility(View.GONE);
            // An ad picture is added only for a non-empty imgUuid, as a one-element list so it
            // gets the single-image size.
            if ((info.getImgUuid() != null) && (!info.getImgUuid().equals(""))) {
                ArrayList<String> mList = new ArrayList<>();
                mList.clear();
                mList.add(info.getImgUuid());
                onAddImg(picLayout, mediaLayout, mList);
            }
        } else {
            holder.holder(R.id.dynamicContentParent).setVisibility(View.VISIBLE);
            holder.holder(R.id.advert).setVisibility(View.GONE);
            holder.holder(R.id.dynamicDislikeImg).setVisibility(View.VISIBLE);
        }
        holder.setOnClickListener(R.id.dynamicDislikeImg, v -> {
            // The index is looked up at click time because earlier removals may have shifted this
            // post since it was bound.
            int temporaryPosition=mDataArr.indexOf(info);
            // The header occupies adapter position 0, so the row for data index N sits at adapter
            // position N + 1.
            View view=mRecyclerView.getLayoutManager().findViewByPosition((temporaryPosition+1));
            int[] location = new int[2];
            // Window coordinates; location[1] is the row's top edge.
            view.getLocationInWindow(location);
            boolean isUpward=false;
            // A row whose top is above the middle of the screen gets triangle state 0, otherwise
            // 1; on a 1920px screen a row at y = 600 is upward and one at y = 1200 is not.
            if(location[1]<(ScreenUtils.getScreenHeight(mContext)/2)){
                isUpward=true;
            }
            DislikeDialog dialog = DislikeDialog.getInstance(info.getId(), 1);
            dialog.setTriangleState(isUpward ? 0 : 1);
            dialog.setListener(() -> {
                // Looked up again when the dialog confirms, returning if the post is already gone,
                // so a repeated confirmation cannot remove a different post.
                int currentIndex = mDataArr.indexOf(info);
                if (currentIndex < 0) {
                    return;
                }
                mDataArr.remove(currentIndex);
                // Removal is notified at the current index + 1 for the same one-row header offset.
                // The removal also changes the list passed to setDataArr, because the adapter holds
                // that list itself.
                notifyItemRemoved(currentIndex+1);
            });
            // Shows the dialog through the hosting activity's framework FragmentManager.
            dialog.showDialog(((Activity) mContext).getFragmentManager());
        });
        // Captured for the comment and item click handlers, which pass it on to DynamicHelper.
        final int ugcType = info.getUgcType();
        holder.holder(R.id.userHeaderLayout).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("userid", info.getUserId());
            ActivityUtil.next((AppCompatActivity) mContext, UserInfoActivity.class, bundle);
        });
        //评论
        holder.setOnClickListener(R.id.commentLayout, new OnMultiClickListener((AppCompatActivity) mContext) {

            @Override
            public void onMultiClick(View view) {
                // Nothing happens when commenting is disabled for this post.
                if (!info.isCommentate()) {
                    return;
                }
                // With no comments yet, a bottom editor opens in place; otherwise the detail
                // screen opens with showcomment set to 1.
                if (info.getCommentCounts() == 0) {
                    DialogEditView editView = new DialogEditView(mContext);
                    editView.setListener(value -> {
                        // Checked when the text is submitted, not when the editor opens, so a
                        // listener set in between is still used.
                        if (mDynamicFunClickListener == null) {
                            return;
                        }
                        // The shared field is overwritten by every action, and the listener
                        // receives the newly built object.
                        mOeratorParameter = new DynamicOperatorParameter();
                        mOeratorParameter.setTargetUserId(info.getUserId());
                        mOeratorParameter.setRecodIdentifier(info.getId());
                        mOeratorParameter.setOperatorType("COMMENT");
                        mOeratorParameter.setExpendEnergy(false);
                        mOeratorParameter.setContextType("DYNAMIC");
                        mOeratorParameter.setTargetUuid(info.getUuid());
                        mOeratorParameter.setTargetUserName(info.getUsername());
                        mOeratorParameter.setCommentContent(value);
                        // position is the value captured at bind time, not a fresh lookup like the
                        // one the dislike handler does.
                        mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
                    });
                    editView.show();
                    // The window is styled after show(); the null check skips styling if the
                    // dialog has no window.
                    Window dialogWindow = editView.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.AnimBottom);
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();// 获取对话框当前的参数值
                        // Full width and content height, anchored to the bottom by the gravity set
                        // above.
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
                        dialogWindow.setAttributes(lp);
                    }
                    OverallUtils.showdelayInputMethod();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", info.getId());
                    bundle.putInt("showcomment", 1);
                    bundle.putParcelable("data", info);
                    DynamicHelper.toDetailActivity(mContext, info, ugcType, bundle);
                }
            }
        });

        //点赞
        holder.setOnClickListener(R.id.praiseLayout, new OnMultiClickListener((AppCompatActivity) mContext) {

            @Override
            public void onMultiClick(View view) {
                // Liking is gated by isFabulous, a different flag from isCanFabulous, which only
                // picks the icon.
                if (!info.isFabulous()) {
                    return;
                }
                if (mDynamicFunClickListener == null) {
                    return;
                }
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(info.getUserId());
                mOeratorParameter.setRecodIdentifier(info.getId());
                // Like and tread set expendEnergy to true, while comment and share set it to
                // false.
                mOeratorParameter.setOperatorType("THUMBAUP");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });
        //分享
        holder.setOnClickListener(R.id.shareLayout, new OnMultiClickListener((AppCompatActivity) mContext) {

            @Override
            public void onMultiClick(View view) {
                // Sharing is gated by isForward.
                if (!info.isForward()) {
                    return;
                }
                if (mDynamicFunClickListener == null) {
                    return;
                }
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(info.getUserId());
                mOeratorParameter.setRecodIdentifier(info.getId());
                mOeratorParameter.setOperatorType("SHARE");
                mOeratorParameter.setExpendEnergy(false);
                mOeratorParameter.setContextType("DYNAMIC");
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });
        //踩
        holder.setOnClickListener(R.id.treadLayout, new OnMultiClickListener((AppCompatActivity) mContext) {

            @Override
            public void onMultiClick(View view) {
                // Treading is gated by isTread, separate from isCanTread, which only picks the
                // icon.
                if (!info.isTread()) {
                    return;
                }
                if (mDynamicFunClickListener == null) {
                    return;
                }
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(info.getUserId());
                mOeratorParameter.setRecodIdentifier(info.getId());
                mOeratorParameter.setOperatorType("THUMBDOWN");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });
        //列表项点击
        holder.setOnClickListener(R.id.itemDynamicLayout, v -> {
            Bundle bundle = new Bundle();
            // Ad rows open the link in WebViewActivity titled "广告"; other rows open the detail
            // screen with the id and the post.
            if (info.getLinkSrc() != null) {
                bundle.putString("title", "广告");
                bundle.putString("url", info.getLinkSrc());
                ActivityUtil.next((Activity) mContext, WebViewActivity.class, bundle);
            } else {
                bundle.putString("id", info.getId());
                bundle.putParcelable("data", info);
                DynamicHelper.toDetailActivity(mContext, info, ugcType, bundle);
            }
        });

        //图文动态
        switch (info.getUgcType()) {
            case 2:
            case 3:
                String overPics = info.getOverPics();
                if (StringUtil.isEmpty(overPics) == false && overPics.length() > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    if (info.getOverPics() == null) {
                        return;
                    }
                    // "a,b,c" gives three ids, and split drops trailing empty strings, so "a,b,"
                    // gives two.
                    String[] arr = info.getOverPics().split(",");
                    if (arr != null && arr.length > 0) {
                        for (String uuid : arr) {
                            list.add(uuid);
                        }
                        onAddImg(picLayout, mediaLayout, list);
                    }
                }
                break;
            default:
                onAddImg(picLayout, mediaLayout, info.getSendFiles());
                break;
        }

    }


    /**
     * Shows a video as its cover picture with a play icon on top; it returns before changing any
     * visibility when the file or its cover is missing.
     */
    private void onAddMedia(GridLayout picLayout, RelativeLayout mediaLayout, CircleFileInfo info) {
        if (info == null) {
            return;
        }
        if (StringUtil.isEmpty(info.getCoverHoto())) {
            LogUtil.e("TAG", "视频封面图未空");
            return;
        }
        picLayout.setVisibility(View.GONE);
        mediaLayout.setVisibility(View.VISIBLE);
        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cover spans the screen width minus 32dp and is 175dp tall; a 1080px screen at
        // density 3 gives 984 by 525 pixels.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 32));
        params.height = (int) UIUtil.dp2px(mContext, 175);
        imageView.setLayoutParams(params);
        GlideUtils.onRoundImage(mContext, info.getCoverHoto(), imageView);
        mediaLayout.addView(imageView);
        ImageView playView = new ImageView(mContext);
        // A 40dp play icon centred over the cover.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) UIUtil.dp2px(mContext, 40), (int) UIUtil.dp2px(mContext, 40));
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        playView.setLayoutParams(rl);
        if (mContext != null) {
            Glide.with(mContext).load(R.drawable.bofang_bt).into(playView);
        }
        mediaLayout.addView(playView);
    }

    /**
     * Lays out up to three pictures in a grid; tapping one opens ImagePagerActivity with the whole
     * list and the tapped index.
     */
    private void onAddImg(GridLayout picLayout, RelativeLayout mediaLayout, ArrayList<String> list) {
        // The video area is hidden because pictures and a video cover are not shown together.
        mediaLayout.setVisibility(View.GONE);
        if (list == null || list.size() <= 0) {
            return;
        }
        picLayout.setVisibility(View.VISIBLE);
        final int size = list.size();
        // The column count equals the picture count up to three: 2 pictures give 2 columns and 7
        // give 3.
        int column = 3;
        if (size <= 3) {
            column = size;
        }
        picLayout.setColumnCount(column);
        // Only the first three views are created, so 7 ids give 3 thumbnails while the pager still
        // receives all 7.
        int count = size > 3 ? 3 : size;
        for (int n = 0; n < count; n++) {
            int index = n;
            ImageView imageView = new ImageView(mContext);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // The first picture in each group of three gets no left margin; the others get
            // mItemImgMargin.
            int left = (index % 3 == 0 ? 0 : mItemImgMargin);
            int right = (index + 1 == 0 ? 0 : mItemImgMargin);
            params.setMargins(left, mItemImgMargin, right, mItemImgMargin);
            if (size == 1) {
                //单图时的布局
                params.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 32));
                params.height = (int) UIUtil.dp2px(mContext, 175);
            } else {
                // Each of several pictures is a square one third of the screen width minus 42dp; a
                // 1080px screen at density 3 gives (1080 - 126) / 3 = 318px.
                params.width = (int) ((ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 42)) / 3.0F);
                params.height = params.width;
            }
            imageView.setLayoutParams(params);
            GlideUtils.onRoundImage(mContext, list.get(n), imageView);
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                // The full list is passed, so the pager can move past the third thumbnail.
                intent.putExtra("image_urls", list);
                intent.putExtra("image_index", index);
                mContext.startActivity(intent);
            });
            picLayout.addView(imageView);
        }
    }

    /**
     * The first file's type decides the layout: type 1 treats every file as a picture, type 2
     * shows only the first file as a video, and other types add nothing.
     */
    private void onAddImg(GridLayout picLayout, RelativeLayout mediaLayout, List<CircleFileInfo> list) {
        mediaLayout.setVisibility(View.GONE);
        if (list == null || list.size() <= 0) {
            return;
        }
        mediaLayout.setVisibility(View.VISIBLE);
        int type = list.get(0).getType();
        switch (type) {
            case 1:
                //图片
                ArrayList<String> mList = new ArrayList<>();
                // Collects each file's uuid so the string-list overload can lay them out.
                for (int n = 0; n < list.size(); n++) {
                    mList.add(list.get(n).getFileUuid());
                }
                onAddImg(picLayout, mediaLayout, mList);
                break;
            case 2:
                //视频
                onAddMedia(picLayout, mediaLayout, list.get(0));
                break;
            default:
                break;
        }
    }

    /**
     * 获取item数量
     */
    @Override
    public int getItemViewCount() {
        // Counts posts only; the header is reported separately by getHeadViewCount.
        return mDataArr.size();
    }

    public class HeaderHolder extends ViewHolder {

        HeaderHolder(View view) {
            super(view);
        }

    }

    public class ItemHolder extends ViewHolder {

        ItemHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns the live list, so changes made through it affect the adapter directly.
     */
    public List<CircleInfo> getDataArr() {
        return mDataArr;
    }

    public void setDataArr(List<CircleInfo> dataArr) {
        // Only stores the reference; the caller must notify the adapter afterwards for the rows to
        // refresh.
        this.mDataArr = dataArr;
    }

    public CircleCenterInfo getCircleCenterInfo() {
        return circleCenterInfo;
    }

    public void setCircleCenterInfo(CircleCenterInfo circleCenterInfo) {
        // Only stores the reference; the banner and pinned posts change once the header row is
        // bound again.
        this.circleCenterInfo = circleCenterInfo;
    }

    /**
     * 设置动态操作监听器
     */
    public void setDynamicFunClickListener(DynamicFunClickListener listener) {
        // Handlers read this field at click time, so it can be set before or after binding.
        this.mDynamicFunClickListener = listener;
    }

    /**
     * 获取头视图的数量
     */
    @Override
    public int getHeadViewCount() {
        // Exactly one header row, which is why the dislike handler uses data index plus one as the
        // adapter position.
        return 1;
    }
}
