/*
 * Binds a RecyclerView feed made of one header followed by a list of posts. The header is filled
 * by setCircleData. It shows either an empty-state prompt or a ViewPager with one page per
 * followed circle, and each page holds the circle's name, avatar, a flipper of notices and a
 * horizontal strip of recent posts. Feed rows come from setDynamicBeans, which appends to
 * dynamicBeans, and each row binds its counts, icons, title, media and click handlers. Share,
 * comment, thumbs-up and thumbs-down clicks are packed into a DynamicOperatorParameter and handed
 * to FunctionListener with the row position, while navigation clicks start activities directly.
 */
package com.zaldenia.uzan.fragment.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.UZApplication;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.FollowCircleActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.activity.adapter.CustomViewPagerAdapter;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.HomeAttentionDynamicBean;
import com.zaldenia.uzan.bean.HomeMyAttentionBean;
import com.zaldenia.uzan.bean.Notice;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.DynamicFollowFragment;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.DynamicHelper;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DislikeDialog;
import com.zaldenia.uzan.widget.TextDrawable;
import com.eshare.eshare.ImagePagerActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.UIUtil;

/**
 * 动态的适配器
 *
 */
public class DynamicAttentionAdapter extends MoreHeaderRecyclerAdapter {

    /**
     * Operation payload shared by every row. Each bind and each share, comment, thumbs-up or
     * thumbs-down click replaces it with a new object, so its contents reflect only the last row
     * bound or clicked.
     */
    DynamicOperatorParameter mOeratorParameter;
    /**
     * Receiver for row operations, the empty-state prompt and the circle page buttons. Row
     * operation clicks check it for null first, but the header prompt and the circle page buttons
     * call it directly, so it must be set before those are tapped.
     */
    FunctionListener functionListener;

    /**
     * Click handlers cast this to AppCompatActivity or Activity, so it must be an activity
     * context.
     */
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Feed rows in display order. Data index i appears at adapter position i + 1 because the
     * single header takes position 0.
     */
    private List<CircleInfo> dynamicBeans;

    /**
     * Source of the header pager. It starts as an empty bean, so the header shows the no-follow
     * state until setCircleData supplies circles.
     */
    private HomeMyAttentionBean attentionBean;
    private HomeAttentionDynamicBean attentionDynamicBean;
    /**
     * Spacing around each image in the picture grid: 2.5dp converted to pixels once in the
     * constructors. The int cast truncates, so 2.5dp at density 3 gives 7px.
     */
    private int mItemImgMargin;
    //记录当前选中的关注
    private int mCurrentPagerIndex = 0;
    //是否是关注的页面
    private boolean isDynamicAttention = false;

    /**
     * Used by the dislike handler to find a row's on-screen view when placing the dialog.
     */
    private RecyclerView mRecyclerView;
    /**
     * Set only by the fragment constructor; the Context constructor leaves it null.
     */
    private DynamicFollowFragment mFragment;

    public FunctionListener getFunctionListener() {
        return functionListener;
    }

    public void setFunctionListener(FunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    /**
     * Builds the adapter from any Context; every field matches the fragment constructor except
     * mFragment, which stays null.
     */
    public DynamicAttentionAdapter(Context context, RecyclerView mRecyclerView) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        dynamicBeans = new ArrayList<>();
        attentionBean = new HomeMyAttentionBean();
        mItemImgMargin=(int)UIUtil.dp2px(mContext,2.5f);

        this.mRecyclerView=mRecyclerView;
    }
    /**
     * Takes the context from the fragment, so the fragment should already be attached when this
     * runs.
     */
    public DynamicAttentionAdapter(DynamicFollowFragment fragment,RecyclerView mRecyclerView) {
        mFragment=fragment;
        mContext = fragment.getContext();
        mInflater = LayoutInflater.from(mContext);
        dynamicBeans = new ArrayList<>();
        attentionBean = new HomeMyAttentionBean();
        mItemImgMargin=(int)UIUtil.dp2px(mContext,2.5f);

        this.mRecyclerView=mRecyclerView;
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.dynamic_follow_header, parent, false));
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        // Every feed row uses the same layout; the type argument is not used.
        return new ViewHolder(mInflater.inflate(R.layout.item_dynamic_recommend, parent, false));
    }

    /**
     * Rebuilds the whole header on each bind. It chooses the empty prompt or the pager, inflates a
     * fresh page for every followed circle and installs a new pager adapter.
     */
    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        RelativeLayout moreCircleLayout = (RelativeLayout) holder.holder(R.id.moreCircleLayout);
        LinearLayout attentionLayout = (LinearLayout) holder.holder(R.id.attentionMainLayout);
        RelativeLayout noAttentionLayout = (RelativeLayout) holder.holder(R.id.noAttentionLayout);
        TextView recommendInfo = (TextView) holder.holder(R.id.recommandInfoTv);

        // A missing list bean, a missing circle list or an empty list all count as no follows: the
        // prompt shows and the pager setup is skipped.
        if (attentionBean.getFollowCircleList() == null || attentionBean.getFollowCircleList().getCricleList()==null || attentionBean.getFollowCircleList().getCricleList().size() == 0) {
            noAttentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setVisibility(View.GONE);
            holder.holder(R.id.attentionText).setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
                @Override
                public void onMultiClick(View v) {
                    functionListener.goToAttentionListener();
                }
            });
            return;
        }

        noAttentionLayout.setVisibility(View.GONE);
        attentionLayout.setVisibility(View.VISIBLE);

        ViewPager viewPager = (ViewPager) holder.holder(R.id.viewPager);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager width is UZApplication.WIDTH and its height is 0.86 of that; for a width of
        // 1080px the height is (int) 928.8 = 928px.
        layoutParams.width= UZApplication.WIDTH;
        layoutParams.height=(int) (layoutParams.width*0.86);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setPageMargin(DensityUtil.dp2px(10));
        viewPager.setOffscreenPageLimit(3);

        //记录当前页，点击事件中按当前页取数据
        viewPager.clearOnPageChangeListeners();
        // Clearing the listeners first keeps repeated binds from stacking them on the same pager.
        // The single listener left stores the selected page for the page button handlers.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPagerIndex=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //非关注页面时显示推荐提示
        recommendInfo.setVisibility(isDynamicAttention ? View.GONE:View.VISIBLE);


        // Non-null and non-empty here because of the early return above.
        List<HomeMyAttentionBean.FollowCircleListBean.CricleListBean> circleList = attentionBean.getFollowCircleList().getCricleList();

        //查看全部关注的圈子
        moreCircleLayout.setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                // Opens the followed-circle list for the logged-in user, reading the id from the
                // cached login bean.
                Bundle bundle = new Bundle();
                bundle.putLong("userid", DataCache.getInstance().getmLoginBean().getId());
                ActivityUtil.next((AppCompatActivity) mContext, FollowCircleActivity.class, bundle);
            }
        });

        // One page view per circle, each inflated without a parent and handed in order to
        // CustomViewPagerAdapter, so page i shows circleList.get(i).
        List<View> views = new ArrayList<>();
        for (int i = 0; i < circleList.size(); i++) {
            View view = mInflater.inflate(R.layout.fragment_home_attention_circle, null);
            initHeaderContent(view, circleList.get(i));
            views.add(view);
        }
        // Reset to the first page as a new adapter is attached, so the page buttons read circle 0
        // until another page is selected.
        mCurrentPagerIndex = 0;
        viewPager.setAdapter(new CustomViewPagerAdapter(views));
    }


    /**
     * 设置关注每个圈子的头部数据
     *
     * @param circleBean
     */
    private void initHeaderContent(View view, HomeMyAttentionBean.FollowCircleListBean.CricleListBean circleBean) {
        // Fills one pager page. Its buttons do not use circleBean. They look up the circle at
        // mCurrentPagerIndex, the selected page, so a tap on the visible page resolves to that
        // page's circle.
        ImageView cricleHeaderImage = (ImageView) view.findViewById(R.id.circleHeaderImage);
        ViewFlipper advertisingFlipper = (ViewFlipper) view.findViewById(R.id.advertisingFlipper);

        ((TextView) view.findViewById(R.id.circleNameTv)).setText(circleBean.getCircleName());
        //头像
        GlideUtils.onRoundImage(mContext, circleBean.getCircleHeadUrl(), cricleHeaderImage,4);

        //最新动态
        ((TextView) view.findViewById(R.id.newDynamicCountTv)).setText("最新动态：" + circleBean.getTotalDynamicCounts() + "条");
        // Opens the community screen for the selected circle, passing its id under "uuid".
        view.findViewById(R.id.newDynamicCountTv).setOnClickListener((v) -> {
            //跳转动态界面
            Bundle bundle = new Bundle();
            //当前圈的id
            bundle.putLong("uuid",attentionBean.getFollowCircleList().getCricleList().get(mCurrentPagerIndex).getId());
            ActivityUtil.next((Activity) mContext, ACommunityActivity.class, bundle);
        });

        //更多
        view.findViewById(R.id.moreDynamicTv).setOnClickListener((v) -> {
            // The more and join buttons both hand the selected circle's id to checkMoreCircle, so
            // they behave the same.
            functionListener.checkMoreCircle(attentionBean.getFollowCircleList().getCricleList().get(mCurrentPagerIndex).getId());
        });
        //加入
        view.findViewById(R.id.joinText).setOnClickListener((v) -> {
            functionListener.checkMoreCircle(attentionBean.getFollowCircleList().getCricleList().get(mCurrentPagerIndex).getId());
        });

        //动态广告
        List<Notice> noticeList = circleBean.getNoticeList();
        // Cleared before filling so a rebuilt page never shows the same notices twice; an empty
        // notice list hides the flipper.
        advertisingFlipper.removeAllViews();
        if (noticeList.size() == 0) {
            advertisingFlipper.setVisibility(View.GONE);
        } else {
            advertisingFlipper.setVisibility(View.VISIBLE);
            for (int i = 0; i < noticeList.size(); i++) {
                View advertisingView = LayoutInflater.from(mContext).inflate(R.layout.item_advertising_flipper, null);
                TextView advertisingContentText = (TextView) advertisingView.findViewById(R.id.advertisingContentText);
                advertisingContentText.setText(noticeList.get(i).getTitle()+"");
                advertisingContentText.setOnClickListener((v) -> {

                });
                advertisingFlipper.addView(advertisingView);
            }
        }
        advertisingFlipper.startFlipping();


        //动态数据
        LinearLayout dynamicLayout = (LinearLayout) view.findViewById(R.id.dynamicLayout);
        // Cleared first for the same reason; with a null or empty post list the strip stays empty.
        dynamicLayout.removeAllViews();
        List<CircleInfo> infos = circleBean.getDynamicList();
        if (infos == null || infos.size() == 0) {
            return;
        }
        for (int i = 0; i < infos.size(); i++) {
            View dynamicView = mInflater.inflate(R.layout.item_attention_circle_dynamic, null);
            initCircleDynamic(dynamicView, infos.get(i));
            dynamicLayout.addView(dynamicView);
            // A 15dp by 1px spacer follows only the first post. Two posts therefore lay out as
            // post, gap, post, and any later posts follow with no spacer.
            if (i == 0) {
                View rightView = new View(mContext);
                rightView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(15), 1));
                dynamicLayout.addView(rightView);
            }
        }
    }

    /**
     * 设置圈子动态数据
     *
     * @param dynamicView
     * @param info
     */
    private void initCircleDynamic(View dynamicView, CircleInfo info) {
        //item宽高
        RelativeLayout relativeLayout=dynamicView.findViewById(R.id.dynamicLayout);
        // Each post card is (WIDTH - 85dp) / 2 wide and 0.76 of that tall. At WIDTH 1080 and
        // density 3, 85dp is 255px, giving a width of 412 and a height of (int) 313.12 = 313.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)relativeLayout.getLayoutParams();
        layoutParams.width=(UZApplication.WIDTH-DensityUtil.dp2px(85))/2;
        layoutParams.height=(int) (layoutParams.width*0.76);
        relativeLayout.setLayoutParams(layoutParams);

        ImageView dynamicImg = (ImageView) dynamicView.findViewById(R.id.dynamicImg);
        //动态的封面
        List<CircleFileInfo> circleFileInfos = info.getSendFiles();
        // Only the first attached file supplies the cover; with no files the image view is left as
        // inflated.
        if (null != circleFileInfos && circleFileInfos.size() > 0) {
            CircleFileInfo fileInfo = info.getSendFiles().get(0);
            //type:1图文，2视频
            GlideUtils.onRoundImage(mContext, fileInfo.getFileUuid(), dynamicImg,3);
        }

        ((TextView) dynamicView.findViewById(R.id.publishTimeText)).setText(info.getAddTime());
        ImageView img = ((ImageView) dynamicView.findViewById(R.id.dynamicHeaderImg));

        // The avatar is forced to a 25dp square, overriding whatever size the layout gives it.
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) img.getLayoutParams();
        headerParams.width = DensityUtil.dp2px(25);
        headerParams.height = DensityUtil.dp2px(25);
        img.setLayoutParams(headerParams);

        // Opens the post's detail screen, passing the post id, the whole parcelable post and its
        // ugc type to DynamicHelper.
        dynamicView.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            //动态id
            bundle.putString("id", info.getId());
            bundle.putParcelable("data", info);
            //跳转动态详情
            DynamicHelper.toDetailActivity(mContext, info, info.getUgcType(), bundle);
        });

        // An avatar tap opens the poster's profile with the user id under "userid".
        img.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.putExtra("userid", info.getUserId());
            ActivityUtil.next((Activity) mContext, UserInfoActivity.class, intent);
        });
        GlideUtils.onCircleHeader(mContext, info.getHeadPortraitUuid(), img);
        ((TextView) dynamicView.findViewById(R.id.userNameTv)).setText(StringUtil.emptyDataFormat(info.getUsername()));
        ((TextView) dynamicView.findViewById(R.id.dynamicContentTitle)).setText(info.getContent());
        ((TextView) dynamicView.findViewById(R.id.levelText)).setText("V" + StringUtil.emptyDataFormat(info.getUserLevel()));
        ((TextView) dynamicView.findViewById(R.id.myprofile_total)).setText(StringUtil.format2Decimal(info.getTotalprofit()));
    }

    /**
     * Binds one feed row. position is used as the data index into dynamicBeans, and that same
     * value is passed to FunctionListener; every handler below captures item and position at bind
     * time.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindItemHolderViewHolder(final ViewHolder holder, final int position) {
        // Nothing is bound when the list is empty.
        if (dynamicBeans == null || dynamicBeans.size() == 0) {
            return;
        }
        //根据数据源初始化
        final CircleInfo item = dynamicBeans.get(position);
        //===========客户端数据对象初始化存储============//
        mOeratorParameter = new DynamicOperatorParameter();
        // Seeds the shared operation payload with this row's user and record id; each operation
        // click below builds its own fresh payload anyway.
        mOeratorParameter.setTargetUserId(item.getUserId());
        mOeratorParameter.setRecodIdentifier(item.getId());

        //==背景颜色初始化==
        holder.holder(R.id.itemDynamicLayout).setBackgroundColor(mContext.getResources().getColor(R.color.white));

        TextDrawable shareNumText = (TextDrawable) holder.holder(R.id.shareNumText);
        TextDrawable commentNumText = (TextDrawable) holder.holder(R.id.commentNumText);
        TextDrawable praiseNumText = (TextDrawable) holder.holder(R.id.praiseNumText);
        TextDrawable treadNumText = (TextDrawable) holder.holder(R.id.treadNumText);
        TextView dynamicNickName = (TextView) holder.holder(R.id.dynamicNickName);

        //==动态评论展示==
        TextView allStatus = (TextView) holder.holder(R.id.all_status);
        int comment, commend, tread;
        // Negative counts show as 0 in the summary line. For example, 3 comments, -1 thumbs-up and
        // 2 thumbs-down read "3评论  0点赞  2点踩".
        comment = item.getCommentCounts() > 0 ? item.getCommentCounts() : 0;
        commend = item.getThumbsUp() > 0 ? item.getThumbsUp() : 0;
        tread = item.getThumbsDown() > 0 ? item.getThumbsDown() : 0;
        // The essence badge shows only for digest 1 and otherwise keeps its space (INVISIBLE, not
        // GONE).
        if (item.getDigest() == 1) {
            holder.holder(R.id.id_essence).setVisibility(View.VISIBLE);
        } else {
            holder.holder(R.id.id_essence).setVisibility(View.INVISIBLE);
        }
        allStatus.setText(String.valueOf(comment) + "评论  " + String.valueOf(commend) + "点赞  " + String.valueOf(tread) + "点踩");
        //==加载分享和评论数==
        shareNumText.setText(item.getShareCounts() + "");
        commentNumText.setText(item.getCommentCounts() + "");


        //==赞踩按钮控制==
        if (item.isCanFabulous()) {
            // Icons are set in two passes, and the tread pass runs second. canFabulous true with
            // canTread false gives zan and cai0. Both true gives xiao_dianzan_no and cai.
            // canFabulous false with canTread true gives xiao_dianzan_no and cai. Both false gives
            // zan0 and cai0.
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.xiao_caidian_no));
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.zan));
        } else {
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.zan0));
        }
        praiseNumText.setText(String.valueOf(item.getThumbsUp()));
        if (item.isCanTread()) {
            praiseNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.xiao_dianzan_no));
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.cai));
        } else {
            treadNumText.setIconNormal(mContext.getResources().getDrawable(R.drawable.cai0));
        }
        treadNumText.setText(String.valueOf(item.getThumbsDown()));

        //======================================block：关注动态点击跳转=============================================//
        holder.holder(R.id.userHeaderLayout).setOnClickListener(v -> {
            // A tap on the header area opens the poster's profile.
            Bundle bundle = new Bundle();
            bundle.putLong("userid", item.getUserId());
            ActivityUtil.next((AppCompatActivity) mContext, UserInfoActivity.class, bundle);
        });

        //转发
        holder.setOnClickListener(R.id.shareLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                // Share is ignored when the post is not forwardable or no listener is set.
                // Otherwise a SHARE payload with expendEnergy false goes to the listener with this
                // row's position.
                if (!item.isForward()) {
                    return;
                }
                if (functionListener == null) {
                    return;
                }
                //==客户数据对象初始化存储==
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                //==操作类型转发==
                mOeratorParameter.setOperatorType("SHARE");
                mOeratorParameter.setExpendEnergy(false);
                mOeratorParameter.setContextType("DYNAMIC");
                functionListener.onDynamicOperation(mOeratorParameter, position);
            }
        });
        // Read once at bind time, so the comment and whole-row handlers both pass the type the row
        // had when it was bound.
        int ugcType = item.getUgcType();
        holder.setOnClickListener(R.id.commentLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                // Commenting does nothing when isCommentate is false. With zero comments, a bottom
                // input dialog opens and its submitted text becomes a COMMENT payload; with any
                // comments, the detail screen opens with showcomment set to 1.
                if (!item.isCommentate()) {
                    return;
                }
                //吐槽数量为0直接，弹入输入框进行输入
                if (item.getCommentCounts() == 0) {
                    DialogEditView editView = new DialogEditView(mContext);
                    editView.setListener((value) -> {
                        if (functionListener == null) {
                            return;
                        }
                        //==客户数据对象初始化存储==
                        mOeratorParameter = new DynamicOperatorParameter();
                        mOeratorParameter.setTargetUserId(item.getUserId());
                        mOeratorParameter.setRecodIdentifier(item.getId());
                        //==操作类型转发==
                        mOeratorParameter.setOperatorType("COMMENT");
                        mOeratorParameter.setExpendEnergy(false);
                        mOeratorParameter.setContextType("DYNAMIC");
                        mOeratorParameter.setTargetUuid(item.getUuid());
                        mOeratorParameter.setTargetUserName(item.getUsername());
                        mOeratorParameter.setCommentContent(value);
                        functionListener.onDynamicOperation(mOeratorParameter, position);
                    });
                    // The window is adjusted after show(): it is pinned to the bottom at full
                    // width with the AnimBottom animation.
                    editView.show();
                    Window window = editView.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.AnimBottom);
                        //设置窗口打开位置
                        window.setGravity(Gravity.BOTTOM);
                        //宽高
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                    }
                    // Asks for the soft keyboard after a delay, once the dialog is showing.
                    OverallUtils.showdelayInputMethod();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());//ID
                bundle.putInt("showcomment", 1);
                bundle.putParcelable("data", item);
                DynamicHelper.toDetailActivity(mContext, item, ugcType, bundle);
            }
        });

        //点赞
        holder.setOnClickListener(R.id.praiseLayout, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                // Thumbs-up needs isFabulous and a listener. It and thumbs-down are the only
                // operations sent with expendEnergy true.
                if (!item.isFabulous()) {
                    return;
                }
                if (functionListener == null) {
                    return;
                }
                //==客户数据对象初始化存储==
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                //==操作类型点赞==
                mOeratorParameter.setOperatorType("THUMBAUP");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");
                functionListener.onDynamicOperation(mOeratorParameter, position);
            }
        });

        //点踩
        holder.setOnClickListener(R.id.treadNumText, new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                // This handler sits on treadNumText itself. It sends THUMBDOWN only when isTread
                // is true and a listener is set.
                if (!item.isTread()) {
                    return;
                }
                if (functionListener == null) {
                    return;
                }
                //==客户数据对象初始化存储==
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                //==操作类型点踩==
                mOeratorParameter.setOperatorType("THUMBDOWN");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");
                functionListener.onDynamicOperation(mOeratorParameter, position);
            }
        });

        //=========================================发表时间和标签展示=============================================//
        GlideUtils.onCircleHeader(mContext, item.getHeadPortraitUuid(),((ImageView)holder.holder(R.id.dynamicHeaderImg)));
        dynamicNickName.setText(StringUtil.emptyDataFormat(item.getUsername()));

        //加载圈名字

        StringBuilder time = new StringBuilder();
        // When present, the circle name prefixes the time as "name | time" and makes that text
        // open the circle. Without it only the time shows and any earlier listener is cleared.
        if (!StringUtil.isEmpty(item.getCircleName())) {
            time.append(item.getCircleName());
            time.append(" | ");
            holder.setOnClickListener(R.id.dynamicTypePublishTimeText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    //圈子的id
                    bundle.putLong("uuid", item.getCircleId());
                    ActivityUtil.next((Activity) mContext, ACommunityActivity.class, bundle);
                }
            });
        } else {
            holder.holder(R.id.dynamicTypePublishTimeText).setOnClickListener(null);
            holder.holder(R.id.dynamicTypePublishTimeText).setClickable(false);
        }

        ImageView dynamicHeaderImg = (ImageView)holder.holder(R.id.dynamicHeaderImg);
        dynamicHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("userid", item.getUserId());
                ActivityUtil.next((Activity) mContext, UserInfoActivity.class, intent);
            }
        });
        holder.setText(R.id.levelText, "V" + item.getUserLevel());
        // A tap anywhere on the row opens the detail screen, without the showcomment flag that the
        // comment button adds.
        holder.setOnClickListener(R.id.itemDynamicLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();//ID
                bundle.putParcelable("data", item);
                bundle.putString("id", item.getId());
                DynamicHelper.toDetailActivity(mContext, item, ugcType, bundle);
            }
        });

        String title = item.getTitle();
        // builder is the same StringBuilder as time, now holding "name | addTime" or just addTime;
        // it is put on screen after the repost block below.
        StringBuilder builder = time.append(item.getAddTime());

        //====背景颜色区分====
        LinearLayout layout_background = (LinearLayout) holder.holder(R.id.layout_background);
        TextView content = (TextView) holder.holder(R.id.content);
        TextView source_name = (TextView) holder.holder(R.id.source_name);
        // Source type 2 marks a repost: a grey background, "@" plus the source user name, and the
        // quoted talk content. Any other type hides both views and sets their text to "", so a
        // reused row does not keep old values.
        layout_background.setBackgroundColor(item.getSourceType() == 2 ? mContext.getResources().getColor(R.color.whiteF0F2F5) : mContext.getResources().getColor(R.color.white));
        content.setVisibility(item.getSourceType() == 2 ? View.VISIBLE : View.GONE);
        source_name.setVisibility(item.getSourceType() == 2 ? View.VISIBLE : View.GONE);
        source_name.setText(item.getSourceType() == 2 ? "@" + item.getSourceUserName() : "");
        content.setText(item.getSourceType() == 2 ? StringUtil.emptyDataFormat(item.getTalkContent()) : "");
        TextView dynamicTypePublishTimeText = (TextView) holder.holder(R.id.dynamicTypePublishTimeText);
        dynamicTypePublishTimeText.setText(builder.toString());
        //标题
        String topicContent = item.getTopicContent();

        TextView dynamicContentTitle = (TextView) holder.holder(R.id.dynamicContentTitle);
        // The title view is hidden when both the title and the topic are empty.
        dynamicContentTitle.setVisibility((StringUtil.isEmpty(title) && StringUtil.isEmpty(topicContent)) ? View.GONE : View.VISIBLE);
        // With a topic, the text is "#topic#" followed by the title if there is one, and only the
        // #topic# part is tinted. Topic "abc" with title "xyz" gives "#abc#xyz", with the span
        // over indices 0 to 5, covering "#abc#".
        if (!StringUtil.isEmpty(topicContent)) {
            String conts;
            if (!StringUtil.isEmpty(title)) {
                conts = "#" + topicContent + "#" + title;
            } else {
                conts = "#" + topicContent + "#";
            }
            SpannableString spannableString = new SpannableString(conts);
            ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.skyBlue));
            spannableString.setSpan(fcs, 0, topicContent.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dynamicContentTitle.setText(spannableString);
        } else {
            if (!StringUtil.isEmpty(title)) {
                dynamicContentTitle.setText(title);
            } else {
                dynamicContentTitle.setVisibility(View.GONE);
            }
        }
        TextView dynaicContentsynopsisTv = ((TextView) holder.holder(R.id.contentSynopsisTv));
        TextView dynamicContentDetail = ((TextView) holder.holder(R.id.dynamicContentDetail));
        // Synopsis and detail views are hidden when their source strings are empty, and their text
        // is filled through emptyDataFormat either way.
        dynaicContentsynopsisTv.setVisibility(StringUtil.isEmpty(item.getContentSynopsis()) ? View.GONE : View.VISIBLE);
        dynamicContentDetail.setVisibility(StringUtil.isEmpty(item.getSearchContent()) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.contentSynopsisTv, StringUtil.emptyDataFormat(item.getContentSynopsis()));
        holder.setText(R.id.dynamicContentDetail, StringUtil.emptyDataFormat(item.getSearchContent()));
        // These badges use the raw counts, unlike the summary line above, which clamps negatives
        // to 0.
        holder.setText(R.id.shareNumText, item.getShareCounts() + "");
        holder.setText(R.id.commentNumText, item.getCommentCounts() + "");
        holder.setText(R.id.praiseNumText, item.getThumbsUp() + "");
        holder.setText(R.id.treadNumText, item.getThumbsDown() + "");

        //======展示收益数据======
        holder.setText(R.id.moneyTv, StringUtil.format2Decimal(item.getTotalprofit()));
        //处理图片或视频
        GridLayout picLayout = ((GridLayout) holder.holder(R.id.picLayout));
        RelativeLayout mediaLayout = ((RelativeLayout) holder.holder(R.id.mediaLayout));

        // Both media containers are emptied on every bind, so a reused row never shows the
        // previous post's media.
        mediaLayout.removeAllViews();
        picLayout.removeAllViews();

                // Posts whose ugc type is not 2 take their media from sendFiles. Type 2 splits a
                // comma-separated string from getOverPics, so "a,b" gives two pictures. A null
                // string adds nothing and leaves both containers' visibility as it was.
                if (item.getUgcType() != 2) {
                    onAddImg(picLayout,  mediaLayout, item.getSendFiles());
                } else {
                    ArrayList<String> pics = new ArrayList<>();
                    if (item.getOverPics() != null) {
                        String[] picUrls = item.getOverPics().split(",");
                        if (picUrls != null) {
                            for (String pic : picUrls) {
                                pics.add(pic);
                            }
                            onAddImg(picLayout, mediaLayout, pics);
                        }
                    }
                }

        //设置不喜欢的按钮点击事件
        holder.holder(R.id.dynamicDislikeImg).setTag(R.id.indexTag,position);
        // Dislike handler: positions the dialog next to the row and, once the dialog confirms,
        // removes the row from the list.
        holder.setOnClickListener(R.id.dynamicDislikeImg, v -> {
            //列表带有一个头部，位置需加一；找到当前item的布局，如果该布局的Y轴超出屏幕高度一半，则该dialog应该在当前item上方显示
            int index=dynamicBeans.indexOf(item)+1;
            View childView=mRecyclerView.getLayoutManager().findViewByPosition(index);
            int[] location=new int[2];
            childView.getLocationInWindow(location);
            // True when the row's top lies in the upper half of the screen, which maps to triangle
            // state 0; the lower half maps to 1. On a 1920px screen, a row at y 700 gives 0 and a
            // row at y 1200 gives 1.
            boolean isShowTopSide=location[1]<ScreenUtils.getScreenHeight(mContext)/2;
            DislikeDialog dislikeDialog=DislikeDialog.getInstance(item.getId(),1);
            dislikeDialog.setTriangleState(isShowTopSide ? 0 : 1);//反转
            dislikeDialog.setListener(()->{
                //不喜欢后，删除当前item
                int current=dynamicBeans.indexOf(item);
                dynamicBeans.remove(current);
                notifyItemRemoved(current+1);

            });
            dislikeDialog.showDialog(((Activity)mContext).getFragmentManager());
        });
    }

    @Override
    public int getItemViewCount() {
        // Counts only feed rows; the header is reported separately by getHeadViewCount.
        return dynamicBeans.size();
    }

    /**
     * 处理动态中视频
     *
     * @param picLayout
     * @param fileInfo
     */
    private void onAddMedia(GridLayout picLayout, RelativeLayout mediaLayout, CircleFileInfo fileInfo) {
        // Shows a video post as its cover with a centred 40dp play icon and hides the picture
        // grid. A null file or an empty cover adds nothing and leaves both containers' visibility
        // unchanged.
        if (fileInfo == null) {
            return;
        }
        if (!StringUtil.isEmpty(fileInfo.getCoverHoto())) {
            picLayout.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(mContext);
            // Both sizes are replaced just below by the screen width minus 32dp and a 175dp height.
            RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            coverParams.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 32));
            coverParams.height = (int) UIUtil.dp2px(mContext, 175);
            imageView.setLayoutParams(coverParams);
            GlideUtils.onRoundImage(mContext, fileInfo.getCoverHoto(), imageView);
            mediaLayout.addView(imageView);

            ImageView playView = new ImageView(mContext);
            RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams((int) UIUtil.dp2px(mContext, 40), (int) UIUtil.dp2px(mContext, 40));
            playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            playView.setLayoutParams(playParams);
            if (mContext != null) {
                // The play icon is a bundled drawable, loaded through Glide.
                Glide.with(mContext).load(R.drawable.bofang_bt).into(playView);
            }
            mediaLayout.addView(playView);
        } else {
            LogUtil.e("TAG", "视频封面图未空");
        }
    }

    /**
     * 处理动态中的图片
     *
     * @param picLayout
     * @param mediaLayout
     * @param list
     */
    private void onAddImg(GridLayout picLayout, RelativeLayout mediaLayout, ArrayList<String> list) {
        // The video container is hidden up front; a null or empty list returns before the grid is
        // made visible.
        mediaLayout.setVisibility(View.GONE);
        if (list == null || list.size() <= 0) return;
        picLayout.setVisibility(View.VISIBLE);
        int count = list.size();
        // The grid shows at most 3 images in one row: 5 images give 3 columns and 3 views, 2
        // images give 2 columns. The click handlers still pass the full list, so the image pager
        // can reach images past the third.
        int column = count > 3 ? 3 : count;
        picLayout.setColumnCount(column <= 3 ? column : 3);
        for (int i = 0; i < (count > 3 ? 3 : count); i++) {
            ImageView imageView = new ImageView(mContext);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();

            // Outer edges get no margin: the left margin is 0 at i = 0 and the right margin is 0
            // at i = 2. Every other side uses mItemImgMargin.
            layoutParams.setMargins(i % 3 == 0 ? 0 : mItemImgMargin, mItemImgMargin, (i + 1) % 3 == 0 ? 0 : mItemImgMargin, mItemImgMargin);
            // A single image is the full width less 32dp by 175dp. Otherwise each cell is a
            // (screen - 42dp) / 3 square, which is 318px on a 1080px screen at density 3 ((1080 -
            // 126) / 3).
            if (count == 1) {
                layoutParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 32)));
                layoutParams.height = (int) UIUtil.dp2px(mContext, 175);
            } else {
                layoutParams.width = (int) ((ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 42)) / 3);
                layoutParams.height = layoutParams.width;
            }
            imageView.setLayoutParams(layoutParams);
            GlideUtils.onRoundImage(mContext, list.get(i), imageView);
            //跳转
            int finalI = i;
            imageView.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                // Opens the image pager at the tapped index with every URL in the list.
                intent.putExtra("image_urls", list);
                intent.putExtra("image_index", finalI);
                mContext.startActivity(intent);
            });
            picLayout.addView(imageView);
        }
    }

    /**
     * 返回图片列表数据添加到列表中
     *
     * @param picLayout
     * @param mediaLayout
     * @param sendFiles
     */
    private void onAddImg(GridLayout picLayout, RelativeLayout mediaLayout, List<CircleFileInfo> sendFiles) {
        // The first file's type decides for all of them: type 1 turns every file uuid into a
        // picture list, and type 2 shows only the first file as a video. The container shown here
        // is hidden again on the picture path, and any other type leaves it visible but empty.
        mediaLayout.setVisibility(View.GONE);
        if (sendFiles == null || sendFiles.size() <= 0) return;
        mediaLayout.setVisibility(View.VISIBLE);
        switch (sendFiles.get(0).getType()) {
            case 1://图片
                ArrayList<String> pics = new ArrayList<>();
                for (int i = 0; i < sendFiles.size(); i++) {
                    pics.add(sendFiles.get(i).getFileUuid());
                }
                onAddImg(picLayout, mediaLayout, pics);
                break;
            case 2:
                onAddMedia(picLayout, mediaLayout, sendFiles.get(0));
                break;
        }
    }

    public List<CircleInfo> getDynamicBeans() {
        return dynamicBeans;
    }

    /**
     * Appends the new page of posts rather than replacing the list. It sets isDynamicAttention
     * from isWhetherFriends, which hides the header's recommend hint when true. A null argument
     * adds nothing and only refreshes; a bean without a post list updates the flag but skips the
     * refresh.
     */
    public void setDynamicBeans(HomeAttentionDynamicBean attentionData) {
        if (attentionData == null) {
            this.dynamicBeans.addAll(new ArrayList<>());
            notifyDataSetChanged();
            return;
        }
        this.attentionDynamicBean = attentionData;
        this.isDynamicAttention = attentionDynamicBean.isWhetherFriends();
        if (attentionData.getFollowUserDynamicList() != null && attentionData.getFollowUserDynamicList().getList() != null) {
            this.dynamicBeans.addAll(attentionData.getFollowUserDynamicList().getList());
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the header source and refreshes all rows, so the header is bound again from the new
     * bean.
     */
    public void setCircleData(HomeMyAttentionBean attentionBean) {
        this.attentionBean = attentionBean;
        notifyDataSetChanged();
    }

    /**
     * One header always precedes the rows, even when there are no follows or posts.
     */
    @Override
    public int getHeadViewCount() {
        return 1;
    }

    /**
     * 功能回调接口
     */
    public interface FunctionListener {
        /**
         * Receives a filled operation payload and the row's data index.
         */
        void onDynamicOperation(final DynamicOperatorParameter parameter, int position);

        /**
         * Called from the no-follow prompt in the header.
         */
        void goToAttentionListener();

        /**
         * Called by the more and join buttons on a header page with the selected circle's id.
         */
        void checkMoreCircle(long circleId);
    }
}
