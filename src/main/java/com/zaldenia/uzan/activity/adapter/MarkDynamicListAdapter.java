/*
 * Binds each MarkDetalBean's targetUgcInfo post into an item_dynamic_recommend row: author header,
 * counts and vote icons, a title with a coloured topic prefix, forwarded-post styling, then
 * pictures or a video cover, and last an advert variant that overrides parts of the row.
 * onBindViewHolder fills the text and dispatches by ugcType to the two onAddImg overloads. The
 * file-list overload sends pictures to the string overload's grid and sends video to onAddMedia.
 * Both containers are cleared at the start of every bind, because these helpers only append views.
 * Row taps reach the registered OnRecyclerViewItemClickListener through onClick, while header taps
 * open UserInfoActivity.
 */
package com.zaldenia.uzan.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.MarkBean;
import com.zaldenia.uzan.fragment.MarkDynamicFragment;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.widget.TextDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.UIUtil;

/**
 * 关注用户列表动态adapetr
 * 
 *
 */
public class MarkDynamicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener,
        View.OnLongClickListener{
    /**
     * The caller's list, held by reference. update swaps the reference and getItemCount reads its
     * size, so it must not be null.
     */
    private ArrayList<MarkBean.MarkDetalBean> data;
    private Context mContext;
    /**
     * Public field, read only inside the header click handler to reach the activity.
     */
    public MarkDynamicFragment mFragment;
    /**
     * Gap between grid pictures in pixels: 2.5dp converted once here. At density 3 that is 7.5,
     * which the int cast truncates to 7.
     */
    private int mItemImgMargin;
    /**
     * 接口回调，监听长短按
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public MarkDynamicListAdapter(Context context, ArrayList<MarkBean.MarkDetalBean> data) {
        this.mContext = context;
        this.data = data;
        mItemImgMargin = (int)UIUtil.dp2px(mContext,2.5f);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_recommend, parent, false);
        RecyclerView.ViewHolder viewHolder = null;
        viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // An item whose targetUgcInfo is null hides the row and returns here, so nothing in
            // this row is rebound.
            CircleInfo circleInfo = this.data.get(position).targetUgcInfo;

            if(circleInfo == null) {
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            // Restores visibility, because a holder hidden for an item without a post may later be
            // rebound to an item that has one.
            holder.itemView.setVisibility(View.VISIBLE);

            TextDrawable tvpraise = viewHolder.holder(R.id.praiseNumText);
            TextDrawable tvTreadNum = viewHolder.holder(R.id.treadNumText);
            TextView nickName = viewHolder.holder(R.id.dynamicNickName);
            TextDrawable tvshareNum = viewHolder.holder(R.id.shareNumText);
            TextView all_status = viewHolder.holder(R.id.all_status);
            TextView moneyTv = viewHolder.holder(R.id.moneyTv);
            LinearLayout layout_background = viewHolder.holder(R.id.layout_background);
            final TextView content = viewHolder.holder(R.id.content);
            final TextView source_name = viewHolder.holder(R.id.source_name);
            final TextView dynamicTypePublishTimeText = viewHolder.holder(R.id.dynamicTypePublishTimeText);

            final TextView dynamicContentTitle = viewHolder.holder(R.id.dynamicContentTitle);
            final TextView contentSynopsisTv = viewHolder.holder(R.id.contentSynopsisTv);
            final TextView dynamicContentDetail = viewHolder.holder(R.id.dynamicContentDetail);
            GridLayout picLayout = viewHolder.holder(R.id.picLayout);
            final RelativeLayout mediaLayout = viewHolder.holder(R.id.mediaLayout);

            // onAddImg and onAddMedia only add child views, so both containers are emptied first.
            // Without this, each rebind would stack another set of images in the row.
            mediaLayout.removeAllViews();
            picLayout.removeAllViews();

            // Negative counts are clamped to 0 for the summary line only. The individual counters
            // below show the raw values, so a thumbsUp of -1 reads '0点赞' here but '-1' on the
            // praise view.
            int commentCounts = circleInfo.getCommentCounts()>0?circleInfo.getCommentCounts():0;
            int thumbsUp = circleInfo.getThumbsUp()>0?circleInfo.getThumbsUp():0;
            int thumbsDown = circleInfo.getThumbsDown()>0?circleInfo.getThumbsDown():0;
            //判断精华
            if (circleInfo.getDigest() == 1) {
                viewHolder.holder(R.id.id_essence).setVisibility(View.VISIBLE);
            }else {
                viewHolder.holder(R.id.id_essence).setVisibility(View.INVISIBLE);
            }
            // For 3 comments, 5 likes and 0 dislikes this reads '3评论 5点赞 0点踩'.
            all_status.setText(commentCounts+"评论 "+thumbsUp+"点赞 "+thumbsDown+"点踩");
            // Always two decimals, so 3.5 shows as '3.50' and 0 as '0.00'.
            moneyTv.setText(""+new DecimalFormat("0.00").format(circleInfo.getTotalprofit()));
            tvpraise.setText(String.valueOf(circleInfo.getThumbsUp()));
            // The two icon blocks run in order, and the second can replace the praise icon. Both
            // flags true ends with xiao_dianzan_no and cai. Only canFabulous gives zan and cai0.
            // Only canTread gives xiao_dianzan_no and cai. Neither gives zan0 and cai0.
            if (circleInfo.isCanFabulous()){
                tvTreadNum.setIconNormal(mContext.getResources().getDrawable(R.drawable.xiao_caidian_no));
                tvpraise.setIconNormal(mContext.getResources().getDrawable(R.drawable.zan));
            }else {
                tvpraise.setIconNormal(mContext.getResources().getDrawable(R.drawable.zan0));
            }

            tvTreadNum.setText(String.valueOf(circleInfo.getThumbsDown()));
            if (circleInfo.isCanTread()){
                tvpraise.setIconNormal(mContext.getResources().getDrawable(R.drawable.xiao_dianzan_no));
                tvTreadNum.setIconNormal(mContext.getResources().getDrawable(R.drawable.cai));
            }else {
                tvTreadNum.setIconNormal(mContext.getResources().getDrawable(R.drawable.cai0));
            }

            // The share icon depends only on isForward: share when true, share_no otherwise.
            tvshareNum.setIconNormal(circleInfo.isForward()?mContext.getResources().getDrawable(R.drawable.share):mContext.getResources().getDrawable(R.drawable.share_no));

            int ugcType = circleInfo.getUgcType();

            GlideUtils.onCircleHeader(mContext, circleInfo.getHeadPortraitUuid(), (ImageView) viewHolder.holder(R.id.dynamicHeaderImg));
            // Uses the item bound here at click time. mFragment must be assigned before a
            // header is clicked, because its activity starts the profile screen.
            viewHolder.holder(R.id.dynamicHeaderImg).setOnClickListener(v -> {
                Bundle bundle=new Bundle();
                // UserInfoActivity receives the author's id as the long 'userid' and 'hiddenMore'
                // set to true.
                bundle.putLong("userid",circleInfo.getUserId());
                bundle.putBoolean("hiddenMore",true);
                ActivityUtil.next(mFragment.getActivity(), UserInfoActivity.class,bundle);
            });
            ((TextView)viewHolder.holder(R.id.levelText)).setText("V"+circleInfo.getUserLevel());
            nickName.setText(StringUtil.emptyDataFormat(circleInfo.getUsername()));
            // Builds 'circleName | ' followed by the add time, or just the add time when the
            // circle name is empty. For example, circle 'Travel' gives 'Travel | ' plus the time.
            StringBuilder circleNameAndTime = new StringBuilder();
            if (!StringUtil.isEmpty(circleInfo.getCircleName())) {
                circleNameAndTime.append(circleInfo.getCircleName());
                circleNameAndTime.append(" | ");
            }

            String title = circleInfo.getTitle();

            circleNameAndTime.append(circleInfo.getAddTime());
            //区分转发布与发布样式
            layout_background.setBackgroundColor(circleInfo.getSourceType()==2?mContext.getResources().getColor(R.color.whiteF0F2F5):mContext.getResources().getColor(R.color.white));//转发布 #F0F2F5
            content.setVisibility(circleInfo.getSourceType()==2?View.VISIBLE:View.GONE);//转发布
            source_name.setVisibility(circleInfo.getSourceType()==2?View.VISIBLE:View.GONE);//转发布
            source_name.setText(circleInfo.getSourceType()==2?"@"+circleInfo.getSourceUserName():"");//转发布
            content.setText(circleInfo.getSourceType()==2?StringUtil.emptyDataFormat(circleInfo.getTalkContent()):"");//转发布
            dynamicTypePublishTimeText.setText(circleNameAndTime.toString());
            String topicContent = circleInfo.getTopicContent();
            // The title view is hidden only when both title and topic are empty; the branches
            // below fill it otherwise.
            dynamicContentTitle.setVisibility(StringUtil.isEmpty(title)&&StringUtil.isEmpty(topicContent)?View.GONE:View.VISIBLE);
            // A topic is wrapped in '#' and placed before the title. Topic 'abc' with title 'hi'
            // gives '#abc#hi'.
            if(!StringUtil.isEmpty(topicContent)){
                if(!StringUtil.isEmpty(title))
                    title = "#" + topicContent + "#" + title;
                else
                    title = "#" + topicContent + "#";

                SpannableString s = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.skyBlue));
                // The end index is the topic length plus the two '#' marks, so only '#abc#'
                // (indexes 0 to 5) is coloured. With no title the span covers the whole string.
                s.setSpan(span, 0, topicContent.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dynamicContentTitle.setText(s);
            }else if(!StringUtil.isEmpty(title)){
                dynamicContentTitle.setText(title);
            }else {
                dynamicContentTitle.setVisibility(View.GONE);
            }

            // Each of the synopsis and detail views is shown only when its field is non-empty. Its
            // text is still set through emptyDataFormat either way.
            contentSynopsisTv.setVisibility(StringUtil.isEmpty(circleInfo.getContentSynopsis())?View.GONE:View.VISIBLE);
            dynamicContentDetail.setVisibility(StringUtil.isEmpty(circleInfo.getSearchContent())?View.GONE:View.VISIBLE);
            viewHolder.setText(R.id.contentSynopsisTv, StringUtil.emptyDataFormat(circleInfo.getContentSynopsis()));
            viewHolder.setText(R.id.dynamicContentDetail, StringUtil.emptyDataFormat(circleInfo.getSearchContent()));
            // Sets the counters again through the holder cache. The praise and tread values repeat
            // what was set above; the share and comment counts are set only here.
            viewHolder.setText(R.id.shareNumText, circleInfo.getShareCounts()+"");
            viewHolder.setText(R.id.commentNumText, circleInfo.getCommentCounts()+"");
            viewHolder.setText(R.id.praiseNumText, circleInfo.getThumbsUp()+"");
            viewHolder.setText(R.id.treadNumText, circleInfo.getThumbsDown()+"");


            // ugcType 2 and 3 read comma-separated cover URLs from overPics. 1, 4, 5 and every
            // other value use the attached sendFiles list.
            switch (ugcType) {
                case 1:// 文章

                    onAddImg((GridLayout) viewHolder.holder(R.id.picLayout),(RelativeLayout) viewHolder.holder(R.id.mediaLayout), circleInfo.getSendFiles(),position);
                    break;
                case 2:// 图文
                case 3:// H5
                    String covers = circleInfo.getOverPics();
                    // With no covers, no pictures are added for this row, and the grid keeps
                    // whatever visibility it had.
                    if (StringUtil.isEmpty(covers)  || covers.length() <= 0) {
                        break;
                    }
                    ArrayList<String> imageUrls = new ArrayList<>();
                    if (null != circleInfo.getOverPics()) {
                        // Splitting 'a.jpg,b.jpg' yields two URLs, which the string overload lays
                        // out as two square cells.
                        String[] images = circleInfo.getOverPics().split(",");
                        if (null == images || images.length <= 0) {
                            break;
                        }
                        for (String image : images) {
                            imageUrls.add(image);
                        }
                        onAddImg((GridLayout) viewHolder.holder(R.id.picLayout),(RelativeLayout) viewHolder.holder(R.id.mediaLayout),imageUrls,position);
                    }
                    break;
                case 4:
                case 5:// AT 和回复
                    onAddImg((GridLayout) viewHolder.holder(R.id.picLayout),(RelativeLayout) viewHolder.holder(R.id.mediaLayout), circleInfo.getSendFiles(),position);
                    break;
                default:
                    onAddImg((GridLayout) viewHolder.holder(R.id.picLayout),(RelativeLayout) viewHolder.holder(R.id.mediaLayout), circleInfo.getSendFiles(),position);
                    break;
            }
            // Stores the bound position on the dislike image under the R.id.indexTag key, so code
            // reading that tag can map the view back to its row.
            viewHolder.holder(R.id.dynamicDislikeImg).setTag(R.id.indexTag, position);


            // 广告类型
            if (circleInfo.getLinkSrc() != null) {
                // A non-null linkSrc marks an advert. This runs after the normal binding and
                // overrides it: it clears the status line, hides dynamicContentParent and the
                // dislike image, shows the advert marker, and replaces the title and detail with
                // the raw title and content.
                all_status.setText("");
                viewHolder.holder(R.id.dynamicContentParent).setVisibility(View.GONE);
                dynamicContentTitle.setVisibility(View.VISIBLE);
                dynamicContentTitle.setText(circleInfo.getTitle());
                dynamicContentDetail.setVisibility(View.VISIBLE);
                dynamicContentDetail.setText(circleInfo.getContent());

                viewHolder.holder(R.id.advert).setVisibility(View.VISIBLE);
                viewHolder.holder(R.id.dynamicDislikeImg).setVisibility(View.GONE);

                // An advert image goes through the string overload as a one-item list, so it is
                // drawn full width and 175dp tall.
                if (circleInfo.getImgUuid() != null && !circleInfo.getImgUuid().equals("")) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.clear();
                    arrayList.add(circleInfo.getImgUuid());
                    onAddImg((GridLayout) viewHolder.holder(R.id.picLayout),(RelativeLayout) viewHolder.holder(R.id.mediaLayout),
                            arrayList,position);
                }
            } else {
                // Undoes what the advert branch hides or shows, since a holder bound to an advert
                // may be rebound to a normal post.
                viewHolder.holder(R.id.dynamicContentParent).setVisibility(View.VISIBLE);
                viewHolder.holder(R.id.advert).setVisibility(View.GONE);
                viewHolder.holder(R.id.dynamicDislikeImg).setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Lays out up to three pictures in one grid row and hides the video container. With null or no
     * URLs it returns after hiding mediaLayout, leaving picLayout's visibility unchanged.
     */
    private void onAddImg(GridLayout picLayout,RelativeLayout mediaLayout, ArrayList<String> urls,int position) {

        ImageView imageView;

        mediaLayout.setVisibility(View.GONE);
        if (urls == null || urls.size() <= 0) {
            return;
        }

        picLayout.setVisibility(View.VISIBLE);
        final int numsOfImg = urls.size();
        // Columns and cells are capped at three. Five URLs give 3 columns and only the first 3 are
        // loaded; two URLs give 2 columns.
        picLayout.setColumnCount(numsOfImg > 3 ? 3 : numsOfImg);
        for (int i = 0; i < (numsOfImg > 3 ? 3 : numsOfImg); i++)

        {
            imageView = new ImageView(mContext);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();

            // Outer edges get no horizontal margin: cell 0 has a margin only on its right, cell 1
            // on both sides, and cell 2 only on its left. Top and bottom always get
            // mItemImgMargin.
            params.setMargins(i % 3 == 0 ? 0 : mItemImgMargin, mItemImgMargin,
                    (i + 1) % 3 == 0 ? 0 : mItemImgMargin, mItemImgMargin);
            // A single picture spans the screen width minus 32dp at a fixed 175dp height. Two or
            // three pictures become squares of (screen width - 42dp) / 3. On a 1080px screen at
            // density 3 that is (1080 - 126) / 3 = 318px.
            if (numsOfImg == 1) {
                params.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil
                        .dp2px(mContext, 32));
                params.height = (int) UIUtil.dp2px(mContext, 175);

            } else {
                params.width = (int) ((ScreenUtils.getScreenWidth(mContext) - UIUtil
                        .dp2px(mContext, 42)) / 3);
                params.height = params.width;
            }

            imageView.setLayoutParams(params);

            RequestOptions requestOptions = new RequestOptions().centerCrop();
            // Loads each URL centre-cropped into its fixed-size cell.
            GlideUtils.glideLoad(mContext, urls.get(i), imageView, requestOptions);

            picLayout.addView(imageView);

        }
    }

    /**
     * The first file's type decides for the whole list. Type 1 sends every file's UUID to the
     * picture grid. Type 2 shows only the first file, as a video cover. Any other type leaves
     * mediaLayout visible with no content added.
     */
    private void onAddImg(GridLayout picLayout,RelativeLayout mediaLayout, List<CircleFileInfo> files,int position) {
        if (files == null || files.size() <= 0) {
            mediaLayout.setVisibility(View.GONE);
            return;
        }
        // For pictures this is undone at once, because the string overload hides mediaLayout
        // again.
        mediaLayout.setVisibility(View.VISIBLE);
        switch (files.get(0).getType()) {
            case 1:// 图片
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    arrayList.add(files.get(i).getFileUuid());
                }
                onAddImg(picLayout,mediaLayout,arrayList,position);

                break;
            case 2:// 视频
                onAddMedia(picLayout,mediaLayout, files.get(0),position);
                break;
            default:
                break;
        }

    }

    /**
     * Shows a video as its cover image with a play icon centred over it. Without a file or a cover
     * UUID it returns before touching either container, so their visibility stays as the caller
     * left it.
     */
    private void onAddMedia(GridLayout picLayout,RelativeLayout mediaLayout, CircleFileInfo videoFile,int position) {
        if (videoFile == null) {
            return;
        }

        if (StringUtil.isEmpty(videoFile.getCoverHoto())) {
            return;
        }

        // The grid is hidden here; a later bind with pictures makes it visible again in the string
        // overload.
        picLayout.setVisibility(View.GONE);
        mediaLayout.setVisibility(View.VISIBLE);

        ImageView cover = new ImageView(mContext);
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        coverParams.width = (int) (ScreenUtils.getScreenWidth(mContext) - UIUtil
                .dp2px(mContext, 32));
        // The cover uses the same full-width, 175dp-tall box as a single picture.
        coverParams.height = (int) UIUtil.dp2px(mContext, 175);

        cover.setLayoutParams(coverParams);

        RequestOptions requestOptions = new RequestOptions().centerCrop();
        GlideUtils.glideLoad(mContext, videoFile.getCoverHoto(), cover, requestOptions);

        mediaLayout.addView(cover);

        ImageView pause = new ImageView(mContext);
        // A 40dp square play icon. CENTER_IN_PARENT puts it over the middle of the cover, and
        // adding it after the cover draws it on top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) UIUtil.dp2px(mContext, 40),(int) UIUtil.dp2px(mContext, 40));
        // 设置layout_centerInParent属性为true
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        pause.setLayoutParams(params);
        if (mContext!=null){
            Glide.with(mContext)
                    .load(R.drawable.bofang_bt)
                    .into(pause);
        }
        mediaLayout.addView(pause);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return data.size();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void update(ArrayList<MarkBean.MarkDetalBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for rows of
        // that same position.
        return position;
    }

    /**
     * Looks views up lazily and caches them by id in a SparseArray stored as the item view's tag,
     * so each id is searched once per row view. The item view's tag is therefore reserved for this
     * cache; any other tag there breaks the cast.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public <T extends View> T holder(int resId) {
            return holder(resId, null);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T holder(int resId, Class<T> ClassType) {
            SparseArray<View> holder = (SparseArray<View>) itemView.getTag();
            if (null == holder) {
                holder = new SparseArray<>();
                itemView.setTag(holder);
            }
            View view = holder.get(resId);
            if (null == view) {
                view = itemView.findViewById(resId);
                holder.put(resId, view);
            }
            return (T) view;
        }

        /**
         * The id must name a TextView in the row. Returns this holder so calls can be chained.
         */
        public ViewHolder setText(int resId, String text) {
            TextView view = holder(resId);
            view.setText(text);
            return this;
        }
    }


    /**
     * Receives taps on whole rows, registered in onCreateViewHolder, and passes the tapped view
     * on. With no listener set, taps are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemLongClick(v);
        }
        //返回true  表示消耗了事件 事件不会继续传递
        return false;
    }

    /**
     * Both callbacks get the row view itself, not a position, so a receiver must work out the item
     * from the view.
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * 点击事件
         * @param v
         */
        void onItemClick(View v);

        /**
         * 长按事件
         * @param v
         */
        void onItemLongClick(View v);
    }
}
