/*
 * Renders search-result posts (CircleInfo) as cards in a RecyclerView and reports zero header
 * views to the parent adapter. onBindItemHolderViewHolder reads dynamicBeans at the given
 * position, fills the author, counts, circle and time line, topic and title, synopsis and media,
 * and wires the click handlers. The share, comment, praise and tread handlers build a fresh
 * DynamicOperatorParameter and pass it, with the bound position, to the listener set through
 * setDynamicFunClickListener; until a listener is set those actions return without doing anything.
 * Media goes through the List<CircleFileInfo> overload of onAddImg, which picks the image-grid
 * overload or onAddMedia from the first file's type. The dislike dialog removes its item from the
 * same list that getDynamicBeans exposes.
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
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ACommunityActivity;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.listener.DynamicFunClickListener;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.utils.DynamicHelper;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;
import com.zaldenia.uzan.view.dialog.DialogEditView;
import com.zaldenia.uzan.view.dialog.DislikeDialog;
import com.zaldenia.uzan.widget.TextDrawable;
import com.eshare.eshare.ImagePagerActivity;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.UIUtil;

/**
 * The click handlers cast mContext to AppCompatActivity and Activity, so the adapter must be built
 * with an activity context or those clicks throw ClassCastException.
 */
public class SearchDynamicAdapter extends MoreHeaderRecyclerAdapter{

    private LayoutInflater mInflater;
    /**
     * Backing list shared by getItemViewCount, binding and dislike removal. setDynamicBeans stores
     * the caller's list reference, so outside changes to that list show up here.
     */
    private List<CircleInfo> dynamicBeans;
    /**
     * 2.5dp converted to pixels once, then used as the top and bottom margin of every grid image
     * and as the side margin between columns.
     */
    private int mItemImgMargin;
    Context mContext;
    /**
     * Only the dislike handler uses this, to find the on-screen view of the next row through its
     * layout manager.
     */
    private RecyclerView mRecyclerView;
    DynamicFunClickListener mDynamicFunClickListener;
    /**
     * Reassigned on every bind and by every action click. Each click handler rebuilds it before
     * calling the listener, so the value set during binding is never what the listener receives.
     */
    DynamicOperatorParameter mOeratorParameter;

    /**
     * With a null listener, the share, praise and tread clicks return at once, and a comment typed
     * into the dialog is dropped.
     */
    public void setDynamicFunClickListener(DynamicFunClickListener dynamicFunClickListener) {
        mDynamicFunClickListener = dynamicFunClickListener;
    }

    /**
     * The list starts empty; items appear only after setDynamicBeans and a notify from the caller.
     */
    public SearchDynamicAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        dynamicBeans = new ArrayList<>();
        mItemImgMargin = (int) UIUtil.dp2px(context, 2.5f);
        mRecyclerView = recyclerView;
    }

    @Override
    public int getHeadViewCount() {
        return 0;
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerViewType) {

        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        return new ViewHolder(mInflater.inflate(R.layout.layout_dynamic_banner, null));
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_dynamic_recommend, null));

    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder headerViewHolder, int headerViewIndex) {
        // The banner is always hidden, so any header row that gets bound shows no banner.
        Banner banner = headerViewHolder.holder(R.id.convenientBanner);
        banner.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolderViewHolder(ViewHolder recyclerViewHolder, int position) {
        // item and position are captured by the lambdas and anonymous listeners below, so each
        // handler acts on the post that was bound here.
        CircleInfo item = dynamicBeans.get(position);
         mOeratorParameter = new DynamicOperatorParameter();
        mOeratorParameter.setTargetUserId(item.getUserId());
        mOeratorParameter.setRecodIdentifier(item.getId());
        LinearLayout layout_background = recyclerViewHolder.holder(R.id.layout_background);
        TextDrawable praiseNumText = recyclerViewHolder.holder(R.id.praiseNumText);
        TextDrawable treadNumText = recyclerViewHolder.holder(R.id.treadNumText);
        TextView dynamicNickName = recyclerViewHolder.holder(R.id.dynamicNickName);
        TextView all_status = recyclerViewHolder.holder(R.id.all_status);
        // Negative counts are clamped to 0 only for the summary line. The separate count views
        // further down show the raw values.
        int commentCounts =  item.getCommentCounts() > 0 ? item.getCommentCounts() : 0;
        int ThumbsUp = item.getThumbsUp()> 0 ? item.getThumbsUp() : 0;
        int ThumbsDown = item.getThumbsDown()> 0 ? item.getThumbsDown() : 0;

        // Only a digest value of 1 shows the essence badge. INVISIBLE rather than GONE keeps its
        // space, so the layout does not shift between rows.
        if(item.getDigest() == 1){
            recyclerViewHolder.holder(R.id.id_essence).setVisibility(View.VISIBLE);
        }else{
            recyclerViewHolder.holder(R.id.id_essence).setVisibility(View.INVISIBLE);
        }

        // For example, 3 comments, 5 up and 0 down gives "3评论 5点赞 0点踩".
        all_status.setText(String.valueOf(commentCounts)+"评论 "+String.valueOf(ThumbsUp)+"点赞 "+String.valueOf(ThumbsDown)+"点踩");

        // The icon follows isCanFabulous and isCanTread. The click handlers check isFabulous and
        // isTread, which are separate flags.
        praiseNumText.setIconNormal(item.isCanFabulous() ? mContext.getResources().getDrawable(R.drawable.zan) : mContext.getResources().getDrawable(R.drawable.zan0));
        praiseNumText.setText(String.valueOf(item.getThumbsUp()));
        treadNumText.setIconNormal(item.isCanTread() ? mContext.getResources().getDrawable(R.drawable.cai) : mContext.getResources().getDrawable(R.drawable.cai0));
        treadNumText.setText(String.valueOf(item.getThumbsDown()));
        layout_background.setBackgroundColor( mContext.getResources().getColor(R.color.white));
        //头像跳转触发
        recyclerViewHolder.holder(R.id.userHeaderLayout)
                .setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userid", item.getUserId());
                    ActivityUtil.next((AppCompatActivity) mContext, UserInfoActivity.class, bundle);
                });
        //分享按钮触发事件
        recyclerViewHolder.setOnClickListener(R.id.shareLayout, new OnMultiClickListener(((AppCompatActivity) mContext)) {
            @Override
            public void onMultiClick(View v) {
                if (!item.isForward()){return;}
                if(mDynamicFunClickListener == null){
                    return;
                }
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("SHARE");
                mOeratorParameter.setExpendEnergy(false);
                mOeratorParameter.setContextType("DYNAMIC");//帖子类型
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });
        /**
         * 评论按钮触发事件
         */
        int type = item.getUgcType();
        recyclerViewHolder.setOnClickListener(R.id.commentLayout, new OnMultiClickListener(((AppCompatActivity) mContext)) {
            @Override
            public void onMultiClick(View v) {
                // Posts that do not allow comments ignore the tap.
                if (!item.isCommentate()) {
                    return;
                }
                // With no comments yet, a bottom input dialog opens directly. Otherwise the detail
                // screen opens with "showcomment" set to 1.
                if (item.getCommentCounts() == 0) {
                    final DialogEditView mDialogEditView = new DialogEditView(mContext);
                    // The submitted text goes out as a "COMMENT" operation carrying the target
                    // uuid, the author name and the typed text.
                    mDialogEditView.setListener(comment -> {
                        if (mDynamicFunClickListener == null) {
                            return;
                        }
                        mOeratorParameter = new DynamicOperatorParameter();
                        mOeratorParameter.setTargetUserId(item.getUserId());
                        mOeratorParameter.setRecodIdentifier(item.getId());
                        mOeratorParameter.setOperatorType("COMMENT");
                        mOeratorParameter.setExpendEnergy(false);
                        mOeratorParameter.setContextType("DYNAMIC");//帖子类型
                        mOeratorParameter.setTargetUuid(item.getUuid());
                        mOeratorParameter.setTargetUserName(item.getUsername());//目标用户名称
                        mOeratorParameter.setCommentContent(comment);
                        mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
                    });
                    mDialogEditView.show();
                    // The window is adjusted after show(), so the bottom animation, bottom gravity
                    // and full-width, wrap-height size take effect on the shown dialog.
                    Window dialogWindow = mDialogEditView.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.AnimBottom);
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialogWindow.setAttributes(lp);
                    }
                    // Raises the soft keyboard after a delay so the dialog's input can take focus.
                    OverallUtils.showdelayInputMethod();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    bundle.putInt("showcomment", 1);
                    bundle.putParcelable("data", item);
                    DynamicHelper.toDetailActivity(mContext, item, type, bundle);
                }
            }
        });
        //点赞按钮触发事件
        recyclerViewHolder.setOnClickListener(R.id.praiseLayout, new OnMultiClickListener(((AppCompatActivity) mContext)) {
            @Override
            public void onMultiClick(View v) {
                if (!item.isFabulous()){return;}
                if(mDynamicFunClickListener == null){
                    return;
                }
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("THUMBAUP");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");//帖子类型
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });
        //踩一下按钮触发事件
        recyclerViewHolder.setOnClickListener(R.id.treadNumText, new OnMultiClickListener(((AppCompatActivity) mContext)) {
            @Override
            public void onMultiClick(View v) {
                if (!item.isTread()){return;}
                if(mDynamicFunClickListener == null){
                    return;
                }
                mOeratorParameter = new DynamicOperatorParameter();
                mOeratorParameter.setTargetUserId(item.getUserId());
                mOeratorParameter.setRecodIdentifier(item.getId());
                mOeratorParameter.setOperatorType("THUMBDOWN");
                mOeratorParameter.setExpendEnergy(true);
                mOeratorParameter.setContextType("DYNAMIC");//帖子类型
                mDynamicFunClickListener.onDynamicOperation(mOeratorParameter, position);
            }
        });

        //动态头像显示
        GlideUtils.onCircleHeader(mContext, item.getHeadPortraitUuid(), (ImageView) recyclerViewHolder.holder(R.id.dynamicHeaderImg));
        //用户昵称
        TextView dynamicNickNameText = dynamicNickName;
        dynamicNickNameText.setText(StringUtil.emptyDataFormat(item.getUsername()));
        //用户等级
        recyclerViewHolder.setText(R.id.levelText, "V" + item.getUserLevel());
        //动态类型、圈子、发布时间
        StringBuilder builder = new StringBuilder();
        if (!StringUtil.isEmpty(item.getCircleName())) {
            builder.append(item.getCircleName());
            builder.append(" | ");
            // The circle id travels as a long under the key "uuid" to ACommunityActivity.
            recyclerViewHolder.setOnClickListener(R.id.dynamicTypePublishTimeText, v -> {
                Bundle bundle = new Bundle();
                bundle.putLong("uuid", item.getCircleId());
                ActivityUtil.next((Activity) mContext, ACommunityActivity.class, bundle);
            });
        } else {
            // Rows are recycled, so the listener left by a previous post with a circle must be
            // cleared here. Otherwise this text would still open that other circle.
            recyclerViewHolder.holder(R.id.dynamicTypePublishTimeText).setOnClickListener(null);
            recyclerViewHolder.holder(R.id.dynamicTypePublishTimeText).setClickable(false);
        }
        //主体内容触发跳转事件
        recyclerViewHolder.setOnClickListener(R.id.itemDynamicLayout,
                v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    bundle.putParcelable("data", item);
                    DynamicHelper.toDetailActivity(mContext, item, type, bundle);
                });
        String title = item.getTitle();
        builder.append(item.getAddTime());
        ((TextView) recyclerViewHolder.holder(R.id.dynamicTypePublishTimeText)).setText(builder.toString());

        //帖子主题、话题、动态详情
        String topicContent = item.getTopicContent();
        TextView contentTitleText = recyclerViewHolder.holder(R.id.dynamicContentTitle);
        // Hidden when both title and topic are empty. The final else below hides it again for the
        // same case.
        contentTitleText.setVisibility((StringUtil.isEmpty(title) && StringUtil.isEmpty(topicContent)) ? View.GONE : View.VISIBLE);
        // With a topic, the text becomes "#topic#title". The blue span covers topic length + 2
        // characters, so both '#' are included: topic "cats" colours indexes 0 to 6, "#cats#".
        if (!StringUtil.isEmpty(topicContent)) {
            String content;
            if (!StringUtil.isEmpty(title)) {
                content = "#" + topicContent + "#" + title;
            } else {
                content = "#" + topicContent + "#";
            }
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.skyBlue)),
                    0, topicContent.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTitleText.setText(ss);
        } else if (!StringUtil.isEmpty(title)) {
            contentTitleText.setText(title);
        } else {
            contentTitleText.setVisibility(View.GONE);
        }
        TextView contentSynopsisTv = recyclerViewHolder.holder(R.id.contentSynopsisTv);
        TextView detailText = recyclerViewHolder.holder(R.id.dynamicContentDetail);
        // Synopsis and search content are hidden when empty. Their text still goes through
        // emptyDataFormat, so a hidden view gets whatever that returns.
        contentSynopsisTv.setVisibility(StringUtil.isEmpty(item.getContentSynopsis()) ? View.GONE : View.VISIBLE);
        detailText.setVisibility(StringUtil.isEmpty(item.getSearchContent()) ? View.GONE : View.VISIBLE);
        recyclerViewHolder.setText(R.id.contentSynopsisTv, StringUtil.emptyDataFormat(item.getContentSynopsis()));
        recyclerViewHolder.setText(R.id.dynamicContentDetail, StringUtil.emptyDataFormat(item.getSearchContent()));
        //分享数
        recyclerViewHolder.setText(R.id.shareNumText, item.getShareCounts() + "");
        //评论数
        recyclerViewHolder.setText(R.id.commentNumText, item.getCommentCounts() + "");
        //点赞数
        recyclerViewHolder.setText(R.id.praiseNumText, item.getThumbsUp() + "");
        //踩一下数量
        recyclerViewHolder.setText(R.id.treadNumText, item.getThumbsDown() + "");
        //图片视频
        GridLayout picLayout = recyclerViewHolder.holder(R.id.picLayout);
        RelativeLayout rlVideoLayout = recyclerViewHolder.holder(R.id.mediaLayout);
        //清空缓存数据
        rlVideoLayout.removeAllViews();
        picLayout.removeAllViews();

        // Types 2 and 3 take their images from the comma-separated overPics string. Every other
        // type uses the sendFiles list, which can hold images or a video.
        switch (item.getUgcType()) {
            case 2:
            case 3:
                String overPics = item.getOverPics();
                if (StringUtil.isEmpty(overPics)) {
                    break;
                }
                if (overPics.length() > 0) {
                ArrayList<String> imgLists = new ArrayList<>();
                if (item.getOverPics() != null) {
                    // "a,b,c,d" splits into four paths. The grid shows the first three, but the
                    // image pager receives all four.
                    String[] pics = item.getOverPics().split(",");
                    if (pics != null && pics.length > 0) {
                        for (String pic : pics) {
                            imgLists.add(pic);
                        }
                        onAddImg(picLayout, rlVideoLayout, imgLists);
                    }
                }
            }
                break;
            default:
                onAddImg(picLayout, rlVideoLayout, item.getSendFiles());
                break;
        }
        // The bound position is stored on the view, and the click reads it back from the tag.
        recyclerViewHolder.holder(R.id.dynamicDislikeImg)
                .setTag(R.id.indexTag, position);
        recyclerViewHolder.setOnClickListener(R.id.dynamicDislikeImg, v -> {
            int index = (int) v.getTag(R.id.indexTag);
            //取出下一个View，判断第一个itemView的位置
            View nextView = mRecyclerView.getLayoutManager().findViewByPosition(index + 1);
            int[] location = new int[2];
            if (nextView != null) {
                nextView.getLocationInWindow(location);
            }

            int height = ScreenUtils.getScreenHeight(mContext);

            // Compares the next row's window y with half the screen height. For a 1920px screen, y
            // 800 is below 960 and gives 0; y 1200 gives 1.
            int showAbove = location[1] < height / 2 ? 0 : 1;


            DislikeDialog mDislikeDialog = DislikeDialog.getInstance(item.getId(), 1);
            mDislikeDialog.setTriangleState(showAbove);
            // Removal looks the item up with indexOf instead of using the bound position, so it
            // hits the item's current index. If the item is already gone, nothing happens.
            mDislikeDialog.setListener(() -> {
                int removeIndex = dynamicBeans.indexOf(item);
                if (removeIndex >= 0) {
                    dynamicBeans.remove(removeIndex);
                    notifyItemRemoved(removeIndex);
                }
            });
            // Uses the platform FragmentManager from the activity, so mContext must be an Activity
            // here.
            mDislikeDialog.showDialog(((Activity) mContext).getFragmentManager());
        });

    }

    @Override
    public int getItemViewCount() {
        return dynamicBeans.size();
    }

    /**
     * 添加视频
     *
     * @param picLayout     图片layout
     * @param rlVideoLayout 视频layout
     * @param bean          视频bean
     */
    private void onAddMedia(final GridLayout picLayout, final RelativeLayout rlVideoLayout, CircleFileInfo bean) {
        if (bean == null) {
            return;
        }
        if (StringUtil.isEmpty(bean.getCoverHoto())){
            LogUtil.e("TAG","视频封面图未空");
            return;
        }
        picLayout.setVisibility(View.GONE);
        rlVideoLayout.setVisibility(View.VISIBLE);
        //添加视频封面
        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cover width is the screen width minus 32dp. On a 1080px screen at density 3, that is
        // 1080 - 96 = 984px wide and 525px (175dp) high.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 32));
        params.height = (int) UIUtil.dp2px(mContext, 175);

        imageView.setLayoutParams(params);
        GlideUtils.onRoundImage(mContext, bean.getCoverHoto(), imageView);
        rlVideoLayout.addView(imageView);

        //添加播放按钮
        ImageView playView = new ImageView(mContext);
        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams((int) UIUtil.dp2px(mContext, 40), (int) UIUtil.dp2px(mContext, 40));
        // The 40dp play icon is centred over the cover because both sit in the same
        // RelativeLayout.
        playParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playView.setLayoutParams(playParams);
        if(mContext != null){
            Glide.with(mContext).load(R.drawable.bofang_bt).into(playView);
        }
        rlVideoLayout.addView(playView);
    }

    /**
     * 添加多张图片
     *
     * @param picLayout     图片layout
     * @param rlVideoLayout 视频layout
     * @param imgLists      图片路径String
     */
    private void onAddImg(GridLayout picLayout, RelativeLayout rlVideoLayout, ArrayList<String> imgLists) {
        rlVideoLayout.setVisibility(View.GONE);
        if (imgLists == null || imgLists.size() <= 0) {
            return;
        }
        picLayout.setVisibility(View.VISIBLE);
        int colunmCount = imgLists.size();
        if (colunmCount > 3) {
            colunmCount = 3;
        }
        picLayout.setColumnCount(colunmCount);
        int total = imgLists.size();
        if (total > 3) {
            total = 3;
        }
        for (int i = 0; i < total; i++) {
            ImageView imageView = new ImageView(mContext);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Column 0 gets no left margin and column 2 no right margin, so only gaps between
            // images get the 2.5dp spacing. With two images, the second keeps both side margins.
            int left = (i % 3) == 0 ? 0 : mItemImgMargin;
            int right = (i + 1) % 3 == 0 ? 0 : mItemImgMargin;
            params.setMargins(left, mItemImgMargin, right, mItemImgMargin);
            // A single image takes the video-cover size. Otherwise the tiles are squares of
            // (screen - 42dp) / 3: on 1080px at density 3, that is (1080 - 126) / 3 = 318px.
            if (imgLists.size() == 1) {
                params.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 32));
                params.height = (int) UIUtil.dp2px(mContext, 175);
            } else {
                params.width = (int) ((ScreenUtils.getScreenWidth(mContext) - UIUtil.dp2px(mContext, 42)) / 3f);
                params.height = params.width;
            }
            imageView.setLayoutParams(params);
            GlideUtils.onRoundImage(mContext, imgLists.get(i), imageView);
            final int index = i;
            // Opens the full image list, not just the three visible tiles, at the tapped index.
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", imgLists);
                intent.putExtra("image_index", index);
                mContext.startActivity(intent);
            });
            picLayout.addView(imageView);
        }
    }

    /**
     * Chooses the media form from the first file's type alone. Type 1 treats every file uuid as an
     * image, type 2 shows the first file as a video, and any other type adds nothing.
     */
    private void onAddImg(final GridLayout picLayout, final RelativeLayout rlVideoLayout, final List<CircleFileInfo> fileLists) {
        rlVideoLayout.setVisibility(View.GONE);
        if (fileLists == null || fileLists.size() <= 0) {
            return;
        }
        // Made visible before dispatch. The image branch sets it GONE again, and the video branch
        // keeps it.
        rlVideoLayout.setVisibility(View.VISIBLE);
        switch (fileLists.get(0).getType()) {
            case 1:
                ArrayList<String> imgLists = new ArrayList<>();
                for (int i = 0; i < fileLists.size(); i++) {
                    imgLists.add(fileLists.get(i).getFileUuid());
                }
                onAddImg(picLayout, rlVideoLayout, imgLists);
                break;
            case 2:
                CircleFileInfo bean = fileLists.get(0);
                onAddMedia(picLayout, rlVideoLayout, bean);
                break;
            default:
                break;
        }
    }

            /**
             * Returns the live backing list, so changes made through it affect the adapter
             * directly.
             */
            public List<CircleInfo> getDynamicBeans() {
        return dynamicBeans;
    }

    /**
     * Only swaps the reference and does not notify. The caller must refresh the adapter after
     * setting new data.
     */
    public void setDynamicBeans(List<CircleInfo> dynamicBeans) {
        this.dynamicBeans = dynamicBeans;
    }

    /**
     * Banner image loader that expects every banner item to be a MediaInfo. Any other item type
     * fails the cast in displayImage.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // 使用Glide加载图片
            MediaInfo banner = (MediaInfo) path;
            Glide.with(context).load(banner.getBannarImgUrl()).into(imageView);

        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner image fills its page and is scaled with FIT_CENTER, so the whole image
            // stays visible without cropping.
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }
    }

}
