/*
 * Drives a recommended-posts feed in a RecyclerView: one header row holds an image carousel, and
 * each following row shows one CircleInfo post. Binding a row fills the author, counts, title with
 * a coloured topic prefix, and either an image grid or a video cover. Share, comment, thumbs-up
 * and thumbs-down clicks build a DynamicOperatorParameter and pass it with the row position to the
 * registered DynamicFunClickListener. Other clicks open the user, circle, detail or web pages.
 * Because the header takes adapter position 0, the post at list index i sits at adapter position i
 * + 1. The dislike handler removes posts from the same list that the setter and getter share with
 * callers.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.activity.WebViewActivity;
import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.fragment.DynamicRecommendFragment;
import com.zaldenia.uzan.listener.DynamicFunClickListener;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.DynamicHelper;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.utils.UrlUtil;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DislikeDialog;
import com.zaldenia.uzan.widget.TextDrawable;
import com.eshare.eshare.ImagePagerActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.UIUtil;

/**
 * Header rows and post rows are split by the base class using getHeadViewCount and
 * getItemViewCount, and binding is routed to the header or item callbacks below.
 */
public class DynamicRecommendRecAdapter extends MoreHeaderRecyclerAdapter {

    /**
     * 动态列表
     */
    private List<CircleInfo> dynamicBeans;
    /**
     * banner的数据
     */
    private ArrayList<BannerBean> bannerBeans;
    /**
     * Used to inflate views, load resources and start activities. The casts in the click handlers
     * require it to be an Activity, and the OnMultiClickListener casts require an
     * AppCompatActivity.
     */
    Context                       mContext;
    private LayoutInflater         mInflater;
    /**
     * Spacing between grid images in pixels, derived from 2.5dp. At a density of 3 pixels per dp
     * this is 7.5, truncated to 7 by the int cast.
     */
    private int                    mItemImgMargin;
    /**
     * Receives share, comment, thumbs-up and thumbs-down requests. While it is null, the share,
     * thumbs-up, thumbs-down and comment-submit handlers return without doing anything.
     */
    DynamicFunClickListener mDynamicFunClickListener;

    private HashMap<String, CircleInfo> mDynamicBeansMap = new HashMap<>();
    /**
     * Holds the parameter built by the most recent operation click. Each click builds a fresh
     * instance and stores it here before passing it on.
     */
    DynamicOperatorParameter mOeratorParameter;
    /**
     * Banner from the most recent header bind, exposed through onConvenientBanner.
     */
    private Banner convenientBanner;
    /**
     * Used by the dislike handler to find the clicked row's on-screen view through its layout
     * manager.
     */
    private RecyclerView     mRecyclerView;
    /**
     * Set only by the fragment constructor, and null with the Context constructor. Glide loads are
     * scoped to it, and the video play icon is loaded only while it is attached to an activity.
     */
    private DynamicRecommendFragment mFragment;

    /**
     * With this constructor mFragment stays null, so onAddMedia never loads the play icon.
     */
    public DynamicRecommendRecAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        dynamicBeans = new ArrayList<>();
        bannerBeans = new ArrayList<>();
        mItemImgMargin = (int) UIUtil.dp2px(context, 2.5f);
        mRecyclerView = recyclerView;
    }

    public DynamicRecommendRecAdapter(DynamicRecommendFragment fragment, RecyclerView recyclerView) {
        this.mFragment = fragment;
        // The context comes from the fragment, so the fragment must already have one when the
        // adapter is built.
        this.mContext = fragment.curContext();
        mInflater = LayoutInflater.from(this.mContext);
        dynamicBeans = new ArrayList<>();
        bannerBeans = new ArrayList<>();
        mItemImgMargin = (int) UIUtil.dp2px(this.mContext, 2.5f);
        mRecyclerView = recyclerView;
    }

    /**
     * Register this before users interact with rows; operation clicks made without a listener are
     * dropped.
     */
    public void setDynamicFunClickListener(DynamicFunClickListener listener) {
        this.mDynamicFunClickListener = listener;
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.layout_dynamic_banner, null));
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_dynamic_recommend, null, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(ViewHolder viewHolder, int position) {
        // The banner is stored in a field so that callers can reach the view bound last through
        // onConvenientBanner.
        Banner convenientBanner = viewHolder.holder(R.id.convenientBanner);
        this.convenientBanner = convenientBanner;

        // An empty list hides the carousel. The list and loader are still applied and start is
        // still called below, so a later setBannerImages call only needs the rebind that
        // notifyDataSetChanged triggers.
        if (bannerBeans.size() == 0) {
            convenientBanner.setVisibility(View.GONE);
            convenientBanner.setBannerStyle(0);
            convenientBanner.setBannerAnimation(Transformer.Default);
            //设置轮播
            convenientBanner.isAutoPlay(true);
            //设置轮播时间
            convenientBanner.setDelayTime(1500);
            //设置指示器的位置，小点点，居中显示
            convenientBanner.setIndicatorGravity(6);

        } else {
            convenientBanner.setVisibility(View.VISIBLE);
        }
        convenientBanner.setImages(bannerBeans);
        convenientBanner.setImageLoader(new GlideImageLoader());
        convenientBanner.start();
        // position1 indexes bannerBeans. A link that contains the app's share page address has its
        // id query parameter extracted and opens the detail screen with type 2 and no item. Any
        // other link opens in the web view under the url key.
        convenientBanner.setOnBannerListener(position1 -> {
            Bundle bundle = new Bundle();
            if (bannerBeans.get(position1).getLinkSrc().contains("https://www.app.example/share/index.html?")) {
                bundle.putString("id", UrlUtil.parse(bannerBeans.get(position1).getLinkSrc()).params.get("id"));
                DynamicHelper.toDetailActivity(mContext, null, 2, bundle);
            } else {

                bundle.putString("url", bannerBeans.get(position1).getLinkSrc());
                ActivityUtil.next((Activity) mContext, WebViewActivity.class, bundle);
            }


        });

        TextView update_dynamic = viewHolder.holder(R.id.update_dynamic);

    }

    /**
     * Delegates unchanged, so header and post view types stay exactly as the base class assigns
     * them.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public Banner onConvenientBanner() {
        return convenientBanner;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolderViewHolder(ViewHolder viewHolder, int position) {
        // position is already relative to the post list, so it indexes dynamicBeans directly,
        // without the header offset. A null entry leaves the recycled row's views untouched.
        CircleInfo item = dynamicBeans.get(position);
        if (item == null)
            return;
        TextDrawable praiseNumText = viewHolder.holder(R.id.praiseNumText);
        TextDrawable treadNumText = viewHolder.holder(R.id.treadNumText);
        TextView dynamicNickName = viewHolder.holder(R.id.dynamicNickName);

        TextDrawable shareNumText = viewHolder.holder(R.id.shareNumText);

        TextView moneyTv = viewHolder.holder(R.id.moneyTv);

        TextView all_status = viewHolder.holder(R.id.all_status);


        LinearLayout layout_background = viewHolder.holder(R.id.layout_background);
        TextView contentText = viewHolder.holder(R.id.content);
        TextView sourceNameText = viewHolder.holder(R.id.source_name);
        TextView dynamicTypePublishTimeTextText = viewHolder.holder(R.id.dynamicTypePublishTimeText);
        TextView dynamicContentTitle = viewHolder.holder(R.id.dynamicContentTitle);
        TextView contentSynopsisTv = viewHolder.holder(R.id.contentSynopsisTv);
        TextView dynamicContentDetail = viewHolder.holder(R.id.dynamicContentDetail);

        GridLayout picLayout = viewHolder.holder(R.id.picLayout);
        RelativeLayout mediaLayout = viewHolder.holder(R.id.mediaLayout);

        // Rows are recycled and image views are added at runtime. Without clearing both
        // containers, a reused row would keep the previous post's pictures or video cover next to
        // the new ones.
        mediaLayout.removeAllViews();
        picLayout.removeAllViews();


        int commentCounts = 0;
        int thumbsUp = 0;
        int thumbsDown = 0;
        // Negative counts are clamped to zero for the summary line only. For example,
        // getCommentCounts of -1 shows "0评论", while the raw values are still used for the icon
        // labels below.
        commentCounts = item.getCommentCounts() > 0 ? item.getCommentCounts() : 0;
        thumbsUp = item.getThumbsUp() > 0 ? item.getThumbsUp() : 0;
        thumbsDown = item.getThumbsDown() > 0 ? item.getThumbsDown() : 0;

        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
        // digest and non-digest posts.
        if (item.getDigest() == 1) {
            viewHolder.holder(R.id.id_essence).setVisibility(View.VISIBLE);
        } else {
            viewHolder.holder(R.id.id_essence).setVisibility(View.INVISIBLE);
        }

        all_status.setText(String.valueOf(commentCounts) + "评论 " + String.valueOf(thumbsUp) + "点赞 " + String.valueOf(thumbsDown) + "点踩");
        // Profit is always shown with two decimals, for example 12.5 becomes "12.50" and 0 becomes
        // "0.00".
        moneyTv.setText("" + new DecimalFormat("0.00").format(item.getTotalprofit()));
        praiseNumText.setText(String.valueOf(item.getThumbsUp()));
        // The icons are set in two passes, and the second pass can overwrite the praise icon.
        // Tracing the flags: canFabulous true with canTread false gives praise zan and tread cai0.
        // canFabulous false with canTread true gives praise xiao_dianzan_no and tread cai. With
        // both true, the praise icon ends as xiao_dianzan_no.
        if (item.isCanFabulous()) {
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.xiao_caidian_no));
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.zan));
        } else {
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.zan0));
        }

        treadNumText.setText(String.valueOf(item.getThumbsDown()));
        if (item.isCanTread()) {
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.xiao_dianzan_no));
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.cai));
        } else {
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.cai0));
        }
        // Opens the author's profile, with the user id passed under the "userid" key in a Bundle.
        viewHolder.holder(R.id.userHeaderLayout).setOnClickListener(v -> {
            if (String.valueOf(item.getUserId()).equals("")) return;
            Bundle bundle = new Bundle();
            bundle.putLong("userid", item.getUserId());
            ActivityUtil.next((AppCompatActivity) mContext, UserInfoActivity.class, bundle);

        });
        // The share icon follows isForward, and the share click below also returns early when
        // isForward is false.
        shareNumText.setIconNormal(item.isForward() ? mContext.getResources().getDrawable(R.drawable.share) : mContext.getResources().getDrawable(R.drawable.share_no));
        // Share requests do not spend energy, unlike thumbs-up and thumbs-down, which set the
        // expend-energy flag to true.
        viewHolder.setOnClickListener(R.id.shareLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                if (!item.isForward())
                    return;
                if (mDynamicFunClickListener == null)
                    return;
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("SHARE");
                mOeratorParameter.setExpendEnergy(false);
                mOeratorParameter.setContextType("DYNAMIC");
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });


        // Captured once so that the click lambdas below route to the detail screen for this post's
        // content type.
        final int ugcType = item.getUgcType();
        viewHolder.setOnClickListener(R.id.commentLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                if (!item.isCommentate())
                    return;
                // With no comments yet, a bottom input dialog is opened to comment in place.
                // Otherwise the detail screen opens with showcomment set to 1, so the user lands
                // on the existing comments.
                if (item.getCommentCounts() == 0) {
                    DialogEditView dialog = new DialogEditView(mContext);
                    // Runs when the user submits text. It also carries the target uuid, user name
                    // and typed content, which the other operation types do not set.
                    dialog.setListener(content -> {
                        if (mDynamicFunClickListener == null)
                            return;

                        mOeratorParameter = new DynamicOperatorParameter();
                        mOeratorParameter.setTargetUserId(item.getUserId());
                        mOeratorParameter.setRecodIdentifier(item.getId());
                        mOeratorParameter.setOperatorType("COMMENT");
                        mOeratorParameter.setExpendEnergy(false);
                        mOeratorParameter.setContextType("DYNAMIC");
                        mOeratorParameter.setTargetUuid(item.getUuid());
                        mOeratorParameter.setTargetUserName(item.getUsername());
                        mOeratorParameter.setCommentContent(content);

                        mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
                    });
                    dialog.show();
                    // The window is adjusted after show, and the null check covers a dialog that
                    // has no window. It is anchored to the bottom at full width with wrap-content
                    // height.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.AnimBottom);
                        window.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                    // Asks for the soft keyboard after a delay so that it opens over the dialog
                    // that was just shown.
                    OverallUtils.showdelayInputMethod();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    bundle.putInt("showcomment", 1);
                    bundle.putParcelable("data", item);
                    DynamicHelper.toDetailActivity(mContext, item, ugcType, bundle);
                }
            }
        });


        viewHolder.setOnClickListener(R.id.praiseLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                // The click is gated by isFabulous, which is separate from the isCanFabulous flag
                // that chose the icon above.
                if (!item.isFabulous())
                    return;
                if (mDynamicFunClickListener == null)
                    return;
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("THUMBAUP");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });

        // The tread listener sits on the count text itself, while the praise listener sits on its
        // surrounding layout.
        viewHolder.setOnClickListener(R.id.treadNumText, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                if (!item.isTread())
                    return;
                if (mDynamicFunClickListener == null)
                    return;
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("THUMBDOWN");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });


        GlideUtils.onCircleHeader(mContext, item.getHeadPortraitUuid(), viewHolder.holder(R.id.dynamicHeaderImg));
        // Also opens the author's profile, but passes the user id through an Intent extra rather
        // than a Bundle.
        viewHolder.holder(R.id.dynamicHeaderImg).setOnClickListener(v -> {
            if (String.valueOf(item.getUserId()).equals("")) return;
            Intent intent = new Intent();
            intent.putExtra("userid", item.getUserId());
            ActivityUtil.next((Activity) mContext, UserInfoActivity.class, intent);
        });
        TextView levelText = viewHolder.holder(R.id.levelText);
        // Prefixes the level with V, for example level 3 shows "V3".
        levelText.setText("V" + item.getUserLevel());

        dynamicNickName.setText(StringUtil.emptyDataFormat(item.getUsername()));
        // 动态类型和发布时间
        StringBuilder typePublishTime = new StringBuilder();
        // A non-empty circle name prefixes the time line, for example "Photo | 3h", and makes that
        // line open the circle page with the circle id under the "uuid" key.
        if (!StringUtil.isEmpty(item.getCircleName())) {
            typePublishTime.append(item.getCircleName());
            typePublishTime.append(" | ");
            viewHolder.setOnClickListener(R.id.dynamicTypePublishTimeText, v -> {

                if (String.valueOf(item.getCircleId()).equals("")) return;
                Bundle mBundle = new Bundle();
                mBundle.putLong("uuid", item.getCircleId());
                ActivityUtil.next((Activity) mContext, ACommunityActivity.class, mBundle);
            });
        } else {
            // A recycled row may still hold a circle listener from an earlier post, so it is
            // cleared explicitly when this post has no circle.
            viewHolder.holder(R.id.dynamicTypePublishTimeText).setOnClickListener(null);
            viewHolder.holder(R.id.dynamicTypePublishTimeText).setClickable(false);
        }

        String dynamicContentTitleStr = item.getTitle();
        typePublishTime.append(item.getAddTime());

        // Source type 2 marks a post that embeds another user's content. It gets the grey
        // background, the "@name" source line and the talk content, and the other source types
        // hide both texts.
        layout_background.setBackgroundColor(item.getSourceType() == 2 ? mContext.getResources().getColor(R.color.whiteF0F2F5) : mContext.getResources().getColor(R.color.white));
        contentText.setVisibility(item.getSourceType() == 2 ? View.VISIBLE : View.GONE);
        sourceNameText.setVisibility(item.getSourceType() == 2 ? View.VISIBLE : View.GONE);
        sourceNameText.setText(item.getSourceType() == 2 ? "@" + item.getSourceUserName() : "");//资源昵称
        contentText.setText(item.getSourceType() == 2 ? StringUtil.emptyDataFormat(item.getTalkContent()) : "");

        // Clicking the row opens the ad link in the web view, titled 广告, when the post has a link.
        // Otherwise it opens the post's detail screen.
        viewHolder.setOnClickListener(R.id.itemDynamicLayout, v -> {


            Bundle bundle = new Bundle();
            if (item.getSourceType() == 2 && sourceNameText.getVisibility() == View.GONE)
                return;
            if (item.getId() != null && item.getId().equals(""))
                return;
            if (item.getLinkSrc() != null) {//跳转广告
                bundle.putString("title", "广告");
                bundle.putString("url", item.getLinkSrc());
                ActivityUtil.next((Activity) mContext, WebViewActivity.class, bundle);
            } else {
                bundle.putString("id", item.getId());
                bundle.putParcelable("data", item);
                DynamicHelper.toDetailActivity(mContext, item, ugcType, bundle);
            }
        });
        // Clicking the inner content area opens the detail screen by the post's own id. For source
        // type 2 it uses getSourceId instead, so the embedded original opens.
        layout_background.setOnClickListener(v -> {

            if (item.getSourceType() != 2) {

                if (item.getId() != null && item.getId().equals(""))
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                bundle.putParcelable("data", item);
                DynamicHelper.toDetailActivity(mContext, item, ugcType, bundle);
            } else {
                if (item.getSourceId() != null && item.getSourceId().equals(""))
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getSourceId());
                bundle.putParcelable("data", item);
                DynamicHelper.toDetailActivity(mContext, item, ugcType, bundle);
            }

        });

        dynamicTypePublishTimeTextText.setText(typePublishTime.toString());
        String topics = item.getTopicContent();
        // Topics标题
        dynamicContentTitle.setVisibility(StringUtil.isEmpty(dynamicContentTitleStr) && StringUtil.isEmpty(topics) ? View.GONE : View.VISIBLE);
        if (!StringUtil.isEmpty(topics)) {
            String newTopics = "";
            if (!StringUtil.isEmpty(dynamicContentTitleStr)) {
                newTopics = "#" + topics + "#" + dynamicContentTitleStr;
            } else {
                newTopics = "#" + topics + "#";
            }
            SpannableString span = new SpannableString(newTopics);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.skyBlue));
            // Only the topic and its two # marks are coloured. For example, topic "abc" with title
            // "Hi" gives "#abc#Hi", and the span covers 0 to 5, which is "#abc#".
            span.setSpan(blueSpan, 0, topics.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dynamicContentTitle.setText(span);
        } else if (!StringUtil.isEmpty(dynamicContentTitleStr)) {
            dynamicContentTitle.setText(dynamicContentTitleStr);
        } else dynamicContentTitle.setVisibility(View.GONE);
        // 新闻简介
        contentSynopsisTv.setVisibility(StringUtil.isEmpty(item.getContentSynopsis()) ? View.GONE : View.VISIBLE);
        // 内容
        dynamicContentDetail.setVisibility(StringUtil.isEmpty(item.getSearchContent()) ? View.GONE : View.VISIBLE);
        viewHolder.setText(R.id.contentSynopsisTv, StringUtil.emptyDataFormat(item.getContentSynopsis()));
        viewHolder.setText(R.id.dynamicContentDetail, StringUtil.emptyDataFormat(item.getSearchContent()));
        // 分享数量、评论数量、点赞数量、点踩数量
        viewHolder.setText(R.id.shareNumText, item.getShareCounts() + "");
        viewHolder.setText(R.id.commentNumText, item.getCommentCounts() + "");
        viewHolder.setText(R.id.praiseNumText, item.getThumbsUp() + "");
        viewHolder.setText(R.id.treadNumText, item.getThumbsDown() + "");

        // Types 2 and 3 take their pictures from a comma-separated overPics string, and every
        // other type uses the attached file list. For example, "a.jpg,b.jpg" becomes two grid
        // images.
        switch (item.getUgcType()) {
            default:
                onAddImg(picLayout, mediaLayout, item.getSendFiles(), position);
                break;
            case 2:
            case 3:
                String overPicsurl = item.getOverPics();
                if (!StringUtil.isEmpty(overPicsurl) && overPicsurl.length() > 0) {
                    ArrayList<String> urls = new ArrayList<>();
                    if (item.getOverPics() != null) {
                        String[] picUrls = item.getOverPics().split(",");
                        if (picUrls != null && picUrls.length > 0) {

                            for (String url : picUrls) {
                                urls.add(url);
                            }
                            onAddImg(picLayout, mediaLayout, urls, position);
                        }
                    }
                }

                break;

        }
        // 一个tag对应位置，进一步获取那个Item触发了不感兴趣操作
        viewHolder.holder(R.id.dynamicDislikeImg).setTag(R.id.indexTag, position);
        viewHolder.setOnClickListener(R.id.dynamicDislikeImg, v -> {
            // 需要剔除Header
            View itemView = mRecyclerView.getLayoutManager().findViewByPosition(dynamicBeans.indexOf(item) + 1);
            // 获取条目在窗口中的坐标
            int[] location = new int[2];
            itemView.getLocationInWindow(location);
            // Compares the row's top edge in the window with half the screen height. This decides
            // whether the dialog's pointer triangle uses state 0, for rows starting in the upper
            // half, or state 1.
            boolean isAboveMiddle = location[1] < ScreenUtils.getScreenHeight(mContext) / 2;

            DislikeDialog dislikeDialog = DislikeDialog.getInstance(item.getId(), 1);
            // 是否在居中偏上显示
            dislikeDialog.setTriangleState(isAboveMiddle ? 0 : 1);
            // Looks the item up again instead of using the bound position, because earlier
            // removals shift indexes. The header offset is added again when notifying, for example
            // index 2 becomes adapter position 3.
            dislikeDialog.setListener(() -> {
                int index = dynamicBeans.indexOf(item);
                if (index < 0)
                    return;
                dynamicBeans.remove(index);
                notifyItemRemoved(index + 1);
            });
            dislikeDialog.showDialog(((Activity) mContext).getFragmentManager());
        });


        // A non-null link marks an advertisement. The status line, normal content block and
        // dislike button are hidden, the raw title and content are shown with the ad marker, and a
        // single image from getImgUuid is added when it is non-empty.
        if (item.getLinkSrc() != null) {

            all_status.setText("");
            viewHolder.holder(R.id.dynamicContentParent).setVisibility(View.GONE);

            dynamicContentTitle.setVisibility(View.VISIBLE);
            dynamicContentTitle.setText(item.getTitle());

            dynamicContentDetail.setVisibility(View.VISIBLE);
            dynamicContentDetail.setText(item.getContent());

            viewHolder.holder(R.id.advert).setVisibility(View.VISIBLE);

            viewHolder.holder(R.id.dynamicDislikeImg).setVisibility(View.GONE);

            if (item.getImgUuid() != null && !item.getImgUuid().equals("")) {
                ArrayList<String> urls = new ArrayList<>();
                urls.clear();
                urls.add(item.getImgUuid());
                onAddImg(picLayout, mediaLayout, urls, position);
            }

        } else {
            // Restores the views that the ad branch hides, so a recycled ad row shows correctly as
            // a normal post.
            viewHolder.holder(R.id.dynamicContentParent).setVisibility(View.VISIBLE);
            viewHolder.holder(R.id.advert).setVisibility(View.GONE);
            viewHolder.holder(R.id.dynamicDislikeImg).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewCount() {
        // Counts only posts. The header is added separately through getHeadViewCount.
        return dynamicBeans.size();
    }

    /**
     * 添加视频
     *
     * @param mediaLayout
     * @param file
     */
    private void onAddMedia(GridLayout picLayout, RelativeLayout mediaLayout, final CircleFileInfo file, int position) {
        // A file without a cover photo shows nothing, and both containers keep the visibility they
        // had on entry.
        if (file == null)
            return;
        if (StringUtil.isEmpty(file.getCoverHoto())) {
            return;
        }
        picLayout.setVisibility(View.GONE);
        mediaLayout.setVisibility(View.VISIBLE);
        ImageView ivCoverPic = new ImageView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cover spans the screen width minus 32dp at a fixed 175dp height. At density 3 on a
        // 1080px-wide screen this is 1080 - 96 = 984 by 525 pixels.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 32));
        params.height = (int) (UIUtil.dp2px(mContext, 175));
        ivCoverPic.setLayoutParams(params);
        RequestOptions options = new RequestOptions().centerCrop();
        GlideUtils.glideLoad(mFragment, file.getCoverHoto(), ivCoverPic, options);
        mediaLayout.addView(ivCoverPic);

        ImageView playView = new ImageView(mContext);
        // The play icon is a fixed 40dp square centred over the cover image.
        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams((int) UIUtil.dp2px(mContext, 40), (int) UIUtil.dp2px(mContext, 40));
        playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playView.setLayoutParams(playParams);
        if (mFragment != null && mFragment.getActivity() != null) {
            Glide.with(mFragment).load(R.drawable.bofang_bt).into(playView);
        }

        mediaLayout.addView(playView);
    }


    /**
     * 添加图片
     *
     * @param picLayout
     * @param fileList
     */
    private void onAddImg( GridLayout picLayout, RelativeLayout mediaLayout,ArrayList<String> fileList,  int position) {
        // The video container is hidden first, so an image post never shows a stale video cover.
        // An empty or null list leaves the grid with the visibility it had on entry.
        mediaLayout.setVisibility(View.GONE);
        if (fileList != null && fileList.size() > 0) {
            picLayout.setVisibility(View.VISIBLE);
            final int len = fileList.size();
            // At most three images are shown, in at most three columns. For example, five URLs
            // give three columns, and only the first three are added.
            picLayout.setColumnCount(len > 3 ? 3 : len);
            for (int i = 0; i < (len > 3 ? 3 : len); i++) {
                ImageView ivPic = new ImageView(mContext);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                // Outer edges have no margin, so the row lines up with the content. With three
                // images, i = 0 has margins (0, m, m, m), i = 1 has (m, m, m, m) and i = 2 has (m,
                // m, 0, m), where m is mItemImgMargin.
                params.setMargins(i % 3 == 0 ? 0 : mItemImgMargin, mItemImgMargin, (i + 1) % 3 == 0 ? 0 : mItemImgMargin, mItemImgMargin);
                // A single image uses the wide 175dp-tall cover size. Otherwise each cell is a
                // square of (screen width minus 42dp) divided by 3, which at density 3 on 1080px
                // is (1080 - 126) / 3 = 318 pixels.
                if (len == 1) {
                    params.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 32));
                    params.height = (int) UIUtil.dp2px(mContext, 175);
                } else {
                    params.width = (int) ((ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 42)) / 3);
                    params.height = params.width;
                }
                ivPic.setLayoutParams(params);
                RequestOptions options = new RequestOptions().centerCrop();
                GlideUtils.glideLoad(mFragment, fileList.get(i), ivPic, options);
                final int index = i;
                // The pager receives the whole list, including URLs beyond the third, and starts
                // at the tapped index.
                ivPic.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", fileList);
                    intent.putExtra("image_index", index);
                    mContext.startActivity(intent);
                });
                picLayout.addView(ivPic);

            }


        }
    }

    /**
     * 添加图片
     *
     * @param picLayout
     * @param fileList
     */
    private void onAddImg(GridLayout picLayout, RelativeLayout mediaLayout, final List<CircleFileInfo> fileList, int position) {
        // Only the first file's type decides how the list is shown: type 1 shows all files as
        // images by their file uuids, and type 2 shows the first file as a video cover. Type 0 and
        // other types add nothing.
        mediaLayout.setVisibility(View.GONE);
        if (fileList != null && fileList.size() > 0) {
            // The container is made visible here; for type 1 the string overload hides it again,
            // and for type 2 onAddMedia keeps it visible.
            mediaLayout.setVisibility(View.VISIBLE);
            switch (fileList.get(0).getType()) {
                case 0:
                    break;
                case 1:
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                       urls.add(fileList.get(i).getFileUuid());
                        }
                    onAddImg(picLayout, mediaLayout,urls,position);
                    break;
                case 2:
                    onAddMedia(picLayout, mediaLayout, fileList.get(0), position);
                    break;
            }

        }

    }

    /**
     * Returns the live list, so changes made by the caller appear on the next bind.
     */
    public List<CircleInfo> getDynamicBeans() {
        return dynamicBeans;
    }

    /**
     * Keeps the caller's list itself, and dislike removals change that list. Nothing is notified
     * here, so the caller must refresh the adapter.
     */
    public void setDynamicBeans(List<CircleInfo> dynamicBeans) {
        this.dynamicBeans = dynamicBeans;

    }

    /**
     * Replaces the carousel entries and rebinds everything, which reruns onBindHeaderViewHolder
     * with the new list.
     */
    public void setBannerImages(ArrayList<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
        notifyDataSetChanged();

    }

    @Override
    public int getHeadViewCount() {
        // Exactly one header, which is why post positions are offset by 1 in the dislike handler.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so a post's id changes when rows before it are
        // removed.
        return position;
    }

    /**
     * Lets the carousel draw BannerBean entries. The banner passes each list element as the path
     * object, which is cast back to read its image uuid.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BannerBean bannerBean = (BannerBean) path;
            Glide.with(context).load(bannerBean.getImgUuid()).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // FIT_CENTER scales the whole banner image inside the slide without cropping.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }
    }
}
